/*
 * Runs iBATIS mapped statements against one static SqlMapClient, built once at class load from
 * SqlMapConfig.xml on the classpath. The Class-taking methods build the statement id from the
 * class's simple name, a dot and a fixed operation name, then delegate to the String-taking
 * methods. Those pass a lambda through execute, which turns SQLException and SqlMapException into
 * the unchecked DataAccessException family. updateBatchData does not use execute: it drives the
 * shared client's transaction and batch directly and lets SQLException escape.
 */
package com.neusoft.mals.ui.persistence.impl;

import com.ibatis.common.resources.Resources;
import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapClientBuilder;
import com.ibatis.sqlmap.client.SqlMapException;
import com.neusoft.mals.ui.domain.batch.BatchVO;
import com.neusoft.mals.ui.persistence.exceptions.DataAccessException;
import com.neusoft.mals.ui.persistence.exceptions.DataAccessIntegrityViolationException;
import com.neusoft.mals.ui.persistence.iface.Dao;

import java.io.IOException;
import java.io.Reader;
import java.sql.SQLException;
import java.util.List;

/**
 * Dao的ibatis实现. 所有实例共用一个由classpath上SqlMapConfig.xml建立的SqlMapClient;
 * 按class的方法执行 "类名.方法名" 的statement.
 *
 */
public class DaoImpl implements Dao {

	/**
	 * Built during class initialization; if the config cannot be read, the DataAccessException
	 * surfaces as an ExceptionInInitializerError and the class cannot be used afterwards.
	 */
	private static final SqlMapClient sqlMapClient = buildSqlMapClient();

	/**
	 * 一次SqlMapClient操作
	 */
	private interface SqlMapCall {
		/**
		 * Lets each operation be a lambda that throws the checked SQLException, which a Supplier
		 * could not.
		 */
		Object call(SqlMapClient client) throws SQLException;
	}

	private static SqlMapClient buildSqlMapClient() {
		// try-with-resources closes the reader once the builder has parsed it, on success or
		// failure.
		try (Reader reader = Resources.getResourceAsReader("SqlMapConfig.xml")) {
			return SqlMapClientBuilder.buildSqlMapClient(reader);
		} catch (IOException e) {
			throw new DataAccessException("SqlMapConfig.xml is not readable", e);
		}
	}

	/**
	 * 执行操作, SQLState以"23"开头(违反约束)的SQLException转为DataAccessIntegrityViolationException,
	 * 其它错误转为DataAccessException
	 */
	private Object execute(SqlMapCall sqlMapCall) {
		try {
			return sqlMapCall.call(sqlMapClient);
		} catch (SQLException e) {
			String state = e.getSQLState();
			// SQLState class 23 is the SQL standard's integrity constraint violation; a null state
			// falls through to the generic exception.
			if (state != null && state.startsWith("23")) {
				throw new DataAccessIntegrityViolationException(e.getMessage(), e);
			}
			throw new DataAccessException(e.getMessage(), e);
		} catch (SqlMapException e) {
			// SqlMapException is unchecked and would otherwise escape untranslated; here it
			// becomes a plain DataAccessException.
			throw new DataAccessException(e.getMessage(), e);
		}
	}

	private String statementOf(Class entityClass, String method) {
		// For example, Product.class with getObject gives "Product.getObject"; classes with the
		// same simple name in different packages map to the same statement.
		return entityClass.getSimpleName() + "." + method;
	}

	public Object getObject(Class entityClass, Object params) throws DataAccessException {
		return getObject(statementOf(entityClass, "getObject"), params);
	}

	public List getObjects(Class entityClass, Object params) throws DataAccessException {
		return getObjects(statementOf(entityClass, "getObjects"), params);
	}

	public List getObjectsByPage(Class entityClass, Object params, int skipResults,
			int maxResults) throws DataAccessException {
		// Paging reuses the getObjects statement; only the skip and max values differ.
		return getObjectsByPage(statementOf(entityClass, "getObjects"), params, skipResults, maxResults);
	}

	public Object insert(Class entityClass, Object params) throws DataAccessIntegrityViolationException, DataAccessException {
		return insert(statementOf(entityClass, "insert"), params);
	}

	public int update(Class entityClass, Object params) throws DataAccessIntegrityViolationException, DataAccessException {
		return update(statementOf(entityClass, "update"), params);
	}

	public int delete(Class entityClass, Object params) throws DataAccessIntegrityViolationException, DataAccessException {
		return delete(statementOf(entityClass, "delete"), params);
	}

	public int getCount(Class entityClass, Object params) throws DataAccessException {
		return getCount(statementOf(entityClass, "getCount"), params);
	}

	public int getCount(String statement, Object params) throws DataAccessException {
		// Casting to Number accepts whichever numeric type the count statement maps to, such as
		// Integer, Long or BigDecimal.
		return ((Number) execute(client -> client.queryForObject(statement, params))).intValue();
	}

	public List getObjects(Object statement, Object params) throws DataAccessException {
		// Any object serves as a statement id through String.valueOf, so a null statement becomes
		// "null".
		return getObjects(String.valueOf(statement), params);
	}

	/**
	 * 返回statement生成的key, 没有key时返回保存的对象
	 */
	public Object insert(String statement, Object params) {
		Object key = execute(client -> client.insert(statement, params));
		// When iBATIS yields no key, the caller gets back the same object it passed in.
		return key != null ? key : params;
	}

	public int update(String statement, Object params) {
		// The update count comes back boxed; unboxed, it is the number of rows affected, 0 when
		// nothing matched.
		return (Integer) execute(client -> client.update(statement, params));
	}

	public int delete(String statement, Object params) {
		return (Integer) execute(client -> client.delete(statement, params));
	}

	public Object getObject(String statement, Object params) throws DataAccessException {
		return execute(client -> client.queryForObject(statement, params));
	}

	public List getObjects(String statement, Object params) throws DataAccessException {
		return (List) execute(client -> client.queryForList(statement, params));
	}

	public List getObjectsByPage(String statement, Object params, int skipResults,
			int maxResults) throws DataAccessException {
		return (List) execute(client -> client.queryForList(statement, params, skipResults, maxResults));
	}

	/**
	 * 在一个事务中批量执行, 任何一步失败则全部回滚
	 */
	public void updateBatchData(List<BatchVO> batchList) throws SQLException {
		try {
			sqlMapClient.startTransaction();
			// Inside a batch, the statements below are queued and nothing reaches the database
			// until executeBatch.
			sqlMapClient.startBatch();
			for (BatchVO batch : batchList) {
				// Operations other than insert, update or delete are skipped without error.
				if ("insert".equals(batch.getOperate())) {
					sqlMapClient.insert(batch.getStatement(), batch.getObj());
				} else if ("update".equals(batch.getOperate())) {
					sqlMapClient.update(batch.getStatement(), batch.getObj());
				} else if ("delete".equals(batch.getOperate())) {
					sqlMapClient.delete(batch.getStatement(), batch.getObj());
				}
			}
			sqlMapClient.executeBatch();
			// Commit is reached only after executeBatch succeeds; a SQLException from any queued
			// statement skips it.
			sqlMapClient.commitTransaction();
		} finally {
			// endTransaction in finally rolls back when commit was not reached, so a failed batch
			// leaves no rows behind, as batchCommitsAllOrNothing checks.
			sqlMapClient.endTransaction();
		}
	}
}
