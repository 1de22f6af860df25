/*
 * Binds one profit record to a list row: buyer avatar and nickname, order name, purchase time,
 * paid amount, a status badge, and a signed commission amount. Badge background, amount color,
 * sign and fail-reason text are each chosen from separate state checks on the item. Every view
 * that one branch hides or changes is reset by the other branch, because holders are reused.
 */
package com.lorlanex.android.distribution.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lorlanex.android.distribution.R;
import com.lorlanex.android.distribution.binding.DistributionProfitDetailItemBinding;
import com.lorlanex.android.distribution.data.bean.DistributionProfitDetailBean;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.utils.MoneyUtil;

public class ProfitDetailViewHolder extends BaseRecycleViewHolder<DistributionProfitDetailBean> {

    private DistributionProfitDetailItemBinding binding;

    public ProfitDetailViewHolder(DistributionProfitDetailItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void onBindViewHolder(Context context, DistributionProfitDetailBean item, int position) {
        super.onBindViewHolder(context, item, position);

        if (item != null) {

            // Reset to visible first, because a previous bind of this reused holder may have
            // hidden the avatar for an item with no buyer.
            binding.ivAvatar.setVisibility(View.VISIBLE);
            binding.tvOrderName.setText(item.getOrderName());
            binding.tvBuyTime.setText("\u8d2d\u4e70\u65f6\u95f4\uff1a" + DateUtils2.formatTime(item.getCreateDate()));
            binding.tvPaid.setText("\u5df2\u4ed8\u6b3e\uff1a \u00a5" + MoneyUtil.formatMoney(item.getPayed()));

            // With a buyer, Glide loads the face URL into the avatar and shows the default avatar
            // mipmap until the image arrives. Without one, the avatar is hidden and the nickname
            // cleared, so no text from an earlier row remains.
            if (item.getBuyUser() != null) {
                ((RequestBuilder) Glide.with(context).load(
                        item.getBuyUser().getFaceUrl()).placeholder(R.mipmap.default_ic_avatar)).into(binding.ivAvatar);
                binding.tvNickName.setText(item.getBuyUser().getNickName());
            } else {
                binding.ivAvatar.setVisibility(View.GONE);
                binding.tvNickName.setText("");
            }

            // Only state value 2 gets the red badge background; every other value gets the gray
            // one.
            if (item.getState() == 2) {
                binding.tvState.setBackgroundResource(R.drawable.distribution_shape_profit_detail_status_red_bg);
            } else {
                binding.tvState.setBackgroundResource(R.drawable.distribution_shape_profit_detail_status_gray_bg);
            }
            binding.tvState.setText(item.getStateString());

            if (item.isStateRuzhangFailed()) {
                binding.tvAmount.setTextColor(Color.parseColor("#B9BECD"));
            } else {
                binding.tvAmount.setTextColor(Color.parseColor("#F35063"));
            }

            // The sign depends on the kind of failure. A failure flagged as tuikuan gets a leading
            // minus, other failures get no sign, and non-failed records get a plus. A formatted
            // amount of 5.00 therefore shows as -5.00, 5.00 or +5.00.
            if (item.isStateFailed()) {
                binding.tvFailReason.setVisibility(View.VISIBLE);

                if (item.isStateTuiKuan()) {
                    binding.tvAmount.setText("-" + MoneyUtil.formatMoney(item.getLogAmount()));
                    binding.tvFailReason.setText("*\u9000\u6b3e\u539f\u56e0\uff1a\u8be5\u8ba2\u5355\u5df2\u88ab\u9000\u6b3e\uff0c\u56e0\u6b64\u6536\u76ca\u6263\u9664");
                } else {
                    binding.tvAmount.setText(MoneyUtil.formatMoney(item.getLogAmount()));
                    binding.tvFailReason.setText("*\u5165\u8d26\u5931\u8d25\u539f\u56e0\uff1a\u8be5\u8ba2\u5355\u5728\u5165\u8d26\u671f\u9000\u6b3e\uff0c\u56e0\u6b64\u6536\u76ca\u4f5c\u5e9f");
                }
            } else {
                binding.tvFailReason.setVisibility(View.GONE);
                binding.tvAmount.setText("+" + MoneyUtil.formatMoney(item.getLogAmount()));
            }
        }

    }
}
