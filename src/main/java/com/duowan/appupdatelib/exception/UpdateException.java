/*
 * A checked exception that carries only a message, with no cause.
 */
package com.duowan.appupdatelib.exception;

public class UpdateException extends Exception {
    public UpdateException(String message) {
        super(message);
    }
}
