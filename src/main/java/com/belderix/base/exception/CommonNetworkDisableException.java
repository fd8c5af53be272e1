/*
 * Checked exception, so callers must catch or declare it; its four constructors hand the message,
 * the cause, both or neither straight to Exception.
 */
package com.belderix.base.exception;

/**
 * 网络不可用异常
 */
public class CommonNetworkDisableException extends Exception {

	private static final long serialVersionUID = 1L;

	public CommonNetworkDisableException() {
		super();
	}

	public CommonNetworkDisableException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public CommonNetworkDisableException(String detailMessage) {
		super(detailMessage);
	}

	public CommonNetworkDisableException(Throwable throwable) {
		super(throwable);
	}
}
