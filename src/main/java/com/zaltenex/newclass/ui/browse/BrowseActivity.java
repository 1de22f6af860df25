/*
 * Hosts a web page in an HqWebView and connects it to native login, payment, sharing, live
 * channels and video playback. Static starters put the URL and options into intent extras, and
 * onCreate reads them. The page calls into the activity through two JavaScript bridges, and
 * results return through onActivityResult, EventBus events and the Alipay handler message. Payment
 * success from every channel goes through handlePaySuccess, and login events go through
 * reloadWithToken, which adds the session token only when the URL's host matches the host first
 * opened. Back handling walks the web history, sends the pay page to the order page, and clears
 * history on success and order pages.
 */
package com.zaltenex.newclass.ui.browse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.velrono.data.DataApiFactory;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.db.entity.DBUserGoodsDao;
import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.ExchangeCourse;
import com.velrono.data.server.entity.ExchangeLiveClass;
import com.velrono.data.server.integration.share.NotifyShareCreditContract;
import com.velrono.data.server.integration.share.NotifyShareCreditPresenter;
import com.velrono.data.server.integration.share.ShareCrediteRes;
import com.zaltenex.android.hqdns.HttpDnsManager;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.base.OneKeyLoginActivity;
import com.zaltenex.newclass.download.VideoDownloadHelper;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.order.paysuccess.EnrollSuccessActivity;
import com.zaltenex.newclass.storage.DaoProvider;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.coursedetail.bean.LessonDownloadItem;
import com.zaltenex.newclass.studycenter.productlist.ProductOtherTypeNoPhaseListActivity;
import com.zaltenex.newclass.studycenter.productrecord.ProductRecordListActivity;
import com.zaltenex.newclass.ui.home.HomeActivity;
import com.zaltenex.newclass.utils.AppNavigator;
import com.zaltenex.newclass.utils.MobileDataPrompter;
import com.zaltenex.newclass.utils.NetworkUtil;
import com.zaltenex.newclass.utils.SessionHelper;
import com.zaltenex.newclass.utils.UrlHelper;
import com.zaltenex.newclass.utils.UserAgentHelper;
import com.halzhang.android.download.MyDownloadInfo;
import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.liveplatform.LiveEntrance;
import com.lorlanex.android.platform.NamedValueHolder;
import com.lorlanex.android.platform.model.ShareItem;
import com.lorlanex.android.platform.pay.PayResult;
import com.lorlanex.android.platform.pay.WXPay;
import com.lorlanex.android.platform.pay.WXPayReq;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.ApkInstaller;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.utils.StatusBarUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.HqWebView;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.SharePopWindowV2;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yy.android.educommon.log.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * 内容浏览页面,用于显示网页内容
 */
@RouterUri(path = "/browse")
public class BrowseActivity extends OneKeyLoginActivity implements HqWebView.WebViewCallback, NotifyShareCreditContract.INotifyShareCreditMvpView {
    private static final String TAG = BrowseActivity.class.getSimpleName();

    private static final int FLAG_ONE = 1;

    public static final int EXTRA_FLAG = FLAG_ONE;

    private static final String WECHAT_PAY_TYPE = "wechatpay";
    private static final String JDPAY_TYPE = "jdpay";
    private static final String ALIPAY_TYPE = "alipay";

    /**
     * Read from the extra_pay_success_define extra and 0 when absent; handlePaySuccess opens the
     * native enroll page only for 1 and shows the web success page for any other value.
     */
    private int paySuccessType;

    /**
     * Created in onCreate and used by the pay bridge's wxpay call; the activity learns WeChat
     * results from the ON_PAY_* events handled in onEventMainThread, not from this object.
     */
    private WXPay wxPay;

    private View titleBackView;
    private TextView titleMiddleView;
    private TextView titleRightView;
    private View titleCloseView;
    private ViewGroup titleBarLayout;

    /**
     * Set by the page through loginWithCallbackUrl; reloadWithToken loads it once after login and
     * then clears it, so a later login reloads the current page instead.
     */
    protected String callbackUrl;

    protected String title;
    private ProgressBar progressBar;
    protected HqWebView webView;
    private LoadingDataStatusView loadingLayout;
    /**
     * True from an onReceivedError until the next onPageStarted; while it is set, onPageFinished
     * leaves the error view showing.
     */
    private boolean hasLoadError;

    /**
     * Share fields start from intent extras, and empty ones are filled in onCreate and
     * onReceivedTitle: the URL falls back to the opened URL, the title to the page title, and the
     * description to the title.
     */
    protected String shareTitle;
    protected String shareImageUrl;
    protected String shareUrl;
    protected String shareDesc;

    /**
     * Last value passed in by enterChannel; reloadWithToken appends it as pop when it reloads the
     * current page after login.
     */
    protected int popValue;

    /**
     * Target of the message 1 that startAlipay posts with the Alipay result string;
     * onHandleMessage reads that message.
     */
    private ModuleBaseActivity.ActivityHandler payHandler;

    /**
     * 是否处理网页的返回事件
     */
    private boolean handleWebViewBack = true;

    /**
     * Simplest entry, carrying only the URL, so sharing stays enabled and web back handling stays
     * on.
     */
    public static void start(Context context, @NonNull String url) {
        context.startActivity(createIntent(context, url));
    }

    /**
     * Passing true hides the share button, because onCreate binds titleRightView only when this
     * extra is false or absent.
     */
    public static void startWithoutShare(Context context, @NonNull String url, boolean noShare) {
        Intent intent = createIntent(context, url);
        intent.putExtra("extra_no_share", noShare);
        context.startActivity(intent);
    }

    /**
     * A non-empty title stays fixed, because onReceivedTitle and onPageFinished set the page title
     * only when this one is empty.
     */
    public static void startWithTitle(Context context, @NonNull String url, String title) {
        Intent intent = BrowseActivity.createIntent(context, url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * @param handleBack 是否处理网页的返回事件
     */
    public static void startWithTitleAndBackFlag(Context context, @NonNull String url, String title, boolean handleBack) {
        // With handleBack false, both the back key and the title back view close the activity at
        // once instead of walking web history.
        Intent intent = BrowseActivity.createIntent(context, url);
        intent.putExtra("title", title);
        intent.putExtra("handle_web_view_back", handleBack);
        context.startActivity(intent);
    }

    public static void startWithShareInfo(Context context, @NonNull String url, String shareTitle, String shareDesc, String shareImageUrl, String shareUrl) {
        // Empty share URL or description are replaced in onCreate, by the opened URL and by the
        // share title.
        Intent intent = BrowseActivity.createIntent(context, url);
        intent.putExtra("extra_share_title", shareTitle);
        intent.putExtra("extra_share_image_url", shareImageUrl);
        intent.putExtra("extra_share_url", shareUrl);
        intent.putExtra("extra_share_desc", shareDesc);
        context.startActivity(intent);
    }

    public static Intent createIntent(Context context, @NonNull String url) {
        // Every starter builds on this extras layout; FLAG_ACTIVITY_NEW_TASK lets callers start it
        // from a non-activity context such as the application context.
        Intent intent = new Intent(context, BrowseActivity.class);
        intent.putExtra("extra_url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * 创建intent
     *
     * @param paySuccessType 支付成功后的处理方式
     */
    public static Intent createIntentWithPaySuccessType(Context context, @NonNull String url, int paySuccessType) {
        // Unlike start, it returns the intent for the caller to launch; passing 1 makes a
        // successful payment open EnrollSuccessActivity and close this page.
        Intent intent = new Intent(context, BrowseActivity.class);
        intent.putExtra("extra_url", url);
        intent.putExtra("extra_pay_success_define", paySuccessType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 京东支付结果
        if (data != null && 1024 == resultCode) {
            // The JD result arrives with result code 1024 as a JSON string under jdpay_Result;
            // cancel shows a toast, success goes to handlePaySuccess, and any other status,
            // unparsable JSON or a missing payStatus shows the failure toast.
            String result = data.getStringExtra("jdpay_Result");
            Logger.info(this, "jdpay result: " + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                String status = jsonObject.getString("payStatus");
                if ("JDP_PAY_CANCEL".equals(status)) {
                    ToastUtil.showMessage(this, "支付取消");
                } else if ("JDP_PAY_SUCCESS".equals(status)) {
                    handlePaySuccess(JDPAY_TYPE);
                } else {
                    // 支付异常
                    ToastUtil.showError(this, "支付失败");
                }
            } catch (Exception e) {
                Logger.exception(this, e);
                ToastUtil.showError(this, "支付失败");
            }
        }
        // Always forwarded, JD results included, so Umeng share flows started from the share popup
        // still receive their activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setLightMode(this, true);
        }

        String url = getIntent().getStringExtra("extra_url");

        title = getIntent().getStringExtra("title");

        paySuccessType = getIntent().getIntExtra("extra_pay_success_define", 0);

        shareTitle = getIntent().getStringExtra("extra_share_title");
        shareImageUrl = getIntent().getStringExtra("extra_share_image_url");
        shareUrl = getIntent().getStringExtra("extra_share_url");
        shareDesc = getIntent().getStringExtra("extra_share_desc");
        // The share URL falls back to the URL as passed in, before UrlHelper.appendUserParams
        // changes it below.
        if (TextUtils.isEmpty(shareUrl)) {
            shareUrl = url;
        }
        if (TextUtils.isEmpty(shareDesc)) {
            shareDesc = shareTitle;
        }
        handleWebViewBack = getIntent().getBooleanExtra("handle_web_view_back", true);

        // Extras are read before this check, but with no URL the activity closes before any view,
        // bridge or EventBus registration is set up.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showMessage(this, getString(R.string.url_empty));
            finish();
            return;
        }

        url = UrlHelper.appendUserParams(url);
        Logger.debug(this, "url: %s ", url);
        Logger.debug(this, "mShareUrl: %s ", shareUrl);

        setContentView(R.layout.activity_browse);

        webView = (HqWebView) findViewById(R.id.web_view);
        // Pages reach AndroidJsBridge as window.android and PayJsBridge as window.pay; renaming
        // either string breaks the pages that call them.
        webView.addJavascriptInterface(newAndroidBridge(), "android");
        webView.addJavascriptInterface(new PayJsBridge(), "pay");
        webView.setCallBack(this);
        webView.getSettings().setUserAgentString(UserAgentHelper.getUserAgent(this, true));

        titleBackView = findViewById(R.id.title_back_view);
        titleCloseView = findViewById(R.id.title_close_view);
        titleMiddleView = (TextView) findViewById(R.id.title_middle_view);
        if (!TextUtils.isEmpty(title)) {
            titleMiddleView.setText(title);
        }
        titleBarLayout = (ViewGroup) findViewById(R.id.title_bar_layout);

        // Close always ends the activity, while back goes through handleBack and may only step
        // back in web history.
        titleCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBack();
            }
        });

        // titleRightView is bound only here, so with extra_no_share true the share button gets no
        // icon and no click listener.
        if (!getIntent().getBooleanExtra("extra_no_share", false)) {
            titleRightView = (TextView) findViewById(R.id.title_right_view);
            titleRightView.setBackgroundResource(R.mipmap.share_ic_black);
            titleRightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showSharePopup();
                }
            });
        }

        // Hidden until onProgressChanged reports a value below 100.
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        progressBar.setMax(100);

        loadingLayout = (LoadingDataStatusView) findViewById(R.id.loading_layout);
        loadingLayout.setVisibility(View.GONE);

        // Tapping the error view reloads the current page; onPageStarted then clears hasLoadError,
        // so a successful load can hide the view again.
        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWebView().reload();
            }
        });

        webView.loadUrl(url);
        // Registered here and unregistered in onDestroy; events arrive in onEvent and
        // onEventMainThread.
        de.greenrobot.event.EventBus.getDefault().register(this);

        wxPay = new WXPay(this, "YOUR_WECHAT_APP_ID");

        payHandler = new ModuleBaseActivity.ActivityHandler(this);

        SensorsDataAPI.sharedInstance().showUpWebView(webView, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the posting thread; only the account_login_success key triggers a
     * reload with the token.
     */
    public void onEvent(NamedValueHolder holder) {
        if ("account_login_success".equals(holder.getKey())) {
            Log.i(TAG, "onEvent: new login success!");
            reloadWithToken();
        }
    }

    /**
     * Delivered on the main thread. Login reloads with the token, WeChat pay results show a toast,
     * success also goes on to handlePaySuccess, and other event types are ignored.
     */
    public void onEventMainThread(EventData event) {
        switch (event.key) {
            case ON_LOGIN:
                reloadWithToken();
                break;
            case ON_PAY_SUCCESS:
                ToastUtil.showMessageResId(this, R.string.order_pay_success);
                handlePaySuccess(WECHAT_PAY_TYPE);
                break;
            case ON_PAY_FAILURE:
                ToastUtil.showMessageResId(this, R.string.order_pay_failure);
                break;
            case ON_PAY_CANCEL:
                ToastUtil.showMessageResId(this, R.string.order_pay_cancel);
                break;
        }
    }

    @Override
    protected void onHandleMessage(Activity activity, Message msg) {
        super.onHandleMessage(activity, msg);
        //支付宝支付回调
        if (msg.what == 1) {
            // The raw result string from startAlipay is parsed by PayResult; the status code picks
            // the toast, and only the success code calls handlePaySuccess.
            String result = (String) msg.obj;
            PayResult payResult = new PayResult(result);
            String resultStatus = payResult.getResultStatus();
            Logger.info("pay", "alipay result: " + resultStatus);
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtil.showMessageResId(activity, R.string.order_pay_success);
                ((BrowseActivity) activity).handlePaySuccess(ALIPAY_TYPE);
            } else if (TextUtils.equals(resultStatus, "6001")) {
                // 用户中途取消
                ToastUtil.showMessageResId(activity, R.string.order_pay_cancel);
            } else if (TextUtils.equals(resultStatus, "8000")) {
                // 支付结果确认中
                ToastUtil.showMessage(activity, "支付结果确认中");
            } else {
                // 其他值判断为支付失败
                ToastUtil.showMessageResId(activity, R.string.order_pay_failure);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so the system never finishes the activity
        // directly; handleBack decides what happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Checks run in order. With web back handling off or no WebView, the activity closes. With
     * history, a pay page URL loads the order page with the token instead of going back, and any
     * other URL goes back one step. With no history, the activity closes. Example: from the pay
     * page, back loads the order page, and onPageFinished clears history there, so a second back
     * closes the activity.
     */
    private void handleBack() {
        if (!handleWebViewBack) {
            finish();
            return;
        }

        WebView webView = getWebView();
        if (webView == null) {
            finish();
            return;
        }

        if (webView.canGoBack()) {
            String currentUrl = webView.getUrl();
            // 支付页返回时跳到订单页
            if (currentUrl.contains("android/pay")) {
                webView.loadUrl("https://mapp.learning.example/ydkt/android/order?zaltenex_token=" + SessionHelper.getToken());
                return;
            } else {
                webView.goBack();
            }
        } else {
            finish();
        }
    }

    /**
     * 支付成功后的处理
     *
     * @param payType
     */
    private void handlePaySuccess(String payType) {
        if (this.paySuccessType != 1) {
            // 在网页内展示支付成功页
            WebView webView = getWebView();
            if (webView != null) {
                // History is cleared before loading so back cannot return to the pay page;
                // onPageFinished clears it again once the success page loads, which removes the
                // entry that was current when this call ran.
                webView.clearHistory();
                webView.loadUrl("https://mapp.learning.example/" + "ydkt/android/page/success?zaltenex_token=" + SessionHelper.getToken());
            }
        } else {
            // Opens the native enroll success screen and closes this page, so the web success page
            // is never shown.
            EnrollSuccessActivity.start(this);
            finish();
        }
    }

    /**
     * 分享积分通知成功后的toast提示
     */
    @Override
    public void onNotifyShareCreditSuccess(int result, long courseId) {
        // result is passed to the toast as the score shown next to the share message.
        ToastUtil.showMessageWithScore(this, "分享成功", result);
    }

    @Override
    public void onNotifyShareCreditFailed(Throwable e, long courseId) {
        // A failed credit notification still tells the user the share itself succeeded, only
        // without a score.
        ToastUtil.showHint(BrowseActivity.this, "分享成功");
    }

    /**
     * Overridable; back handling, reloads, pay success and the IP retry read the WebView through
     * this rather than through the field.
     */
    protected WebView getWebView() {
        return this.webView;
    }


    /**
     * Created and attached on the first share credit notification, then reused for later ones.
     */
    NotifyShareCreditContract.INotifyShareCreditMvpPresenter shareCreditPresenter;

    /**
     * Called after a successful share from the popup. It reports a generic share with course id 0,
     * and the presenter answers through onNotifyShareCreditSuccess or onNotifyShareCreditFailed.
     */
    public void notifyShareCredit() {
        if (shareCreditPresenter == null) {
            shareCreditPresenter = new NotifyShareCreditPresenter();
            shareCreditPresenter.onAttach(this);
        }
        long courseId = 0;
        shareCreditPresenter.notifyShareCredit(ServiceLocator.getAccountService().getToken(), ShareCrediteRes.TYPE_SHARE, ShareCrediteRes.CONTENT_TYPE_OTHER, ShareCrediteRes.TASK_OTHER_SAHRE, courseId);
    }

    /**
     * Built on the first tap and reused; its listener reads the share fields at click time, so
     * later title changes still reach the shared content.
     */
    private SharePopWindowV2 sharePopWindow;

    private void showSharePopup() {
        if (sharePopWindow == null) {
            // For a URL matched by isLibaoUrl, everything from the first ? on is cut off; for
            // example prefix?a=1&b=2 becomes prefix. Because the field itself changes, later
            // shares use the shortened URL too.
            if (!TextUtils.isEmpty(shareUrl) && shareUrl.contains("?") && isLibaoUrl(shareUrl)) {
                shareUrl = shareUrl.substring(0, shareUrl.indexOf("?"));
            }
            sharePopWindow = new SharePopWindowV2(this, shareUrl);
            sharePopWindow.setCommonSharePopListener(new SharePopWindowV2.CommonSharePopListener() {
                @Override
                public void onPublishToCommunityClick(String activityId) {
                    RouterNavigator.openCommunityPublish(BrowseActivity.this, activityId);
                }

                @Override
                public void onShareClick(ShareItem shareItem) {
                    // Shares as a web link with the current share title and URL; the statistics
                    // call reports getShareTypeName as the page type.
                    sharePopWindow.shareWeChatWebType(BrowseActivity.this, shareItem.getShareMedia(), shareTitle, shareUrl);
                    StatAgent2.onShare(getApplicationContext(), getShareTypeName(), shareItem.getShareChannel(), 0L, shareTitle, "链接");
                }

                @Override
                public void onShareSuccess(@Nullable SHARE_MEDIA platform) {
                    notifyShareCredit();
                }

            });
        }
        sharePopWindow.showAtLocation(titleBarLayout, Gravity.BOTTOM, 0, 0);
    }

    @NotNull
    protected String getShareTypeName() {
        return "活动页";
    }

    /**
     * 隐藏右上角的分享按钮
     */
    protected void hideRightButton() {
        // INVISIBLE keeps the button's space in the title bar, so the title layout does not shift.
        titleRightView.setVisibility(View.INVISIBLE);
    }


    protected void reloadWithToken() {
        WebView webView = getWebView();
        if (webView != null) {
            if (!TextUtils.isEmpty(callbackUrl)) {
                if (isOpenedHost(callbackUrl)) {
                    if (callbackUrl.contains("?")) {
                        callbackUrl = callbackUrl + "&token=" + SessionHelper.getToken();
                    } else {
                        callbackUrl = callbackUrl + "?token=" + SessionHelper.getToken();
                    }
                }
                webView.loadUrl(callbackUrl);
                callbackUrl = null;
            } else {
                String url = webView.getUrl();
                if (isOpenedHost(url)) {
                    if (url.contains("?")) {
                        url = url + "&token=" + SessionHelper.getToken() + "&pop=" + popValue;
                    } else {
                        url = url + "?token=" + SessionHelper.getToken() + "&pop=" + popValue;
                    }
                }
                webView.loadUrl(url);
            }
        }
    }

    /**
     * 登录后的token只带给本页打开时的域名
     */
    private boolean isOpenedHost(String url) {
        // An empty URL or one without a host gives false; the comparison ignores case and uses the
        // host of the extra_url the activity was started with.
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(getIntent().getStringExtra("extra_url")).getHost());
    }

    @Override
    public void onReceivedTitle(WebView view, String viewTitle) {
        // An explicit title from the intent wins over page titles; share title and description
        // fill in only while still empty, so the first page title received stays.
        if (TextUtils.isEmpty(this.title)) {
            titleMiddleView.setText(viewTitle);
        }
        if (TextUtils.isEmpty(this.shareTitle)) {
            this.shareTitle = viewTitle;
        }

        if (TextUtils.isEmpty(this.shareDesc)) {
            this.shareDesc = this.shareTitle;
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Returning null lets the WebView load every resource itself.
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Always returns true, so the WebView never navigates on its own: BrowseInterceptorChain
        // may handle the URL, and otherwise the URL is loaded here in the same view.
        Log.i(TAG, "onWebShouldOverrideUrlLoading: " + url);
        if (!BrowseInterceptorChain.getInstance().interceptUrl(this, webView, url)) {
            webView.loadUrl(url);
        }
        return true;
    }

    /**
     * 支付渠道
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PayType {

    }

    /**
     * 加载logo图片，地址为空时使用默认的logo
     *
     * @param userLogoUrl
     */
    private Observable<Bitmap> loadLogoBitmap(final String userLogoUrl) {
        return Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                try {
                    Bitmap bitmap;
                    if (TextUtils.isEmpty(userLogoUrl)) {
                        bitmap = Glide.with(getApplicationContext())
                                .asBitmap()
                                .load(R.drawable.ic_launcher)
                                .submit(150, 150)
                                .get();
                    } else {
                        bitmap = Glide.with(getApplicationContext())
                                .asBitmap()
                                .load(userLogoUrl)
                                .submit(150, 150)
                                .get();
                    }

                    subscriber.onNext(bitmap);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Serialized by Gson in appInfo; the field names become the JSON keys the page reads, and
     * appversion is filled in on each call.
     */
    public static class AppInfo {
        public String appversion;
        public String appid = "hqkt";
        public String appname = "示例学堂";
        public String os = "android";
    }

    /**
     * Exposed to pages as window.pay; wxpay and alipay start native payment, and onSuccess leaves
     * for the study tab.
     */
    public class PayJsBridge {
        /**
         * Opens the home screen on the course tab, counts the event and closes this page, without
         * going through handlePaySuccess.
         */
        @JavascriptInterface
        public void onSuccess() {
            // 跳转到"学习"
            HomeActivity.startWithCourseTab(BrowseActivity.this, true);
            StatAgent2.onEvent(BrowseActivity.this, "Count_Pay_success");

            finish();
        }

        /**
         * wechatPayInfo is JSON that Gson maps onto WXPayReq; without WeChat pay support nothing
         * is sent and a toast explains why.
         */
        @JavascriptInterface
        public void wxpay(String wechatPayInfo) {
            Log.d("pay", "call wxpay " + wechatPayInfo);
            if (wxPay.isSupportWXPay()) {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                WXPayReq wxPayReq = gson.fromJson(wechatPayInfo, WXPayReq.class);
                wxPay.pay(wxPayReq);

                StatAgent2.onEvent(BrowseActivity.this, "Pay_Wechat");
            } else {
                ToastUtil.showMessageResId(getApplicationContext(), R.string.wechat_pay_no_support);
            }
        }

        /**
         * Starts Alipay on a worker thread and counts the event at once, before any result
         * arrives.
         */
        @JavascriptInterface
        public void alipay(String orderInfo) {
            Log.d("pay", "call alipay " + orderInfo);
            startAlipay(orderInfo);
            StatAgent2.onEvent(BrowseActivity.this, "Pay_Alipay");
        }
    }

    /**
     * PayTask.pay does not return until the Alipay flow ends, so it runs on its own thread; the
     * result string goes back to payHandler as message 1 for onHandleMessage.
     */
    private void startAlipay(final String orderInfo) {
        Thread payThread = new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(BrowseActivity.this);
                String result = alipay.pay(orderInfo, true);
                Message msg = Message.obtain(payHandler, 1, result);
                payHandler.sendMessage(msg);
            }
        });

        payThread.start();
    }

    @NotNull
    private AndroidJsBridge newAndroidBridge() {
        return new AndroidJsBridge();
    }

    /**
     * 供H5调用的方法
     */
    public class AndroidJsBridge {

        /**
         * Every status, unknown ones included, ends with finish(). Statuses 1, 2 and 6 open the
         * course tab, 1 also counts a statistic, and 3 to 5 post events for other screens.
         */
        @JavascriptInterface
        public void onFinish(int status) {
            switch (status) {
                case 1:
                    HomeActivity.startWithCourseTab(BrowseActivity.this, true);
                    StatAgent2.onEvent(BrowseActivity.this, "Store_FreeCourse_Success");
                    break;
                case 2:
                    // 跳转到"学习"
                    HomeActivity.startWithCourseTab(BrowseActivity.this, true);
                    break;
                case 3:
                    de.greenrobot.event.EventBus.getDefault().post(new EventData(EventType.ON_GUIDANCE_FINISH));
                    break;
                case 4:
                    de.greenrobot.event.EventBus.getDefault().post(new EventData(EventType.ON_INTENT_EXAM_SELECT_SUCCESS));
                    break;
                case 5:
                    de.greenrobot.event.EventBus.getDefault().post(new EventData(EventType.ON_STUDY_CARD_PAY_SUCCESS));
                    break;
                case 6:
                    HomeActivity.startWithCourseTab(BrowseActivity.this, true);
                    break;
            }
            finish();
        }

        /**
         * 进入直播频道，未登录时提示登录
         */
        @JavascriptInterface
        public void enterChannel(long sid, long ssid, String channelName, int state, int popValue, int isVertical, long cid) {
            BrowseActivity.this.popValue = popValue;
            SessionHelper.getToken();

            if (sid > 0 && ssid > 0) {
                if (!SessionHelper.isLoggedIn()) {
                    CommonDialog.Builder builder = new CommonDialog.Builder(BrowseActivity.this);
                    builder.setTitle(R.string.tips)
                            .setMessage(R.string.msg_live_login)
                            .setLeftButton(R.string.cancel, null)
                            .setRightButton(R.string.login, new CommonDialog.OnDialogButtonClickListener() {
                                @Override
                                public void onClick(CommonDialog dialog, int which) {
                                    RouterNavigator.startLogin(BrowseActivity.this);
                                }
                            })
                            .show();
                    return;
                }
                try {
                    LiveEntrance.enterChannel(BrowseActivity.this, sid, ssid, 0L, TextUtils.isEmpty(channelName) ? "" : URLDecoder.decode(channelName, "UTF-8"), cid);
                } catch (Exception e) {
                    Logger.exception(this, e);
                }
            } else {
                Logger.warn(this, "sid or ssid is error!");
            }

        }

        /**
         * Empty URLs are ignored; other URLs open outside the app through
         * ApkInstaller.openBrowser.
         */
        @JavascriptInterface
        public void jumpBrowser(String url) {
            if (TextUtils.isEmpty(url)) {
                return;
            }

            ApkInstaller.openBrowser(BrowseActivity.this, url);
        }

        /**
         * Opens a native list from page data: type 1 parses an ExchangeCourse and needs a positive
         * goods_id, type 2 parses an ExchangeLiveClass, and any other type does nothing.
         */
        @JavascriptInterface
        public void pullNativeView(int type, String json) {
            switch (type) {
                case 1: // 课程
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    ExchangeCourse course = gson.fromJson(json, ExchangeCourse.class);
                    if (course != null && course.goods_id > 0) {
                        List<DBUserGoods> userGoodsList = DBManager.getInstance().userGoodsDao().queryBuilder().where(DBUserGoodsDao.Properties.UserId.eq(SessionHelper.getUserId()), DBUserGoodsDao.Properties.GoodsId.eq(course.goods_id)).list();
                        // If no goods row is stored for this user and goods id, a placeholder row
                        // is saved before the record list opens.
                        if (userGoodsList == null || userGoodsList.size() == 0) {
                            //缓存一份用户商品
                            DBUserGoods booleanDBUserGoods = new DBUserGoods();
                            booleanDBUserGoods.setGoodsId(course.goods_id);
                            booleanDBUserGoods.setGoodsName("备考商品");
                            booleanDBUserGoods.setSecondCategory(course.second_category);
                            booleanDBUserGoods.setUserId(SessionHelper.getUserId());
                            booleanDBUserGoods.setGoodsResourceType(1);
                            DataApiFactory.getInstance().getLocalDbApi().saveUserGoodsWithState(booleanDBUserGoods, SessionHelper.getUserId(), 1);
                        }
                        ProductRecordListActivity.start(BrowseActivity.this, course.course_id, course.category_id, course.goods_id);
                    }
                    break;
                case 2: // 直播课
                    gson = new com.google.gson.Gson();
                    ExchangeLiveClass liveClass = gson.fromJson(json, ExchangeLiveClass.class);
                    if (liveClass != null) {
                        ProductOtherTypeNoPhaseListActivity.start(BrowseActivity.this, liveClass.cls_id, 13, liveClass.category_id, liveClass.goods_id);
                    }
                    break;
            }
        }

        /**
         * 跳转到视频页面
         */
        @JavascriptInterface
        public void enterVideoPlayerActivity(int lessonId, int courseId, String url) {
            // Lessons not known locally play straight from url. For known lessons, the course name
            // and category come from the local course table and are empty when the course is
            // missing; finished downloads play from the file, and the rest stream.
            DBLesson lesson = VideoDownloadHelper.queryLesson(lessonId, SessionHelper.getUserId());
            if (lesson == null) {
                AppNavigator.startVideoPlayerFromUrl(BrowseActivity.this, null, url, lessonId, 0, 0L);
            } else {
                Course course = DaoProvider.getInstance().getCourseDao().findByCourseId(courseId, SessionHelper.getUserId());
                final String courseName;
                final String channelName;
                if (course == null) {
                    courseName = "";
                    channelName = "";
                } else {
                    courseName = course.name;
                    channelName = course.category_name;
                }
                // The lesson's download info is paired with the lesson to decide whether a
                // finished file exists.
                MyDownloadInfo info = com.halzhang.android.download.c.a(getApplicationContext()).c(lesson.getSafeDownloadId());
                LessonDownloadItem item = new LessonDownloadItem(lesson, info);
                if (item.isDownloadComplete()) {
                    final String path = item.getFilePath();
                    // Depending on the path check and on the download info, playback starts with
                    // no path, starts from path, or waits in a dialog whose continue button plays
                    // path.
                    if (!o.v.a.a.b.b.b(path)) {
                        AppNavigator.startVideoPlayer(BrowseActivity.this, false, null, item.getFileName(), lessonId, courseId, 0L, courseName, channelName, true);
                    } else {
                        if (info != null && info.j == 200) {
                            AppNavigator.startVideoPlayer(BrowseActivity.this, false, path, item.getFileName(), lessonId, courseId, 0L, courseName, channelName, true);
                        } else {
                            CommonDialog.Builder builder = new CommonDialog.Builder(BrowseActivity.this);
                            builder.setTitle(R.string.tips)
                                    .setMessage(R.string.download_file_verify)
                                    .setRightButton(R.string.go_on_play, new CommonDialog.OnDialogButtonClickListener() {
                                        @Override
                                        public void onClick(CommonDialog dialog, int which) {
                                            AppNavigator.startVideoPlayer(BrowseActivity.this, false, path, item.getFileName(), lessonId, courseId, 0L, courseName, channelName, true);
                                        }
                                    })
                                    .setLeftButton(R.string.i_know, null)
                                    .show();
                        }
                    }
                } else {
                    // Streaming needs a network: offline only shows a toast, Wi-Fi plays at once,
                    // and other connections ask through MobileDataPrompter before playing.
                    if (!NetworkUtil.isNetworkConnected(BrowseActivity.this)) {
                        ToastUtil.showMessage(getApplicationContext(), "当前无网络连接，请连接网络或下载后进行观看");
                    } else {
                        if (NetworkUtil.isWifi(BrowseActivity.this)) {
                            AppNavigator.startVideoPlayer(BrowseActivity.this, false, null, item.getFileName(), lessonId, courseId, 0L, courseName, channelName, true);
                        } else {
                            MobileDataPrompter.show(BrowseActivity.this, new CommonDialog.OnDialogButtonClickListener() {
                                @Override
                                public void onClick(CommonDialog dialog, int which) {
                                    AppNavigator.startVideoPlayer(BrowseActivity.this, false, null, item.getFileName(), lessonId, courseId, 0L, courseName, channelName, true);
                                }
                            });
                        }
                    }
                }
            }
        }

        @JavascriptInterface
        public String getAdInfo(String goodId) {
            return null;
        }

        @JavascriptInterface
        public void setIntentExamId(String examIds) {
            if (!TextUtils.isEmpty(examIds)) {
                Set<String> examIdSet = new HashSet<>();
                examIdSet.add(examIds);
                PrefStore.getInstance().setIntentExamIds(examIdSet);
            }
        }

        /**
         * Lets the page record any statistics event under its own tag.
         */
        @JavascriptInterface
        public void stat(String tag) {
            StatAgent2.onEvent(BrowseActivity.this, tag);
        }

        @JavascriptInterface
        public void login(int isOneKeyLogin) {
            // The flag is only logged; login always starts the same way.
            Logger.debug(this, "js call login" + isOneKeyLogin);
            RouterNavigator.startLogin(BrowseActivity.this);
        }

        @JavascriptInterface
        public void updateToken() {
            Logger.info(this, "updateToken");
            RouterNavigator.startLogin(BrowseActivity.this.getApplicationContext());
        }

        @JavascriptInterface
        public void loginWithCallbackUrl(String callbackUrl) {
            Logger.debug(this, "callback url: %s ", callbackUrl);
            BrowseActivity.this.callbackUrl = callbackUrl;
            RouterNavigator.startLogin(BrowseActivity.this);
        }

        @JavascriptInterface
        public String appInfo() {
            // Returns AppInfo as JSON with the current version name filled in.
            AppInfo info = new AppInfo();
            info.appversion = common.lib.android.app.utils.AppInfoUtils.getVersionName(getApplicationContext());
            return new com.google.gson.Gson().toJson(info);
        }

        @JavascriptInterface
        public void setExamId(int examId) {
            PrefStore.getInstance().setLiveExamId(examId);
        }
    }

    /**
     * Matches only URLs starting with either fixed prefix, over http or https; the query trimming
     * in showSharePopup depends on this.
     */
    private static boolean isLibaoUrl(@NonNull String url) {
        if (url == null) {
            return false;
        }

        if (url.startsWith("http://mapp.campus.example/wap/activity/libao")
                || url.startsWith("https://mapp.campus.example/wap/activity/libao")) {
            return true;
        }
        return false;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The bar runs 10 ahead of the page, so 40 shows as 50, and it hides only at exactly 100.
        progressBar.setProgress(newProgress + 10);
        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Each new page start clears the error flag, so a successful reload can hide the error
        // view in onPageFinished.
        hasLoadError = false;
    }

    private boolean isNetworkError = false;

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Shows the error view and sets hasLoadError, which keeps the view up through
        // onPageFinished until the next page start.
        Logger.error(this, "webview error code is " + errorCode + " and fail url is " + failingUrl);
        isNetworkError = errorCode == -6 || errorCode == -2 || errorCode == -7;

        loadingLayout.showNetErrorView();
        loadingLayout.setVisibility(View.VISIBLE);
        hasLoadError = true;
    }

    /**
     * Order matters: a page whose title starts with 错误 is retried through HttpDNS and skips the
     * rest, success and order pages then drop history so back cannot reach the pay page, and
     * titles update last.
     */
    @Override
    public void onPageFinished(WebView view, String url) {

        // 页面标题以“错误”开头时，改用HttpDNS解析出的ip重新加载
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(view.getTitle()) && view.getTitle().startsWith("错误")) {
            reloadWithIp(url);
            return;
        }

        if (!TextUtils.isEmpty(url)) {
            if (url.contains("android/page/success") || url.contains("android/order")) {
                view.clearHistory();
            }
        }

        if (TextUtils.isEmpty(title)) {
            titleMiddleView.setText(view.getTitle());
        }

        if (!TextUtils.isEmpty(view.getTitle())) {
            // The activity title and the analytics screen view are updated only when the page has
            // a title.
            setTitle(view.getTitle());
            SensorsDataAPI.sharedInstance().trackViewScreen(this);
        }
        if (!hasLoadError) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    private void reloadWithIp(String failingUrl) {
        Logger.info(this, "retry with error title " + failingUrl);
        String protocol = Uri.parse(failingUrl).getScheme().trim();
        if (!(protocol.equalsIgnoreCase("http") || protocol.equalsIgnoreCase("https"))) {
            return;
        }

        // 获取错误地址对应ip地址
        try {
            URL url = new URL(failingUrl);
            String ip = HttpDnsManager.getInstance().resolveIp(url.getHost());
            if (ip != null) {
                Logger.info(this, "get IP: " + ip + " for host: " + url.getHost() + " from dns successfully!");

                String urlWithIp = failingUrl.replaceFirst(url.getHost(), ip);
                // 设置header中的host字段，让服务器在虚拟主机上分类不同的域名
                Map<String, String> extraHeader = new HashMap<>();
                extraHeader.put("Host", url.getHost());
                // 指定对应ip地址访问
                getWebView().loadUrl(urlWithIp, extraHeader);
            }
        } catch (Exception e) {
            Logger.error(this, "reload error title with ip error " + e.getMessage());
        }
    }

}
