/*
 * Holds a list of CSProHistoryBean entries in data and adds setData, so callers can replace the
 * whole list.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProHistoryBean;
import java.util.List;

public class CSProKnowledgeHistoryRes extends BaseRes {
    private List<CSProHistoryBean> data;

    public List<CSProHistoryBean> getData() {
        return data;
    }

    public void setData(List<CSProHistoryBean> data) {
        this.data = data;
    }
}
