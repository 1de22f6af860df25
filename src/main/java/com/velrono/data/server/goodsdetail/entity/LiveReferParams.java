/*
 * Holds no fields; the four-String constructor drops its arguments, just like the empty one.
 */
package com.velrono.data.server.goodsdetail.entity;

import java.io.Serializable;

public class LiveReferParams implements Serializable {
    public LiveReferParams(String arg0, String arg1, String arg2, String arg3) {
    }

    public LiveReferParams() {
    }
}
