/*
 * Wraps an Info object that holds a pintuan number, an end time and an id, all read-only through
 * getters.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class GoodsActivity implements Serializable {
    private Info info;

    /**
     * Returns null when the info field was never filled, so callers check it before reading its
     * values.
     */
    public Info getInfo() {
        return info;
    }

    public static class Info implements Serializable {
        private int pintuanNum;
        private long endTime;
        private int id;

        public int getPintuanNum() {
            return pintuanNum;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getId() {
            return id;
        }
    }
}
