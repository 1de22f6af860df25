/*
 * Holds one delivery tracking step: its text, a numeric state and a time kept as a string, all
 * read-only.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class BuyOrderDeliveryNo100 implements Serializable {
    private String context;
    private int state;
    private String time;

    public String getContext() {
        return context;
    }

    public int getState() {
        return state;
    }

    public String getTime() {
        return time;
    }
}
