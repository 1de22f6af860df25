/*
 * Callbacks a sale-info page receives: the loaded sale bean, a load failure flagged by whether it
 * concerned a WeChat sale, and the result of binding a sale at a list position.
 */
package com.lorlanex.android.wechatsale.presenter;

import com.velrono.data.server.wechatsale.entity.ISaleBean;
import com.velrono.data.server.wechatsale.response.BindWechatSaleRes;
import com.lorlanex.android.platform.mvp.BaseView;

/**
 * A page showing the sale teacher of what it presents.
 */
public interface SaleInfoView extends BaseView {
    void onGetSaleInfoSuccess(ISaleBean bean);

    void onGetSaleInfoFailure(boolean isWechatSale, Throwable throwable);

    void onBindWechatSaleSuccess(BindWechatSaleRes.BindWechatSaleBean bean, int position);
}
