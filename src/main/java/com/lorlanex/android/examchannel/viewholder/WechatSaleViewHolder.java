/*
 * Binds a sale entry to the sale layout in a list row, labelled with the exam channel page name.
 * The add-click listener is set once in the constructor.
 */
package com.lorlanex.android.examchannel.viewholder;

import com.velrono.data.server.wechatsale.entity.ISaleBean;
import com.lorlanex.android.examchannel.homemall.HomeMallItemWechatSaleBinding;
import com.lorlanex.android.platform.widgets.BaseViewHolder2;
import com.lorlanex.android.wechatsale.listener.WechatAddClickListener;

import org.jetbrains.annotations.NotNull;

public class WechatSaleViewHolder extends BaseViewHolder2 {

    private final HomeMallItemWechatSaleBinding binding;

    public WechatSaleViewHolder(@NotNull HomeMallItemWechatSaleBinding binding, WechatAddClickListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        binding.wechatSaleLayout.setWechatAddClickListener(listener);
    }

    @Override
    public void bind(@NotNull Object object) {
        // Objects that are not an ISaleBean leave the layout as it was last bound.
        if (object instanceof ISaleBean) {
            binding.wechatSaleLayout.bindData((ISaleBean) object, "考试频道页");
        }
    }
}
