package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;

public class CSProStudyScheduleEffectiveRes extends BaseRes {
    private boolean effective;

    public boolean isEffective() {
        return effective;
    }
}
