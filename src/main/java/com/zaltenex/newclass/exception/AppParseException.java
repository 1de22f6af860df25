/*
 * Is the narrowest type in the chain IOException, WrappedIOException, AppIOException,
 * AppDataException; its constructors only forward, so a catch of any of those ancestors also
 * catches it.
 */
package com.zaltenex.newclass.exception;

/**
 * 扩展 {@code AppDataException} 异常用于封装其它的数据解析异常。
 *
 */
public class AppParseException extends AppDataException {
	private static final long serialVersionUID = -6550266490155489403L;

	public AppParseException() {
		super();
	}

	public AppParseException(final String detailMessage) {
		super(detailMessage);
	}

	public AppParseException(final String detailMessage, final Throwable cause) {
		super(detailMessage, cause);
	}
	
    public AppParseException(final Throwable cause) {
        super(cause);
    }
}
