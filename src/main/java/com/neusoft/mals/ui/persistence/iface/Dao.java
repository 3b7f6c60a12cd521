package com.neusoft.mals.ui.persistence.iface;

import com.neusoft.mals.ui.domain.batch.BatchVO;
import com.neusoft.mals.ui.persistence.exceptions.DataAccessException;
import com.neusoft.mals.ui.persistence.exceptions.DataAccessIntegrityViolationException;

import java.sql.SQLException;
import java.util.List;

/**
 * ibatis操作数据库的泛型接口.
 *
 */
public interface Dao {

///////////////////////////////以下为泛型方法,用于单表的增删改查//////////////////
	
	/**
	 * 通过唯一的主键（根据cols配置的primaryKey）返回对象
	 * 
	 * @param entityClass
	 *            带DB注解的class
	 * @param params
	 *            查询参数
	 * @return 查找的对象
	 * @throws DataAccessException
	 */
	public Object getObject(Class entityClass, Object params) throws DataAccessException;

	
	/**
	 * 根据指定的命名返回对象集合：
	 * 根据params不同参数值返回结果
	 * 
	 * @param entityClass
	 *            带DB注解的class
	 * @return 根据传入的params参数值返回结果
	 * @throws DataAccessException
	 */
	public List getObjects(Class entityClass, Object params)throws DataAccessException;

	
	/**
	 * 根据指定的命名分页返回对象集合：
	 * 根据params不同参数值返回结果
	 * 
	 * @param entityClass
	 *            带DB注解的class
	 * @return 根据传入的params参数值返回结果
	 * @throws DataAccessException
	 */
	public List getObjectsByPage(Class entityClass, Object params, int skipResults,
	            int maxResults) throws DataAccessException;

	/**
	 * 插入一个对象：
	 * 
	 * @param entityClass
	 *            带DB注解的类
	 * @param params
	 *            要保存的对象
	 * @return 保存后的对象或保存后的key值
	 */
	public Object insert(Class entityClass, Object params) throws DataAccessIntegrityViolationException, DataAccessException;

	/**
	 * 更新一个对象：
	 * 
	 * @param entityClass
	 *            带DB注解的类
	 */
	public int update(Class entityClass, Object params) throws DataAccessIntegrityViolationException, DataAccessException;

	
	/**
	 * 删除一个对象：
	 * 
	 * @param entityClass
	 *            带DB注解的类
	 * @param params
	 *           不同值代表不同的删除条件
	 */
	public int delete(Class entityClass, Object params) throws DataAccessIntegrityViolationException, DataAccessException;
	
	/**
	 * 返回符合条件的记录行数
	 * 
	 * @param entityClass
	 *            带DB注解的class
	 * @param params
	 *            符合条件的具体参数值
	 * @return 符合条件的记录行数
	 * @throws DataAccessException
	 */
	public int getCount(Class entityClass, Object params) throws DataAccessException;
	
	
	///////////////////////////////以下为调用命名 Statement,不限表数量////////// 
	/**
	 * 返回符合条件的记录行数
	 */
	public int getCount(String statement, Object params) throws DataAccessException;
	
	
	/**
	 * 返回类型是动态的,不能确定其具体返回的参数是什么类型的
	 * 操作前请确认此类 的class类型 ,确认操作 对象 集合中 的相关方法是否存在
	 * 采用object类型进行参数封装获取
	 * 
	 * @return 根据传入的params参数值返回结果
	 * @throws DataAccessException
	 */
	public List getObjects(Object statement, Object params)
	throws DataAccessException;
	
	/**
	 * 采用系统默认方法进行操作
	 * 这个方法可以进行多表联合的复合数据的插入
	 */
	public Object insert(String statement, Object params);

	//this method handles complex update statement.
	public int update(String statement, Object params);

	//this method handles complex delete statement.
	public int delete(String statement, Object params);
	
	//以下方法为可以进行程序员编码进行相关的数据库操作的实现
	/**
	 * 通过命名的statement返回对象
	 * 
	 * @param statement
	 *            statement名称
	 * @param params
	 *            查询参数
	 * @return 查找的对象
	 * @throws DataAccessException
	 */
	public Object getObject(String statement, Object params) throws DataAccessException;

	/**
	 * 根据指定的命名返回对象集合：
	 * 根据params不同参数值返回结果
	 * 
	 * @param statement
	 *            statement名称
	 * @return 根据传入的params参数值返回结果
	 * @throws DataAccessException
	 */
	public List getObjects(String statement, Object params)throws DataAccessException;

	
	/**
	 * 根据指定的命名分页返回对象集合：
	 * 根据params不同参数值返回结果
	 * 
	 * @param statement
	 *            statement名称
	 * @return 根据传入的params参数值返回结果
	 * @throws DataAccessException
	 */
	public List getObjectsByPage(String statement, Object params, int skipResults,
	            int maxResults) throws DataAccessException;

	
	//批量执行BatchVO中的数据库操作
	public void updateBatchData(List<BatchVO> batchList) throws SQLException;
	
}
