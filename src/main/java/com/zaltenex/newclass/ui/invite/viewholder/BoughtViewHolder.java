/*
 * Binds a BoughtModel's InvitedBean into the bought-item row: name, avatar loaded by Glide, paid
 * amount, status text and purchase time.
 */
package com.zaltenex.newclass.ui.invite.viewholder;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.velrono.data.server.invite.entity.InvitedBean;
import com.zaltenex.newclass.binding.InviteBoughtItemBinding;
import com.zaltenex.newclass.ui.invite.model.BoughtModel;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;

public class BoughtViewHolder extends BaseRecycleViewHolder<BoughtModel> {

    private InviteBoughtItemBinding binding;
    public BoughtViewHolder(InviteBoughtItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(Context context, BoughtModel model, int pos) {
        super.bind(context, model, pos);
        if (model.getData() != null) {
            InvitedBean data = model.getData();
            binding.nameText.setText(data.getShowName());
            // Glide, tied to the given context, loads the head image into the avatar
            // asynchronously.
            Glide.with(context).load(data.getHeadImg()).into(binding.avatarView);
            // The amount is concatenated as given between fixed text, so an amount of 99 shows as
            // 支付99元.
            binding.priceText.setText("支付" + data.getBoughtAmount() + "元");
            binding.completeFirstOrderText.setText(data.getStatusDescription());
            // The purchase time goes through getTime, the same call InvitedViewHolder applies to
            // the creation date.
            String time = data.getTime(data.getBoughtTime());
            // An empty time clears the time view.
            if (!TextUtils.isEmpty(time)) {
                binding.timeText.setText(time);
            } else {
                binding.timeText.setText("");
            }
        }
    }
}
