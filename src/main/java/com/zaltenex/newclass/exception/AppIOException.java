/*
 * Sits between WrappedIOException and the data exceptions in the hierarchy; its four constructors
 * only forward, so all message and cause handling comes from WrappedIOException.
 */
package com.zaltenex.newclass.exception;

/**
 * 扩展 {@code WrappedIOException} 异常用于封装其它的异常。
 *
 */
public class AppIOException extends WrappedIOException {
	private static final long serialVersionUID = 2676305127785190L;

	public AppIOException() {
		super();
	}

	public AppIOException(final String detailMessage) {
		super(detailMessage);
	}

	public AppIOException(final String detailMessage, final Throwable cause) {
		super(detailMessage, cause);
	}
	
    public AppIOException(final Throwable cause) {
        super(cause);
    }
}
