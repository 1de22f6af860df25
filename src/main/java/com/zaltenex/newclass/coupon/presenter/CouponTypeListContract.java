/*
 * Pairs the coupon list screen's view and presenter for redeeming a coupon code. The presenter is
 * attached to a view, sends the code, and reports either success or a message to show.
 */
package com.zaltenex.newclass.coupon.presenter;

import com.lorlanex.android.platform.mvp.BaseView;

/**
 * The coupon list screen: it redeems a coupon code.
 */
public interface CouponTypeListContract {

    interface CouponTypeListView extends BaseView {

        void showMessage(String message);

        void exchangeSuccess();
    }

    interface CouponTypeListPresenter {

        void onAttach(CouponTypeListView view);

        void onDetach();

        void exchangeCouponCode(String code);
    }
}
