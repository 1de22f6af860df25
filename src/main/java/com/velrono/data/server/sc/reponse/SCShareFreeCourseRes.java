/*
 * Reply whose data holds one boolean, can_gift, read by isCan_gift and false unless set.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class SCShareFreeCourseRes extends BaseRes {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private boolean can_gift;

        public boolean isCan_gift() {
            return can_gift;
        }
    }
}
