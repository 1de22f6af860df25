/*
 * Extends IOException with its own cause field, which getCause returns in place of the inherited
 * cause; only the constructors taking a Throwable set it, and the others leave it null.
 */
package com.zaltenex.newclass.exception;

import java.io.IOException;

/**
 * 扩展 {@code IOException} 异常用于封装其它的异常。
 *
 */
public class WrappedIOException extends IOException {
	private static final long serialVersionUID = -6206807135350368619L;
	private Throwable cause;

	public WrappedIOException() {
		super();
	}

	@Override
	public Throwable getCause() {
		return cause;
	}

	public WrappedIOException(final String detailMessage) {
		super(detailMessage);
	}

	public WrappedIOException(final String detailMessage, final Throwable cause) {
		this(detailMessage);
		this.cause = cause;
	}
	
    public WrappedIOException(final Throwable cause) {
        // The message is "cause=" plus the cause's toString, so a null cause gives "cause=null".
        this("cause=" + cause);
        this.cause = cause;
    }
}
