package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;

public class CSProStudyScheduleEffectiveRes extends BaseRes {
    /** Whether the saved schedule is in effect: the answer's data, as in the other flag answers. */
    private boolean data;

    public boolean isEffective() {
        return data;
    }
}
