/*
 * Finds each view of a pay-method row by id once and keeps the views in final fields, so a holder
 * can reuse them. bind builds a new instance on every call and never caches by root.
 */
package com.zaltenex.newclass.pay.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zaltenex.newclass.pay.R;
import com.zaltenex.newclass.pay.widget.HBFQPriceDetailRecycleView;

/**
 * Typed references to the views of order_item_pay_method, a row of the pay-method list.
 */
public final class PayMethodViews {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivSubIcon;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final View flagView;
    @NonNull
    public final View checkView;
    @NonNull
    public final TextView tvHbfqTips;
    @NonNull
    public final TextView tvJdTips;
    @NonNull
    public final HBFQPriceDetailRecycleView stageRadioGroup;

    private PayMethodViews(View root) {
        ivIcon = root.findViewById(R.id.iv_icon);
        ivSubIcon = root.findViewById(R.id.iv_sub_icon);
        tvName = root.findViewById(R.id.tv_name);
        tvDesc = root.findViewById(R.id.tv_desc);
        flagView = root.findViewById(R.id.flag_view);
        checkView = root.findViewById(R.id.check_view);
        tvHbfqTips = root.findViewById(R.id.tv_hbfq_tips);
        tvJdTips = root.findViewById(R.id.tv_jd_tips);
        stageRadioGroup = root.findViewById(R.id.stage_radio_group);
    }

    @NonNull
    public static PayMethodViews bind(@NonNull View root) {
        return new PayMethodViews(root);
    }
}
