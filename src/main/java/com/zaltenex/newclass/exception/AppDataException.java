/*
 * Marks data errors as a subtype of AppIOException and adds nothing of its own; every constructor
 * passes its arguments straight up, so the message and cause behave as in WrappedIOException.
 */
package com.zaltenex.newclass.exception;

/**
 * 扩展 {@code AppIOException} 异常用于封装其它的数据异常。
 *
 */
public class AppDataException extends AppIOException {
	private static final long serialVersionUID = 3342398023064526738L;

	public AppDataException() {
		super();
	}

	public AppDataException(final String detailMessage) {
		super(detailMessage);
	}

	public AppDataException(final String detailMessage, final Throwable cause) {
		super(detailMessage, cause);
	}
	
    public AppDataException(final Throwable cause) {
        super(cause);
    }
}
