/*
 * Carries a list of CSProTeacherPlanDetailBean entries in data; getData returns null when none was
 * set.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProTeacherPlanDetailBean;
import java.util.List;

public class CSProPlanInfoListRes extends BaseRes {
    private List<CSProTeacherPlanDetailBean> data;

    public List<CSProTeacherPlanDetailBean> getData() {
        return data;
    }
}
