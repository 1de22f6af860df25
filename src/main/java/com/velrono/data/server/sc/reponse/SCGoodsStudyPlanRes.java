package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;

public class SCGoodsStudyPlanRes extends BaseRes {
    private Object data;

    public Object getData() {
        return data;
    }
}
