package com.zaltenex.newclass.pay.model;

import com.velrono.data.server.order.entity.HBFQPayUnitInfo;
import com.lorlanex.android.platform.model.ReportItemBase;

/** One Huabei instalment option; its stage count is its id in the option list. */
public class HbfqPriceData extends ReportItemBase {
    private final HBFQPayUnitInfo payUnitInfo;
    private final int stageCount;

    public HbfqPriceData(HBFQPayUnitInfo payUnitInfo, int stageCount) {
        this.payUnitInfo = payUnitInfo;
        this.stageCount = stageCount;
    }

    public HBFQPayUnitInfo getPayUnitInfo() {
        return payUnitInfo;
    }

    @Override
    public int getItemId() {
        return stageCount;
    }
}
