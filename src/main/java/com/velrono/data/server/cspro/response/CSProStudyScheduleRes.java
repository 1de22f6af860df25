/*
 * Carries a list of study schedule beans as a BaseRes answer's payload; getData returns the stored
 * list reference, or null when unset.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProStudyScheduleBean;
import java.util.List;

public class CSProStudyScheduleRes extends BaseRes {
    private List<CSProStudyScheduleBean> data;

    public List<CSProStudyScheduleBean> getData() {
        return data;
    }
}
