/*
 * Base for list holders that, besides the usual bind, accept a GoodsGroupListBean to refresh a
 * card that is already shown.
 */
package com.lorlanex.android.examchannel.viewholder;

import android.view.View;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.lorlanex.android.platform.widgets.BaseViewHolder2;

import org.jetbrains.annotations.NotNull;

public abstract class GoodsGroupViewHolder extends BaseViewHolder2 {
    public GoodsGroupViewHolder(@NotNull View itemView) {
        super(itemView);
    }

    public abstract void bind(GoodsGroupListBean data);
}
