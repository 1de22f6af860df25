/*
 * Binds one payment-method row in a list. bind first sets the fields every method shares, then
 * hides the per-method extras and resets the description to grey. Finally it dispatches on the
 * item id to a helper that sets the icon and any extras for that method. The reset matters because
 * holders are reused: a row last bound to the union-pay method would otherwise keep its red
 * description and sub-icon, and a Huabei row would keep its stage picker.
 */
package com.zaltenex.newclass.pay.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.zaltenex.newclass.pay.R;
import com.zaltenex.newclass.pay.databinding.PayMethodViews;
import com.zaltenex.newclass.pay.model.PayMethodListItem;
import com.zaltenex.newclass.pay.entity.paymethod.AliPayMethod;
import com.zaltenex.newclass.pay.entity.paymethod.HbfqPayMethod;
import com.zaltenex.newclass.pay.entity.paymethod.HbfqSinglePayMethod;
import com.zaltenex.newclass.pay.entity.paymethod.HbyyfPayMethod;
import com.zaltenex.newclass.pay.entity.paymethod.HqPayMethod;
import com.zaltenex.newclass.pay.entity.paymethod.JdIouFreeInterest;
import com.zaltenex.newclass.pay.entity.paymethod.PayMethodInfo2;
import com.zaltenex.newclass.pay.entity.paymethod.UnionPayMethod;
import com.zaltenex.newclass.pay.entity.paymethod.WechatPayMethod;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.platform.widgets.RadioGroupAdapter;

public class PayMethodViewHolder extends BaseRecycleViewHolder<PayMethodListItem> {

    /**
     * View-binding object created once in the constructor; every bind call writes into these same
     * views.
     */
    PayMethodViews views;

    public PayMethodViewHolder(Context context, View itemView) {
        super(itemView);
        views = PayMethodViews.bind(itemView);
    }

    @Override
    public void bind(Context context, PayMethodListItem item, int pos) {
        super.bind(context, item, pos);

        PayMethodInfo2 itemInfo = item.getItemInfo();

        // An empty or null description hides the text view rather than leaving a blank line.
        if (!TextUtils.isEmpty(itemInfo.getDescription())) {
            views.tvDesc.setText(itemInfo.getDescription());
            views.tvDesc.setVisibility(View.VISIBLE);
        } else {
            views.tvDesc.setVisibility(View.GONE);
        }
        views.tvDesc.setTextColor(Color.parseColor("#999999"));//恢复默认

        views.tvName.setText(itemInfo.getName());
        views.checkView.setSelected(itemInfo.isChecked());
        views.flagView.setVisibility(itemInfo.isShowFlag() ? View.VISIBLE : View.GONE);

        views.tvHbfqTips.setVisibility(View.GONE);
        views.tvJdTips.setVisibility(View.GONE);
        views.stageRadioGroup.setVisibility(View.GONE); // 默认不显示花呗分期
        views.ivSubIcon.setVisibility(View.GONE);

        // Each case casts itemInfo to the subclass for that id, so an id and its class must match
        // or the cast throws ClassCastException; ids without a case, such as 5, get only the
        // shared fields set above.
        switch (itemInfo.getItemId()) {
            case 1: //微信
                bindWechat(context, (WechatPayMethod) itemInfo);
                break;
            case 2: //支付宝
                bindAli(context, (AliPayMethod) itemInfo);
                break;
            case 3: // 支付宝花呗分期
                bindHbfq(context, (HbfqPayMethod) itemInfo);
                break;
            case 4: //京东分期
                bindJd(context, (JdIouFreeInterest) itemInfo);
                break;
            case 6:
                bindHq(context, (HqPayMethod) itemInfo);
                break;
            case 7:
                bindHbyyf(context, (HbyyfPayMethod) itemInfo);
                break;
            case 8:
                bindHbfqSingle(context, (HbfqSinglePayMethod) itemInfo);
                break;
            case 9: // 云闪付
                bindUnionPay(context, (UnionPayMethod) itemInfo);
                break;
        }
    }

    private void bindWechat(Context context, WechatPayMethod wechatPayMethod) {
        views.ivIcon.setImageResource(R.mipmap.order_ic_pay_wechat);
    }

    private void bindAli(Context context, AliPayMethod aliPayMethod) {
        views.ivIcon.setImageResource(R.mipmap.order_ic_pay_ali);
    }

    private void bindHbfq(Context context, HbfqPayMethod hbfqPayMethod) {
        // The listener is replaced only when the item supplies one, so a null leaves whatever the
        // radio adapter held from an earlier bind; the cast requires the group's adapter to be a
        // RadioGroupAdapter.
        if (hbfqPayMethod.getOnSelectedListener() != null) {
            ((RadioGroupAdapter) views.stageRadioGroup.getAdapter()).setOnSelectedListener(hbfqPayMethod.getOnSelectedListener());
        }
        views.ivIcon.setImageResource(R.mipmap.order_ic_pay_hbfq);
        // The stage picker shows only while this method is checked and has at least one stage;
        // setPayUnits also receives the checked stage and the interest-free stages.
        if (hbfqPayMethod.isChecked() && hbfqPayMethod.getStageList() != null && hbfqPayMethod.getStageList().size() > 0) {
            views.stageRadioGroup.setVisibility(View.VISIBLE);
            views.stageRadioGroup.setPayUnits(hbfqPayMethod.getStageList(), hbfqPayMethod.getCheckedStage(), hbfqPayMethod.getFreeInterestStages());
        } else {
            views.stageRadioGroup.setVisibility(View.GONE);
        }

        // The tips line is shown only for non-empty text.
        if (TextUtils.isEmpty(hbfqPayMethod.getHbfqTips())) {
            views.tvHbfqTips.setVisibility(View.GONE);
        } else {
            views.tvHbfqTips.setVisibility(View.VISIBLE);
            views.tvHbfqTips.setText(hbfqPayMethod.getHbfqTips());
        }
    }

    private void bindJd(Context context, JdIouFreeInterest jdIouFreeInterest) {
        if (!TextUtils.isEmpty(jdIouFreeInterest.getFreeInterestTips())) {
            views.tvJdTips.setVisibility(View.VISIBLE);
            views.tvJdTips.setText(jdIouFreeInterest.getFreeInterestTips());
        } else {
            views.tvJdTips.setVisibility(View.GONE);
        }
        views.ivIcon.setImageResource(R.mipmap.order_ic_pay_jd);
    }

    private void bindHq(Context context, HqPayMethod hqPayMethod) {
        views.ivIcon.setImageResource(R.mipmap.order_ic_pay_hq);
    }

    private void bindHbyyf(Context context, HbyyfPayMethod hbyyfPayMethod) {
        views.ivIcon.setImageResource(R.mipmap.order_ic_pay_hbyyf);
    }

    /**
     * Uses the same instalment icon as bindHbfq but shows no stage picker or tips.
     */
    private void bindHbfqSingle(Context context, HbfqSinglePayMethod hbfqSinglePayMethod) {
        views.ivIcon.setImageResource(R.mipmap.order_ic_pay_hbfq);
    }

    private void bindUnionPay(Context context, UnionPayMethod unionPayMethod) {
        views.ivIcon.setImageResource(R.mipmap.pay_icon_yinlian);
        // The red description and the extra sub-icon are set only here, and the reset at the top
        // of bind undoes them for other rows.
        views.tvDesc.setTextColor(Color.parseColor("#D93729"));
        views.ivSubIcon.setVisibility(View.VISIBLE);
        views.ivSubIcon.setImageResource(R.mipmap.pay_icon_yunshanfu);
    }
}
