/*
 * Holds a response's code and message; a code equal to ResultCodes.SUCCESS_CODE means success, and
 * 500 means an invalid token.
 */
package com.velrono.data.api;

public class BaseResponse2 {

    protected int code;
    protected String message;

    public String getMessage() {
        // Appends the code in brackets: message "ok" with code 0 gives "ok[0]", and a null message
        // gives "null[0]".
        return message + "[" + code + "]";
    }

    public boolean isSuccessful() {
        return code == ResultCodes.SUCCESS_CODE;
    }

    public boolean isTokenInvalid() {
        return code == 500;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
