/*
 * Holds a list of CSProResourceDetailBean entries, where CSProResourceDetailRes holds only one.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProResourceDetailBean;
import java.util.List;

public class CSProResourceDetailBatchRes extends BaseRes {
    private List<CSProResourceDetailBean> data;

    public List<CSProResourceDetailBean> getData() {
        return data;
    }
}
