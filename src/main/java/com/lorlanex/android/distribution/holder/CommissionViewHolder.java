/*
 * Binds one withdrawal record to a list row and forwards taps on the row's modify button. The
 * constructor attaches a single click listener per holder. Each bind picks the status color, fail
 * reason, button visibility and amount lines from the item's cashing, failed and successful flags
 * and its request id. The button's tag carries the bound item, so the one shared listener knows
 * which record was tapped. Branches set visibility both ways because holders are reused across
 * rows.
 */
package com.lorlanex.android.distribution.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.lorlanex.android.distribution.binding.DistributionCommissionItemBinding;
import com.lorlanex.android.distribution.data.bean.DistributionCommissionBean;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.platform.utils.DateUtils2;

public class CommissionViewHolder extends BaseRecycleViewHolder<DistributionCommissionBean> {

    public interface CommissionClickListener {
        void onCommissionClick(DistributionCommissionBean commissionBean);
    }

    /**
     * Generated view binding for the row, kept so each bind can reach its views directly.
     */
    private DistributionCommissionItemBinding binding;


    public CommissionViewHolder(DistributionCommissionItemBinding binding,
                                final CommissionClickListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        // Set once per holder rather than on every bind, so at click time it reports whatever item
        // was last placed in the button's tag.
        binding.modifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A button whose tag is not a commission bean is ignored, and a null listener
                // turns the tap into a no-op.
                if (v.getTag() instanceof DistributionCommissionBean) {
                    if (listener != null) {
                        listener.onCommissionClick((DistributionCommissionBean) v.getTag());
                    }
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(Context context, DistributionCommissionBean item, int position) {
        super.onBindViewHolder(context, item, position);
        if (item != null) {

            binding.tvTime.setText("\u63d0\u73b0\u65f6\u95f4:  " + DateUtils2.formatTime(item.getCreateTime()));
            // The status text gets one color while the record is in the cashing state and another
            // in every other state.
            if (item.isCashing()) {
                binding.tvState.setTextColor(Color.parseColor("#F35063"));
            } else {
                binding.tvState.setTextColor(Color.parseColor("#9499A7"));
            }

            // A failed record without a request id hides the button and shows the state message
            // only when it is non-empty. A failed record with a request id shows a fixed reason
            // along with the button.
            if (item.isCashFailed()) {
                if (TextUtils.isEmpty(item.getRequestId())) {
                    if (TextUtils.isEmpty(item.getCashStateMsg())) {
                        binding.tvFailReason.setVisibility(View.GONE);
                    } else {
                        binding.tvFailReason.setText(item.getCashStateMsg());
                        binding.tvFailReason.setVisibility(View.VISIBLE);
                    }
                    binding.modifyButton.setVisibility(View.GONE);
                } else {
                    // failed with a request id: let the user act on it through the tagged button
                    binding.tvFailReason.setText("*\u94f6\u884c\u5361\u53f7\u9519\u8bef");
                    binding.tvFailReason.setVisibility(View.VISIBLE);
                    binding.modifyButton.setVisibility(View.VISIBLE);
                    // The tag is rewritten on each such bind, replacing the item left by this
                    // holder's previous row.
                    binding.modifyButton.setTag(item);
                }
            } else {
                binding.tvFailReason.setVisibility(View.GONE);
                binding.modifyButton.setVisibility(View.GONE);
            }

            binding.tvState.setText(item.getStateString());

            // A successful record shows the real amount as the main figure and reveals the cash
            // and tax lines. Any other state shows the requested amount and hides both lines, so a
            // reused row never keeps stale breakdown text.
            if (item.isCashSuccessful()) {
                binding.tvAmountLabel.setText("\u5230\u8d26\u91d1\u989d: ");
                binding.tvAmount.setText("\u00a5" + item.getRealAmountString());
                binding.tvCashAmount.setVisibility(View.VISIBLE);
                binding.tvTaxAmount.setVisibility(View.VISIBLE);
                binding.tvCashAmount.setText("\u63d0\u73b0\u91d1\u989d:\u00a5" + item.getAmountString());
                binding.tvTaxAmount.setText("\u6263\u7a0e\u91d1\u989d:\u00a5" + item.getTaxAmountString());
            } else {
                binding.tvAmountLabel.setText("\u63d0\u73b0\u91d1\u989d: ");
                binding.tvAmount.setText("\u00a5" + item.getAmountString());
                binding.tvCashAmount.setVisibility(View.GONE);
                binding.tvTaxAmount.setVisibility(View.GONE);
            }

        }
    }
}
