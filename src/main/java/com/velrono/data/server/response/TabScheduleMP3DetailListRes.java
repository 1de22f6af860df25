/*
 * Reply whose data is typed as Object; it is read through getData and must be cast by callers.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class TabScheduleMP3DetailListRes extends BaseRes {
    private Object data;

    public Object getData() {
        return data;
    }

    /**
     * Serializable item with a title and an int is_prelisten value, both read-only through
     * getters.
     */
    public static class TabScheduleMP3DetailBean implements Serializable {
        private String title;
        private int is_prelisten;

        public String getTitle() {
            return title;
        }

        public int getIs_prelisten() {
            return is_prelisten;
        }
    }
}
