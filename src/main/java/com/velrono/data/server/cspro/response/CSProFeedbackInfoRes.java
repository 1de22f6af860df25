package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class CSProFeedbackInfoRes extends BaseRes {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
    }
}
