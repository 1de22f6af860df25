/*
 * Wraps a list of CSProEvaluateRecordBean entries in data; getData yields null when the list was
 * never set.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProEvaluateRecordBean;
import java.util.List;

public class CSProEvaluateRecordRes extends BaseRes {
    private List<CSProEvaluateRecordBean> data;

    public List<CSProEvaluateRecordBean> getData() {
        return data;
    }
}
