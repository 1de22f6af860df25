/*
 * An instalment pay method for one amount. It keeps the plans on offer, the chosen stage count,
 * the interest-free stage counts, a tip and the listener the row's option list should use.
 * getSelectedPayInfo ties the plans to the chosen count. Callers set the fields, and the row view
 * reads them through the getters.
 */
package com.zaltenex.newclass.pay.entity.paymethod;

import com.velrono.data.server.order.entity.HBFQPayUnitInfo;
import com.zaltenex.newclass.pay.model.HbfqPriceData;
import com.lorlanex.android.platform.widgets.RadioGroupAdapter;

import java.util.List;

/**
 * Paying in Huabei instalments: the stages on offer, the stage count chosen, the interest-free
 * stages and the tip shown under it.
 */
public class HbfqPayMethod extends PayMethodInfo2 {
    private List<HBFQPayUnitInfo> payUnits;
    /**
     * Starts at 0, so nothing counts as selected until setStageCount runs, unless some plan
     * reports 0 stages.
     */
    private int stageCount;
    private List<Integer> freeInterestStages;
    private String tips;
    /**
     * Only stored and returned here, so whoever builds the option list must attach it to receive
     * stage choices.
     */
    private RadioGroupAdapter.OnItemSelectedListener<HbfqPriceData> selectListener;

    public HbfqPayMethod(String name) {
        super(name);
    }

    @Override
    public int getItemId() {
        // Item id 3, which the base class uses for instalment payment.
        return 3;
    }

    public void setPayUnits(List<HBFQPayUnitInfo> payUnits) {
        this.payUnits = payUnits;
    }

    public List<HBFQPayUnitInfo> getStageList() {
        return payUnits;
    }

    public void setStageCount(int stageCount) {
        this.stageCount = stageCount;
    }

    public int getCheckedStage() {
        return stageCount;
    }

    public void setFreeInterestStages(List<Integer> freeInterestStages) {
        this.freeInterestStages = freeInterestStages;
    }

    public List<Integer> getFreeInterestStages() {
        return freeInterestStages;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getHbfqTips() {
        return tips;
    }

    public void setSelectListener(RadioGroupAdapter.OnItemSelectedListener<HbfqPriceData> selectListener) {
        this.selectListener = selectListener;
    }

    public RadioGroupAdapter.OnItemSelectedListener<HbfqPriceData> getOnSelectedListener() {
        return selectListener;
    }

    /** The pay unit of the chosen stage count, or null when none is chosen. */
    public HBFQPayUnitInfo getSelectedPayInfo() {
        // Linear search for the first plan whose stage count equals the chosen one. With plans of
        // 3, 6 and 12 stages and 6 chosen, it returns the 6-stage plan. A null list or no match
        // returns null, and duplicate counts resolve to the earliest plan.
        if (payUnits != null) {
            for (HBFQPayUnitInfo unit : payUnits) {
                if (unit.getStageCount() == stageCount) {
                    return unit;
                }
            }
        }
        return null;
    }
}
