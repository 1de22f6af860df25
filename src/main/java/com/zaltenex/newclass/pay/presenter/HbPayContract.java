/*
 * Contract between the monthly-payment screen and its presenter. Each presenter request has a
 * matching success callback and failure callback on the view. The checking request reports failure
 * through onAuthorizeInvalid.
 */
package com.zaltenex.newclass.pay.presenter;

import com.velrono.data.server.order.entity.HBMiniProAuthorResult;
import com.velrono.data.server.order.entity.HBMiniProSign;
import com.velrono.data.server.order.entity.HBMonthPayInfo;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

/**
 * Huabei month pay: the user authorises the app at Alipay once, then the server tells whether an
 * amount can be paid monthly.
 */
public interface HbPayContract {

    interface HbPayView extends BaseView {
        /**
         * Receives the server's authorisation state from checkAuthorization.
         */
        void onCheckAuthorizeResult(HBMiniProAuthorResult result);

        void onAuthorizeInvalid();

        /**
         * Receives the sign string the view hands to Alipay to start authorisation.
         */
        void onGetAuthSignSuccess(HBMiniProSign sign);

        void onGetAuthSignFailure();

        /**
         * Receives the result of submitting Alipay's auth code through authorize.
         */
        void onAuthorizeResult(HBMiniProAuthorResult result);

        void onAuthorizeFailure();

        /**
         * Receives whether and how the requested amount can be paid monthly.
         */
        void onGetMonthPayInfoSuccess(HBMonthPayInfo info);

        void onGetMonthPayInfoFailure();
    }

    /**
     * The presenter attaches to an HbPayView through PresenterLifecycle, and each call reports
     * back through the view's matching callbacks.
     */
    interface HbPayPresenter<V extends HbPayView> extends PresenterLifecycle<V> {
        void checkAuthorization(String token, long orderId, Integer[] catgIds);

        void getAuthSign(String token, long orderId, Integer[] catgIds);

        void authorize(String token, Integer[] catgIds, String authCode);

        void getMonthPayInfo(String token, long orderId, Integer[] catgIds, double money, int stageCount);
    }
}
