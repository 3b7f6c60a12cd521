/*
 * Unchecked exception DaoImpl raises when SQL, iBATIS mapping or reading the configuration fails,
 * carrying the original cause.
 */
package com.neusoft.mals.ui.persistence.exceptions;

/**
 * 数据库访问异常.
 *
 */
public class DataAccessException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public DataAccessException(String message, Throwable cause) {
		super(message, cause);
	}
}
