/*
 * Payment-success screen shown after an order is paid. onCreate reads the pay amount, order id,
 * order code and order name from the intent and hides the default result views. When an order code
 * exists it asks the presenter for order and sales info; otherwise it shows the default result at
 * once. The loaded pair drives the display: a group-buy order leaves for a web page, an order with
 * sales info switches to the WSPaySuccessLayout panel, and other orders show the plain notice,
 * report the payment and may award credit points. Network calls are added to the activity's
 * composite subscription and handled on the main thread.
 */
package com.zaltenex.newclass.order.paysuccess;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.credit.CreditApi;
import com.velrono.data.server.entity.CartGroupInfo;
import com.velrono.data.server.entity.OrderDetail;
import com.velrono.data.server.entity.OrderInfo;
import com.velrono.data.server.integration.response.CreditRatioRes;
import com.velrono.data.server.response.OrderDetailRes;
import com.velrono.data.server.wechatsale.entity.ISaleBean;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.order.R;
import com.zaltenex.newclass.order.base.OrderBaseActivity;
import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.StatusBarUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.CreditDialog;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.wechatsale.util.SaleHelper;
import com.lorlanex.android.wechatsale.widget.WSPaySuccessLayout;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.yy.android.educommon.log.Logger;

import org.jetbrains.annotations.NotNull;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 报名成功
 */
@RouterUri(path = "/enrollSuccess")
public class EnrollSuccessActivity extends OrderBaseActivity implements EnrollSuccessContract.View, View.OnClickListener {

    View contentLayout;
    WSPaySuccessLayout successLayout;
    private Button startLearnButton;
    private Button downloadTikuButton;
    private TextView messageView;

    /**
     * Sales info from the loaded result. It stays null until showSaleBean runs, and the add-WeChat
     * click ignores taps while it is null.
     */
    ISaleBean saleBean;

    /**
     * Missing extras leave these at 0, so showPayResult skips both the payment report and the
     * credit lookup.
     */
    private double payMoney;
    private long orderId;
    private String orderCode;
    private String orderName;//订单名称

    private EnrollSuccessContract.Presenter<EnrollSuccessContract.View> presenter;

    /**
     * Order part of the loaded result; jumpToCourse uses its first bought item to pick the course
     * to open.
     */
    private OrderInfo orderInfo;

    /**
     * The dialog's retry button calls loadOrderInfo again, so a failed load can be retried any
     * number of times.
     */
    @Override
    public void onPayFailure(@NotNull Throwable t) {
        showSyncFailedDialog();
        Logger.error(this, "  onPayFailure ", t);
    }

    /**
     * With no order code there is nothing to query, so the plain notice is shown directly through
     * a null result. Otherwise the presenter is given the account token, the code and the app
     * type.
     */
    private void loadOrderInfo() {
        if (!TextUtils.isEmpty(this.orderCode)) {
            presenter.getOrderInfo(ServiceLocator.getAccountService().getToken(), orderCode, SaleHelper.getAppType(this));
        } else {
            showPayResult(null);
        }
    }

    /**
     * Fallback used when sales info exists but the loaded order has no name. It fetches the order
     * detail by orderId and puts its name on the sales panel. Errors and unsuccessful replies are
     * ignored, which leaves the message unset.
     */
    private void refreshEnrollMessage() {
        getCompositeSubscription().add(DataApiFactory.getInstance().getServerApi().getOrderDetail(ServiceLocator.getAccountService().getToken(), orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderDetailRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(OrderDetailRes orderDetailRes) {
                        if (orderDetailRes.isSuccessful()) {
                            OrderDetail detail = orderDetailRes.data;
                            if (detail != null) {
                                successLayout.setEnrollMsg(detail.name);
                            }
                        }
                    }
                }));
    }

    /**
     * Fills in missing course and goods categories from the values captured in showPayResult
     * before opening the sales channel; categories already on the bean are kept.
     */
    private void submitToWechatSale() {
        if (TextUtils.isEmpty(saleBean.getCourseCategory())) {
            saleBean.setCourseCategory(courseCategory);
        }
        if (TextUtils.isEmpty(saleBean.getGoodsCategory())) {
            saleBean.setGoodsCategory(goodsCategory);
        }
        SaleHelper.openSaleChannel(this, "", saleBean, orderId);
    }


    /**
     * Reports the paid order id with the fixed tag terminal_app_android. A non-positive id sends
     * nothing, and the result is only logged, never shown to the user.
     */
    private void reportPaySuccess(long orderId) {
        if (orderId > 0) {
            IServerApi api = DataApiFactory.getInstance().getServerApi();
            getCompositeSubscription().add(api.submitIdWithText(ServiceLocator.getAccountService().getToken(), orderId, "terminal_app_android")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseRes>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.error(this, "reportPaySuccess: ", e);
                        }

                        @Override
                        public void onNext(BaseRes baseRes) {
                            Logger.info(this, "reportPaySuccess: " + baseRes.isSuccessful());
                        }
                    }));
        }

    }

    /**
     * Built lazily on the first failed-add click and reused on later clicks.
     */
    private OrderCommonDialog commonDialog;

    private void showSaveQrcodeDialog() {
        if (commonDialog == null) {
            // The text is 24 characters long. Characters 0 to 20 are tinted dark grey, and the
            // last four, 20 to 24, form the tappable customer-service link that posts
            // ON_JUMP_KFHELPER.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("截图保存二维码页面，\n打开微信扫一扫或者咨询客服");
            spannableStringBuilder.setSpan(new ForegroundColorSpan(0xff333333), 0, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    de.greenrobot.event.EventBus.getDefault().post(new EventData(EventType.ON_JUMP_KFHELPER));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // The super call applies the default link style first; the colour and
                    // underline then override it.
                    super.updateDrawState(ds);
                    ds.setColor(0xff366de8);
                    ds.setUnderlineText(true);
                }
            };

            spannableStringBuilder.setSpan(clickableSpan, 20, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            commonDialog = new OrderCommonDialog(this, "添加失败？您可以", null, spannableStringBuilder);
        }
        commonDialog.show();
    }

    /**
     * The positive button retries the order load. The negative button leaves for the home course
     * tab and closes this screen.
     */
    private void showSyncFailedDialog() {
        new CommonDialog.Builder(this)
                .setMessage("订单状态同步失败（若多次重试无效，请联系客服）")
                .setPositiveButton("", new CommonDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int which) {
                        loadOrderInfo();
                    }
                })
                .setNegativeButton("", new CommonDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int which) {
                        RouterNavigator.openHomeCourseTab(dialog.getContext(), true);
                        finish();
                    }
                })
                .show();
    }

    /**
     * The order name passed in the intent takes precedence; a null or empty name falls back to the
     * generic string resource.
     */
    public String getNoticeText() {
        if (!TextUtils.isEmpty(orderName)) {
            return orderName;
        }
        return getResources().getString(R.string.order_enroll_success_notice_string);
    }

    /**
     * Both buttons finish this screen after navigating, so it does not stay behind the opened
     * page.
     */
    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        if (viewID == R.id.start_to_learn_view) {
            StatAgent2.onEvent(getApplicationContext(), "CourseDetail_clickBeginLearn");
            jumpToCourse(v);
            finish();
        } else if (viewID == R.id.btn_download_tiku) {
            RouterNavigator.openTikuAppList(v.getContext());
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity_enroll_success);
        successLayout = findViewById(R.id.ws_layout);
        // Panel callbacks: a failed add shows the screenshot-QR dialog, close finishes, add-WeChat
        // opens the sales channel, and start-learn does the same as the start button.
        successLayout.setWsPaySuccessLayoutListener(new WSPaySuccessLayout.WsPaySuccessLayoutListener() {
            @Override
            public void onAddFailedClick(@NotNull WSPaySuccessLayout wsPaySuccessLayout, @NotNull View view) {
                showSaveQrcodeDialog();
            }

            @Override
            public void onCloseClick(@NotNull WSPaySuccessLayout wsPaySuccessLayout, @NotNull View view) {
                finish();
            }

            @Override
            public void onAddWechatClick(@NotNull WSPaySuccessLayout wsPaySuccessLayout, @NotNull View view) {
                if (saleBean == null) {
                    return;
                }
                submitToWechatSale();
            }

            @Override
            public void onStartLearnClick(@NotNull WSPaySuccessLayout wsPaySuccessLayout, @NotNull View view) {
                StatAgent2.onEvent(EnrollSuccessActivity.this.getApplicationContext(), "CourseDetail_clickBeginLearn");
                jumpToCourse(view);
                finish();
            }
        });
        contentLayout = findViewById(R.id.constraint_layout_enroll_success);
        startLearnButton = findViewById(R.id.start_to_learn_view);
        downloadTikuButton = findViewById(R.id.btn_download_tiku);
        messageView = findViewById(R.id.tv_success_message);

        // The start-learn button, the download button and the info group start hidden.
        // showPayResult reveals the plain result or the sales panel once the data is known.
        startLearnButton.setVisibility(View.GONE);
        downloadTikuButton.setVisibility(View.GONE);
        findViewById(R.id.g_pay_success_info).setVisibility(View.GONE);

        startLearnButton.setOnClickListener(this);
        downloadTikuButton.setOnClickListener(this);

        payMoney = getIntent().getDoubleExtra("extra_pay_money", 0);
        orderId = getIntent().getLongExtra("extra_order_id", 0);
        orderCode = getIntent().getStringExtra("extra_order_code");
        orderName = getIntent().getStringExtra("extra_order_name");
        // The presenter is attached before loadOrderInfo issues the first request.
        presenter = new EnrollSuccessPresenter<>(DataApiFactory.getInstance().getServerApi(),
                DataApiFactory.getInstance().getServiceApi(), DataApiFactory.getInstance().getLearningApi());
        presenter.onAttach(this);
        loadOrderInfo();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    /**
     * Picks one of three displays. A null pair or a null order shows the plain notice with the
     * start-learn button. An order with sales info shows the sales panel. An order without sales
     * info shows the plain notice and also reports the payment and requests credit points.
     * Example: payMoney 0 and orderId 0 from missing extras reach the last branch but skip both
     * calls.
     */
    private void showPayResult(@Nullable Pair<OrderInfo, ISaleBean> result) {
        if (result == null) {//无订单信息
            findViewById(R.id.g_pay_success_info).setVisibility(View.VISIBLE);
            messageView.setText(getNoticeText());
            startLearnButton.setVisibility(View.VISIBLE);
        } else {
            // Records the order, the course category and the goods category of the first
            // goods-group entry, for later use by jumpToCourse and submitToWechatSale.
            if (result.first != null) {
                orderInfo = result.first;
                if (result.first.getGroupInfo() != null) {
                    courseCategory = result.first.getGroupInfo().getCourseTypeDesc();
                    if (result.first.getGroupInfo().getGoodsGroupContentList() != null && result.first.getGroupInfo().getGoodsGroupContentList().size() > 0) {
                        CartGroupInfo.GroupInfoBean.GoodsGroupContentListBean goodsGroupBean = result.first.getGroupInfo().getGoodsGroupContentList().get(0);
                        if (goodsGroupBean.getGoods() != null) {
                            goodsCategory = goodsGroupBean.getGoods().getGoodsCategoryName();
                        }
                    }
                }

            }
            if (result.first == null) {
                findViewById(R.id.g_pay_success_info).setVisibility(View.VISIBLE);
                messageView.setText(getNoticeText());
                startLearnButton.setVisibility(View.VISIBLE);
            } else if (result.second != null) {
                showSaleBean(result.second);
                // Prefer the order name already in the result; otherwise fetch it separately.
                if (result.first.orderInfo != null && !TextUtils.isEmpty(result.first.orderInfo.name)) {
                    successLayout.setEnrollMsg(result.first.orderInfo.name);
                } else {
                    refreshEnrollMessage();
                }
            } else { //没有营销信息
                findViewById(R.id.g_pay_success_info).setVisibility(View.VISIBLE);
                messageView.setText(getNoticeText());
                startLearnButton.setVisibility(View.VISIBLE);

                if (orderId > 0) {
                    reportPaySuccess(orderId);
                }

                if (payMoney > 0) {
                    requestCreditRatio(payMoney);
                }
            }
        }
    }

    /**
     * Opens the screen with no extras. orderCode is null, so the plain notice is shown without a
     * network query, and neither a payment report nor a credit request is made.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EnrollSuccessActivity.class);
        context.startActivity(intent);
    }

    /**
     * These extra keys must match the ones onCreate reads.
     */
    public static void startWithPayInfo(Context context, double payMoney, long orderId, String orderCode, String orderName) {
        Intent intent = new Intent(context, EnrollSuccessActivity.class);
        intent.putExtra("extra_pay_money", payMoney);
        intent.putExtra("extra_order_id", orderId);
        intent.putExtra("extra_order_code", orderCode);
        intent.putExtra("extra_order_name", orderName);
        context.startActivity(intent);
    }


    /**
     * Opens the study page for the first bought item, using its goods id, buy type and second
     * category with this order's id. Without order details it falls back to the home course tab.
     */
    private void jumpToCourse(View v) {
        if (orderInfo != null && orderInfo.orderInfo != null && orderInfo.orderInfo.getBuyOrderDetailList() != null && orderInfo.orderInfo.getBuyOrderDetailList().size() > 0) {
            OrderDetail.BuyOrderDetailListBean buyOrderDetailList = orderInfo.orderInfo.getBuyOrderDetailList().get(0);
            RouterNavigator.openStudyCourse(v.getContext(), buyOrderDetailList.goodsId, orderId, buyOrderDetailList.buyType, buyOrderDetailList.secondCategory);
        } else {
            RouterNavigator.openHomeCourseTab(v.getContext(), true);
        }
    }

    /**
     * A positive group-buy id sends the user to the group-buy web page built from a string
     * resource and closes this screen instead of showing the result. ON_BUY_GOODS is posted in
     * both cases.
     */
    @Override
    public void onPayResult(@NotNull Pair<OrderInfo, ISaleBean> result) {
        if (result.first != null && result.first.getPintuanId() > 0) {
            // 拼团订单跳转拼团页面
            String url = getString(
                    R.string.order_pintuan_url, result.first.getPintuanId());
            RouterNavigator.openBrowse(getApplicationContext(), url);
            finish();
        } else {
            showPayResult(result);
        }
        de.greenrobot.event.EventBus.getDefault().post(new EventData(EventType.ON_BUY_GOODS));
    }


    /**
     * 获取积分比例 ，成功则弹窗返回积分
     */
    private void requestCreditRatio(final double buyAmount) {
        CreditApi creditApi = DataApiFactory.getInstance().getCreditApi();
        // The loading indicator is shown on subscribe and hidden on both the reply and an error.
        getCompositeSubscription().add(creditApi.getCreditRatio()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialogUtils.showLoading(EnrollSuccessActivity.this);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CreditRatioRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialogUtils.hideLoading();
                        Logger.error(this, "get credit radio error!", e);
                    }

                    @Override
                    public void onNext(CreditRatioRes creditRatioRes) {
                        LoadingDialogUtils.hideLoading();
                        if (creditRatioRes.isSuccessful()) {
                            double creditRatio = creditRatioRes.data.getRatio();
                            // A ratio of 0 or less awards nothing and is not saved. Any positive
                            // ratio is stored under key_credit_ratio, even when the truncated
                            // credit is 0.
                            if (creditRatio > 0) {
                                // Credit is the pay amount times the ratio, truncated. For
                                // example, 99.5 at ratio 0.1 gives 9.95, which becomes 9 points
                                // and a dialog. An amount of 5 at ratio 0.1 gives 0.5, which
                                // becomes 0 points and no dialog.
                                int credit = (int) (buyAmount * creditRatio);
                                if (credit >= 1) {
                                    new CreditDialog(
                                            EnrollSuccessActivity.this, "", credit).show();
                                    de.greenrobot.event.EventBus.getDefault().post(new EventData(EventType.ON_REFRESH_USER_CREDIT));
                                }
                                // 保存积分比例
                                ServiceLocator.getPreferenceStore().putDouble(getApplicationContext(),
                                        "key_credit_ratio", creditRatio);
                            }
                        }
                    }
                }));
    }

    /**
     * Category names taken from the loaded order; used as fallbacks when the sales bean lacks
     * them.
     */
    private String courseCategory = null;
    private String goodsCategory = null;

    /**
     * Switches the screen to the sales panel: it resets the status bar, hides the plain content
     * layout and passes the bean to WSPaySuccessLayout.
     */
    private void showSaleBean(ISaleBean saleBean) {
        StatusBarUtil.setStatusBarColor(this, 0);
        StatusBarUtil.setStatusBarMode(this, false);
        this.saleBean = saleBean;
        contentLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        successLayout.setSaleBean(this.saleBean);
    }
}
