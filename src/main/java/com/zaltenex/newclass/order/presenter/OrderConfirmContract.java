/*
 * Contract for the order-confirmation screen: the presenter loads the address, cart contents, cart
 * price and coupons, edits cart goods and creates orders, and reports each outcome to the view
 * through a matching show method. Cart-goods callbacks carry the OrderEntrance and goods id the
 * request started from, so the view can tell which page and which item a result belongs to. In the
 * implementation shown, results reach the view on the main thread and only while isActive() holds.
 */
package com.zaltenex.newclass.order.presenter;

import com.velrono.data.server.entity.CartGroupInfo;
import com.velrono.data.server.entity.CartGroupPrice;
import com.velrono.data.server.entity.OrderUploadGoodsInfo;
import com.velrono.data.server.entity.UserAddressDetailBean;
import com.velrono.data.server.goodsdetail.entity.GoodsPintuanCheckInfo;
import com.velrono.data.server.goodsdetail.entity.LiveReferParams;
import com.velrono.data.server.order.entity.ApplyDataBean;
import com.velrono.data.server.response.CreateOrderRes;
import com.velrono.data.server.response.GoodsCouponListRes;
import com.zaltenex.newclass.order.OrderEntrance;
import com.lorlanex.android.platform.BasePresenter;
import com.lorlanex.android.platform.BaseView;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public interface OrderConfirmContract {

    interface OrderConfirmView extends BaseView<OrderConfirmPresenter> {

        /**
         * show error when query user address failed.
         *
         * @param throwable
         */
        void showAddressError(Throwable throwable);

        /**
         * show error when query cart info failed
         *
         * @param throwable
         */
        void showCartInfoError(Throwable throwable);

        /**
         * show error when create order failed.
         *
         * @param throwable
         */
        void showCreateOrderError(Throwable throwable);

        /**
         * show loading
         */
        void showLoading();

        /**
         * dismiss loading
         */
        void hideLoading();

        /**
         * show cart info
         * @param cartGroupInfo cart info
         */
        void showCartInfo(CartGroupInfo cartGroupInfo);

        /**
         * show address info
         *
         * @param userAddressDetailList address
         */
        void showUserAddress(UserAddressDetailBean userAddressDetailList);

        /**
         * show cart item price
         *
         * @param cartGroupPrice price
         */
        void showCartPrice(CartGroupPrice cartGroupPrice);

        /**
         * Receives both transport failures and unsuccessful price responses, the latter wrapped in
         * an ApiException carrying the server message.
         */
        void showCartPriceError(Throwable throwable);

        void showGoodsUpdated(OrderEntrance entrance, int goodsId);
        void showGoodsUpdateFailed(Throwable throwable, OrderEntrance entrance, int goodsId);
        void showGoodsCheckChanged(OrderEntrance entrance, int goodsId, boolean checked);
        void showGoodsRemoved(OrderEntrance entrance, int goodsId);
        /**
         * In the implementation shown this is also the error path of queryApplyData, not only of
         * removal.
         */
        void showRemoveError(Throwable throwable, int goodsId);
        void showGoodsCheckError(Throwable throwable, OrderEntrance entrance, int goodsId, boolean checked);

        /**
         * info is null when the check request failed or returned no data. It is non-null when the
         * check succeeded but reported that joining is not available.
         */
        void showPintuanCheckError(Throwable throwable, GoodsPintuanCheckInfo info);

        /**
         * Used for both failed removals and failed updates of cart goods.
         */
        void showGoodsUpdateError(Throwable throwable, OrderEntrance entrance, int goodsId);

        /**
         * 显示优惠券信息
         * @param data
         */
        void showCoupons(GoodsCouponListRes.CouponListData data);

        void showCouponError(Throwable throwable);

        /**
         * createOrderAndPay adds its request to this container and sends nothing if it returns
         * null.
         */
        CompositeSubscription getCompositeSubscription();
        void showApplyData(int goodsId, int cartGoodsId, List<ApplyDataBean> applyDataBeanList);

        /**
         * Reached from createOrder, checkPintuanAndCreateOrder and createOrderAndPay once the
         * server reports success.
         */
        void showCreateOrderSuccess(CreateOrderRes.CreateOrderDataBean dataBean);
    }

    interface OrderConfirmPresenter extends BasePresenter {
        /**
         * load user address.
         *
         * @param userToken user token
         */
        void loadUserAddress(String userToken);

        /**
         * The implementation shows loading while the request runs and hides it on both success and
         * failure.
         */
        void loadCartInfo(String userToken, int source, String goodsList, LiveReferParams liveReferParams);
        /**
         * query cart price with extra info
         *
         * @param userToken
         * @param source
         * @param goodsList
         * @param extraPayInfo
         */
        void loadCartPrice(String userToken, long source, String goodsList, String extraPayInfo, long couponId, String liveInfo);

        /**
         * create order.
         *
         * @param token   user token
         * @param source  source
         * @param addrId  addrId
         * @param liveInfo  live info
         */
        void createOrder(String token, int source, String goodsList, double amount, String couponList, long couponId, long addrId, String payInfo, LiveReferParams liveInfo, boolean fundSavedProtocolAgreed, List<OrderUploadGoodsInfo> baseOrderGoodsList, Integer payToken);

        /**
         * Creates the order only after the pintuan check says joining is available. That order is
         * created without the fund-protocol flag, goods list or pay token.
         */
        void checkPintuanAndCreateOrder(String token, int source, String goodsList, double amount, String couponList, long couponId, long pintuanId, long addressId, String payInfo, LiveReferParams liveInfo, boolean showLoading);
        /**
         * query goods coupons
         *
         * @param userToken
         * @param goodsList
         * @param totalPrice
         */
        void loadGoodsCoupons(String userToken, double totalPrice, String goodsList);

        /**
         * 查询领取申请的结果
         *
         * @param goodsBean
         */
        void queryApplyData(CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean);

        void removeCartGoods(String token, CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean, OrderEntrance fromPage);
        /**
         * fromGroupChecked and checked are sent as numbers: 4 or 1, and 1 or 0.
         */
        void changeCartGoodsCheck(String token, CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean, boolean fromGroupChecked, boolean checked, OrderEntrance fromPage);
        /**
         * checked is sent as 1 or 0. The goods bean supplies the cart, parent and goods ids.
         */
        void updateCartGoods(String token, CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean, String channel, String type, String format, String adviserId, String geGoodsLabelId, String comboId, String skuCode, int quantity, int subItemId, int addType, boolean checked, OrderEntrance fromPage);

        /**
         * Submits a live order first and creates the order only if that submission succeeds.
         */
        void createOrderAndPay(String userToken, String goodsList, int source, int addressId, String couponInfo, double finalPrice, String payInfo, long recommendId, long chargeChannelId, String orderBooth, LiveReferParams liveInfo);
    }
}
