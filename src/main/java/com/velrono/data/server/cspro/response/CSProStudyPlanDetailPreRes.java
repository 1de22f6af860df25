/*
 * Carries a list of CSProSelfTskItemBean entries in data; getData returns null when none was set.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProSelfTskItemBean;
import java.util.List;

public class CSProStudyPlanDetailPreRes extends BaseRes {
    private List<CSProSelfTskItemBean> data;

    public List<CSProSelfTskItemBean> getData() {
        return data;
    }
}
