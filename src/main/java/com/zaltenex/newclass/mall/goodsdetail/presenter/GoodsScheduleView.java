/*
 * Callbacks for a screen that shows goods schedule lists and a schedule tip, with loading control
 * inherited from LoadingView.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter;

import com.velrono.data.server.goodsdetail.entity.GoodsSchedules;
import com.zaltenex.newclass.mall.base.LoadingView;

import java.util.List;

public interface GoodsScheduleView extends LoadingView {

    public void showGoodsSchedules(List<GoodsSchedules> goodsSchedulesList);

    public void showScheduleTip(String tip);
}
