/*
 * Shows one course order's details: its status, prices, pay, cancel, invoice and study actions,
 * group-buy info, delivery address, gifts, package items and logistics, for an order id taken from
 * the launch intent. onCreate starts two presenters. OrderDetailPresenter loads the order into
 * showOrderDetail, handles cancel and address changes, and sends hot problems to showHotProblems.
 * OrderDeliveryPresenter sends delivery pages to showData. The orderDetail field is set by
 * showOrderDetail and read later by refreshAddress and showNoData, and selectedAddress is carried
 * from onActivityResult to showNoData, so an address change only redraws once a detail has
 * arrived.
 */
package com.zaltenex.newclass.order.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.CartGroupInfo;
import com.velrono.data.server.entity.OrderDetail;
import com.velrono.data.server.entity.OrderPintuanInfo;
import com.velrono.data.server.entity.UserAddressDetailBean;
import com.velrono.data.server.entity.UserBuyDelivery;
import com.velrono.data.server.helpcenter.response.HotProblemListRes;
import com.zaltenex.newclass.address.UserAddressManListActivity;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.order.R;
import com.zaltenex.newclass.order.base.OrderBaseActivity;
import com.zaltenex.newclass.order.delivery.presenter.OrderDeliveryPresenter;
import com.zaltenex.newclass.order.presenter.HotProblemContract;
import com.zaltenex.newclass.order.presenter.OrderDetailPresenter;
import com.zaltenex.newclass.order.makereceipt.MakeReceiptActivity;
import com.zaltenex.newclass.order.receiptdetail.ReceiptDetailActivity;
import com.zaltenex.newclass.order.widget.OrderContactsLayout;
import com.zaltenex.newclass.order.widget.OrderGoodsInfoLayoutNew;
import com.zaltenex.newclass.order.widget.OrderLogisticsInfoLayout;
import com.zaltenex.newclass.order.widget.OrderPriceInfoLayout;
import com.zaltenex.newclass.order.widget.OrderSimplePackageLayout;
import com.zaltenex.newclass.pay.activity.PayActivity;
import com.lorlanex.android.platform.mvp.BasePagedPresenter;
import com.lorlanex.android.platform.mvp.ListView2;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.MoneyUtil;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.flowlayout.FlowLayout;
import com.lorlanex.android.platform.widgets.flowlayout.TagAdapter;
import com.lorlanex.android.platform.widgets.flowlayout.TagFlowLayout;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.service.login.LoginInterceptor;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.yy.android.educommon.log.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 课程订单 详情
 */
@RouterUri(
        path = "/orderDetail",
        interceptors = {LoginInterceptor.class}
)
public class OrderDetailActivity extends OrderBaseActivity implements HotProblemContract.HotProblemView, ListView2<UserBuyDelivery> {
    // 支付状态
    private TextView payStatusText;
    // 需要支付
    private TextView balanceText;
    // 商品信息
    private OrderGoodsInfoLayoutNew goodsInfoLayout;
    // 订单号
    private TextView orderNoText;
    // 下单时间
    private TextView confirmTimeText;
    // 价格信息
    private OrderPriceInfoLayout priceInfoLayout;
    // 套餐
    private OrderSimplePackageLayout packageLayout;
    // 收货信息
    private OrderContactsLayout contactsLayout;
    // 物流信息
    private OrderLogisticsInfoLayout logisticsLayout;

    // 拼团
    private View pintuanInfoView; // 容器
    private TextView pintuanStateText; // 拼团状态
    private TextView pintuanDetailText; // 查看拼团详情

    private long orderId;
    private OrderDetailPresenter orderDetailPresenter;

    private View consultLayout;
    private TagFlowLayout problemFlowLayout;
    private OrderDetail orderDetail;
    private BasePagedPresenter deliveryPresenter;

    // Both branches go through the "/orderDetail" route, so the LoginInterceptor declared on the
    // class runs. A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, because Android
    // refuses to start an activity from outside an activity task without it.
    public static void start(Context activity, long orderId) {
        if (!(activity instanceof Activity)) {
            new DefaultUriRequest(activity, "/orderDetail")
                    .putExtra("extra_order_id", orderId)
                    .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .start();
        } else {
            new DefaultUriRequest(activity, "/orderDetail")
                    .putExtra("extra_order_id", orderId)
                    .start();
        }
    }

    // Builds an explicit intent with the same extra key that onCreate reads. Unlike start, it does
    // not go through the router request.
    public static Intent createIntent(Context context, long orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("extra_order_id", orderId);
        return intent;
    }

    // Cancelled is checked before unpaid, so an order that reports both reads as cancelled. For
    // example, money 99.0 on an unpaid order gives "¥99.0 待付款", because StringBuilder appends a
    // double in its default form.
    @NonNull
    private String buildPriceText(@NonNull OrderDetail orderDetail) {
        StringBuilder priceTextBuilder = new StringBuilder();
        priceTextBuilder.append("¥").append(orderDetail.money).append(" ");

        if (orderDetail.isCancel()) {
            priceTextBuilder.append("已取消");
        } else if (orderDetail.isUnPay()) {
            priceTextBuilder.append("待付款");
        } else {
            priceTextBuilder.append("已付款");
        }
        return priceTextBuilder.toString();
    }

    // Holds the address picked in the address list until showNoData copies its fields into the
    // loaded order.
    private UserAddressDetailBean selectedAddress;

    // 选择或修改地址后返回结果，进行修改地址的调用
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with an intent is handled. Request code 1 is the code refreshAddress
        // passes when it opens the address picker.
        if (RESULT_OK == resultCode && data != null) {
            switch (requestCode) {
                case 1:
                    selectedAddress = (UserAddressDetailBean) data
                            .getSerializableExtra("extra_address_detail");

                    // Only the server call is made here. The order's local address is rewritten
                    // later, in showNoData.
                    orderDetailPresenter.modifyOrderAddress(ServiceLocator.getAccountService().getUserId(), orderId, selectedAddress.id);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity_order_detail);

        payStatusText = (TextView) findViewById(R.id.tv_pay_status);
        balanceText = (TextView) findViewById(R.id.tv_pay_balance);

        goodsInfoLayout = (OrderGoodsInfoLayoutNew) findViewById(R.id.order_goods_info_layout);

        orderNoText = (TextView) findViewById(R.id.tv_order_no);
        confirmTimeText = (TextView) findViewById(R.id.tv_order_confirm_time);

        priceInfoLayout = (OrderPriceInfoLayout) findViewById(R.id.order_price_info_layout);
        contactsLayout = (OrderContactsLayout) findViewById(R.id.order_contacts_layout);
        logisticsLayout = (OrderLogisticsInfoLayout) findViewById(R.id.order_logistics_info_layout);

        pintuanInfoView = findViewById(R.id.pintuan_info);
        pintuanStateText = (TextView) findViewById(R.id.tv_pintuan_state);
        pintuanDetailText = (TextView) findViewById(R.id.tv_show_pintuan_detail);

        packageLayout = (OrderSimplePackageLayout) findViewById(R.id.order_goods_package_layout);

        findViewById(R.id.tv_help_center).setOnClickListener(v -> RouterNavigator.openHelpCenter(v.getContext()));

        consultLayout = findViewById(R.id.order_consult_layout);
        // The consult, group-buy and contacts blocks start hidden. Only the detail and hot-problem
        // callbacks reveal them.
        consultLayout.setVisibility(View.GONE);
        problemFlowLayout = findViewById(R.id.problem_flow_layout);

        pintuanInfoView.setVisibility(View.GONE);

        contactsLayout.setOrderDetailStyle();
        contactsLayout.setVisibility(View.GONE);

        // A missing extra defaults to 0, so it ends in the finish branch, as does a negative id.
        orderId = getIntent().getLongExtra("extra_order_id", 0);
        if (orderId > 0) {
            // The detail request and the delivery list load run side by side. Their results come
            // back through showOrderDetail and showData in whichever order they arrive.
            // deliveryPresenter is attached to this activity before refresh so it has a view to
            // deliver its first page to.
            orderDetailPresenter = new OrderDetailPresenter(DataApiFactory.getInstance().getServerApi(),
                    this, DataApiFactory.getInstance().getLiveApi());
            orderDetailPresenter.getOrderDetail(ServiceLocator.getAccountService().getUserId(), orderId);

            deliveryPresenter = new OrderDeliveryPresenter<>(orderId);
            deliveryPresenter.onAttach(this);
            deliveryPresenter.refresh();
        } else {
            // Closes the screen without loading anything.
            finish();
        }

    }

    @Override
    public void showBlockingLoading() {
        LoadingDialogUtils.show(this);
    }

    @Override
    public void hideBlockingLoading() {
        LoadingDialogUtils.dismiss();
    }

    @Override
    public void showSubmitError(Throwable e) {
        Logger.error(this, e);
        ToastUtil.showSimpleMessage(this, e.getMessage());
    }

    @Override
    public void showDetailError(Throwable e) {
        Logger.error(this, "onGetHotProblemFailure: ", e);
    }

    @Override
    public void showOrderDetail(final OrderDetail orderDetail) {
        // Stored before anything else because refreshAddress, called further down, and showNoData
        // both read the field rather than the parameter.
        this.orderDetail = orderDetail;
        // Three exclusive states drive the top section: cancelled, unpaid (isUnPay), and
        // everything else, which is treated as paid.
        if (orderDetail.isCancel()) {
            priceInfoLayout.getPayBtn().setVisibility(View.GONE);
            priceInfoLayout.getCancelBtn().setVisibility(View.GONE);
            payStatusText.setText("已取消");
            balanceText.setVisibility(View.GONE);
        } else {
            if (orderDetail.isUnPay()) {
                payStatusText.setText("待付款");

                // The amount still owed. For example, money 120 and payed 20 give "需要支付 " +
                // MoneyUtil.format(100) + "元". The same value is captured by the pay button and
                // passed to PayActivity.
                double needPay = orderDetail.money - orderDetail.payed;
                balanceText.setText("需要支付 " + MoneyUtil.format(needPay) + "元");
                priceInfoLayout.getPayBtn().setVisibility(View.VISIBLE);
                priceInfoLayout.getPayBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatAgent2.onEvent(getApplicationContext(),"My_MyOrderList_OrderDetail_clickPayment");
                        // A group-buy order can be paid only while its activity info is present
                        // and valid. Otherwise only a toast appears. A normal order goes straight
                        // to payment.
                        if (orderDetail.getOrderPintuanInfo() != null) {
                            // 拼团单
                            if (orderDetail.getOrderPintuanInfo().getActivityInfo() != null
                                    && orderDetail.getOrderPintuanInfo().getActivityInfo().isValid()) {
                                PayActivity.launch(v.getContext(), orderDetail.id, orderDetail.buyOrderCode, needPay);
                            } else {
                                // 支付时活动结束
                                ToastUtil.showSimpleMessage(v.getContext(), "活动已结束");
                            }
                        } else {
                            PayActivity.launch(v.getContext(), orderDetail.id, orderDetail.buyOrderCode, needPay);
                        }
                    }
                });

                // 取消待付款的订单
                if (orderDetail.payed == 0) {
                    priceInfoLayout.getCancelBtn().setVisibility(View.VISIBLE);
                    priceInfoLayout.getCancelBtn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StatAgent2.onEvent(getApplicationContext(),"My_MyOrderList_OrderDetail_clickCancelOrder");
                            new CommonDialog.Builder(OrderDetailActivity.this)
                                    .setMessage((CharSequence) "确定取消订单吗？")
                                    .setNegativeButton("暂不取消", null)
                                    .setPositiveButton("确定取消", new CommonDialog.OnDialogButtonClickListener() {
                                        @Override
                                        public void onClick(CommonDialog dlg, int which) {
                                            // Runs only after the user confirms in the dialog. The
                                            // negative button has no listener and just closes the
                                            // dialog.
                                            orderDetailPresenter.cancelOrder(ServiceLocator.getAccountService().getUserId(),
                                                    orderDetail.id);
                                        }
                                    }).show();
                        }
                    });
                }
                // The second argument is false here and true in the paid branch.
                priceInfoLayout.setActualPay(orderDetail.payed, false);
                priceInfoLayout.setStudyCard(orderDetail.studyCardPayed);
                priceInfoLayout.setNeedPay(orderDetail.money - orderDetail.payed);

                // Hot problems are requested with 0 for unpaid orders and with 1 for paid ones.
                // Cancelled orders never request them, so the consult block stays hidden for them.
                orderDetailPresenter.getHotProblems(0);
            } else {
                payStatusText.setText("已付款");
                // INVISIBLE keeps the view's space in the layout, unlike the GONE used for
                // cancelled orders.
                balanceText.setVisibility(View.INVISIBLE);

                double invoiceMoney = orderDetail.getInvoiceMoney();
                // The invoice button appears only when invoice info exists and the invoice amount
                // is at least 10. For example, 9.99 hides the button entirely. Dark text and a
                // black border are applied first as defaults, and states 100 and 50 then override
                // them to grey.
                if (orderDetail.invoiceInfo != null && invoiceMoney >= 10) {
                    priceInfoLayout.getInvoiceBtn().setVisibility(View.VISIBLE);
                    priceInfoLayout.getInvoiceBtn().setTextColor(0xFF333333);
                    priceInfoLayout.getInvoiceBtn().setBackgroundResource(R.drawable.order_bg_border_black);

                    // A state not listed here keeps the default style and whatever text the layout
                    // already had. State 600 shows its message in the price layout and hides the
                    // button.
                    switch (orderDetail.invoiceInfo.invoiceState) {
                        case 100:
                        case 50:
                            priceInfoLayout.getInvoiceBtn().setText(orderDetail.invoiceInfo.getStateMsg());
                            priceInfoLayout.getInvoiceBtn().setTextColor(0xFF999999);
                            priceInfoLayout.getInvoiceBtn().setBackgroundResource(R.drawable.order_bg_cancel_order);
                            break;
                        case 600:
                            priceInfoLayout.setInvoiceState(orderDetail.invoiceInfo.getStateMsg());
                            priceInfoLayout.getInvoiceBtn().setVisibility(View.GONE);
                            break;
                        case 500:
                        case 400:
                        case 300:
                        case 150:
                            priceInfoLayout.setInvoiceState(orderDetail.invoiceInfo.getStateMsg());
                            priceInfoLayout.getInvoiceBtn().setText("申请发票");
                            break;
                        case 200:
                            priceInfoLayout.getInvoiceBtn().setText(orderDetail.invoiceInfo.getStateMsg());
                            break;
                        case 0:
                            priceInfoLayout.getInvoiceBtn().setText("申请发票");
                            break;
                    }
                    priceInfoLayout.getInvoiceBtn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Mirrors the label switch above. States 100 and 50 open the receipt
                            // detail with false, 200 opens it with true, and 500, 400, 300, 150
                            // and 0 break out to the apply form. Every other state, including 600,
                            // returns without doing anything.
                            switch (orderDetail.invoiceInfo.invoiceState) {
                                case 100:
                                case 50:
                                    ReceiptDetailActivity.start(v.getContext(), orderDetail.id, false);
                                    return;
                                case 200:
                                    ReceiptDetailActivity.start(v.getContext(), orderDetail.id, true);
                                    return;
                                case 500:
                                case 400:
                                case 300:
                                case 150:
                                case 0:
                                    break;
                                default:
                                    return;
                            }
                            StatAgent2.onEvent(getApplicationContext(),"My_MyOrderList_OrderDetail_clickInvoiceApplication");
                            // invoiceMoney is passed in both the third and the sixth position.
                            // money and studyCardPayed come straight from the order.
                            MakeReceiptActivity.start(v.getContext(), orderDetail.id,
                                    orderDetail.money, invoiceMoney,
                                    orderDetail.studyCardPayed, invoiceMoney);
                        }
                    });
                }
                // The study button appears only for order state 190 or 200. Other paid states
                // leave it as the layout defined it.
                if (orderDetail.state == 190 || orderDetail.state == 200) {
                    priceInfoLayout.getStudyBtn().setVisibility(View.VISIBLE);
                    priceInfoLayout.getStudyBtn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RouterNavigator.openHomeCourseTab(v.getContext(), true);
                        }
                    });
                }
                priceInfoLayout.setActualPay(orderDetail.payed, true);

                // The group-buy block is only revealed for paid orders. Its detail link is built
                // from the R.string.order_pintuan_url format with the group-buy id, and then
                // opened in the in-app browser.
                final OrderPintuanInfo orderPintuanInfo = orderDetail.getOrderPintuanInfo();
                if (orderPintuanInfo != null) {
                    pintuanInfoView.setVisibility(View.VISIBLE);
                    pintuanStateText.setText(orderPintuanInfo.getMsg());

                    pintuanDetailText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StatAgent2.onEvent(v.getContext(), "MyOrderList_OrderDetail_clickCheckGroup");
                            String url = getString(R.string.order_pintuan_url, orderPintuanInfo.getId());
                            RouterNavigator.openBrowse(v.getContext(), url);
                        }
                    });
                }
                orderDetailPresenter.getHotProblems(1);
            }
        }

        // Delivery tips are set only for orders that are not cancelled, and only when delivery is
        // needed and the tip text is non-empty. Otherwise the delivery time row is hidden.
        if (!orderDetail.isCancel()) {
            String deliverTips = orderDetail.getDeliverTips();
            if (orderDetail.isNeedtoDeliver() && !TextUtils.isEmpty(deliverTips)) {
                goodsInfoLayout.setDeliverTimeTips(deliverTips);
            } else {
                goodsInfoLayout.hideDeliverTime();
            }
        }

        // Runs for every state, including cancelled. refreshAddress itself decides whether the
        // contacts block shows.
        refreshAddress(orderDetail.address);
        goodsInfoLayout.setGoodsName(orderDetail.name);
        // Gifts are copied into cart GoodsBean objects and split by source. Source 1 goes to the
        // course list and any other value to the goods list. setGoodsLists takes the goods list
        // first and the course list second.
        if (orderDetail.giftDetailList != null && orderDetail.giftDetailList.size() > 0) {
            // 组装赠品列表
            List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> courseGiftGoodsBeans = new ArrayList<>();
            List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> goodsGiftGoodsBeans = new ArrayList<>();
            for (OrderDetail.GiftGoodsInfo giftInfo : orderDetail.giftDetailList) {
                CartGroupInfo.CartInfoBean.CartListBean.GoodsBean gift = new CartGroupInfo.CartInfoBean.CartListBean.GoodsBean();
                gift.name = giftInfo.name;
                gift.id = giftInfo.id;
                gift.source = giftInfo.source;
                if (gift.source == 1) {
                    courseGiftGoodsBeans.add(gift);
                } else {
                    goodsGiftGoodsBeans.add(gift);
                }
            }
            goodsInfoLayout.setGoodsLists(goodsGiftGoodsBeans, courseGiftGoodsBeans);
        }

        if (orderDetail.buyOrderDetailList != null && orderDetail.buyOrderDetailList.size() > 0) {
            // 设置标签
            List<String> tags = new ArrayList<>();
            int size = 0;
            for (int i = 0; i < orderDetail.buyOrderDetailList.size() && size < 3; i++) {
                OrderDetail.BuyOrderDetailListBean bean = orderDetail.buyOrderDetailList.get(i);
                if (!TextUtils.isEmpty(bean.alias)) {
                    tags.add(bean.alias);
                    size++;
                }
            }
            goodsInfoLayout.setTags(tags);
        }

        // Shows the buyOrderCode, not the numeric id, through a formatted string resource.
        orderNoText.setText(getString(R.string.order_order_no, orderDetail.buyOrderCode));

        // Date(long) treats createDate as epoch milliseconds. The result is formatted in the
        // device's default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        confirmTimeText.setText(getString(R.string.order_confirm_time,
                simpleDateFormat.format(new Date(orderDetail.createDate))));

        priceInfoLayout.setOriginalPrice(orderDetail.oriMoney);
        priceInfoLayout.setDiscount(orderDetail.discMoney);

        // The package section is shown only for a non-empty list. buildGoodsList returns null for
        // a missing detail list and an empty list when nothing qualifies.
        List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> goodsList = buildGoodsList(orderDetail);
        if (goodsList != null && goodsList.size() > 0) {
            packageLayout.setVisibility(View.VISIBLE);
            packageLayout.setGoodsList(goodsList);
        } else {
            packageLayout.setVisibility(View.GONE);
        }
    }

    // Works in two passes over buyOrderDetailList, and the result follows the server's order. The
    // first pass keeps entries with buyType 1, or buyType 3 together with source 1, and copies
    // their prices and ids. The second pass takes each buyType 4 entry and writes its price and
    // oriPrice onto every kept entry with the same goodsId and parentGoodsId. For example, a kept
    // item at price 300 plus a matching buyType 4 entry at 200 ends at 200. disprice is never
    // overwritten, and a buyType 4 entry with no match is dropped.
    public List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> buildGoodsList(OrderDetail orderDetail) {
        if (orderDetail == null
                || orderDetail.buyOrderDetailList == null
                || orderDetail.buyOrderDetailList.isEmpty()) {
            return null;
        }
        List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> goodsList = new ArrayList<>(0);
        for (OrderDetail.BuyOrderDetailListBean goodsBean : orderDetail.buyOrderDetailList) {
            if (goodsBean.buyType == 1 || (goodsBean.buyType == 3 && goodsBean.source == 1)) {
                // 加入主打课程套餐
                CartGroupInfo.CartInfoBean.CartListBean.GoodsBean packageGoodsBean = new CartGroupInfo.CartInfoBean.CartListBean.GoodsBean();
                packageGoodsBean.name = goodsBean.goodsName;
                packageGoodsBean.price = goodsBean.price;
                packageGoodsBean.disprice = goodsBean.discPrice;
                packageGoodsBean.oldPrice = goodsBean.oriPrice;
                packageGoodsBean.id = goodsBean.goodsId;
                packageGoodsBean.parentGoodsId = goodsBean.parentGoodsId;
                goodsList.add(packageGoodsBean);
            }
        }

        // buyType=4 的条目覆盖对应套餐的价格
        for (OrderDetail.BuyOrderDetailListBean goodsBean : orderDetail.buyOrderDetailList) {
            if (goodsBean.buyType == 4) {
                for (CartGroupInfo.CartInfoBean.CartListBean.GoodsBean packageGoodsBean : goodsList) {
                    if (packageGoodsBean.id == goodsBean.goodsId
                            && packageGoodsBean.parentGoodsId == goodsBean.parentGoodsId) {
                        packageGoodsBean.price = goodsBean.price;
                        packageGoodsBean.oldPrice = goodsBean.oriPrice;
                    }
                }
            }
        }

        return goodsList;
    }

    // Visibility and the modify rules come from the stored orderDetail, while name, address and
    // phone come from the parameter. Returns at once if no detail has been loaded yet.
    private void refreshAddress(OrderDetail.AddressBean addressBean) {
        if (orderDetail == null) {
            return;
        }

        if (orderDetail.isNeedtoDeliver()) {
            // Modifying is allowed only when every delivery has status 0. A null or empty delivery
            // list leaves the flag false. For example, statuses 0, 0, 1 give a count of 2 against
            // a size of 3, so the flag is false.
            boolean isAllNoDeliver = false;
            if (orderDetail.deliveryList != null && orderDetail.deliveryList.size() > 0) {
                int noDeliveredCount = 0;
                for (int i = 0; i < orderDetail.deliveryList.size(); i++) {
                    // 未发货
                    if (orderDetail.deliveryList.get(i).status == 0) {
                        noDeliveredCount++;
                    }
                }
                isAllNoDeliver = noDeliveredCount == orderDetail.deliveryList.size();
                Log.e("TAG", "OrderDetailActivity handleAddress isAllNoDeliver:" + isAllNoDeliver + " noDeliverCount=" + noDeliveredCount);
            }
            final boolean finalIsAllNoDeliver = isAllNoDeliver;
            // The listener is attached even when the modify entry ends up hidden. It opens the
            // picker with request code 1, which onActivityResult handles.
            contactsLayout.getModify().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转选择或修改地址的界面
                    UserAddressManListActivity.startAddressManListForResult(OrderDetailActivity.this, 1);
                }
            });
            // 地址信息
            if (orderDetail.isInvalidOrEmptyAddress()) {
                // 非待付款、非已取消 且 所有配送单都未发货才显示
                if (!orderDetail.isUnPay() && !orderDetail.isCancel() && finalIsAllNoDeliver) {
                    contactsLayout.setVisibility(View.VISIBLE);
                    contactsLayout.showModify(false);
                } else {
                    contactsLayout.setVisibility(View.GONE);
                }
            } else {
                // A valid address is always shown. The modify entry depends only on whether every
                // delivery is still unshipped.
                contactsLayout.setVisibility(View.VISIBLE);
                contactsLayout.setName(addressBean.name);
                contactsLayout.setAddress(addressBean.getFullAddress());
                contactsLayout.setPhone(addressBean.mobile);
                if (finalIsAllNoDeliver) {
                    contactsLayout.showModify(true);
                } else {
                    contactsLayout.hideModify();
                }
            }
        } else {
            contactsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        // Resets the status views the same way the cancelled branch of showOrderDetail does. The
        // stored orderDetail and the consult block are left as they were.
        priceInfoLayout.getPayBtn().setVisibility(View.GONE);
        priceInfoLayout.getCancelBtn().setVisibility(View.GONE);
        payStatusText.setText("已取消");
        balanceText.setVisibility(View.GONE);

        // Posts the unpaid-count refresh event on the default greenrobot EventBus so that
        // subscribers elsewhere can update their counts.
        de.greenrobot.event.EventBus.getDefault().post(EventData.create(EventType.ON_REFRESH_UNPAY_ORDER_COUNT));
        ToastUtil.showSimpleMessage(this, "订单已取消");
    }

    @Override
    public boolean isActive() {
        // Reports false once finish has begun.
        return !isFinishing();
    }

    @Override
    public void showNoData() {
        // This callback is treated as the server accepting the address change. Only address,
        // addressDetail, fullAddress, name, email and mobile are copied from the picked address
        // before redrawing. The toast is shown even when the guard fails.
        if (selectedAddress != null && this.orderDetail != null) {
            OrderDetail orderDetail = this.orderDetail;
            if (orderDetail.address == null) {
                // A bean is created when the order had no address, so that the first address
                // picked can still be stored.
                orderDetail.address = new OrderDetail.AddressBean();
            }
            orderDetail.address.address = selectedAddress.address;
            orderDetail.address.addressDetail = selectedAddress.addressDetail;
            orderDetail.address.name = selectedAddress.name;
            orderDetail.address.email = selectedAddress.email;
            orderDetail.address.mobile = selectedAddress.mobile;
            orderDetail.address.setFullAddress(selectedAddress.getFullAddress());
            // Redraws the contacts block from the updated bean, so the modify rules are evaluated
            // again against the same delivery list.
            refreshAddress(orderDetail.address);
            // The event carries the order id and the new recipient name for subscribers on the
            // default EventBus.
            EventData eventData = EventData.create(EventType.ON_CHANGE_ORDER_DEATIL_ADDRESS_SUCCESS);
            eventData.put("orderId", orderId);
            eventData.put("address_name", selectedAddress.name);
            de.greenrobot.event.EventBus.getDefault().post(eventData);
        }
        ToastUtil.showSimpleMessage(this, "修改地址成功");
    }

    // The presenter passed in is ignored. Hot problems are requested through orderDetailPresenter
    // instead.
    @Override
    public void setPresenter(HotProblemContract.HotProblemPresenter presenter) {

    }

    @Override
    public void showFeedbackError(Throwable e) {
        Logger.error(this, e);
        ToastUtil.showSimpleMessage(this, e.getMessage());
    }

    @Override
    public void showHotProblems(List<HotProblemListRes.DataBean.HotProblemVo> problems) {
        // A null or empty list leaves the consult block hidden.
        if (problems != null && problems.size() > 0) {
            consultLayout.setVisibility(View.VISIBLE);
            problemFlowLayout.setAdapter(new TagAdapter<HotProblemListRes.DataBean.HotProblemVo>(problems) {
                @Override
                public View getView(FlowLayout parent, int position, HotProblemListRes.DataBean.HotProblemVo hotProblemVo) {
                    // Each tag inflates order_hot_problem_item as a TextView showing the problem
                    // title.
                    TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.order_hot_problem_item, null);
                    tv.setText(hotProblemVo.getTitle());
                    return tv;
                }

                @Override
                public boolean isEnable(int position) {
                    return true;
                }
            });
            problemFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The clicked problem is read back from the adapter attached to the tapped
                    // layout, and its id opens the solution page. Returning true consumes the tap.
                    TagAdapter adapter = ((TagFlowLayout) parent).getAdapter();
                    HotProblemListRes.DataBean.HotProblemVo problemVo = (HotProblemListRes.DataBean.HotProblemVo) adapter.getItem(position);
                    RouterNavigator.openQuestionSolution(getApplicationContext(), problemVo.getId());
                    return true;
                }
            });
        }
    }

    // Delivery load errors are ignored, and the logistics block is left as it was.
    @Override
    public void onError(boolean isRefresh, Throwable throwable) {

    }

    @Override
    public void showProblemError(Throwable e) {
        Logger.error(this, e);
        ToastUtil.showSimpleMessage(this, e.getMessage());
    }

    @Override
    public void showData(List<UserBuyDelivery> data, boolean isLastPage) {
        // An empty first page hides the logistics block. isLastPage is not used here.
        if (data != null && data.size() > 0) {
            logisticsLayout.setVisibility(View.VISIBLE);
            // orderId is passed along with the deliveries to the logistics layout.
            logisticsLayout.setDeliveryInfo(orderId, data);
        } else {
            logisticsLayout.setVisibility(View.GONE);
        }
    }

    // Only the first delivery page is shown. Later pages are ignored.
    @Override
    public void showMoreData(List<UserBuyDelivery> data, boolean isLastPage) {

    }

    // Empty: neither callback changes the screen, so the logistics block relies only on showData.
    @Override
    public void onNoData() {

    }

    @Override
    public void onNoMoreData() {

    }
}
