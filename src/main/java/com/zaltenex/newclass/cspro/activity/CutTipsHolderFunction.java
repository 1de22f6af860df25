package com.zaltenex.newclass.cspro.activity;

import com.zaltenex.newclass.cspro.widget.delete.CutTipsHolder;

import kotlin.jvm.functions.Function0;

/**
 * Its invoke passes the holder to CSProNewStudySettingActivity.access$15800 and returns that same
 * holder.
 */
public final class CutTipsHolderFunction implements Function0 {
    private final CutTipsHolder cutTipsHolder;

    public CutTipsHolderFunction(CutTipsHolder cutTipsHolder) {
        this.cutTipsHolder = cutTipsHolder;
    }

    @Override
    public final Object invoke() {
        CutTipsHolder cutTipsHolder = this.cutTipsHolder;
        CSProNewStudySettingActivity.access$15800(cutTipsHolder);
        return cutTipsHolder;
    }
}
