/*
 * Defines the contract for a goods card: full binding and rendering, a partial refresh driven by
 * payloads, the per-second label update that CountdownTicker calls, loading and hidden states, and
 * the item background.
 */
package com.lorlanex.android.goodscardview;

import androidx.annotation.DrawableRes;

import com.velrono.data.server.entity.GoodsGroupListBean;

import java.util.List;

public interface GoodsCardView2 {
    void hide();

    void bind(GoodsGroupListBean bean);

    void onPartialUpdate(GoodsGroupListBean bean, List<Object> payloads);

    void updateGroupLabel(GoodsGroupListBean bean);

    void showLoading(GoodsGroupListBean bean);

    void render(GoodsGroupListBean item);

    void setItemBackground(@DrawableRes int resId);
}
