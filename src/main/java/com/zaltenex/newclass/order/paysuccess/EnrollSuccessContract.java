package com.zaltenex.newclass.order.paysuccess;

import androidx.core.util.Pair;

import com.velrono.data.server.entity.OrderInfo;
import com.velrono.data.server.wechatsale.entity.ISaleBean;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

import org.jetbrains.annotations.NotNull;

/**
 * The enrol-success screen asks for the paid order; it gets the order with its sale teacher, or
 * the failure.
 */
public interface EnrollSuccessContract {
    interface View extends BaseView {
        void onPayResult(@NotNull Pair<OrderInfo, ISaleBean> result);

        void onPayFailure(@NotNull Throwable t);
    }

    interface Presenter<V extends View> extends PresenterLifecycle<V> {
        void getOrderInfo(String token, String orderCode, int appType);
    }
}
