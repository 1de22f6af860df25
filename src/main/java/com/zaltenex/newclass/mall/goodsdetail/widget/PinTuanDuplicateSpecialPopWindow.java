package com.zaltenex.newclass.mall.goodsdetail.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * The specification window of a pintuan: the same goods picker, for the group purchase it joins
 * (0 opens a new one).
 */
public class PinTuanDuplicateSpecialPopWindow extends DuplicateSpecialWindow {

    private long groupPurchaseId;

    public PinTuanDuplicateSpecialPopWindow(Activity activity, Context context, View parent, OnDuplicateSpecialImplListener listener) {
        super(activity, context, parent, listener);
    }

    public void setGroupPurchaseId(long groupPurchaseId) {
        this.groupPurchaseId = groupPurchaseId;
    }

    public long getGroupPurchaseId() {
        return groupPurchaseId;
    }
}
