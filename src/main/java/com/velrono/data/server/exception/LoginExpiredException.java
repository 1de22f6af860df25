package com.velrono.data.server.exception;

/**
 * Thrown by a data call whose answer says the sign-in has expired.
 */
public class LoginExpiredException extends Exception {

    public LoginExpiredException(String message) {
        super(message);
    }
}
