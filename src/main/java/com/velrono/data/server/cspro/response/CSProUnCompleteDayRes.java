package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProCutTaskMsg;
import java.io.Serializable;

public class CSProUnCompleteDayRes extends BaseRes {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private CSProCutTaskMsg planCheckState;

        public CSProCutTaskMsg getPlanCheckState() {
            return planCheckState;
        }
    }
}
