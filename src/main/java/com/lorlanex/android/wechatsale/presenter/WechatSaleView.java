package com.lorlanex.android.wechatsale.presenter;

import com.velrono.data.server.wechatsale.entity.ISaleBean;
import com.lorlanex.android.platform.mvp.BaseView;

/**
 * Receives the course assistant (add-teacher) entry that WechatSalePresenter loads; nowRefresh tells
 * a silent refresh from a load the user asked for.
 */
public interface WechatSaleView extends BaseView {

    void onSaleBeanLoaded(boolean nowRefresh, ISaleBean saleBean);

    void onSaleBeanError(boolean nowRefresh, Throwable throwable);
}
