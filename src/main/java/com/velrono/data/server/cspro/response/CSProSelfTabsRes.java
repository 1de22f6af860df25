/*
 * Holds a list of CSProSelfTabsBean entries in data, returned as is, or null.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProSelfTabsBean;
import java.util.List;

public class CSProSelfTabsRes extends BaseRes {
    private List<CSProSelfTabsBean> data;

    public List<CSProSelfTabsBean> getData() {
        return data;
    }
}
