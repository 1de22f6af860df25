/*
 * Renders one instalment-plan row. bind reads the pay-unit info from the item, builds a per-stage
 * amount and service-fee line, copies the item's checked flag into the row's selected state, and
 * shows the free-interest label only for interest-free plans.
 */
package com.zaltenex.newclass.pay.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velrono.data.server.order.entity.HBFQPayUnitInfo;
import com.zaltenex.newclass.pay.R;
import com.zaltenex.newclass.pay.model.HbfqDetailItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;

import java.text.DecimalFormat;

public class HbfqDetailViewHolder extends BaseRecycleViewHolder<HbfqDetailItem> {
    TextView fenqiDetailText;
    TextView freeText;
    private DecimalFormat decimalFormat;

    public HbfqDetailViewHolder(View itemView) {
        super(itemView);
        fenqiDetailText = itemView.findViewById(R.id.text_fenqi_detail);
        freeText = itemView.findViewById(R.id.text_free);
        // "0.##" keeps at most two decimals and drops trailing zeros, so 33.50 prints as "33.5"
        // and 100.0 prints as "100".
        decimalFormat = new DecimalFormat("0.##");
    }

    @Override
    public void bind(Context context, HbfqDetailItem hbfqDetailItem, int position) {
        super.bind(context, hbfqDetailItem, position);

        HBFQPayUnitInfo item = hbfqDetailItem.getItemInfo().getPayUnitInfo();
        // For interest-free plans the monthly fee is taken out of the per-stage amount and the fee
        // is shown as zero; for example eachMoney 35.5, monthFee 2 and 6 stages give "¥33.5 x 6期"
        // with fee "¥0/期", while a plan that isn't free shows "¥35.5" and "¥2".
        float eachMoney = item.isFreeInterest() ? (item.getEachMoney() - item.getMonthFee()) : item.getEachMoney();
        float monthFee = item.isFreeInterest() ? 0 : item.getMonthFee();
        String detailText = "¥" + decimalFormat.format(eachMoney) + " x " + item.getStageCount() + "期\n含服务费 ¥" + decimalFormat.format(monthFee) + "/期";
        fenqiDetailText.setText(detailText);
        if (hbfqDetailItem.getItemInfo().isChecked()) {
            itemView.setSelected(true);
        } else {
            itemView.setSelected(false);
        }

        if (item.isFreeInterest()) {
            freeText.setVisibility(View.VISIBLE);
        } else {
            freeText.setVisibility(View.GONE);
        }
    }
}
