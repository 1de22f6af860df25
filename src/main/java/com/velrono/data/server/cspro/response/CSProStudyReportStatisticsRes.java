/*
 * Carries a list of study-length beans as a BaseRes answer's payload; getData returns the list
 * itself, or null if none was set.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProStudyLengthBean;

import java.util.List;

public class CSProStudyReportStatisticsRes extends BaseRes {
    private List<CSProStudyLengthBean> data;

    public List<CSProStudyLengthBean> getData() {
        return data;
    }
}
