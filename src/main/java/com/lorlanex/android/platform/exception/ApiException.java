package com.lorlanex.android.platform.exception;

/**
 * A backend answer whose status code is not success; code is that status code.
 */
public class ApiException extends Exception {

    private int code;

    public ApiException(String message) {
        super(message);
    }

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
