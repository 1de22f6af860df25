/*
 * Shows an order's name and amounts, lets the user pick a payment method, and starts payment
 * through OrderPayPresenter. onCreate reads the order id, code and price from the intent extras
 * that the static launch methods write. It then requests order info, and onGetOrderInfoSuccess
 * fills the views and loads the pay methods. The pay button checks the channel code stored in
 * unionPayTn and requires agreement when a protocol exists before calling startUnionPay. The Hbyyf
 * channel goes through a chain of hbPayPresenter callbacks (authorization check, optional Alipay
 * SDK authorization on a worker thread, then month-pay info) before the pay URL is requested.
 */
package com.zaltenex.newclass.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.alipay.sdk.app.AuthTask;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.OrderInfo;
import com.velrono.data.server.order.entity.HBMiniProAuthorResult;
import com.velrono.data.server.order.entity.HBMiniProSign;
import com.velrono.data.server.order.entity.HBMonthPayInfo;
import com.zaltenex.newclass.pay.PayConfig;
import com.zaltenex.newclass.pay.R;
import com.zaltenex.newclass.pay.alipay.AlipayAuthResult;
import com.zaltenex.newclass.pay.base.BasePayActivity;
import com.zaltenex.newclass.pay.entity.paymethod.HbfqPayMethod;
import com.zaltenex.newclass.pay.presenter.AlipayAuthPresenter;
import com.zaltenex.newclass.pay.presenter.HbPayContract;
import com.zaltenex.newclass.pay.presenter.OrderPayPresenter;
import com.zaltenex.newclass.pay.presenter.PayContract;
import com.zaltenex.newclass.pay.widget.PayTypeLayout;
import com.zaltenex.newclass.protocol.funsupervision.ProtocolContract;
import com.zaltenex.newclass.protocol.funsupervision.ProtocolDetailView;
import com.zaltenex.newclass.protocol.funsupervision.ProtocolPresenterImpl;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.MonthTitleUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 支付页面
 */
public class PayActivity extends BasePayActivity implements HbPayContract.HbPayView {
    private static final String TAG = "PayActivity";
    TextView goodsNameText; // 商品名
    TextView priceText; // 价格
    Button payButton;
    TitleBar titleBar;
    View jdPayTips;

    TextView payedText; // 已付金额
    TextView noPayText; // 未付金额
    Group payGroup; // 多次付款金额显示区

    ProtocolContract protocolPresenter;
    /**
     * Read from extra_jump_order_detail; when true, both the title bar back button and the
     * hardware back key open the order detail before finishing.
     */
    private boolean jumpToOrderDetail;

    /**
     * Set true only in onGetMonthPayInfoSuccess, and read by the Hbyyf branch of startUnionPay
     * once huabeiAuthChecked is true.
     */
    private boolean monthAuthorized = false;
    private boolean huabeiAuthChecked = false; //花呗授权结果

    /**
     * Category ids copied from the order info. This stays null when the order has no category
     * list, and it is passed unchanged to every hbPayPresenter call.
     */
    private Integer[] catgIds;

    /**
     * Attached in onCreate and detached in onDestroy.
     */
    private HbPayContract.HbPayPresenter hbPayPresenter;

    /**
     * Maps the selected channel code to a payment request. appOrderId and payAppId are reset to
     * empty before every attempt.
     */
    private void startUnionPay(String tn) {
        appOrderId = "";
        payAppId = "";
        if (TextUtils.equals(tn, "Studycard")) {
            //学习卡支付
            StatAgent2.onEvent(getApplicationContext(), "Order_PayXuexika");
            // Study card payment happens in a browser page built from the token, order id, channel
            // name and current time, without any call to payPresenter.
            RouterNavigator.openBrowse(this, getString(R.string.order_study_card_pay_url,
                    ServiceLocator.getAccountService().getToken(), orderId, ServiceLocator.getAppService().getChannelName(getApplicationContext()), System.currentTimeMillis()));

        } else if (tn.equals("Hbyyf")) { //花呗月月付

            // Until the check has run, a tap starts hbPayPresenter's authorization check instead
            // of paying, and the answer arrives in onCheckAuthorizeResult. Without hbPayPresenter
            // the tap does nothing.
            if (!huabeiAuthChecked) {
                if (hbPayPresenter != null) {
                    hbPayPresenter.checkAuthorization(ServiceLocator.getAccountService().getToken(), orderId, catgIds);
                }
            } else {

                // Uses the cached month-pay result instead of asking the server again. Note that
                // this call passes no app id, while onGetMonthPayInfoSuccess passes the module app
                // id.
                if (monthAuthorized) {
                    //已获取月月付权限
                    payPresenter.requestPayUrl(ServiceLocator.getAccountService().getToken(), orderId, tn, payAmount, null, goodsId, 10, "month");
                } else {
                    //获取花呗使用权限失败，无法使用花呗月月付支付。
                    ToastUtil.showSimpleMessage(this, "支付宝授权失败，无法使用月月付进行支付");
                }
            }
        } else if (tn.equals("Hbxx")) { //花呗先享
            // Passes no app id and the same stage argument as the month-pay branch, but a
            // different mode string.
            payPresenter.requestPayUrl(ServiceLocator.getAccountService().getToken(), orderId, tn, payAmount, null, goodsId, 10, "huabeixianxiang");

        } else {
            // appid stays null for every channel except Weixin, which takes it from PayConfig.
            String appid = null;
            if (tn.equals("Weixin")) {
                appid = PayConfig.getModuleConfig().getAppId();
            }
            // The stage count comes from the installment option selected in payTypeLayout, or 0
            // when none is selected; for example, a selected 6-stage option sends 6.
            payPresenter.requestPayUrl(ServiceLocator.getAccountService().getToken(), orderId, tn, payAmount, appid, goodsId, payTypeLayout.getSelectedHBFQPayInfo() != null ? payTypeLayout.getSelectedHBFQPayInfo().getStageCount() : 0, null);
        }
    }

    /**
     * Creates the protocol presenter and loads this order's protocol. onCreate calls this last,
     * and it must run before any pay tap because the click handler uses protocolPresenter without
     * a null check.
     */
    private void initProtocol() {
        protocolPresenter = new ProtocolPresenterImpl(this);
        protocolPresenter.setListener(new ProtocolContract.ProtocolListener() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onProtocolViewCreated(@NonNull ProtocolDetailView protocolView) {
                // The protocol view is appended to main_content_view with 10dp above and 20dp
                // below it. If the layout has no such view, the protocol is never shown.
                LinearLayout ll = findViewById(R.id.main_content_view);
                if (ll != null) {
                    protocolView.setBackgroundColor(Color.WHITE);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.topMargin = DensityUtils.dp2px(getApplicationContext(), 10);
                    lp.bottomMargin = DensityUtils.dp2px(getApplicationContext(), 20);
                    ll.addView(protocolView, lp);
                }
            }

            @Override
            public void onDisableStudyCard(boolean disable) {
                // This only ever turns study card payment off; a false value leaves the current
                // setting alone.
                if (disable) {
                    studyCardEnabled = false;
                }
            }
        });
        protocolPresenter.loadProtocol(null, orderId);
    }

    /**
     * 显示重新授权对话框
     */
    private void showReauthDialog() {
        // The right button requests a new auth sign, which continues in onGetAuthSignSuccess or
        // onGetAuthSignFailure. The left button only dismisses the dialog.
        CommonDialog commonDialog = new CommonDialog(PayActivity.this);
        commonDialog.setMessage(getString(R.string.order_hbyyf_tips2));
        commonDialog.setRightButtonText("重新授权");
        commonDialog.setRightButtonClickListener((dialog, which) -> {
            if (hbPayPresenter != null) {
                hbPayPresenter.getAuthSign(ServiceLocator.getAccountService().getToken(), orderId, catgIds);
            }
        });
        commonDialog.setLeftButtonText("取消");
        commonDialog.setLeftButtonClickListener((dialog, which) -> dialog.dismiss());
        commonDialog.show();
    }

    @Override
    protected void onPaySuccess(String channel) {
        // Opens the result page with payAmount, which is the unpaid amount once order info has
        // loaded, and then closes this screen.
        super.onPaySuccess(channel);
        StatAgent2.onEvent(getApplicationContext(), "Count_Pay_success");
        navigateToResult(payAmount, orderId, goodsId, productName);
        finish();
    }

    @Override
    public void onAuthorizeInvalid() {
        showReauthDialog();
    }

    @Override
    public void onGetMonthPayInfoFailure() {
        ToastUtil.showSimpleMessage(PayActivity.this, "获取花呗月月付使用权限失败，请重试");
    }

    @Override
    public void onAuthorizeFailure() {
        ToastUtil.showSimpleMessage(PayActivity.this, "支付宝授权失败，请重试");
    }

    @Override
    public void onPayCheckFailure(Throwable e) {
        super.onPayCheckFailure(e);
    }

    @Override
    public boolean isActive() {
        // Active until finish() has been called.
        return !isFinishing();
    }

    @Override
    public void onGetAuthSignFailure() {
        ToastUtil.showSimpleMessage(this, "获取支付宝授权失败，请重试");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Defaults to -1 when the extra is absent, because launchWithFqStage only writes it for
        // values of 0 or more.
        hbfqPeriods = intent.getIntExtra("extra_fq_stage", -1);

        setContentView(R.layout.order_activity_pay);

        goodsNameText = (TextView) findViewById(R.id.tv_goods_name);
        priceText = (TextView) findViewById(R.id.tv_price);
        payButton = (Button) findViewById(R.id.btn_pay);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        jdPayTips = findViewById(R.id.jdpay_tips);
        payTypeLayout = findViewById(R.id.pay_type_layout);

        payedText = (TextView) findViewById(R.id.tv_payed);
        noPayText = (TextView) findViewById(R.id.tv_nopay);
        payGroup = findViewById(R.id.g_pay);

        hbXianxiangEnabled = true; //花呗先享

        jdPayTips.setVisibility(View.GONE);
        // Each selection stores a channel code in unionPayTn, which the pay button later reads.
        // The JD tips are shown only for the Jd choice.
        payTypeLayout.setOnPayTypeSelectedListener(new PayTypeLayout.OnPayTypeSelectedListener() {
            @Override
            public void onJdPaySelected() {
                unionPayTn = "Jd";
                jdPayTips.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAliPaySelected() {
                unionPayTn = "Zfb";
                jdPayTips.setVisibility(View.GONE);
            }

            @Override
            public void onHbfqPaySelected() {
                unionPayTn = "HbFq";
                jdPayTips.setVisibility(View.GONE);
            }

            @Override
            public void onStudyCardPaySelected() {
                unionPayTn = "Studycard";
                jdPayTips.setVisibility(View.GONE);
            }

            @Override
            public void onWechatPaySelected() {
                unionPayTn = "Weixin";
                jdPayTips.setVisibility(View.GONE);
            }

            @Override
            public void onUnionPaySelected() {
                unionPayTn = "yinlian";
                jdPayTips.setVisibility(View.GONE);
            }

            @Override
            public void onHbyyfPaySelected() {
                unionPayTn = "Hbyyf";
                jdPayTips.setVisibility(View.GONE);
            }

            @Override
            public void onHbxxPaySelected() {
                unionPayTn = "Hbxx";
                // 花呗先享

                jdPayTips.setVisibility(View.GONE);
            }
        });
        // Method ids 2, 1, 9 and 3 are passed in this order, and 4 is appended only when
        // installments are enabled.
        List<Integer> payTypes = new ArrayList<>();
        payTypes.add(2);
        payTypes.add(1);
        payTypes.add(9);
        payTypes.add(3);

        // 有分期数时默认选中花呗分期(3)
        int selectedPayType = hbfqPeriods > 0 ? 3 : -1;
        if (PayConfig.getModuleConfig().isInstallmentEnabled()) {
            payTypes.add(4);
        }
        payTypeLayout.setPayMethodIdList(payTypes, selectedPayType);
        // Checks run in this order: a channel must be chosen, HbFq must be allowed for the amount
        // through hbNormalEnabled, and an existing protocol must be agreed. Only then does
        // startUnionPay run.
        payButton.setOnClickListener(v -> {
            StatAgent2.onEvent(v.getContext(),"Order_clickImmediatelyPay");
            String unionPayTn = this.unionPayTn;
            if (TextUtils.isEmpty(unionPayTn)) {
                ToastUtil.showSimpleMessage(v.getContext(), "请选择支付方式");
                return;
            }
            if (TextUtils.equals("HbFq", unionPayTn)) {
                if (!hbNormalEnabled) {
                    ToastUtil.showSimpleMessage(v.getContext(), "目前金额不支持花呗支付，请更换支付方式");
                    return;
                }
            }

            // Agreeing in the dialog marks the protocol agreed and signs it but does not start
            // payment, so the user must tap pay again.
            if (protocolPresenter.hasProtocol() && !protocolPresenter.isAgreed()) {

                new CommonDialog.Builder(this).setCancelable(true)
                        .setMessage("您未同意课程服务协议，无法创建订单，是否同意课程服务协议？")
                        .setLeftButton("取消", null)
                        .setRightButton("同意", (dialog, which) -> {
                            protocolPresenter.agree();

                            protocolPresenter.signProtocol(orderId);
                        }).create()
                        .show();
                return;
            }
            // An agreed but unsigned protocol is signed here, and payment then continues without
            // waiting for the signing result.
            if (protocolPresenter.hasProtocol()) {
                if (!protocolPresenter.isSigned()) {
                    protocolPresenter.signProtocol(orderId);
                }
            }

            startUnionPay(unionPayTn);
        });

        // The extra gives only the starting amount; onGetOrderInfoSuccess replaces it with the
        // order's unpaid amount.
        payAmount = getIntent().getDoubleExtra("extra_pay_price", 0);
        // When the extra is missing, orderId keeps its current field value.
        orderId = getIntent().getLongExtra("extra_order_id", orderId);
        goodsId = getIntent().getStringExtra("extra_order_code");
        jumpToOrderDetail = getIntent().getBooleanExtra("extra_jump_order_detail", false);

        payPresenter = new OrderPayPresenter(DataApiFactory.getInstance().getServerApi(),
                this, DataApiFactory.getInstance().getLearningApi(),
                DataApiFactory.getInstance().getServiceApi());
        // Order info is looked up by goodsId, which holds the extra_order_code value, and the
        // answer comes back in onGetOrderInfoSuccess.
        payPresenter.getOrderInfo(ServiceLocator.getAccountService().getToken(), goodsId);

        titleBar.setOnLeftClickListener((v, view) -> {
            if (jumpToOrderDetail) {
                RouterNavigator.openOrderDetail(v.getContext(), orderId);
            }
            finish();
        });

        titleBar.setOnRightClickListener((v, view) -> {
            // Passes the stage count selected under method 3 to the multiple-payment screen, or 0
            // when that method is missing or nothing is selected. This screen then closes.
            HbfqPayMethod huabeiMethod = (HbfqPayMethod) payTypeLayout.findPayMethod(3);
            int count = 0;
            if (huabeiMethod != null) {
                if (huabeiMethod.getSelectedPayInfo() != null) {
                    count = huabeiMethod.getSelectedPayInfo().getStageCount();
                }
            }
            MultiplePayActivity.start(v.getContext(), orderId, goodsId, hbfqPeriods, count);
            finish();
        });
        // Stays hidden until order info shows that the order allows multiple payment.
        titleBar.setRightVisibility(View.GONE);

        payGroup.setVisibility(View.GONE);

        // hbPayPresenter exists only when month pay is enabled. Every use is null-checked, so
        // month-pay actions do nothing otherwise.
        if (PayConfig.getModuleConfig().isHbMonthPayEnabled()) {
            //开启支付宝月月付授权
            hbPayPresenter = new AlipayAuthPresenter();
            hbPayPresenter.onAttach(this);
        }
        initProtocol();
    }

    @Override
    protected void onDestroy() {
        // Detaches whichever presenters were created.
        super.onDestroy();
        if (hbPayPresenter != null) {
            hbPayPresenter.onDetach();
        }
        if (protocolPresenter != null) {
            protocolPresenter.onDetach();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key with jumpToOrderDetail set is consumed here; other keys, and the back
        // key without the flag, fall through to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (jumpToOrderDetail) {
                RouterNavigator.openOrderDetail(this, orderId);
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void setPresenter(PayContract.Presenter presenter) {

    }


    /**
     * Starts the screen without the order detail redirect and without a stage count.
     */
    public static void launch(Context context, long orderId, String goodsId, double payPrice) {
        launchWithDetailFlag(context, orderId, goodsId, false, payPrice);
    }

    public static void launchWithDetailFlag(Context context, long orderId,
                                            String goodsId,
                                            boolean jumpToOrderDetail,
                                            double payPrice) {
        launchWithFqStage(context, orderId, goodsId, jumpToOrderDetail, payPrice, -1);
    }

    /**
     * A negative fqStage leaves the extra out, so onCreate reads -1. For example, fqStage 6 makes
     * onCreate preselect method 3, while 0 is stored but selects nothing because only values above
     * 0 trigger a preselection.
     */
    public static void launchWithFqStage(Context context, long orderId, String goodsId,
                                         boolean jumpToOrderDetail, double payPrice, int fqStage) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("extra_order_id", orderId);
        intent.putExtra("extra_order_code", goodsId);
        intent.putExtra("extra_jump_order_detail", jumpToOrderDetail);
        intent.putExtra("extra_pay_price", payPrice);
        if (fqStage >= 0) {
            intent.putExtra("extra_fq_stage", fqStage);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCheckAuthorizeResult(HBMiniProAuthorResult hbMiniProAuthorResult) {
        // A positive check moves straight to month-pay info. Otherwise the user is offered
        // authorization, which requests an auth sign.
        if(hbMiniProAuthorResult.getResult()){
            if (hbPayPresenter != null) {
                hbPayPresenter.getMonthPayInfo(ServiceLocator.getAccountService().getToken(), orderId, catgIds, payAmount, 10);
            }
        } else {
            CommonDialog commonDialog = new CommonDialog(PayActivity.this);
            commonDialog.setMessage(getString(R.string.order_hbyyf_tips1));
            commonDialog.setRightButtonText("去授权");
            commonDialog.setRightButtonClickListener((dialog, which) -> {
                if (hbPayPresenter != null) {
                    hbPayPresenter.getAuthSign(ServiceLocator.getAccountService().getToken(), orderId, catgIds);
                }
            });
            commonDialog.setLeftButtonText("取消");
            commonDialog.setLeftButtonClickListener((dialog, which) -> dialog.dismiss());
            commonDialog.show();
        }
    }

    @Override
    public void onGetOrderInfoSuccess(OrderInfo orderInfo) {
        // A paid order skips the form and reports the full order price, money, instead of the
        // unpaid amount.
        if (orderInfo.orderInfo.state == 200) { // 已支付的订单，直接跳转到支付成功页面
            navigateToResult(orderInfo.orderInfo.money, orderId, goodsId, orderInfo.orderInfo.name);
            finish();
            return;
        }

        // toArray fills an array sized to the list; when there is no list, catgIds keeps its
        // previous value.
        if (orderInfo.orderInfo.catgIdList != null) {
            catgIds = new Integer[orderInfo.orderInfo.catgIdList.size()];
            orderInfo.orderInfo.catgIdList.toArray(catgIds);
        }

        // Study card payment is enabled only with a remaining balance, order permission and no
        // protocol at this moment. The protocol listener may later turn it off.
        if (orderInfo.leftBalPayed > 0 && orderInfo.orderInfo.canUseStudyCardPay()) {
            if (!protocolPresenter.hasProtocol()) {
                studyCardEnabled = true;
            }
        }

        productName = orderInfo.orderInfo.name;
        goodsNameText.setText(productName);

        payAmount = orderInfo.orderInfo.noPayed;
        // The pattern ##0.00 keeps at least one integer digit and two decimals without grouping,
        // so 1234.5 shows as 1234.50 and 0.5 as 0.50.
        DecimalFormat df = new DecimalFormat("##0.00");
        priceText.setText("¥" + df.format(orderInfo.orderInfo.money)); // 报名价
        noPayText.setText("¥" + df.format(orderInfo.orderInfo.noPayed)); // 未付款
        payedText.setText("¥" + df.format(orderInfo.orderInfo.payed)); // 已付款

        titleBar.setRightVisibility(orderInfo.isManyPay() ? View.VISIBLE : View.GONE);

        // The paid and unpaid amounts are shown only after a partial payment; for example, payed 0
        // keeps them hidden.
        payGroup.setVisibility(orderInfo.orderInfo.payed > 0 ? View.VISIBLE : View.GONE);

        // Pay methods are loaded for the unpaid amount, not the full price.
        payPresenter.loadPayMethods(ServiceLocator.getAccountService().getToken(), orderInfo.orderInfo.noPayed, 6, goodsId);
    }

    @Override
    public void onGetMonthPayInfoSuccess(HBMonthPayInfo hbMonthPayInfo) {
        // A positive result marks month pay as authorized and requests the pay URL at once. A
        // negative result ends the flow with a toast.
        if (hbMonthPayInfo.isResult()) {
            this.monthAuthorized = true;
            payPresenter.requestPayUrl(ServiceLocator.getAccountService().getToken(), orderId, "Hbyyf", payAmount, PayConfig.getModuleConfig().getAppId(), goodsId, 10, "month");
        } else {
            ToastUtil.showSimpleMessage(this, "无使用月月付权限或支付金额超过花呗额度");
        }
    }

    @Override
    public void onGetAuthSignSuccess(HBMiniProSign hbMiniProSign) {
        // An empty sign goes straight to the reauthorization dialog without calling Alipay.
        if (!TextUtils.isEmpty(hbMiniProSign.getSign())) {
            // AuthTask.authV2 blocks until the Alipay flow returns, which is why this work runs on
            // a new thread instead of the main thread.
            final Runnable authRunnable = new Runnable() {

                @Override
                public void run() {
                    // 构造AuthTask 对象
                    AuthTask authTask = new AuthTask(PayActivity.this);
                    // 调用授权接口，获取授权结果
                    Map<String, String> result = authTask.authV2(hbMiniProSign.getSign(), true);

                    AlipayAuthResult authResult = new AlipayAuthResult(result, true);
                    // 支付宝返回此次授权结果
                    String resultStatus = authResult.getResultStatus();
                    // resultStatus 为“9000”且 resultCode 为“200”时表示授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 授权成功

                        if (hbPayPresenter != null) {
                            // Called from the worker thread, and the server's answer comes back
                            // through onAuthorizeResult.
                            hbPayPresenter.authorize(ServiceLocator.getAccountService().getToken(), catgIds, authResult.getAuthCode());
                        }

                    } else {
                        // 授权失败
                        goodsNameText.post(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the main thread through the view's post, since the
                                // dialog is built from UI code.
                                showReauthDialog();
                            }
                        });
                    }
                }
            };

            // 在子线程中调用授权接口
            Thread authThread = new Thread(authRunnable);
            authThread.start();
        } else {
            showReauthDialog();
        }
    }

    @Override
    public void onAuthorizeResult(HBMiniProAuthorResult hbMiniProAuthorResult) {
        // After a successful server-side authorization, the flow rejoins the check path at
        // getMonthPayInfo; a failure loops back to the reauthorization dialog.
        if(hbMiniProAuthorResult.getResult()){
            if (hbPayPresenter != null) {
                hbPayPresenter.getMonthPayInfo(ServiceLocator.getAccountService().getToken(), orderId, catgIds, payAmount, 10);
            }
        } else {
            showReauthDialog();
        }
    }
}
