/*
 * Checked exception built from a message, a cause or nothing; each constructor just delegates to
 * Exception.
 */
package com.belderix.base.exception;

public class CommonOtherException extends Exception {

	private static final long serialVersionUID = 1L;

	public CommonOtherException(String msg) {
		super(msg);
	}

	public CommonOtherException() {
		super();
	}

	public CommonOtherException(Throwable throwable) {
		super(throwable);
	}
}
