package com.zaltenex.newclass.pay.presenter;

import com.velrono.data.server.entity.OrderInfo;
import com.velrono.data.server.response.CheckPayRes;
import com.velrono.data.server.response.PayUrlRes;
import com.zaltenex.newclass.pay.model.PayMethodBundle;
import com.lorlanex.android.platform.mvp.BaseView;

/**
 * The pay screens and their presenter: the order to pay, the methods its amount can be paid with,
 * the pay URL a method opens and the server's answer whether the order got paid.
 */
public interface PayContract {

    interface PayView {
        void setPresenter(Presenter presenter);

        boolean isActive();

        void showLoading();

        void dismissLoading();

        void onGetOrderInfoSuccess(OrderInfo orderInfo);

        /** The order was paid already. */
        void onJumpToResult();

        void onPayCheckFailure(Throwable error);

        void onPayMethodsLoaded(PayMethodBundle payMethods);

        void onGetPayUrl(String payMethod, PayUrlRes.PayUrlBean data);

        void onPayUrlFailure(Throwable error);

        void onCheckPaySuccess(CheckPayRes.CheckPayBean data);

        /** isSuccess: a pay SDK reported success, so the user may confirm again. */
        void onQueryPayResultFailure(boolean isSuccess, Throwable e);

        void onError(Throwable e);
    }

    /** A goods page that shows the Huabei instalment prices of the goods chosen. */
    interface HbfqView extends BaseView {
        void showHbfqMoneyDesc(com.zaltenex.newclass.pay.entity.PayMethodBundle bundle);

        void showHbfqInfoDescError(Throwable e);
    }

    interface Presenter {
        void start();

        void stop();

        void getOrderInfo(String userId, String orderId);

        void requestPayUrl(String userId, long orderId, String payType, double orderMoney,
                           String orderDesc, String appId, int pifaEnvironment, String openId);

        void loadPayMethods(String userId, double price, int orderCount, String productClassList);

        void queryPayResult(boolean isLoayErrorTips, String userId, String orderId, String productClassList,
                            String payNo, long money);
    }
}
