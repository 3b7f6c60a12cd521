/*
 * Thin service layer over a DaoImpl. Methods that declare BusinessException route the Dao call
 * through call, which turns a DataAccessException into a checked BusinessException with the
 * original as cause. The String-statement insert, update, delete and deleteAll, and
 * updateBatchData, call the Dao directly, so their failures arrive unwrapped: DataAccessException,
 * or SQLException for the batch.
 */
package com.neusoft.mals.ui.service.impl;

import com.neusoft.mals.ui.domain.batch.BatchVO;
import com.neusoft.mals.ui.exceptions.BusinessException;
import com.neusoft.mals.ui.persistence.exceptions.DataAccessException;
import com.neusoft.mals.ui.persistence.iface.Dao;
import com.neusoft.mals.ui.persistence.impl.DaoImpl;
import com.neusoft.mals.ui.service.Service;

import java.sql.SQLException;
import java.util.List;
import java.util.function.Supplier;

/**
 * Service实现, 交给Dao执行.
 *
 */
public class ServiceImpl implements Service {

	/**
	 * Each ServiceImpl makes its own DaoImpl, but all DaoImpl instances share one static
	 * SqlMapClient.
	 */
	private final Dao dao = new DaoImpl();

	/**
	 * 执行Dao操作, DataAccessException转为BusinessException
	 */
	private <T> T call(Supplier<T> daoCall) throws BusinessException {
		try {
			// Only DataAccessException and its integrity subtype are wrapped; other runtime
			// exceptions pass through unchanged.
			return daoCall.get();
		} catch (DataAccessException e) {
			throw new BusinessException(e.getMessage(), e);
		}
	}

	public Object getObject(Class entityClass, Object params) throws BusinessException {
		return call(() -> dao.getObject(entityClass, params));
	}

	public Object getObject(String statement_id, Object params) throws BusinessException {
		return call(() -> dao.getObject(statement_id, params));
	}

	public List getObjects(Class entityClass, Object obj) throws BusinessException {
		return call(() -> dao.getObjects(entityClass, obj));
	}

	public List getObjects(String statement, Object obj) throws BusinessException {
		return call(() -> dao.getObjects(statement, obj));
	}

	public List getObjectsByPage(Class entityClass, Object obj, int start, int page) throws BusinessException {
		return call(() -> dao.getObjectsByPage(entityClass, obj, start, page));
	}

	public List getObjectsByPage(String statement, Object obj, int start, int page) throws BusinessException {
		return call(() -> dao.getObjectsByPage(statement, obj, start, page));
	}

	public void insert(Class entityClass, Object obj) throws BusinessException {
		// The key or object the Dao returns is discarded here.
		call(() -> dao.insert(entityClass, obj));
	}

	public void insert(String statement, Object object) {
		// Not wrapped: a duplicate key surfaces as DataAccessIntegrityViolationException.
		dao.insert(statement, object);
	}

	public int update(Class entityClass, Object obj) throws BusinessException {
		return call(() -> dao.update(entityClass, obj));
	}

	public int update(String statement, Object object) {
		return dao.update(statement, object);
	}

	public int delete(Class entityClass, Object obj) throws BusinessException {
		return call(() -> dao.delete(entityClass, obj));
	}

	public int delete(String statement, Object object) {
		return dao.delete(statement, object);
	}

	/**
	 * 用statement逐个删除, 返回删除的总行数
	 */
	public int deleteAll(String statement, String[] deleteArray) {
		int count = 0;
		// Each id is deleted with its own call; an id matching no row adds 0, so
		// {"s1","s2","none"} gives 2, and an empty array gives 0.
		for (String id : deleteArray) {
			count += dao.delete(statement, id);
		}
		return count;
	}

	public int getCount(Class entityClass, Object obj) throws BusinessException {
		return call(() -> dao.getCount(entityClass, obj));
	}

	public int getCount(String statement, Object obj) throws BusinessException {
		return call(() -> dao.getCount(statement, obj));
	}

	public void updateBatchData(List<BatchVO> obj) throws SQLException {
		// SQLException passes straight through; the all-or-nothing handling lives in DaoImpl.
		dao.updateBatchData(obj);
	}
}
