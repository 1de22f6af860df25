/*
 * Lets the user pay part of an order's remaining balance and then confirms the result with the
 * server. onCreate reads the order and installment extras and requests the order info; its
 * callback fills in the price, paid and unpaid amounts. onCreate also watches the amount field and
 * enables the pay button only for a positive amount that is not above the unpaid total. The pay
 * button checks that a method is chosen and that any service agreement is agreed, then startPay
 * either opens a browser page or asks the presenter for a pay link. After a reported success,
 * pollOrderStatus rereads the order and moves on to the result screen or back to PayActivity.
 */
package com.zaltenex.newclass.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.entity.OrderInfo;
import com.velrono.data.server.response.OrderInfoRes;
import com.zaltenex.newclass.pay.PayConfig;
import com.zaltenex.newclass.pay.R;
import com.zaltenex.newclass.pay.base.BasePayActivity;
import com.zaltenex.newclass.pay.entity.paymethod.HbfqPayMethod;
import com.zaltenex.newclass.pay.presenter.OrderPayPresenter;
import com.zaltenex.newclass.pay.presenter.PayContract;
import com.zaltenex.newclass.pay.widget.PayTypeLayout;
import com.zaltenex.newclass.protocol.funsupervision.ProtocolContract;
import com.zaltenex.newclass.protocol.funsupervision.ProtocolDetailView;
import com.zaltenex.newclass.protocol.funsupervision.ProtocolPresenterImpl;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.MonthTitleUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.yy.android.educommon.log.Logger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MultiplePayActivity extends BasePayActivity implements PayContract.PayView {
    private static final String TAG = "MultiplePayActivity";
    private static final String EXTRA_ORDER_ID = "extra_order_id";
    private static final String EXTRA_ORDER_CODE = "extra_order_code";
    private static final String EXTRA_FQ_STAGE = "extra_fq_stage";
    private static final String EXTRA_MAX_STAGE_COUNT = "extra_max_stage_count";
    TextView goodsNameView;
    TextView priceView;
    TextView payedView;
    TextView nopayView;
    EditText moneyInput;
    TitleBar titleBar;
    /**
     * Read from the intent; a value of 0 or less makes updateHbFqTips clear the installment tip.
     */
    private int maxStageCount;

    Button payButton;

    /**
     * Upper bound for the typed amount. It stays 0 until onGetOrderInfoSuccess runs, so any
     * positive amount typed before then is rejected.
     */
    private double unpaidAmount;
    /**
     * Amount already paid when the order info was loaded. pollOrderStatus treats a server total
     * above it as the sign that the new payment arrived.
     */
    private double payedAmount;
    ProtocolContract protocolPresenter;
    TextView payTipsView;
    TextView jdpayTipsView;

    /**
     * Static, so it applies to every instance. When true, the amount field takes only digits and
     * '.', and the checks on "0" and leading zeros are skipped.
     */
    public static boolean sandboxMode = false;
    /**
     * The study card token opens a browser page built from the account token, order id, channel
     * name and current time. Other tokens ask payPresenter for a pay link for payAmount, so
     * PayConfig must already hold a module config, because its app id is read here.
     */
    private void startPay(String payTn) {
        appOrderId = "";
        payAppId = "";
        if (TextUtils.equals(payTn, "Studycard")) {
            StatAgent2.onEvent(getApplication(), "Order_PayXuexika");
            // 导向学习卡支付页面
            String url = getString(R.string.order_study_card_pay_url,
                    ServiceLocator.getAccountService().getToken(), orderId, ServiceLocator.getAppService().getChannelName(getApplicationContext()),
                    System.currentTimeMillis());
            RouterNavigator.openBrowse(this, url);
        } else if (payTn == "Hbxx") {
            // This branch passes a fixed stage count of 10 and an extra tag instead of the
            // selected entry's count.
            payPresenter.requestPayUrl(ServiceLocator.getAccountService().getToken(), orderId, payTn, payAmount, PayConfig.getModuleConfig().getAppId(), goodsId, 10, "huabeixianxiang");
        } else {
            // The stage count comes from the selected installment entry, or is 0 when none is
            // selected.
            payPresenter.requestPayUrl(ServiceLocator.getAccountService().getToken(), orderId, payTn, payAmount, PayConfig.getModuleConfig().getAppId(), goodsId, payTypeLayout.getSelectedHBFQPayInfo() != null ? payTypeLayout.getSelectedHBFQPayInfo().getStageCount() : 0, null);
        }
    }

    /**
     * Confirms a payment by rereading the order by its code, goodsId.
     */
    private void pollOrderStatus() {
        IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
        // The loading dialog is shown once, on the calling thread, because doOnSubscribe sits
        // after retry and subscribeOn. retry(5) resubscribes at once up to five times, so at most
        // six requests run before onError.
        compositeSubscription.add(
                serverApi.getOrderInfo(ServiceLocator.getAccountService().getToken(), goodsId)
                        .flatMap(orderInfo -> {
                            // A reply counts only when the paid total rose above payedAmount or
                            // the order is fully paid; anything else becomes an error so that
                            // retry fetches again. Example: with 100 paid at load and 50 just
                            // paid, a server total of 150 passes.
                            if (orderInfo.data.orderInfo.payed > payedAmount || orderInfo.isPaySuccessful()) {
                                return Observable.just(orderInfo);
                            } else {
                                return Observable.error(new Exception("order nopayed"));
                            }
                        })
                        .retry(5)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> LoadingDialogUtils.showLoading(MultiplePayActivity.this, false))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<OrderInfoRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                LoadingDialogUtils.hideLoading();
                                // Reached only after every retry failed; the dialog lets the user
                                // poll again or leave.
                                showSyncFailDialog();
                            }

                            @Override
                            public void onNext(OrderInfoRes orderInfo) {
                                LoadingDialogUtils.hideLoading();
                                // A partial payment that raised the paid total but left the order
                                // open reopens PayActivity for the rest. In both cases this screen
                                // closes.
                                if (orderInfo.isPaySuccessful()) {
                                    navigateToResult(payAmount, orderId, goodsId, productName);
                                } else {
                                    PayActivity.launch(MultiplePayActivity.this, orderId, goodsId, payAmount);
                                }
                                finish();
                            }
                        })
        );
    }

    /**
     * Must run after orderId is read from the intent, because the protocol is loaded for that
     * order; onCreate calls it last.
     */
    private void initProtocol() {
        protocolPresenter = new ProtocolPresenterImpl(this);
        protocolPresenter.setListener(new ProtocolContract.ProtocolListener() {
            @Override
            public void onProtocolViewCreated(@NonNull ProtocolDetailView protocolView) {
                // The protocol view is added only when this container exists. It goes after the
                // container's existing children, with 10 dp above it and 20 dp below it.
                LinearLayout contentViewGroup = (LinearLayout) findViewById(R.id.main_content_view);
                if (contentViewGroup != null) {
                    protocolView.setBackgroundColor(Color.WHITE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = DensityUtils.dp2px(getApplicationContext(), 10f);
                    params.bottomMargin = DensityUtils.dp2px(getApplicationContext(), 20f);
                    contentViewGroup.addView(protocolView, params);
                }
            }

            @Override
            public void onDisableStudyCard(boolean state) {
                // This only turns study card payment off; a false state leaves the current setting
                // as it is.
                if (state) {
                    studyCardEnabled = false;
                }
            }

            @Override
            public void onComplete() {
            }
        });

        protocolPresenter.loadProtocol(null, orderId);
    }

    private void showSyncFailDialog() {
        new CommonDialog.Builder(this)
                .setMessage("订单状态同步失败（若多次重试无效，请联系客服）")
                .setRightButton("重试", (dialog, which) -> pollOrderStatus())
                .setLeftButton("关闭", (dialog, which) -> {
                    // Closing passes the current payAmount, while the title bar and back key pass
                    // 0.
                    PayActivity.launch(MultiplePayActivity.this, orderId, goodsId, payAmount);
                    finish();
                })
                .show();
    }

    private void updateHbFqTips() {
        // The entry with id 3 is read as the installment method; a null result skips the update.
        HbfqPayMethod hbFqPayMethod = (HbfqPayMethod) payTypeLayout.findPayMethod(3);
        if (hbFqPayMethod != null) {
            if (maxStageCount > 0) {
                DecimalFormat decimalFormat = new DecimalFormat("##.##");
                // The second format argument is 0 formatted with "##.##", which prints as "0".
                hbFqPayMethod.setTips(getString(R.string.order_hbfq_free_tips, maxStageCount, String.valueOf(decimalFormat.format(0))));
            } else {
                hbFqPayMethod.setTips(null);
            }
            // Redraws the list so the changed tip shows.
            payTypeLayout.refresh();
        }

    }

    @Override
    protected void onPaySuccess(String payMethod) {
        super.onPaySuccess(payMethod);
        // A reported success is checked against the server's order state before this screen is
        // left.
        pollOrderStatus();
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    protected void
    onCreate(Bundle
            savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity_multiple_pay);

        // -1 means no stage was passed. start omits this extra when hbfqPeriods is negative.
        hbfqPeriods = getIntent().getIntExtra(EXTRA_FQ_STAGE, -1);
        // 0 when the extra is absent, which clears the installment tip.
        maxStageCount = getIntent().getIntExtra(EXTRA_MAX_STAGE_COUNT, 0);

        goodsNameView = (TextView) findViewById(R.id.tv_goods_name);
        priceView = (TextView) findViewById(R.id.tv_price);
        payedView = (TextView) findViewById(R.id.tv_payed);
        nopayView = (TextView) findViewById(R.id.tv_nopay);
        moneyInput = (EditText) findViewById(R.id.et_pay_money);
        payTypeLayout = (PayTypeLayout) findViewById(R.id.pay_type_layout);
        payButton = (Button) findViewById(R.id.btn_pay);
        payTipsView = (TextView) findViewById(R.id.pay_tips);
        jdpayTipsView = (TextView) findViewById(R.id.jdpay_tips);
        titleBar = findViewById(R.id.title_bar);

        // The callbacks store the chosen method's token in unionPayTn, which the pay button passes
        // to startPay.
        payTypeLayout.setOnPayTypeSelectedListener(new PayTypeLayout.OnPayTypeSelectedListener() {
            @Override
            public void onJdPaySelected() {
                unionPayTn = "Jd";
            }

            @Override
            public void onAliPaySelected() {
                unionPayTn = "Zfb";
            }

            @Override
            public void onHbfqPaySelected() {
                unionPayTn = "HbFq";

            }

            @Override
            public void onStudyCardPaySelected() {
                unionPayTn = "Studycard";
            }

            @Override
            public void onWechatPaySelected() {
                unionPayTn = "Weixin";
            }

            @Override
            public void onUnionPaySelected() {
                unionPayTn = "yinlian";
            }

            @Override
            public void onHbyyfPaySelected() {
                unionPayTn = "Hbyyf";
            }

            @Override
            public void onHbxxPaySelected() {

            }
        });
        // Checks run in this order: a method must be chosen, the installment token also needs
        // hbNormalEnabled, and any protocol must be agreed before startPay runs.
        payButton.setOnClickListener(v -> {
            StatAgent2.onEvent(v.getContext(), "Order_clickImmediatelyPay");

            String payTn = unionPayTn;
            if (TextUtils.isEmpty(payTn)) {
                ToastUtil.showSimpleMessage(v.getContext(), "请选择支付方式");
                return;
            }
            if (TextUtils.equals("HbFq", payTn) && !hbNormalEnabled) {
                ToastUtil.showSimpleMessage(v.getContext(), "目前金额不支持花呗支付，请更换支付方式");
                return;
            }

            if ((protocolPresenter.hasProtocol())) {
                if (!(protocolPresenter.isAgreed())) {
                    // Agreeing here signs the protocol but does not start payment, so the user has
                    // to tap the button again.
                    new CommonDialog.Builder(this)
                            .setCancelable(true)
                            .setMessage("您未同意课程服务协议，无法创建订单，是否同意课程服务协议？")
                            .setLeftButton("取消", null)
                            .setRightButton("同意", (dialog, which) -> {
                                protocolPresenter.agree();
                                protocolPresenter.signProtocol(orderId);
                            })
                            .create()
                            .show();
                    return;
                } else if (!(protocolPresenter.isSigned())) {
                    // startPay follows right after this sign request, without waiting for its
                    // result.
                    protocolPresenter.signProtocol(orderId);
                }
            }

            startPay(payTn);
        });


        // The current orderId is kept as the default when the extra is missing.
        orderId = getIntent().getLongExtra(EXTRA_ORDER_ID, orderId);
        goodsId = getIntent().getStringExtra(EXTRA_ORDER_CODE);

        payPresenter = new OrderPayPresenter(DataApiFactory.getInstance().getServerApi(), this,
                DataApiFactory.getInstance().getLearningApi(), DataApiFactory.getInstance().getServiceApi());
        // The reply arrives in onGetOrderInfoSuccess, which sets the amounts the input checks use.
        payPresenter.getOrderInfo(ServiceLocator.getAccountService().getToken(), goodsId);

        // The ids are handed to payTypeLayout in this order. Id 4 is appended only when the module
        // config enables installment.
        List<Integer> payMethodIds = new ArrayList<>();
        payMethodIds.add(2);
        payMethodIds.add(1);
        payMethodIds.add(9);
        payMethodIds.add(3);

        int selectedPayMethodId = -1;

        // Id 3 is preselected when start received a positive stage count; 0 or -1 leaves nothing
        // preselected.
        if (hbfqPeriods > 0) {
            selectedPayMethodId = 3;
        }

        if (PayConfig.getModuleConfig().isInstallmentEnabled()) {
            payMethodIds.add(4);
        }

        payTypeLayout.setPayMethodIdList(payMethodIds, selectedPayMethodId);

        updateHbFqTips();

        // The button stays off until the amount watcher accepts a positive amount.
        payButton.setEnabled(false);
        if (sandboxMode) {
            moneyInput.setKeyListener(DigitsKeyListener.getInstance("1234567890."));
        }
        // debounce emits on a background scheduler, so observeOn moves the handler to the main
        // thread before it touches any views.
        RxTextView.textChanges(moneyInput).debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).map(CharSequence::toString)
                .subscribe(s -> {
                    // Every new text disables the button first, so a rejected value never keeps an
                    // earlier value's enabled state.
                    payButton.setEnabled(false);
                    if (s.length() > 0) {
                        // Input that is not a number, such as a lone ".", is ignored and the
                        // button stays disabled.
                        double money;
                        try {
                            money = Double.valueOf(s);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // Outside sandbox mode a lone "0" is cleared, and a leading zero not
                        // followed by "." is rewritten: "05" becomes "5.0". Setting that text
                        // fires this watcher again, and the second pass handles 5.0.
                        if (!sandboxMode && TextUtils.equals(s, "0")) {
                            moneyInput.setText(null);
                            return;
                        } else if (!sandboxMode && s.startsWith("0") && !s.startsWith("0.")) {
                            money = Double.valueOf(s);
                            String moneyStr = String.valueOf(money);
                            moneyInput.setText(moneyStr);
                            moneyInput.setSelection(moneyStr.length());
                            return;
                        }

                        // Example: with 200 unpaid, typing 250 shows a toast and leaves the button
                        // off.
                        if (money > unpaidAmount) {
                            ToastUtil.showSimpleMessage(this,
                                    "输入金额不能大于还需支付的总金额");
                            return;
                        }

                        // Zero or negative values such as "0.0" or "-1" fall through here and
                        // leave the button off.
                        if (money > 0) {
                            payAmount = money;
                            // payAmount now follows the typed amount, and the available methods
                            // are reloaded for that amount.
                            payPresenter.loadPayMethods(ServiceLocator.getAccountService().getToken(), money, 6, goodsId);
                            payButton.setEnabled(true);
                        }
                    } else {
                        // Emptying the field refreshes the installment tip.
                        updateHbFqTips();
                    }

                }, throwable -> Logger.e(this, "onCreate: ", throwable));

        // Leaving by the title bar or the back key reopens PayActivity with amount 0 and closes
        // this screen.
        titleBar.setOnLeftClickListener((view, titleBar) -> {
            PayActivity.launch(MultiplePayActivity.this, orderId, goodsId, 0);
            finish();
        });

        initProtocol();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (protocolPresenter != null) {
            protocolPresenter.onDetach();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PayActivity.launch(MultiplePayActivity.this, orderId, goodsId, 0);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 启动支付
     */
    public static void start(Context context, long orderId, String orderCode, int hbfqPeriods, int stageCount) {
        Intent intent = new Intent(context, MultiplePayActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        // orderCode becomes goodsId in onCreate and is the key used to load and poll the order.
        intent.putExtra(EXTRA_ORDER_CODE, orderCode);
        if (hbfqPeriods >= 0) {
            intent.putExtra(EXTRA_FQ_STAGE, hbfqPeriods);
        }
        intent.putExtra(EXTRA_MAX_STAGE_COUNT, stageCount);
        context.startActivity(intent);
    }

    @Override
    public void setPresenter(PayContract.Presenter presenter) {

    }


    @Override
    public void onGetOrderInfoSuccess(OrderInfo orderInfo) {
        // The result screen gets the order's full money, not a typed amount, and none of the
        // fields are filled.
        if (orderInfo.orderInfo.state == 200) {
            // 已支付成功，跳转支付结果页面
            navigateToResult(orderInfo.orderInfo.money, orderId, goodsId, orderInfo.orderInfo.name);
            finish();
            return;
        }

        productName = orderInfo.orderInfo.name;
        goodsNameView.setText(productName);
        // payAmount starts at the full order money and is replaced once a valid amount is typed.
        payAmount = orderInfo.orderInfo.money;
        unpaidAmount = orderInfo.orderInfo.noPayed;
        // Always shows two decimals: 5 prints as ¥5.00 and 0.5 as ¥0.50.
        DecimalFormat df = new DecimalFormat("##0.00");
        priceView.setText("¥"+df.format(orderInfo.orderInfo.money));
        nopayView.setText("¥" + df.format(unpaidAmount));
        // pollOrderStatus compares the server's paid total against this value.
        payedAmount = orderInfo.orderInfo.payed;
        payedView.setText("¥" + df.format(payedAmount));
    }
}
