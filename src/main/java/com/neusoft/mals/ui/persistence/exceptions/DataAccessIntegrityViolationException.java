/*
 * Raised by DaoImpl.execute for SQLState class 23, such as a duplicate key; any handler of
 * DataAccessException catches it too.
 */
package com.neusoft.mals.ui.persistence.exceptions;

/**
 * 违反数据完整性约束(如主键重复)的数据库访问异常.
 *
 */
public class DataAccessIntegrityViolationException extends DataAccessException {
	private static final long serialVersionUID = 1L;

	public DataAccessIntegrityViolationException(String message, Throwable cause) {
		super(message, cause);
	}
}
