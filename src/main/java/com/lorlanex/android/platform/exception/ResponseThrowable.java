package com.lorlanex.android.platform.exception;

/**
 * A request that the server answered with an error code: its message is shown to the user.
 */
public class ResponseThrowable extends Exception {

    public final int code;

    public ResponseThrowable(int code, String message) {
        super(message);
        this.code = code;
    }
}
