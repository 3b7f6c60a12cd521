/*
 * Checked exception that ServiceImpl.call raises for each DataAccessException, keeping it as the
 * cause.
 */
package com.neusoft.mals.ui.exceptions;

/**
 * 业务异常, Service层抛出.
 *
 */
public class BusinessException extends Exception {
	private static final long serialVersionUID = 1L;

	public BusinessException(String message, Throwable cause) {
		super(message, cause);
	}
}
