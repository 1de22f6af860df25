/*
 * Base activity for checkout screens that turns a pay-method list into PayTypeLayout rows, starts
 * the chosen payment SDK and confirms the result with the server. onPayMethodsLoaded maps each
 * PayMethodInfo to a row, and onGetPayUrl reads the returned edu24app URL, stores appOrderId and
 * payAppId, and dispatches to Alipay, WeChat, JD or UnionPay. Results come back three ways: from
 * the Alipay worker thread through ActivityHandler, through onActivityResult for JD and UnionPay,
 * and as EventBus events. The success paths end in notifyPaySuccess or the check dialog, and both
 * ask payPresenter to query the order with the ids stored earlier.
 */
package com.zaltenex.newclass.pay.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.velrono.data.server.order.JdIOURes;
import com.velrono.data.server.order.entity.HBFQPayUnitInfo;
import com.velrono.data.server.order.entity.PayFreeInterestInfo;
import com.velrono.data.server.order.entity.PayMethodInfo;
import com.velrono.data.server.response.CheckPayRes;
import com.velrono.data.server.response.PayUrlRes;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.pay.PayConfig;
import com.zaltenex.newclass.pay.PayConstants;
import com.zaltenex.newclass.pay.R;
import com.zaltenex.newclass.pay.model.PayMethodBundle;
import com.zaltenex.newclass.pay.presenter.OrderPayPresenter;
import com.zaltenex.newclass.pay.presenter.PayContract;
import com.zaltenex.newclass.pay.widget.PayTypeLayout;
import com.zaltenex.newclass.base.AppBasePermissionActivity;
import com.lorlanex.android.platform.pay.PayResult;
import com.lorlanex.android.platform.pay.WXPay;
import com.lorlanex.android.platform.pay.WXPayReq;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;
import com.jdpaysdk.author.JDPayAuthor;
import com.unionpay.UPPayAssistEx;
import com.yy.android.educommon.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

public abstract class BasePayActivity extends AppBasePermissionActivity implements PayContract.PayView {
    /**
     * The what value for messages that carry the Alipay result string from the worker thread in
     * doAlipay to onHandleMessage.
     */
    private static final int MSG_ALIPAY_RESULT = 1;
    /**
     * Created in onCreate, cleared in onDestroy and handed to collaborators through
     * getCompositeSubscription.
     */
    protected CompositeSubscription compositeSubscription;
    protected OrderPayPresenter payPresenter;
    protected long orderId;
    /**
     * appOrderId and payAppId are filled from the pay-URL response in onGetPayUrl and passed to
     * every queryPayResult call together with orderId and goodsId.
     */
    protected String appOrderId;
    protected String payAppId;
    protected String productName;
    protected String goodsId;
    protected double payAmount;
    /**
     * Passed to createHbfqPayWithInterest; when it is greater than zero, setPayMethods gets 3 as
     * its second argument, otherwise -1.
     */
    protected int hbfqPeriods;
    protected PayTypeLayout payTypeLayout;
    protected String unionPayTn;
    /**
     * These flags gate rows in onPayMethodsLoaded. studyCardEnabled, hbXianxiangEnabled and
     * hbMonthEnabled start false and are only read in this class, so their rows stay hidden until
     * a subclass sets them; hbNormalEnabled is written there from whether the instalment response
     * succeeded.
     */
    protected boolean studyCardEnabled = false;
    protected boolean hbNormalEnabled = false;
    protected boolean hbXianxiangEnabled = false;
    protected boolean hbMonthEnabled = false;

    /**
     * Created in onCreate on the main thread, so Alipay results posted from the worker thread are
     * handled on the main thread.
     */
    private ActivityHandler handler;

    /**
     * Expects the appPayRequest value from the pay URL as a JSON object. An empty value or the
     * literal BAD_REQUEST only shows a toast; otherwise the tn field goes to UPPayAssistEx with
     * server mode "00". A parse error or a missing tn falls through to the warning log, and no
     * payment starts.
     */
    private void startUnionPay(String unionPayParams) {
        if (TextUtils.isEmpty(unionPayParams)) {
            ToastUtil.showMessage(this, "银联支付参数有误");
            return;
        } else if (TextUtils.equals(unionPayParams, "BAD_REQUEST")) {
            ToastUtil.showMessage(this, "不支持银联支付");
            return;
        }

        try {
            JSONObject paramsObject = new JSONObject(unionPayParams);
            if (paramsObject.has("tn")) {
                final String tn = paramsObject.getString("tn");
                String serverMode = "00";
                UPPayAssistEx.startPay(this, null, null, tn, serverMode);
                Log.d("test", "云闪付支付 tn = " + tn);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.warn("", "银联支付错误： " + unionPayParams);
    }

    /**
     * Reached from onCheckPaySuccess with the server's pay method and from the study-card event
     * with "Studycard"; the base version only logs.
     */
    protected void onPaySuccess(String payMethodChId) {
        Logger.info(this, "onPaySuccess: " + payMethodChId);
    }

    @Override
    public void onJumpToResult() {
        // Opens the enrolment-success page with an amount of 0.0, unlike navigateToResult, and
        // closes this screen.
        RouterNavigator.openEnrollSuccess(this, 0.0, orderId, goodsId, productName);
        finish();
    }

    @Override
    public void dismissLoading() {
        LoadingDialogUtils.hide();
    }

    @Override
    public void onQueryPayResultFailure(boolean isSuccess, Throwable e) {
        Logger.error("", "onQueryPayResultAndProcessOrderFailure: ", e);
        if (!isSuccess) {
            ToastUtil.showError(this, e.getMessage());
        } else {
            showCheckPayResultDialog();
        }
    }

    @Override
    public void onPayCheckFailure(Throwable error) {
        Logger.error(this, error);
        ToastUtil.showMessage(this, error.getMessage());
    }

    public CompositeSubscription getCompositeSubscription() {
        return compositeSubscription;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put("examinationID", ServiceLocator.getAppService().getExaminationId(getApplicationContext()));
        return properties;
    }

    @Override
    public void onPayUrlFailure(Throwable error) {
        Logger.error(this, error);
        ToastUtil.showMessage(this, error.getMessage());
    }

    /**
     * Used only when the server sends no list. In display order it holds Alipay, WeChat, Huabei
     * instalments (Zfb with hbType normal), Huabei monthly (Zfb with hbType month), JD and study
     * card. It has no yinlian or huabeixianxiang entry, so those rows can only come from the
     * server list.
     */
    protected List<PayMethodInfo> buildDefaultPayMethods() {
        List<PayMethodInfo> payMethodInfos = new ArrayList<>();
        PayMethodInfo alipay = new PayMethodInfo();
        alipay.setChId("Zfb");
        payMethodInfos.add(alipay);

        PayMethodInfo wechat = new PayMethodInfo();
        wechat.setChId("Weixin");
        payMethodInfos.add(wechat);

        PayMethodInfo hbfq = new PayMethodInfo();
        hbfq.setChId("Zfb");
        hbfq.setHbType("normal");
        payMethodInfos.add(hbfq);

        PayMethodInfo huabei = new PayMethodInfo();
        huabei.setChId("Zfb");
        huabei.setHbType("month");
        payMethodInfos.add(huabei);

        PayMethodInfo jd = new PayMethodInfo();
        jd.setChId("Jd");
        payMethodInfos.add(jd);

        //学习卡支付
        PayMethodInfo studyCardPay = new PayMethodInfo();
        studyCardPay.setChId("Studycard");
        payMethodInfos.add(studyCardPay);
        return payMethodInfos;
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (1024 == resultCode) {
                //获取支付结果返回信息
                String payResult = data.getStringExtra("jdpay_Result");
                Logger.info(this, "jdpay result: " + payResult);
                // The jdpay_Result extra must be JSON with a payStatus field; a null or malformed
                // value or a missing field lands in the catch and is reported as a failure. Only
                // JDP_PAY_SUCCESS leads to the server query.
                try {
                    JSONObject json = new JSONObject(payResult);
                    String payStatus = json.getString("payStatus");
                    if ("JDP_PAY_CANCEL".equals(payStatus)) {
                        ToastUtil.showMessage(this, "支付取消");
                    } else if ("JDP_PAY_SUCCESS".equals(payStatus)) {
                        notifyPaySuccess();
                    } else {
                        ToastUtil.showError(this, "支付失败");
                    }
                } catch (Exception e) {
                    Logger.error(this, e);
                    ToastUtil.showError(this, "支付失败");
                }
            } else if (requestCode == 10) {
                handleUnionPayResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; without it onEventMainThread would receive no pay
        // events.
        de.greenrobot.event.EventBus.getDefault().register(this);
        // handler must exist before doAlipay runs, because the worker thread posts its result to
        // it.
        handler = new ActivityHandler(this);
        compositeSubscription = new CompositeSubscription();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        compositeSubscription.clear();
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(this, "onError: ", e);
    }

    /**
     * EventBus calls this on the main thread. ON_PAY_SUCCESS goes through the server query,
     * ON_STUDY_CARD_PAY_SUCCESS calls onPaySuccess directly, and any other key is ignored.
     */
    public void onEventMainThread(EventData data) {
        switch (data.key) {
            case ON_PAY_SUCCESS:
                notifyPaySuccess();
                break;
            case ON_PAY_FAILURE:
                ToastUtil.showMessageResId(this, R.string.order_pay_failure);
                break;
            case ON_PAY_CANCEL:
                ToastUtil.showMessageResId(this, R.string.order_pay_cancel);
                break;
            case ON_STUDY_CARD_PAY_SUCCESS:
                onPaySuccess("Studycard");
                break;
        }

    }

    /**
     * Maps the Alipay resultStatus: 9000 starts the server query, 6001 shows the cancel message,
     * 8000 tells the user the result is still being confirmed, and anything else shows the failure
     * message.
     */
    protected void onHandleMessage(Activity activity, Message msg) {
        if (msg.what == MSG_ALIPAY_RESULT) {
            String resultJson = (String) msg.obj;
            PayResult payResult = new PayResult(resultJson);

            String resultStatus = payResult.getResultStatus();
            Log.i("55555555555555", "alipay result: " + resultStatus);

            Logger.info("pay", "alipay result: " + resultStatus);
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                notifyPaySuccess();
            } else if (TextUtils.equals(resultStatus, "6001")) {
                // 该笔订单取消了
                ToastUtil.showMessageResId(activity, R.string.order_pay_cancel);
            } else if (TextUtils.equals(resultStatus, "8000")) {
                Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
            } else {
                // 其他值
                ToastUtil.showMessageResId(activity, R.string.order_pay_failure);
            }
        }
    }

    /**
     * Does not rely on the client-side success report; it asks the server for the order state
     * using the ids stored by onGetPayUrl. The first argument is true here, while the check dialog
     * passes false.
     */
    protected void notifyPaySuccess() {
        payPresenter.queryPayResult(
                true,
                ServiceLocator.getAccountService().getToken(),
                appOrderId,
                payAppId,
                goodsId,
                orderId
        );
    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button: the positive one queries the
     * payment again with false as the first argument, and the negative one only dismisses the
     * dialog.
     */
    protected void showCheckPayResultDialog() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setContent(getString(R.string.check_if_pay_success));
        dialog.setCancelable(false);
        dialog.setPositiveText("已支付");
        dialog.setPositiveListener((dialog1, which) -> payPresenter.queryPayResult(
                false,
                ServiceLocator.getAccountService().getToken(),
                appOrderId,
                payAppId,
                goodsId,
                orderId
        ));
        dialog.setNegativeText("更换支付方式");
        dialog.setNegativeListener((dialog1, which) -> dialog1.dismiss());
        dialog.show();
    }

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread; the result string
     * is posted to handler and handled by onHandleMessage on the main thread.
     */
    protected void doAlipay(final String pay) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                Log.i("55555555555555", "doAlipay " + pay);
                PayTask alipay = new PayTask(BasePayActivity.this);
                final String result = alipay.pay(pay, true);

                // 调用handler刷新界面
                handler.sendMessage(Message.obtain(handler, MSG_ALIPAY_RESULT, result));
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 银联支付结果返回
     */
    protected void handleUnionPayResult(int requestCode, int resultCode, Intent data) {
        // Matching is case-insensitive. success does not finish the payment but opens the check
        // dialog so the server is asked; fail shows a toast; cancel and any other value do
        // nothing. An empty pay_result returns right after logging.
        String str = data.getExtras().getString("pay_result");
        Logger.info("", "银联支付 onActivityResult " + requestCode + " / " + resultCode + " / " + str + " / " + data.getExtras().toString());
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (str.equalsIgnoreCase("success")) {
            showCheckPayResultDialog();
        } else if (str.equalsIgnoreCase("fail")) {
            ToastUtil.showMessage(this, "云闪付支付失败，请重新支付或者使用其他支付方式");
        } else if (str.equalsIgnoreCase("cancel")) {
        }
    }


    @Override
    public void onPayMethodsLoaded(PayMethodBundle payMethods) {
        // The server list is used whenever it is non-null, even if empty; only a null list falls
        // back to buildDefaultPayMethods.
        List<PayMethodInfo> sourcePayMethods = payMethods.getPayMethods() != null ? payMethods.getPayMethods() : buildDefaultPayMethods();
        // A raw list, since it collects whatever item objects PayTypeLayout returns; entries that
        // end up null are skipped, so the order follows the source list.
        List payMethodList = new ArrayList<>(sourcePayMethods.size());
        for (int i = 0, size = sourcePayMethods.size(); i < size; i++) {
            PayMethodInfo payMethodInfo = sourcePayMethods.get(i);
            Object payMethod = null;
            if (payMethodInfo.getChId().equals("Zfb")) {
                // Plain Alipay: a non-empty info string builds a row with that text, otherwise the
                // getAliPlay row is used.
                if (TextUtils.isEmpty(payMethodInfo.getHbType())) {
                    if (TextUtils.isEmpty(payMethodInfo.getInfo())) {
                        payMethod = payTypeLayout.getAliPlay();
                    } else {
                        payMethod = payTypeLayout.createAliPay(payMethodInfo.getInfo());
                    }
                } else {
                    if (payMethodInfo.getHbType().equals("normal")) {
                        // The instalment row appears only when the instalment response succeeded,
                        // and hbNormalEnabled records the outcome.
                        if (payMethods.getHbfqRes().isSuccessful()) {
                            payMethod = payTypeLayout.createHbfqPayWithInterest(payMethods.getFreeInterestInfos(), hbfqPeriods, payMethods.getHbfqRes().getData().getPayInfoList());
                            hbNormalEnabled = true;
                        } else {
                            Logger.warn(this, "onGetHbfqMoneyDescFailure: ", payMethods.getHbfqRes().getMessage());
                            hbNormalEnabled = false;
                        }
                    } else if (payMethodInfo.getHbType().equals("month")) {
                        // The module config switch, the hbMonthEnabled flag and a successful
                        // monthly response must all hold.
                        boolean huabeiEnable = PayConfig.getModuleConfig().isHbMonthPayEnabled() && (hbMonthEnabled && payMethods.getHbyyfRes().isSuccessful());
                        if (huabeiEnable) {
                            HBFQPayUnitInfo payUnitInfo = null;
                            if (payMethods.getHbyyfRes().getData() != null) {
                                payUnitInfo = payMethods.getHbyyfRes().getData();
                                // payMethod holds the response data only to mark that server text
                                // exists; the created row replaces it below.
                                payMethod = payUnitInfo;
                            }

                            String resultMsg;
                            if (payMethod != null) {
                                resultMsg = payUnitInfo.getResult();
                            } else {
                                // 分9期
                                double payNumPer = payAmount / 10;
                                // 第一期金额和每一期的金额
                                // 组装成描述
                                resultMsg = getString(R.string.order_hbyyf_tips, payNumPer, payAmount - payNumPer, 9, payNumPer, 9);
                            }
                            payMethod = payTypeLayout.createHbyyfPay(resultMsg);
                        }
                    } else if (payMethodInfo.getHbType().equals("huabeixianxiang")) {
                        boolean huabeixianxiang = PayConfig.getModuleConfig().isHuabeiXianxiangEnabled() && (hbXianxiangEnabled && payMethods.getHbxxRes().isSuccessful());
                        if (huabeixianxiang) {
                            HBFQPayUnitInfo payUnitInfo = null;
                            if (payMethods.getHbxxRes().getData() != null) {
                                payUnitInfo = payMethods.getHbxxRes().getData();
                                payMethod = payUnitInfo;
                            }

                            String resultMsg;
                            if (payMethod != null) {
                                resultMsg = payUnitInfo.getResult();
                            } else {
                                // 分10期
                                double payNumPer = payAmount / 10;
                                // 组装成描述
                                resultMsg = getString(R.string.order_hbxx_tips, 10, payNumPer);
                            }
                            payMethod = payTypeLayout.createHbxxPay(resultMsg);
                        }
                    }
                }
            } else if (payMethodInfo.getChId().equals("Jd")) {
                // While PayConstants.jdPayEnabled is false the whole JD block is skipped and no JD
                // row is added.
                boolean jdiouEnable = PayConstants.jdPayEnabled;
                if (jdiouEnable) {
                    if (payMethods.getJdIouRes().isSuccessful()) {
                        JdIOURes.JdIOUData jdIOUData = payMethods.getJdIouRes().getData();

                        // The discount is floored to an int before formatting, so 9.5 becomes 9,
                        // and the row uses the free-interest info text.
                        String message = getString(R.string.order_jdiou_activity_description,
                                jdIOUData.getMaxPeriod(),
                                (int) Math.floor(jdIOUData.getDiscount())
                        );
                        payMethod = payTypeLayout.createJdPay(payMethodInfo.getFreeInfo(), message);
                    } else {
                        Logger.warn(this, "onGetJdIOUFailure: ", payMethods.getJdIouRes().getMessage());
                        payMethod = payTypeLayout.createJdPay(payMethodInfo.getInfo(), getResources().getString(R.string.order_jd_tips));
                    }

                    // Each free-interest entry of type 1 rebuilds the JD row with its own period
                    // and discount, so the last such entry replaces the IOU text.
                    if (payMethods.getFreeInterestInfos() != null) {
                        for (PayFreeInterestInfo freeInterestInfo : payMethods.getFreeInterestInfos()) {
                            if (freeInterestInfo.getType() == 1) {
                                String msg = getString(R.string.order_jdiou_activity_description,
                                        freeInterestInfo.getMaxPeriod(),
                                        (int) Math.floor(freeInterestInfo.getDiscount()));
                                payMethod = payTypeLayout.createJdPay(payMethodInfo.getFreeInfo(), msg);
                            }
                        }
                    }

                    // Falls back to the plain JD row with the default tips if no earlier step
                    // produced one.
                    if (payMethod == null) {
                        payMethod = payTypeLayout.createJdPay(payMethodInfo.getInfo(), getResources().getString(R.string.order_jd_tips));
                    }
                }
            } else if (payMethodInfo.getChId().equals("Weixin")) {
                payMethod = payTypeLayout.getWXPay();
            } else if (payMethodInfo.getChId().equals("Studycard")) {
                // The local variable shadows the field; the study card row is shown only when the
                // field is true.
                boolean studyCardEnabled = this.studyCardEnabled;
                if (studyCardEnabled) {
                    payMethod = payTypeLayout.getStudyCardPay();
                }
            } else if (payMethodInfo.getChId().equals("yinlian") && PayConstants.unionPayEnabled) {
                payMethod = payTypeLayout.createUnionPay(payMethodInfo.getInfo());
            }

            if (payMethod != null) {
                payMethodList.add(payMethod);
            }
        }

        payTypeLayout.setPayMethods(payMethodList, hbfqPeriods > 0 ? 3 : -1);
    }

    @Override
    public void showLoading() {
        LoadingDialogUtils.show(this);
    }

    @Override
    public void onCheckPaySuccess(CheckPayRes.CheckPayBean data) {
        ToastUtil.showMessageResId(this, R.string.order_pay_success);
        onPaySuccess(data.getPayMethod());
    }

    @Override
    public void onGetPayUrl(String payMethod, PayUrlRes.PayUrlBean data) {
        String payUrl = data.getPayUrl();
        // The ids are stored before the URL is checked, so later result queries use them even when
        // the URL is rejected.
        appOrderId = data.getAppOrderId();
        payAppId = data.getPayAppId();

        if (TextUtils.isEmpty(payUrl) || !payUrl.startsWith("edu24app")) {
            return;
        }
        Uri uri = Uri.parse(payUrl);
        String action = uri.getHost();
        if (TextUtils.equals(payMethod, "Jd")) {
            if (TextUtils.equals(action, "jdPay")) {
                StatAgent2.onEvent(this.getApplicationContext(), "Order_PayJD");
                startJdPay(uri.getQueryParameter("orderId"),
                        uri.getQueryParameter("signData"),
                        data.getMerchant(),
                        data.getAppId());
            }
        } else if (TextUtils.equals(payMethod, "Zfb")
                || TextUtils.equals(payMethod, "HbFq")
                || TextUtils.equals(payMethod, "Hbyyf")
                || TextUtils.equals(payMethod, "Hbxx")) {
            if (TextUtils.equals(action, "aliPay")) {
                StatAgent2.onEvent(this.getApplicationContext(), "Pay_Alipay");
                doAlipay(uri.getQuery());
            }
        } else if (TextUtils.equals(payMethod, "Weixin")) {
            if (TextUtils.equals(action, "wechatPay")) {
                StatAgent2.onEvent(this.getApplicationContext(), "Pay_Wechat");
                // Each WeChat request field comes from the query parameter of the same meaning; a
                // missing parameter leaves that field null.
                WXPayReq payReq = new WXPayReq();
                payReq.appid = uri.getQueryParameter("appId");
                payReq.noncestr = uri.getQueryParameter("nonceStr");
                payReq.packageValue = uri.getQueryParameter("package");
                payReq.partnerid = uri.getQueryParameter("partnerId");
                payReq.prepayid = uri.getQueryParameter("prepayId");
                payReq.timestamp = uri.getQueryParameter("timeStamp");
                payReq.sign = uri.getQueryParameter("sign");
                startWechatPay(payReq);
            }
        } else if (TextUtils.equals(payMethod, "yinlian")) {
            if (TextUtils.equals(action, "yinlian")) {
                startUnionPay(uri.getQueryParameter("appPayRequest"));
            }
        }
    }

    protected void startWechatPay(WXPayReq payReq) {
        // Throws a RuntimeException when no WeChat app id is configured, instead of sending a
        // request.
        if (TextUtils.isEmpty(PayConfig.getModuleConfig().getAppId())) {
            throw new RuntimeException("wxpay appid is null");
        }
        WXPay wxPay = new WXPay(this, PayConfig.getModuleConfig().getAppId());
        wxPay.pay(payReq);
    }

    protected void startJdPay(String orderId, String signData, String merchant, String appId) {
        JDPayAuthor jdPayAuthor = new JDPayAuthor();
        // 如果接口返回了新字段，那么业务就用新字段
        // 如果没有，那么业务还是用老的方法
        if (TextUtils.isEmpty(merchant)) {
            // In both branches a missing appId is resolved from the merchant that was chosen,
            // whether it came from the server or from the configured partner id.
            merchant = PayConfig.getModuleConfig().getPartnerId();
            if (TextUtils.isEmpty(appId)) {
                appId = PayConfig.getModuleConfig().resolveValue(merchant);
            }
        } else {
            if (TextUtils.isEmpty(appId)) {
                appId = PayConfig.getModuleConfig().resolveValue(merchant);
            }
        }
        jdPayAuthor.author(this, orderId, merchant, appId, signData, null);
    }

    /**
     * Unlike onJumpToResult, this passes the real amount and does not finish the activity.
     */
    protected void navigateToResult(double payAmount, long orderId, String goodsId, String productName) {
        RouterNavigator.openEnrollSuccess(this, payAmount, orderId, goodsId, productName);
    }

    /**
     * Holds the activity weakly so a pending Alipay message does not keep a destroyed activity
     * reachable; messages that arrive after it has been collected are dropped.
     */
    protected static class ActivityHandler extends Handler {
        private WeakReference<BasePayActivity> activityRef;

        public ActivityHandler(BasePayActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BasePayActivity activity = activityRef.get();
            if (activity != null) {
                activity.onHandleMessage(activity, msg);
            }
        }
    }
}
