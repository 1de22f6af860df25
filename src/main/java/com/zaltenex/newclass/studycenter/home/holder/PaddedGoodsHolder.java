/*
 * GoodsHolder variant for UserGoodsSubItem rows. After the normal goods binding it gives the card
 * root 15dp horizontal margins and zero vertical margins.
 */
package com.zaltenex.newclass.studycenter.home.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.studycenter.home.errorholder.UserGoodsSubItem;
import com.lorlanex.android.platform.utils.DensityUtils;

public class PaddedGoodsHolder extends GoodsHolder<UserGoodsSubItem> {
    public PaddedGoodsHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindViewHolder(Context context, UserGoodsSubItem data, int position) {
        super.onBindViewHolder(context, data, position);
        // The cast holds only when the root layout's params are RecyclerView.LayoutParams. The
        // margins are changed in place without calling setLayoutParams, and they are applied even
        // when the superclass returned early.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        int cardMargin = DensityUtils.dp2px(context, 15.0f);
        params.setMargins(cardMargin, 0, cardMargin, 0);
    }
}
