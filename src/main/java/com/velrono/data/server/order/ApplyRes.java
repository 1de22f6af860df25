/*
 * Reaches the apply entries in two steps, getData then getApplyData, and either may return null.
 * ApplyDataBean declares no fields, so each entry carries nothing readable here.
 */
package com.velrono.data.server.order;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.order.entity.ApplyDataBean;

import java.io.Serializable;
import java.util.List;

public class ApplyRes extends BaseRes {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private List<ApplyDataBean> applyData;

        public List<ApplyDataBean> getApplyData() {
            return applyData;
        }
    }
}
