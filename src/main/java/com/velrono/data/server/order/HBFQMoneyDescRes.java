package com.velrono.data.server.order;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.order.entity.HBFQPayUnitInfo;
import java.io.Serializable;
import java.util.List;

public class HBFQMoneyDescRes extends BaseRes {
    private HBFQMoneyDesc data;

    public HBFQMoneyDesc getData() {
        return data;
    }

    /** The Huabei instalment plans an amount can be paid in, one per stage count. */
    public static class HBFQMoneyDesc implements Serializable {
        private List<HBFQPayUnitInfo> payInfoList;

        public List<HBFQPayUnitInfo> getPayInfoList() {
            return payInfoList;
        }
    }
}
