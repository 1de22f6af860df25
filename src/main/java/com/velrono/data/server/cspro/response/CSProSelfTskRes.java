/*
 * Carries a list of CSProSelfTskBean entries in data; getData returns null if none was set.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProSelfTskBean;
import java.util.List;

public class CSProSelfTskRes extends BaseRes {
    private List<CSProSelfTskBean> data;

    public List<CSProSelfTskBean> getData() {
        return data;
    }
}
