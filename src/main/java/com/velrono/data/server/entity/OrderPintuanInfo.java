/*
 * Read-only Serializable record of an order's pintuan data: a message, an id and a nested
 * ActivityInfo holding a valid flag. Nothing in the class assigns these fields, so their values
 * can only come from serialization or reflection.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class OrderPintuanInfo implements Serializable {
    private String msg;
    private long id;
    private ActivityInfo activityInfo;

    public String getMsg() {
        return msg;
    }

    public long getId() {
        return id;
    }

    /**
     * The default is null, so check it before calling isValid.
     */
    public ActivityInfo getActivityInfo() {
        return activityInfo;
    }

    public static class ActivityInfo implements Serializable {
        private boolean valid;

        public boolean isValid() {
            return valid;
        }
    }
}
