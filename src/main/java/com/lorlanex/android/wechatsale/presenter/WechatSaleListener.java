package com.lorlanex.android.wechatsale.presenter;

import com.velrono.data.server.wechatsale.entity.ISaleBean;

/**
 * Told the outcome of a page's WeChat sale (add-teacher) entry that a WechatSalePageTypeObserver
 * loads for its lifecycle owner.
 */
public interface WechatSaleListener {

    void onGetWechatSaleSuccess(boolean isTeacherButton, ISaleBean bean);

    void onGetWechatSaleFailed(boolean isTeacherButton, Throwable error);
}
