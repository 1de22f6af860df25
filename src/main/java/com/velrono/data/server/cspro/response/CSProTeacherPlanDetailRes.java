/*
 * Wraps one teacher plan detail bean as the payload of a BaseRes answer, read via getData.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProTeacherPlanDetailBean;

public class CSProTeacherPlanDetailRes extends BaseRes {
    private CSProTeacherPlanDetailBean data;

    public CSProTeacherPlanDetailBean getData() {
        return data;
    }
}
