/*
 * Its data is a single boolean; the nested DataBean, holding an int total, is a separate type, not
 * the type of data.
 */
package com.velrono.data.server.msgcenter;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class UnReadMsgRes extends BaseRes {
    public boolean data;

    public static class DataBean implements Serializable {
        public int total;
    }
}
