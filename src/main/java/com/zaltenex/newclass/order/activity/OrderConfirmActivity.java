package com.zaltenex.newclass.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.CartGroupInfo;
import com.velrono.data.server.entity.CartGroupPrice;
import com.velrono.data.server.entity.OrderUploadGoodsInfo;
import com.velrono.data.server.entity.UserAddressDetailBean;
import com.velrono.data.server.entity.UserCouponBean;
import com.velrono.data.server.goodsdetail.entity.GoodsPintuanCheckInfo;
import com.velrono.data.server.goodsdetail.entity.LiveReferParams;
import com.velrono.data.server.order.entity.ApplyDataBean;
import com.velrono.data.server.response.CreateOrderRes;
import com.velrono.data.server.response.GoodsCouponListRes;
import com.zaltenex.newclass.address.UserAddressDetailActivity;
import com.zaltenex.newclass.address.UserAddressManListActivity;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.order.OrderEntrance;
import com.zaltenex.newclass.order.R;
import com.zaltenex.newclass.order.base.OrderBaseActivity;
import com.zaltenex.newclass.order.model.OrderConfirmData;
import com.zaltenex.newclass.order.presenter.OrderConfirmContract;
import com.zaltenex.newclass.order.presenter.OrderConfirmPresenterImpl;
import com.zaltenex.newclass.order.widget.BaseProxySignHandleView;
import com.zaltenex.newclass.order.widget.CouponWindow;
import com.zaltenex.newclass.order.widget.OrderAloneProxySignLayout;
import com.zaltenex.newclass.order.widget.OrderContactsLayout;
import com.zaltenex.newclass.order.widget.OrderGoodsInfoLayoutNew;
import com.zaltenex.newclass.order.widget.OrderPackageLayout;
import com.zaltenex.newclass.order.widget.OrderPriceInfoLayout;
import com.zaltenex.newclass.order.widget.ProxySignView;
import com.zaltenex.newclass.pay.activity.PayActivity;
import com.zaltenex.newclass.protocol.funsupervision.ProtocolContract;
import com.zaltenex.newclass.protocol.funsupervision.ProtocolDetailView;
import com.zaltenex.newclass.protocol.funsupervision.ProtocolPresenterImpl;
import com.lorlanex.android.distribution.data.bean.AmbassadorManager;
import com.lorlanex.android.distribution.stat.DistributionStat;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.metrics.MetricsReporter;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.MoneyUtil;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Serves as the presenter's view. The presenter is built with this instance in onCreate, so
 * setPresenter has nothing to store.
 */
public class OrderConfirmActivity extends OrderBaseActivity implements OrderConfirmContract.OrderConfirmView {

    /**
     * Created once in onCreate with the server API. Every cart, price, address, coupon and order
     * request goes through it.
     */
    private OrderConfirmPresenterImpl presenter;
    /**
     * Built from the cart group in showCartInfo. Its selected goods become the upload list in
     * getCartUploadGoods, and showCartPrice replaces them when the gift list changes.
     */
    private OrderConfirmData orderInfoModel;

    private CartGroupInfo cartGroupInfo;  // 购物车信息
    private CartGroupInfo.CartInfoBean cartInfo; // 商品购物车信息
    /**
     * Filled in showCartInfo. The confirm click refuses to submit while any proxy-sign goods in it
     * are unsaved.
     */
    private List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> aloneProxySignGoods; // 单独代报名商品
    /**
     * Filled in showCartInfo from the group's pair goods and sorted there. The confirm click
     * checks only its bought proxy-sign goods.
     */
    private List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> pairGoodsList; // 配套商品信息

    /**
     * Created in initProtocol at the end of onCreate. The confirm click reads isProtocolRequired
     * and isAgreed from it, and the order requests pass isProtocolRequired on.
     */
    ProtocolContract protocolPresenter;

    /**
     * Built lazily by getProxySignListener, and the same instance is handed to both proxy-sign
     * layouts.
     */
    ProxySignView.ProxySignSaveListener proxySignListener;

    /**
     * Stays -1 when the launcher did not set it, as with start. It is forwarded unchanged to
     * PayActivity.
     */
    private int fqStage;
    private int groupId;
    private int activityId;
    private String goodsIds;
    private boolean isPintuan;
    /**
     * Defaults to -1. dispatchSubmit takes the group-check path only when this is above zero.
     */
    private long cantuanId;
    /**
     * Becomes true once the user confirms the retry dialog in showPintuanCheckError. When
     * isPintuan is also true, later submits skip the group check and call createOrder directly.
     */
    private boolean pintuanRetry;
    private long roomId;
    private String source;
    private LiveReferParams liveReferParams;

    /**
     * Set in showCoupons when at least one coupon is available. showCartPrice uses it to restore
     * the "available coupon" text when no balance is deducted.
     */
    private boolean hasAvailableCoupon = false;

    /**
     * 是否是升级课程
     */
    private boolean isUpgradeCourse;

    /**
     * 是否是分销课程
     */
    private boolean isDistributionCourse;

    /**
     * Comes from cartInfo.getCartIds in showCartInfo and is sent with every price reload and order
     * request.
     */
    private String cartIds;

    /**
     * 0 means no address is chosen. The confirm click blocks on 0 while the address section is
     * visible, and the address click opens "add" for 0 and "select" otherwise.
     */
    private long addressId;
    /**
     * Defaults to true when the extra is absent, and it is one of the four inputs of
     * isCouponEnabled.
     */
    private boolean canUseCoupon;

    /**
     * Overwritten only when a price response reports a positive balance. It is sent with every
     * order request.
     */
    private double useBalance;
    /**
     * null means no coupon. It changes only in selectCoupon, which reloads the price whenever the
     * code differs.
     */
    private String couponCode;
    /**
     * Holds the pay price from the most recent showPriceInfo. It is passed to PayActivity and to
     * the distribution stats.
     */
    private double payPrice;

    TextView confirmButton;
    View pintuanInfoLayout;
    OrderContactsLayout contactsLayout;
    OrderGoodsInfoLayoutNew goodsInfoLayout;
    OrderAloneProxySignLayout aloneProxySignLayout;
    OrderPriceInfoLayout priceInfoLayout;
    OrderPackageLayout packageLayout;
    LoadingDataStatusView loadingView;

    TextView priceText;
    TextView couponText;
    TextView addressTipsText;

    /**
     * bestCouponTips is shown only while the chosen coupon is the first entry of the available
     * list.
     */
    View couponLabel, bestCouponTips;

    /**
     * A fresh window is built on every tap of the coupon label, with the lists captured in
     * showCoupons.
     */
    private CouponWindow couponWindow;


    /**
     * Handles the two address screens launched by addressClickListener: request 1 is picking from
     * the address list, request 2 is adding a new address. Each screen returns the address under a
     * different extra key. Anything that is not RESULT_OK with data is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (requestCode == 1) {
                    UserAddressDetailBean selectedAddress =
                            (UserAddressDetailBean) data.getSerializableExtra("extra_address_detail");
                    // applyAddress fills the contact view, stores the id, and reloads prices for
                    // the new address.
                    applyAddress(selectedAddress);
                } else if (requestCode == 2) {
                    // 添加地址
                    UserAddressDetailBean addedAddress =
                            (UserAddressDetailBean) data.getSerializableExtra("add_user_address_info");
                    applyAddress(addedAddress);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity_order_confirm);

        goodsInfoLayout = findViewById(R.id.order_goods_info_layout);
        priceInfoLayout = findViewById(R.id.order_price_info_layout);
        contactsLayout = findViewById(R.id.order_contacts_layout);
        couponText = findViewById(R.id.tv_coupon);
        couponLabel = findViewById(R.id.tv_coupon_label);
        priceText = findViewById(R.id.tv_price);
        confirmButton = findViewById(R.id.btn_confirm);
        addressTipsText = findViewById(R.id.tv_address_tips);
        pintuanInfoLayout = findViewById(R.id.order_pintuan_info_layout);
        packageLayout = findViewById(R.id.order_goods_package_layout);
        aloneProxySignLayout = findViewById(R.id.order_alone_proxy_sign_layout);
        loadingView = findViewById(R.id.loading_layout);
        priceText = findViewById(R.id.tv_price);
        confirmButton = findViewById(R.id.btn_confirm);
        addressTipsText = findViewById(R.id.tv_address_tips);
        pintuanInfoLayout = findViewById(R.id.order_pintuan_info_layout);
        packageLayout = findViewById(R.id.order_goods_package_layout);
        aloneProxySignLayout = findViewById(R.id.order_alone_proxy_sign_layout);
        loadingView = findViewById(R.id.loading_layout);
        // The loading view and the address section stay hidden until a cart or price response
        // reports a positive real-goods count to updateAddressView.
        loadingView.setVisibility(View.GONE);
        contactsLayout.setVisibility(View.GONE);
        contactsLayout.reset();
        bestCouponTips = findViewById(R.id.best_coupon_tips);

        // Each extra has a default for launchers that omit it. For example, start sets no fq
        // stage, cantuan id or room id, so these read -1, -1 and 0.
        fqStage = getIntent().getIntExtra("extra_fq_stage", -1);
        groupId = getIntent().getIntExtra("extra_group_id", 0);
        goodsIds = getIntent().getStringExtra("extra_goods_id");
        isPintuan = getIntent().getBooleanExtra("extra_pintuan", false);
        cantuanId = getIntent().getLongExtra("extra_cantuan_id", -1L);
        activityId = getIntent().getIntExtra("extra_activity_id", -1);
        isUpgradeCourse = getIntent().getBooleanExtra("extra_upgrade_course", false);
        isDistributionCourse = getIntent().getBooleanExtra("extra_distribution_course", false);
        canUseCoupon = getIntent().getBooleanExtra("extra_canUseCoupon", true);
        roomId = getIntent().getLongExtra("extra_room_id", 0L);
        source = getIntent().getStringExtra("extra_source");
        liveReferParams = (LiveReferParams) getIntent().getSerializableExtra("extra_live_refer_params");

        // The cart comes back through showCartInfo on success or showCartInfoError on failure.
        presenter = new OrderConfirmPresenterImpl(DataApiFactory.getInstance().getServerApi(), this);
        presenter.loadCartInfo(ServiceLocator.getAccountService().getToken(), groupId, goodsIds, liveReferParams);

        // 确认付款
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkConnected(OrderConfirmActivity.this)) {
                    ToastUtil.showMessage(OrderConfirmActivity.this, "请检查当前网络状态！");
                    return;
                }

                // The address is required only when the address section is visible, which happens
                // when the cart reports a real-goods count above 0.
                if (contactsLayout.getVisibility() == View.VISIBLE && addressId == 0) {
                    ToastUtil.showMessage(v.getContext(), getString(R.string.order_message_select_address));
                    return;
                }

                // Every proxy-sign goods in the alone list must have its form saved.
                if (aloneProxySignGoods != null && aloneProxySignGoods.size() > 0) {
                    if (hasUnsubmittedProxySign(aloneProxySignGoods)) {
                        ToastUtil.showMessage(v.getContext(), "请保存代报名信息");
                        return;
                    }
                }

                // In the package list, only goods the user chose to buy need a saved proxy-sign
                // form.
                if (pairGoodsList != null && pairGoodsList.size() > 0) {
                    if (hasUnsubmittedBuyProxySign(pairGoodsList)) {
                        ToastUtil.showMessage(v.getContext(), "请保存代报名信息");
                        return;
                    }
                }

                // Tapping "同意" only calls agree(). Because the click returns here, the user must
                // tap confirm again to submit.
                if (protocolPresenter.isProtocolRequired() && !protocolPresenter.isAgreed()) {
                    new CommonDialog.Builder(OrderConfirmActivity.this).setCancelable(true)
                            .setMessage(( CharSequence ) "您未同意课程服务协议，无法创建订单，是否同意课程服务协议？")
                            .setLeftButton("取消", null)
                            .setRightButton("同意", (dialog, which) -> protocolPresenter.agree()).create().show();
                    return;
                }

                dispatchSubmit();
            }
        });

        // The label is hidden when any of upgrade, group-buy, distribution or a false canUseCoupon
        // is in effect. For example, a group-buy launch hides it.
        if (isCouponEnabled()) {
            couponLabel.setVisibility(View.VISIBLE);
        } else {
            couponLabel.setVisibility(View.GONE);
        }

        if (isPintuan) {
            pintuanInfoLayout.setVisibility(View.VISIBLE);
        } else {
            pintuanInfoLayout.setVisibility(View.GONE);
        }

        // Registration lets onEventMainThread receive EventData on the main thread. onDestroy
        // undoes it.
        de.greenrobot.event.EventBus.getDefault().register(this);

        // Runs last, and it needs goodsIds from the intent.
        initProtocol();
    }

    /**
     * Returns true at the first proxy-sign goods whose form is not yet submitted. Null elements
     * are skipped, and a null or empty list gives false.
     */
    private boolean hasUnsubmittedProxySign(List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> goodsList) {
        if (goodsList != null && goodsList.size() > 0) {
            for (CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goods : goodsList) {
                if (goods != null && goods.isSignProxyServiceGoods()) {
                    if (!goods.isProxySignMessageSubmit) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Same scan as hasUnsubmittedProxySign, except goods that are not marked bought are also
     * skipped.
     */
    private boolean hasUnsubmittedBuyProxySign(List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> goodsList) {
        if (goodsList != null && goodsList.size() > 0) {
            for (CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goods : goodsList) {
                if (goods != null && goods.isSignProxyServiceGoods()) {
                    if (goods.isBuy()) {
                        if (!goods.isProxySignMessageSubmit) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * The isRegistered check keeps unregister from running when registration never took place, and
     * the protocol presenter is detached here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().unregister(this);
        }
        if (protocolPresenter != null) {
            protocolPresenter.onDetach();
        }
    }

    /**
     * Refreshes the goods price on the top card only for REFRESH_ORDER_CONFIRM_TOP_PRICE, and only
     * once the cart has loaded.
     */
    public void onEventMainThread(EventData event) {
        // 更新订单商品价格
        if (event.key == EventType.REFRESH_ORDER_CONFIRM_TOP_PRICE && cartInfo != null && goodsInfoLayout != null) {
            goodsInfoLayout.setGoodsPrice(cartInfo.getGoodsPrice());
        }
    }

    /**
     * Called on every cart and price response with the reported real-goods count. The first time
     * the count is positive, it builds the click listener and also loads the user's address, so
     * that load runs only once per screen. A count of 0 hides the section but keeps the listener.
     */
    private void updateAddressView(int realNum) {
        if (realNum > 0) {
            contactsLayout.setVisibility(View.VISIBLE);
            addressTipsText.setVisibility(View.VISIBLE);
            if (addressClickListener == null) {
                addressClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no address, the add screen opens with request 2; otherwise the
                        // address list opens with request 1. Both results arrive in
                        // onActivityResult.
                        if (addressId == 0) {
                            StatAgent2.onEvent(getApplicationContext(), "OrderConfirm_clickAddAddress");
                            // 添加地址
                            UserAddressDetailActivity.start(OrderConfirmActivity.this, 2);
                        } else {
                            StatAgent2.onEvent(getApplicationContext(), "OrderConfirm_clickEditAddress");
                            // 选择地址
                            UserAddressManListActivity.startAddressManListForResult(OrderConfirmActivity.this, 1);
                        }
                    }
                };

                contactsLayout.setOnClickListener(addressClickListener);

                presenter.loadUserAddress(ServiceLocator.getAccountService().getToken());
            }
        } else {
            addressTipsText.setVisibility(View.GONE);
            contactsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null for a null or empty input. Otherwise it returns a new list, possibly empty, of
     * the proxy-sign goods in their original order, with null elements dropped.
     */
    private List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> filterProxySignGoods(List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> listBeans) {
        List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> proxySignGoodsList = null;
        if (listBeans != null && listBeans.size() > 0) {
            proxySignGoodsList = new ArrayList<>();
            for (CartGroupInfo.CartInfoBean.CartListBean.GoodsBean itemInfo : listBeans) {
                if (itemInfo != null && itemInfo.isSignProxyServiceGoods()) {
                    proxySignGoodsList.add(itemInfo);
                }
            }
        }

        return proxySignGoodsList;
    }

    /**
     * Sends create-and-pay without the group check or an upload goods list. Only the group-buy
     * retry path uses it.
     */
    private void createOrder() {
        if (presenter != null) {
            presenter.createOrderAndPay(ServiceLocator.getAccountService().getToken(), goodsIds, groupId, activityId, cartIds, useBalance,
                    couponCode, addressId, roomId, source, liveReferParams);
        }
    }

    // 分发提交事件（创建订单请求）
    private void dispatchSubmit() {
        StatAgent2.onEvent(getApplicationContext(), "OrderConfirm_clickSubmit");

        if (isPintuan && pintuanRetry) {
            createOrder();
        } else {
            if (cantuanId > 0) { // 拼团活动
                presenter.checkPintuanAndCreateOrder(ServiceLocator.getAccountService().getToken(), groupId, cartIds,
                        useBalance, couponCode, addressId, cantuanId,
                        roomId, source, liveReferParams, protocolPresenter.isProtocolRequired());
            } else {// 非拼团活动
                // The last argument of the plain createOrder is 1 when the package layout reports
                // sale-activity goods bought, and null otherwise. The upload list in both calls
                // comes from getAllUploadGoods.
                List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> saleActivityBuyGoods = packageLayout.getSaleActivityBuyGoods();
                if (saleActivityBuyGoods != null && saleActivityBuyGoods.size() > 0) {
                    presenter.createOrder(ServiceLocator.getAccountService().getToken(), groupId, cartIds,
                            useBalance, couponCode, addressId, roomId, source, liveReferParams, protocolPresenter.isProtocolRequired(), // 课程服务协议
                            getAllUploadGoods(), 1);
                } else {
                    presenter.createOrder(ServiceLocator.getAccountService().getToken(), groupId, cartIds,
                            useBalance, couponCode, addressId, roomId, source, liveReferParams, protocolPresenter.isProtocolRequired(), getAllUploadGoods(), null);
                }
            }
        }
    }

    @NonNull
    private ProxySignView.ProxySignSaveListener getProxySignListener() {
        if (proxySignListener == null) {
            proxySignListener = new ProxySignView.ProxySignSaveListener() {
                @Override
                public void onSaveProxySignMessage(
                        CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean,
                        String name, String phone, String email, String idCard, String school,
                        int certificateType, String emergencyName, int gender,
                        String emergencyPhone, int educationId, boolean activateDiscountCard,
                        OrderEntrance orderEntrance) {
                    presenter.updateCartGoods(ServiceLocator.getAccountService().getToken(), goodsBean, name, phone, email, idCard, school,
                            emergencyName, emergencyPhone, certificateType, gender, educationId, activateDiscountCard, orderEntrance);
                }

                @Override
                public void onProxySignGoodsChanged(CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean) {
                    if (presenter != null) {
                        presenter.queryApplyData(goodsBean);
                    }
                }
            };
        }
        return proxySignListener;
    }

    /**
     * Maps the package layout's sale-activity goods into upload entries with relaType 1. Returns
     * null when there are none.
     */
    private List<OrderUploadGoodsInfo> getSaleActivityUploadGoods() {
        List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> saleActivityBuyGoods = packageLayout.getSaleActivityBuyGoods();
        List<OrderUploadGoodsInfo> saleActivitGoods = null;
        if (saleActivityBuyGoods != null && saleActivityBuyGoods.size() > 0) {
            saleActivitGoods = new ArrayList<>();
            for (CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean : saleActivityBuyGoods) {
                OrderUploadGoodsInfo uploadGoodsInfo = new OrderUploadGoodsInfo();
                uploadGoodsInfo.setGoodsId(goodsBean.id);
                uploadGoodsInfo.setRelaType(1);
                uploadGoodsInfo.setParentGoodsId(goodsBean.parentGoodsId);
                uploadGoodsInfo.setCouponGoodsSettingId(goodsBean.couponGoodsSettingId);
                saleActivitGoods.add(uploadGoodsInfo);
            }
        }
        return saleActivitGoods;
    }

    /**
     * 获取正常商品
     * relaType: 0
     */
    @Nullable
    private List<OrderUploadGoodsInfo> getCartUploadGoods() {
        if (orderInfoModel != null) {
            final List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> selectedGoods = orderInfoModel.getSelectedGoods();  // 商品
            if (selectedGoods != null && selectedGoods.size() > 0) {
                List<OrderUploadGoodsInfo> uploadGoodsList = new ArrayList<>();
                for (CartGroupInfo.CartInfoBean.CartListBean.GoodsBean itemInfo : selectedGoods) {
                    OrderUploadGoodsInfo uploadGoodsInfo = new OrderUploadGoodsInfo();
                    uploadGoodsInfo.setGoodsId(itemInfo.id);
                    uploadGoodsInfo.setRelaType(0);
                    uploadGoodsInfo.setParentGoodsId(itemInfo.parentGoodsId);
                    uploadGoodsInfo.setCouponGoodsSettingId(itemInfo.couponGoodsSettingId);
                    uploadGoodsList.add(uploadGoodsInfo);
                }
                return uploadGoodsList;
            }

        }
        return null;
    }

    /**
     * Never returns null: the result is an empty list when getCartUploadGoods gives nothing.
     */
    private List<OrderUploadGoodsInfo> getAllUploadGoods() {
        List<OrderUploadGoodsInfo> uploadGoodsList = new ArrayList<>();
        //获取正常商品
        List<OrderUploadGoodsInfo> cartUploadGoods = getCartUploadGoods();
        if (cartUploadGoods != null && cartUploadGoods.size() > 0) {
            uploadGoodsList.addAll(cartUploadGoods);
        }

        return uploadGoodsList;
    }

    /**
     * The callback inserts the protocol view into main_content_view at full width, with a 20dp
     * bottom margin and the common side margin; the agree and empty callbacks do nothing. goodsIds
     * is split on commas and empty pieces are skipped, so "12,,34" loads protocols for [12, 34]. A
     * non-numeric piece makes Integer.parseInt throw.
     */
    private void initProtocol() {
        protocolPresenter = new ProtocolPresenterImpl(this);
        protocolPresenter.setCallback(new ProtocolContract.ProtocolCallback() {
            @Override
            public void onProtocolViewCreated(@NonNull ProtocolDetailView protocolDetailView) {
                LinearLayout layout = findViewById(R.id.main_content_view);
                if (layout != null) {
                    protocolDetailView.setBackgroundResource(R.drawable.order_bg_card);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.bottomMargin = DensityUtils.dp2px(getApplicationContext(), 20);

                    layoutParams.leftMargin = layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.platform_common_margin_size);

                    layout.addView(protocolDetailView, layoutParams);
                }
            }

            @Override
            public void onAgreeChanged(boolean isAgree) {

            }

            @Override
            public void onProtocolEmpty() {

            }
        });
        List<Integer> groupIds = new ArrayList<>();
        String[] strings = goodsIds.split(",");
        if (strings != null) {
            for (String goodIdStr : strings) {
                if (!TextUtils.isEmpty(goodIdStr)) {
                    groupIds.add(Integer.parseInt(goodIdStr));
                }
            }
        }
        protocolPresenter.loadProtocols(groupIds, null);
    }

    /**
     * An ApiException shows the server's message, and any other error shows a generic retry text.
     * Every failure is also reported to metrics with code 2.
     */
    @Override
    public void showCreateOrderError(Throwable throwable) {
        Logger.error(this, throwable);
        if (throwable instanceof ApiException) {
            ToastUtil.showMessage(this, throwable.getMessage());
        } else {
            ToastUtil.showMessage(this, "创建订单失败，请重试");
        }
        MetricsReporter.reportBuyFailure(2, throwable.getMessage());
    }

    /**
     * Shows the network error view and makes it retry, on tap, the same loadCartInfo call that
     * onCreate made.
     */
    @Override
    public void showCartInfoError(Throwable throwable) {
        Logger.error(this, throwable);
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadCartInfo(ServiceLocator.getAccountService().getToken(), groupId, goodsIds, liveReferParams);
            }
        });
        loadingView.showNetErrorView();
        ToastUtil.showMessage(this, throwable.getMessage());
    }

    @Override
    public void showCartPriceError(Throwable throwable) {
        Logger.error(this, throwable);
        ToastUtil.showMessage(this, throwable.getMessage());
    }

    /**
     * Reports false once the activity is finishing.
     */
    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    /**
     * Returns 0.0 when the cart group, its cartInfo or its prices have not arrived.
     */
    public double getOriginalPrice() {
        if (cartGroupInfo != null && cartGroupInfo.cartInfo != null && cartGroupInfo.cartInfo.prices != null) {
            return cartGroupInfo.cartInfo.prices.getOriginalPrice();
        }
        return 0.0;
    }

    public boolean isDistribution() {
        return isDistributionCourse;
    }

    /**
     * All four conditions must hold. For example, canUseCoupon true, not an upgrade, not a
     * group-buy and not a distribution course gives true, and flipping any one of them gives
     * false.
     */
    public boolean isCouponEnabled() {
        return !isUpgradeCourse && canUseCoupon && !isPintuan && !isDistributionCourse;
    }

    /**
     * Requests only the coupon list, using the cart's pay price and goods ids. It does nothing
     * before prices exist or when coupons are disabled.
     */
    public void refreshPrices() {
        if (cartGroupInfo != null && cartGroupInfo.cartInfo != null && cartGroupInfo.cartInfo.prices != null) {
            if (isCouponEnabled()) {
                presenter.loadGoodsCoupons(ServiceLocator.getAccountService().getToken(), cartGroupInfo.cartInfo.prices.payPrice,
                        cartGroupInfo.cartInfo.getGoodsIds()
                );
            }
        }
    }

    @Override
    public void showCouponError(Throwable throwable) {
        Logger.error(this, throwable);
    }

    /**
     * The price still loads, with address id 0, so the page shows prices even though the address
     * failed to load.
     */
    @Override
    public void showAddressError(Throwable throwable) {
        Logger.error(this, throwable);

        // 地址加载失败，需要更新价格
        if (presenter != null) {
            presenter.loadCartPrice(ServiceLocator.getAccountService().getToken(), 0, couponCode, cartIds, groupId, getDefaultCouponCode());
        }
    }

    @Override
    public void hideLoading() {
        LoadingDialogUtils.dismissLoadingDialog();
    }

    /**
     * addressId is set before loadCartPrice, so the price request carries the new address.
     */
    private void applyAddress(UserAddressDetailBean userAddressDetailBean) {
        contactsLayout.setPhone(userAddressDetailBean.mobile);
        contactsLayout.setName(userAddressDetailBean.name);
        contactsLayout.setAddress(userAddressDetailBean.getFullAddress());

        addressId = userAddressDetailBean.id;

        presenter.loadCartPrice(ServiceLocator.getAccountService().getToken(), addressId, couponCode, cartIds, groupId, getDefaultCouponCode());
    }

    @Override
    public void showUserAddress(UserAddressDetailBean address) {
        applyAddress(address);
    }

    @Override
    public void showApplyData(int groupId, int id, List<ApplyDataBean> applyDataBeans) {
        refreshProxySignViews(groupId, applyDataBeans);
    }

    /**
     * Updates only the proxy-sign layouts that are visible. showRemoveError passes null data.
     */
    private void refreshProxySignViews(int groupId, List<ApplyDataBean> applyDataBeans) {
        if (packageLayout != null && packageLayout.getVisibility() == View.VISIBLE) {
            packageLayout.setApplyDataAndProxySignListener(groupId, applyDataBeans, getProxySignListener());
        }

        if (aloneProxySignLayout != null && aloneProxySignLayout.getVisibility() == View.VISIBLE) {
            aloneProxySignLayout.setApplyDataAndProxySignListener(groupId, applyDataBeans, getProxySignListener());
        }
    }

    @Override
    public void showCartInfo(CartGroupInfo cartGroupInfo) {
        this.cartGroupInfo = cartGroupInfo;
        this.cartInfo = cartGroupInfo.cartInfo;

        loadingView.setVisibility(View.GONE);

        pintuanInfoLayout.setVisibility(isPintuan ? View.VISIBLE : View.GONE);

        orderInfoModel = buildOrderInfoModel(cartGroupInfo);
        goodsInfoLayout.setInfoModel(orderInfoModel);

        // Status 2 comes from the branch of buildOrderInfoModel with no groupInfo.
        if (orderInfoModel.getStatus() == 2) { // 目前只有图书商品Status=2
            priceInfoLayout.showNotSupportStudyCardTips();
        }

        showPriceInfo(cartGroupInfo.cartInfo.prices, cartGroupInfo.freightInfo);

        cartIds = cartGroupInfo.cartInfo.getCartIds();

        updateAddressView(cartGroupInfo.realNun);

        aloneProxySignGoods = cartGroupInfo.cartInfo.getAloneProxySignGoodsList();
        if (aloneProxySignGoods != null && aloneProxySignGoods.size() > 0) {
            aloneProxySignLayout.setVisibility(View.VISIBLE);

            List<CartGroupInfo.CartInfoBean.CartListBean.CartDetailBean> cartDetailBeanList =
                    cartGroupInfo.cartInfo.getProxySignCartDetailBeanList();
            aloneProxySignLayout.setupGoodsItems(aloneProxySignGoods, cartDetailBeanList, null, true);

            // Each goods in this list starts its own apply-data request.
            List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> aloneSignProxyList = cartGroupInfo.cartInfo.getAloneSignProxyHashmap();
            if (aloneSignProxyList != null && aloneSignProxyList.size() > 0) {
                for (CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean : aloneSignProxyList) {
                    presenter.queryApplyData(goodsBean);
                }
            }
        } else {
            aloneProxySignLayout.setVisibility(View.GONE);
        }

        pairGoodsList = cartGroupInfo.getTotalPairsList();
        if (pairGoodsList != null && pairGoodsList.size() > 0) {
            packageLayout.setVisibility(View.VISIBLE);
            List<CartGroupInfo.CartInfoBean.CartListBean.CartDetailBean> pairGoodsDetailList =
                    cartGroupInfo.cartInfo.getProxySignCartDetailBeanList();
            // Orders goods by ascending bSignProxyServiceGoods, and Collections.sort is stable
            // among equal values. For example, values [1, 0, 1] become [0, 1, 1].
            Collections.sort(pairGoodsList, new Comparator<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean>() {
                @Override
                public int compare(CartGroupInfo.CartInfoBean.CartListBean.GoodsBean o1, CartGroupInfo.CartInfoBean.CartListBean.GoodsBean o2) {
                    if (o1.bSignProxyServiceGoods == o2.bSignProxyServiceGoods) {
                        return 0;
                    }
                    return o1.bSignProxyServiceGoods > o2.bSignProxyServiceGoods ? 1 : -1;
                }
            });

            // A removal calls removeCartGoods. Adding with proxy-sign purchase calls
            // changeCartGoodsCheck with the last flag true; every other toggle calls it with
            // false.
            packageLayout.setupGoodsItems(pairGoodsList, pairGoodsDetailList, new BaseProxySignHandleView.OnPackageGoodsCheckListener() {
                @Override
                public void onGoodsChecked(OrderEntrance orderEntrance, CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean, boolean toAdd, boolean isRemove, boolean isBuyProxySign) {
                    if (isRemove) {
                        presenter.removeCartGoods(ServiceLocator.getAccountService().getToken(), goodsBean,orderEntrance);
                    } else if (toAdd && isBuyProxySign) {
                        presenter.changeCartGoodsCheck(ServiceLocator.getAccountService().getToken(), goodsBean, false, true, orderEntrance);
                    } else {
                        presenter.changeCartGoodsCheck(ServiceLocator.getAccountService().getToken(), goodsBean, false, false, orderEntrance);
                    }
                }
            },false);

            // Requests apply data for each proxy-sign goods in the package.
            List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> goodsProxySignList = filterProxySignGoods(pairGoodsList);
            if (goodsProxySignList != null && goodsProxySignList.size() > 0) {
                for (CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean : goodsProxySignList) {
                    presenter.queryApplyData(goodsBean);
                }
            }
        } else {
            packageLayout.setVisibility(View.GONE);
        }

        refreshPrices();
    }

    @Override
    public void showGoodsUpdated(OrderEntrance orderEntrance, int result) {
        presenter.loadCartPrice(ServiceLocator.getAccountService().getToken(), addressId, couponCode, cartIds, groupId, getDefaultCouponCode());
        if (orderEntrance != null) {
            orderEntrance.confirmProxySign();
        }
    }

    @Override
    public void showGoodsUpdateFailed(Throwable throwable, OrderEntrance orderEntrance, int result) {
        Logger.errorWithMessage(this, "onAddApplyToCartFailure", throwable);
        if (throwable instanceof ApiException) {
            ToastUtil.showMessage(this, throwable.getMessage());
        } else {
            ToastUtil.showMessage(this, "添加代报名配件失败，请重试");
        }
        if (orderEntrance != null) {
            orderEntrance.resetAddToCart();
        }
    }

    /**
     * 显示商品优惠信息
     */
    private void showPriceInfo(CartGroupInfo.CartInfoBean.PricesBean prices, CartGroupInfo.FreightInfoBean freightInfoBean) {
        payPrice = prices.payPrice;
        // Freight counts as 0 when the response has no freight info.
        double originalExMoney = freightInfoBean != null ? freightInfoBean.freightMoney : 0.0d;

        priceInfoLayout.setActualPay(prices.payPrice, true);
        priceInfoLayout.setDiscount(prices.savePrice);
        priceInfoLayout.setOriginalPriceWithLabel("商品原价", prices.getOriginalPrice() - originalExMoney);

        if (freightInfoBean != null) {
            priceInfoLayout.setFreight(prices.totalWeight, freightInfoBean.freightMoney, freightInfoBean.freightWeightPricing);
        } else {
            priceInfoLayout.hideFreight();
        }

        // AbsoluteSizeSpan with dip true sizes in dp. For "¥99.00", index 0..1 (the ¥) is 15dp and
        // 1..6 is 23dp.
        SpannableString ss = new SpannableString("¥" + MoneyUtil.formatPrice(prices.payPrice));
        ss.setSpan(new AbsoluteSizeSpan(15, true), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(23, true), 1, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        priceText.setText(ss);
    }

    @Override
    public void showCartPrice(CartGroupPrice cartGroupPrice) {
        showPriceInfo(cartGroupPrice.mPricesBean, cartGroupPrice.freightInfo);

        // 更新地址view
        updateAddressView(cartGroupPrice.realNun);

        // A positive balance is stored and shown as "-¥" plus the amount in opaque dark grey.
        // Otherwise, if coupons were available, the "available coupon" text is restored. With
        // neither, the text is left as it was.
        if (cartGroupPrice.useBalance > 0) {
            useBalance = cartGroupPrice.useBalance;
            couponText.setTextColor(0xFF333333);
            couponText.setText("-¥" + cartGroupPrice.useBalance);
        } else if (hasAvailableCoupon) {
            couponText.setTextColor(ContextCompat.getColor(this, R.color.order_theme_subtitle_text_color));
            couponText.setText(R.string.order_available_coupon);
        }

        if (cartGroupPrice.bookInfo != null && cartGroupPrice.bookInfo.size() > 0) {
            goodsInfoLayout.setDeliverTimeTips(cartGroupPrice.getBooksDeliverTips());
        } else {
            goodsInfoLayout.hideDeliverTime();
        }

        // Expects orderInfoModel from showCartInfo. The model and the goods view change only when
        // the new gift selection differs from the current one.
        if (cartGroupPrice.goodsGiftPairsList != null && cartGroupPrice.goodsGiftPairsList.size() > 0) {
            List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> newSelectedGoods = cartGroupPrice.getActivityGiftGoodsList();
            boolean refreshGoods = false;
            if (!isSameGoodsList(newSelectedGoods, orderInfoModel.getSelectedGoods())) {
                refreshGoods = true;
                orderInfoModel.setSelectedGoods(newSelectedGoods);
            }
            if (refreshGoods) {
                goodsInfoLayout.setGoodsLists(orderInfoModel.getGoodsList(), cartGroupPrice.getActivityGiftGoodsList());
            }
        }
    }

    @Override
    public void showLoading() {
        LoadingDialogUtils.showLoadingDialog(this);
    }

    @Override
    public void showCreateOrderSuccess(CreateOrderRes.CreateOrderDataBean orderDataBean) {
        if (isDistribution()) {
            if (cartGroupInfo != null) {
                CartGroupInfo.GroupInfoBean groupInfoBean = cartGroupInfo.groupInfo;
                if (groupInfoBean != null) {
                    DistributionStat.trackCourseOrderConfirm(
                            this,
                            groupInfoBean.id,
                            groupInfoBean.name,
                            groupInfoBean.second_category,
                            ServiceLocator.getAppService().getCategoryName(groupInfoBean.second_category),
                            cartInfo.getGoodsIds(),
                            cartInfo.getStatGoodsName(),
                            payPrice,
                            getOriginalPrice(),
                            AmbassadorManager.INSTANCE.getRole(),
                            AmbassadorManager.INSTANCE.getUid());
                }
            }
        }

        PayActivity.launchWithFqStage(this,
                orderDataBean.buyOrderId, orderDataBean.buyOrderCode,
                true, payPrice, fqStage);
        finish();
    }

    @Override
    public void showPintuanCheckError(Throwable throwable, GoodsPintuanCheckInfo pintuanCheckInfo) {
        String message;
        if (pintuanCheckInfo != null) {
            if (pintuanCheckInfo.isSholdShowErrorTips()) {
                ToastUtil.showMessage(this, pintuanCheckInfo.getMessage());
                return;
            } else if (pintuanCheckInfo.isKaiXinTuan()) {  // 开心团
                message = pintuanCheckInfo.getMessage();
            } else {  // 普通拼团
                message = "手慢了，当前团人数已满\n您是否要新开一个团";
            }
        } else {
            message = "手慢了，当前团人数已满\n您是否要新开一个团";
        }

        CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage(message);
        dialog.setLeftButtonText(("取消"));
        // Cancel closes the screen. Confirm sets pintuanRetry even when offline, so the next
        // confirm tap on a group-buy order calls createOrder directly.
        dialog.setOnLeftButtonClickListener((dialog1, which) -> finish());
        dialog.setRightButtonText(("确定"));
        dialog.setOnRightButtonClickListener((dialog12, which) -> {
            pintuanRetry = true;
            if (!NetworkUtils.isNetworkConnected(OrderConfirmActivity.this)) {
                ToastUtil.showMessage(OrderConfirmActivity.this, "请检查当前网络状态！");
            } else {
                createOrder();
            }
        });
        dialog.show();
    }

    @Override
    public void showCoupons(GoodsCouponListRes.CouponListData couponListData) {
        final List<UserCouponBean> availableCoupons = UserCouponBean.transform(couponListData.getAvailableCouponList());
        final List<UserCouponBean> unavailableCoupons = UserCouponBean.transform(couponListData.getUnavailableCouponList());
        couponLabel.setOnClickListener((v) -> {
            couponWindow = new CouponWindow(this);
            couponWindow.setCoupons(availableCoupons, unavailableCoupons);
            couponWindow.setOnCouponSelectedListener(coupon -> {
                if (coupon != null) {
                    selectCoupon(
                            coupon,
                            coupon.couponId == availableCoupons.get(0).couponId);
                } else {
                    selectCoupon(null, false);
                }
            });
            couponWindow.show(findViewById(R.id.root_view));
        });

        if (availableCoupons != null && availableCoupons.size() > 0) {
            hasAvailableCoupon = true;
            couponText.setText(R.string.order_available_coupon);
            selectCoupon(availableCoupons.get(0), true);
        } else {
            couponText.setText(R.string.order_unavailable_coupon);
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal, so the price reloads only when the code really
     * changes. Picking the same coupon again sends no request but still updates the best-coupon
     * tip.
     */
    private void selectCoupon(@Nullable UserCouponBean coupon, boolean isBestCoupon) {
        String code = coupon != null ? coupon.code : null;
        if (!TextUtils.equals(code, couponCode)) {
            couponCode = code;
            presenter.loadCartPrice(ServiceLocator.getAccountService().getToken(), addressId, couponCode, cartIds, groupId, getDefaultCouponCode());
        }
        if (isBestCoupon) {
            bestCouponTips.setVisibility(View.VISIBLE);
        } else {
            bestCouponTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRemoveError(Throwable throwable, int id) {
        Logger.errorWithMessage(this, "onGetProxySignDataFailure", throwable);
        refreshProxySignViews(id, null);
    }

    @Override
    public void showGoodsRemoved(OrderEntrance orderEntrance, int result) {
        presenter.loadCartPrice(ServiceLocator.getAccountService().getToken(), addressId, couponCode, cartIds, groupId, getDefaultCouponCode());
        if (orderEntrance != null) {
            orderEntrance.onCartDetailRemoved();
        }
    }

    @Override
    public void showGoodsUpdateError(Throwable throwable, OrderEntrance orderEntrance, int result) {
        Logger.errorWithMessage(this, "onAddPairToCartFailure", throwable);
        if (throwable instanceof ApiException) {
            ToastUtil.showMessage(this, throwable.getMessage());
        } else {
            ToastUtil.showMessage(this, "添加配件失败，请重试");
        }
        if (orderEntrance != null) {
            orderEntrance.resetAddToCart();
        }
    }

    @Override
    public void showGoodsCheckChanged(OrderEntrance orderEntrance, int result, boolean isBuyProxySign) {
        presenter.loadCartPrice(ServiceLocator.getAccountService().getToken(), addressId, couponCode, cartIds, groupId, getDefaultCouponCode());
        if (orderEntrance != null) {
            if (isBuyProxySign) orderEntrance.markBought(); else orderEntrance.cancelProxySign(true);
        }
    }

    @Override
    public void showGoodsCheckError(Throwable throwable, OrderEntrance orderEntrance, int result, boolean isBuyProxySign) {
        Logger.errorWithMessage(this, "onDelCartDetailFailure", throwable);
        if (throwable instanceof ApiException) {
            ToastUtil.showMessage(this, throwable.getMessage());
        } else {
            ToastUtil.showMessage(this, "删除配件失败，请重试");
        }
        if (orderEntrance != null) {
            orderEntrance.setOnDelCartDetailFailure(isBuyProxySign);
        }
    }

    @Override
    public void setPresenter(OrderConfirmContract.OrderConfirmPresenter presenter) {
    }

    /**
     * 获取默认优惠券code
     */
    private String getDefaultCouponCode() {
        return null;
    }

    /**
     * Two nulls count as the same, one null as different, and different sizes as different.
     * Otherwise both lists are sorted in place by descending id and compared element by element
     * with equals. For example, ids [3, 7] and [7, 3] both become [7, 3]. Sorting in place also
     * reorders the model's current selection.
     */
    private boolean isSameGoodsList(
            @Nullable List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> newSelectedGoods,
            @Nullable List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> selectedGoods) {
        if (newSelectedGoods == null && selectedGoods == null) {
            return true;
        }

        if (newSelectedGoods == null || selectedGoods == null) {
            return false;
        }

        final int newSize = newSelectedGoods.size();
        final int oldSize = selectedGoods.size();

        if (newSize != oldSize) {
            return false;
        }

        Collections.sort(newSelectedGoods, (o1, o2) -> o2.id - o1.id);
        Collections.sort(selectedGoods, (o1, o2) -> o2.id - o1.id);

        for (int i = 0; i < newSize; i++) {
            if (!newSelectedGoods.get(i).equals(selectedGoods.get(i))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Minimal launch. Group-buy, distribution, fq stage, room and source stay at their defaults
     * from onCreate.
     */
    public static void start(Context context, int groupId, String goodsIds, boolean isUpgrade, boolean canUseCoupon) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("extra_group_id", groupId);
        intent.putExtra("extra_goods_id", goodsIds);
        intent.putExtra("extra_upgrade_course", isUpgrade);
        intent.putExtra("extra_canUseCoupon", canUseCoupon);
        context.startActivity(intent);
    }

    /**
     * With group info, the model is a course: quantity 1, the cart's tags, gift goods, selected
     * activity gifts and status 1. Without it, the model uses the first cart entry's goods name
     * and amount, a single "图书" tag, no selected goods and status 2. That second branch requires a
     * non-empty cartList.
     */
    private OrderConfirmData buildOrderInfoModel(CartGroupInfo cartGroupInfo) {
        OrderConfirmData orderInfo = new OrderConfirmData();

        if (cartGroupInfo.groupInfo != null) {
            orderInfo.setLabel(cartGroupInfo.groupInfo.name);
            orderInfo.setQuantity(1);
            orderInfo.setTags(cartGroupInfo.cartInfo.getTags());
            orderInfo.setGoodsList(cartGroupInfo.cartInfo.getGiftList());
            orderInfo.setSelectedGoods(cartGroupInfo.getActivityGiftGoodsList());
            orderInfo.setAmount(cartGroupInfo.cartInfo.getGoodsPrice());
            orderInfo.setStatus(1);
        } else {
            CartGroupInfo.CartInfoBean.CartListBean cartListBean = cartGroupInfo.cartInfo.cartList.get(0);
            orderInfo.setLabel(cartListBean.goods.name);
            orderInfo.setQuantity(cartListBean.amount);
            List<String> tags = new ArrayList<>(1);
            tags.add("图书");
            orderInfo.setTags(tags);
            orderInfo.setGoodsList(cartGroupInfo.cartInfo.getGiftList());
            orderInfo.setAmount(cartGroupInfo.cartInfo.getGoodsPrice());
            orderInfo.setStatus(2);
        }
        return orderInfo;
    }

    /**
     * canUseCoupon is not set and defaults to true. A true isDistribution still turns coupons off
     * through isCouponEnabled.
     */
    public static void startWithDistribution(Context context, int groupId, String goodsIds,
                                             boolean isUpgrade, boolean isDistribution, int fqStage, long roomId,
                                             String source, LiveReferParams liveReferParams) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("extra_group_id", groupId);
        intent.putExtra("extra_goods_id", goodsIds);
        intent.putExtra("extra_upgrade_course", isUpgrade);
        intent.putExtra("extra_distribution_course", isDistribution);
        intent.putExtra("extra_fq_stage", fqStage);
        intent.putExtra("extra_room_id", roomId);
        intent.putExtra("extra_source", source);
        intent.putExtra("extra_live_refer_params", liveReferParams);
        context.startActivity(intent);
    }

    /**
     * The isUpgrade argument is written as extra_pintuan, so it becomes isPintuan in onCreate; no
     * upgrade flag is sent. csdId becomes cantuanId, and a value above 0 selects the group-check
     * submit path.
     */
    public static void startPintuan(Context context, int groupId, String goodsIds, int activityId,
                                    boolean isUpgrade, long csdId, int fqStage, long roomId,
                                    String source, LiveReferParams liveReferParams) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("extra_group_id", groupId);
        intent.putExtra("extra_goods_id", goodsIds);
        intent.putExtra("extra_pintuan", isUpgrade);
        intent.putExtra("extra_activity_id", activityId);
        intent.putExtra("extra_cantuan_id", csdId);
        intent.putExtra("extra_fq_stage", fqStage);
        intent.putExtra("extra_room_id", roomId);
        intent.putExtra("extra_source", source);
        intent.putExtra("extra_live_refer_params", liveReferParams);
        context.startActivity(intent);
    }

    /**
     * Stays null until updateAddressView first sees a positive count. Because it is checked for
     * null, it also limits the default address load to once per screen.
     */
    View.OnClickListener addressClickListener;
}
