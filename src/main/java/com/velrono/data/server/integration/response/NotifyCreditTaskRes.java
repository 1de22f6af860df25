/*
 * Server answer whose nested Data holds one int credit; getData() returns null until data is
 * filled, so check it before calling getCredit(), which yields 0 when no credit was set.
 */
package com.velrono.data.server.integration.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class NotifyCreditTaskRes extends BaseRes {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private int credit;

        public int getCredit() {
            return credit;
        }
    }
}
