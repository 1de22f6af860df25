/*
 * Defines the person center presenter and its view. Each load reports back through a matching pair
 * of success and error callbacks on the view: order count, user integration, wechat sale, gift
 * coupon and user coupons. reportUserAction has no callback pair.
 */
package com.zaltenex.newclass.ui.home.person;

import com.velrono.data.server.entity.GiftCouponBean;
import com.velrono.data.server.entity.TypeUserCouponBeanList;
import com.velrono.data.server.integration.entity.UserIntegration;
import com.velrono.data.server.wechatsale.entity.WechatSaleBean;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

public interface PersonCenterContract {

    /**
     * V is bounded only by BaseView, so any view type can be attached through PresenterLifecycle.
     */
    public interface PersonCenterPresenter<V extends BaseView> extends PresenterLifecycle<V> {

        void loadOrderCount();

        void updateIntegration(String token, boolean isReqVipData);

        void reportUserAction(String token);

        void loadWechatSale(String token, int type);

        void loadGiftCoupon();

        void loadUserCoupons();
    }

    public interface PersonCenterView extends BaseView {
        void onOrderCountLoaded(int orderCount);

        void onOrderCountError(Throwable throwable);

        /**
         * 获取用户积分
         *
         */
        void onIntegrationLoaded(UserIntegration integrationList);

        void onIntegrationError(Throwable throwable);

        void onWechatSaleLoaded(WechatSaleBean wechatSale);

        void onWechatSaleError(Throwable throwable);

        void onGiftCouponLoaded(GiftCouponBean giftCoupon);

        void onGiftCouponError(Throwable throwable);

        void onUserCouponLoaded(TypeUserCouponBeanList userCoupons);

        void onUserCouponError(Throwable throwable);
    }

}
