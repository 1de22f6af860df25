/*
 * Binds an InvitedModel's InvitedBean into the invited-item row: name, Glide-loaded avatar, status
 * text, and the invitation time with a fixed suffix.
 */
package com.zaltenex.newclass.ui.invite.viewholder;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.velrono.data.server.invite.entity.InvitedBean;
import com.zaltenex.newclass.binding.ItemInviteInvitedBinding;
import com.zaltenex.newclass.ui.invite.model.InvitedModel;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;

public class InvitedViewHolder extends BaseRecycleViewHolder<InvitedModel> {

    private ItemInviteInvitedBinding binding;
    public InvitedViewHolder(ItemInviteInvitedBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(Context context, InvitedModel model, int pos) {
        super.bind(context, model, pos);
        // Nothing is bound unless the model carries data, which getData takes from BaseModel.
        if (model.getData() != null) {
            InvitedBean data = model.getData();
            binding.tvName.setText(data.getShowName());
            // The avatar loads asynchronously through Glide, tied to the given context.
            Glide.with(context).load(data.getHeadImg()).into(binding.ivAvatar);
            binding.tvStatus.setText(data.getStatusDescription());
            // Uses the creation date rather than the purchase time. An empty result clears the
            // time view.
            String time = data.getTime(data.getCreateDate());
            if (!TextUtils.isEmpty(time)) {
                // The suffix follows a space, so a time string T shows as "T 受邀完成"; the empty
                // branch drops the suffix as well.
                binding.tvTime.setText(time + " 受邀完成");
            } else {
                binding.tvTime.setText("");
            }
        }
    }
}
