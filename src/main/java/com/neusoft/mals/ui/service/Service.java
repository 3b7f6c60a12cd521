/*
 * Declares the business-layer operations over persistence: each query, insert, update, delete and
 * count comes in two forms, one keyed by an entity class and one by a named statement, plus batch
 * execution of BatchVO entries. Class-keyed methods and statement-keyed reads and counts declare
 * BusinessException, while statement-keyed insert, update, delete and deleteAll declare no checked
 * exception.
 */
package com.neusoft.mals.ui.service;

import com.neusoft.mals.ui.domain.batch.BatchVO;
import com.neusoft.mals.ui.exceptions.BusinessException;

import java.sql.SQLException;
import java.util.List;

/**
 * Service接口.
 * 
 */
public interface Service {
    public Object getObject(Class entityClass,Object params)throws BusinessException;
    
    public Object getObject(String statement_id,Object params)throws BusinessException;

	public List getObjects(Class entityClass, Object obj)throws BusinessException;

	public List getObjects(String statement, Object obj)throws BusinessException;
	
	public List getObjectsByPage(Class entityClass, Object obj,int start, int page)throws BusinessException;

	public List getObjectsByPage(String statement,Object obj, int start, int page)throws BusinessException;

	public void insert(Class entityClass, Object obj)throws BusinessException;

	public void insert(String statement, Object object);

	public int update(Class entityClass, Object obj)throws BusinessException;

	public int update(String statement, Object object);

    public int delete(Class entityClass, Object obj)throws BusinessException;

	public int delete(String statement, Object object);
	
	public int deleteAll(String statement,String[] deleteArray);

	public int getCount(Class entityClass, Object obj)throws BusinessException;

	public int getCount(String statement, Object obj)throws BusinessException;

    /**
     * Declares SQLException rather than BusinessException, so callers handle JDBC failures
     * directly.
     */
    public void updateBatchData(List<BatchVO> obj) throws SQLException;
}
