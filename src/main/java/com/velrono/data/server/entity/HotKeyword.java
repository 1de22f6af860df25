/*
 * Holds a keyword, a success flag and untyped data.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class HotKeyword implements Serializable {
    public String keyword;
    private boolean successful;
    /**
     * Typed Object, so Java serialization of this object throws NotSerializableException unless
     * the held value is Serializable.
     */
    public Object data;

    public boolean isSuccessful() {
        return successful;
    }
}
