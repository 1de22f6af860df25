/*
 * Exposes data and its userAnswerId as public fields with no getters; userAnswerId is a String.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class CSProPaperSubmitResultRes extends BaseRes {
    public Data data;

    public static class Data implements Serializable {
        public String userAnswerId;
    }
}
