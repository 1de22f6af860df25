/*
 * Reply whose data is a StudyPlanBean, declared in this same package.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;

public class SCStudyPlanByGoodsIdRes extends BaseRes {
    private StudyPlanBean data;

    public StudyPlanBean getData() {
        return data;
    }
}
