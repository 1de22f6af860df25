/*
 * Supplies the host-side Plugin callbacks for payments, sharing, navigation and event reporting.
 * The WeChat pay and share methods and alipay return an int status right away: 0 once a request
 * has been handed off, negative codes for local failures. For Alipay, the actual outcome arrives
 * later from AlipayThread, which posts it to PayResultNotifier on the main thread. The other
 * callbacks open a user profile, a mini program or the home screen, and onLiveEvent forwards click
 * events to BllReportHelper.
 */
package com.lorlanex.android.liveplatform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.velrono.data.server.wechatsale.entity.WechatSaleBean;
import com.zaltenex.edu.EduActivity;
import com.zaltenex.edu.PayResultNotifier;
import com.zaltenex.edu.Plugin;
import com.zaltenex.edu.base.model.LiveEventModel;
import com.zaltenex.edu.module.assist.AssistData;
import com.lorlanex.android.liveplatform.report.BllReportHelper;
import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.config.MiniProgramType;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.ActivityStackManager;
import com.lorlanex.android.platform.utils.GuideImageUtils;
import com.lorlanex.android.platform.utils.MiniProgramLauncher;
import com.lorlanex.android.service.ServiceLocator;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yy.android.educommon.log.Logger;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.UUID;

import live.sdk.open.thirdparty.alipay.PayResult;
import live.sdk.open.thirdparty.wechat.ImageContent;
import live.sdk.open.thirdparty.wechat.MiniProgramContent;
import live.sdk.open.thirdparty.wechat.WebPageContent;
import live.sdk.open.thirdparty.wechat.WechatPayParams;
import live.sdk.open.thirdparty.wechat.WechatShareParams;

import rx.subscriptions.CompositeSubscription;

public class LivePlugin implements Plugin, Serializable {

    private static final String TAG = "LivePlugin";

    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Returns -3 when WeChat is not installed, -2 when its supported API level is below the pay
     * threshold, -1 when sendReq refuses the request, and 0 once it is sent; 0 does not mean the
     * payment succeeded.
     */
    @Override
    public int wechatPay(EduActivity activity, WechatPayParams params) {
        Log.i(TAG, "wechatPay");
        IWXAPI api = WXAPIFactory.createWXAPI(activity, params.getAppId());
        api.registerApp(params.getAppId());
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            return -3;
        } else if (api.getWXAppSupportAPI() < 570425345) {
            // 微信客户端支持支付的最低 API 版本
            Toast.makeText(activity, "微信版本不支持支付", Toast.LENGTH_SHORT).show();
            return -2;
        }
        // Every field comes straight from params, so an incomplete or unsigned parameter set is
        // passed through unchanged.
        PayReq request = new PayReq();
        request.appId = params.getAppId();
        request.partnerId = params.getPartnerId();
        request.prepayId = params.getPrepayId();
        request.packageValue = params.getPackageValue();
        request.nonceStr = params.getNonceStr();
        request.timeStamp = params.getTimeStamp();
        request.sign = params.getSign();
        // extData is echoed back in WeChat's pay response, so response handlers can recognise
        // requests made here by this fixed value.
        request.extData = "from_live_class_sdk";
        boolean isSuccess = api.sendReq(request);
        if (!isSuccess) {
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            return -1;
        }
        return 0;
    }

    /**
     * Uses the same codes as wechatPay without the version check: -3 when WeChat is not installed,
     * -1 when sending is refused, 0 when sent.
     */
    @Override
    public int wechatShare(Activity activity, WechatShareParams params) {
        Log.i(TAG, "wechatShare");
        IWXAPI api = WXAPIFactory.createWXAPI(activity, params.getAppId());
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            return -3;
        }


        String spm = "";
        WXMediaMessage.IMediaObject mediaObject = null;
        // One UUID per share, appended to the mini-program path and also passed to StatAgent2, so
        // the shared card and the share event carry the same id.
        String shareId = UUID.randomUUID().toString();
        String transaction = "";
        // A content type not handled below leaves mediaObject null and transaction empty; the
        // scene is recomputed from params before sending anyway.
        int scene = SendMessageToWX.Req.WXSceneSession;
        switch (params.getContent().getType()) {
            case Web: {
                WebPageContent webpage = (WebPageContent) params.getContent();
                spm = "";
                WXWebpageObject webpageObj = new WXWebpageObject();
                webpageObj.webpageUrl = webpage.getUrl();
                mediaObject = webpageObj;
                transaction = "webpage";
                break;
            }
            case Image: {
                ImageContent image = (ImageContent) params.getContent();
                spm = "";
                WXImageObject imageObject = new WXImageObject();
                imageObject.imagePath = image.getImagePath();
                mediaObject = imageObject;
                transaction = "image";
                break;
            }
            case MiniProgram: {
                MiniProgramContent miniProgram = (MiniProgramContent) params.getContent();
                spm = "";
                WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
                miniProgramObject.userName = miniProgram.getUserName();
                miniProgramObject.path = miniProgram.getPath() + "&appShareId=" + shareId;
                miniProgramObject.webpageUrl = miniProgram.getWebpageUrl();
                miniProgramObject.miniprogramType = MiniProgramType.type;
                mediaObject = miniProgramObject;
                transaction = "miniprogram";

                //将卡片背景图缩小一半后处理为分享缩略图
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_live_miniogram_card_bg);
                int bitmapWidth = bitmap.getWidth() / 2;
                // Height is scaled by the same ratio as the halved width, multiplying before
                // dividing to keep integer precision: a 600x480 image becomes 300 by 480 * 300 /
                // 600 = 240.
                int bitmapHeight = bitmap.getHeight() * bitmapWidth / bitmap.getWidth();
                Bitmap decodeBitmap = GuideImageUtils.scale(bitmap, bitmapWidth, bitmapHeight);
                // The halved image is cropped to a 5:4 ratio and compressed, and the result is
                // stored on params with setThumb.
                Bitmap circleBitmap = GuideImageUtils.cropToRatio(decodeBitmap, 5, 4, true, true);
                Bitmap thumbnailBitmap = GuideImageUtils.compressBitmap(circleBitmap);
                params.setThumb(thumbnailBitmap);

                //截取原标题中的一段重新拼接分享标题
                if (params.getTitle() != null && params.getTitle().contains("") && params.getTitle().contains("")) {
                    String shareTitle = params.getTitle();
                    String replace = "";
                    shareTitle = "我正在观看【" + shareTitle.substring(shareTitle.indexOf(replace) + 1, shareTitle.indexOf("")) + "";
                    params.setTitle(shareTitle);
                }
                break;
            }
        }
        // The share event is reported before sendReq, so it is logged even when sending then
        // fails.
        StatAgent2.onShareEvent(activity,
                "",
                params.getScene() == WechatShareParams.Scene.WxTimeline ? "" : "",
                LiveEntrance.lessonId,
                LiveEntrance.courseName,
                spm,
                shareId,
                "");
        WXMediaMessage media = new WXMediaMessage();
        media.title = params.getTitle();
        media.description = params.getDescription();
        media.thumbData = params.getThumbData();
        media.mediaObject = mediaObject;
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.message = media;
        // Appending the current epoch milliseconds to the type name makes the transaction string
        // differ between shares made in different milliseconds.
        request.transaction = transaction + System.currentTimeMillis();
        // Only WxTimeline posts to the timeline; every other scene value, including null, goes to
        // a single chat.
        scene = params.getScene() != WechatShareParams.Scene.WxTimeline
                ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        request.scene = scene;
        boolean isSuccess = api.sendReq(request);
        if (!isSuccess) {
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            return -1;
        }
        return 0;
    }

    /**
     * Ignores the passed context and opens the profile from whichever activity
     * ActivityStackManager reports on top; always returns 0.
     */
    @Override
    public int openUser(Context context, String userId) {
        Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
        ServiceLocator.getAppService().openUser(topActivity, userId);
        return 0;
    }

    @Override
    public void openAssistMiniProgram(Context context, AssistData assistData) {
        try {
            // Round-trips AssistData through JSON, so fields with matching JSON names land in a
            // WechatSaleBean; any exception here, including from the services, is logged and
            // swallowed.
            com.google.gson.Gson gsonHelper = new com.google.gson.Gson();
            WechatSaleBean wechatSaleBean = gsonHelper.fromJson(gsonHelper.toJson(assistData), WechatSaleBean.class);
            MiniProgramLauncher.launch(context, ServiceLocator.getAppService().getMiniProgramAppId(context),
                    ServiceLocator.getAppService().getMiniProgramUserName(context),
                    wechatSaleBean.getPllUpMiniPramaPath(0, false,
                            ServiceLocator.getAccountService().getUid()));
        } catch (Exception e) {
            Logger.error(this, "livePlugin openAssistMiniProgram failed", e);
        }
    }

    @Override
    public void onOrientationChanged(EduActivity activity, boolean isPortrait) {
    }

    @Override
    public void onActivityResume(EduActivity activity) {
        Log.i(TAG, "onActivityResume");
    }

    @Override
    public void onActivityDestroy(EduActivity activity) {
        Log.i(TAG, "onActivityDestroy");
        // clear() unsubscribes everything held but keeps the composite usable, so the same plugin
        // instance can serve a later activity.
        subscriptions.clear();
    }

    @Override
    public int onOpenCourseCenter(EduActivity activity) {
        Log.d(TAG, "onOpenCourseCenter");
        try {
            // Looked up by name at run time, so this module needs no compile-time reference to the
            // home screen; if the class is absent the method returns -2 instead of starting
            // anything.
            Class<?> homeActivity = Class.forName("com.zaltenex.newclass.ui.home.HomeActivity");
            Intent intent = new Intent();
            intent.setClass(activity, homeActivity);
            intent.setAction("zaltenex.intent.action.MAIN");
            intent.putExtra("extra_switch_course_tab", true);
            activity.startActivity(intent);
            return 0;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return -2;
        }
    }

    /**
     * PayTask.pay blocks until the user finishes, so it runs on AlipayThread. This method returns
     * 0 at once, and the outcome is delivered later through PayResultNotifier.
     */
    @Override
    public int alipay(EduActivity activity, String payInfo) {
        Log.i(TAG, "");
        Thread alipayThread = new AlipayThread(activity, payInfo);
        alipayThread.start();
        return 0;
    }

    /**
     * Holds the activity only weakly, so a pending payment does not keep a finished activity in
     * memory; liveness is checked both before paying and before reporting.
     */
    private static class AlipayThread extends Thread {
        private String payInfo;
        /**
         * Bound to the main looper even though the thread is built elsewhere, so posted results
         * run on the UI thread.
         */
        private Handler mainHandler = new Handler(Looper.getMainLooper());
        private WeakReference<Activity> activityRef;

        public AlipayThread(Activity activity, String payInfo) {
            super();
            activityRef = new WeakReference<>(activity);
            this.payInfo = payInfo;
        }

        @Override
        public void run() {
            Activity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // 构造PayTask 对象
            PayTask alipay = new PayTask(activity);
            // 调用支付接口，获取支付结果
            String result = alipay.pay(payInfo, true);
            showPayResult(result);
        }

        private void showPayResult(final String result) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Activity activity = activityRef.get();
                    // A gone or finishing activity, or an empty result, drops the report without
                    // notifying anyone.
                    if (activity == null || activity.isFinishing() || TextUtils.isEmpty(result)) {
                        return;
                    }
                    PayResult payResult = new PayResult(result);
                    String resultInfo = payResult.getResultStatus();
                    String resultStatus = resultInfo;
                    // Status 9000 maps to Success, 6001 to Cancel and 8000 to Waiting; anything
                    // else, including null, maps to Fail.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        PayResultNotifier.onPayResult(activity, PayResultNotifier.Result.Success);
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        PayResultNotifier.onPayResult(activity, PayResultNotifier.Result.Cancel);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        PayResultNotifier.onPayResult(activity, PayResultNotifier.Result.Waiting);
                    } else {
                        PayResultNotifier.onPayResult(activity, PayResultNotifier.Result.Fail);
                    }
                }
            });
        }
    }

    /**
     * Null data or activity is ignored, and only the LiveRoomClick and LivePopClick event names
     * are reported; any other name is dropped.
     */
    @Override
    public void onLiveEvent(EduActivity activity, LiveEventModel data) {
        if (data == null || activity == null) {
            return;
        }
        //点击按钮事件
        if ("LiveRoomClick".equals(data.eventName)) {
            BllReportHelper.reportRoomClick(activity
                    , data.belongPage
                    , data.belongSeat
                    , data.buttonName
                    , data.classID
                    , data.className
                    , data.CourselessonID
                    , data.CourselessonName
                    , data.examinationID
                    , data.examinationName
                    , data.isFullScreen);
        } else if ("LivePopClick".equals(data.eventName)) {//弹层点击事件
            // The pop report sends cardType where the room report sends buttonName, and leaves out
            // the examination fields and the full-screen flag.
            BllReportHelper.reportPopClick(activity
                    , data.belongPage
                    , data.belongSeat
                    , data.cardType
                    , data.classID
                    , data.className
                    , data.CourselessonID
                    , data.CourselessonName
            );
        }
    }
}
