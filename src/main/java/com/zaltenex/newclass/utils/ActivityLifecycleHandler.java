/*
 * Applies app-wide behaviour to every activity through the lifecycle callbacks. On create, it
 * styles the status bar and registers the activity with ActivityStackManager; on destroy, it posts
 * EventBus events for a few activity types and unregisters it. On resume, it records the activity
 * in ActivityTracker, checks the clipboard for a live command or share key, and starts page
 * statistics; on pause, it clears the tracker. Resume and stop skip the same four activity types,
 * so a page only gets onPageEnd if it also got onPageStart.
 */
package com.zaltenex.newclass.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.velrono.data.DataApiFactory;
import com.zaltenex.newclass.cast.CastIntroduceDialogActivity;
import com.zaltenex.newclass.cspro.activity.video.CSProBaseVideoPlayActivity;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.order.activity.OrderConfirmActivity;
import com.zaltenex.newclass.pay.activity.PayActivity;
import com.zaltenex.newclass.ui.browse.BrowseActivity;
import com.zaltenex.newclass.ui.home.HomeActivity;
import com.zaltenex.newclass.ui.selectcategory.SelectIntentExamActivity;
import com.zaltenex.newclass.ui.splash.StartActivity;
import com.zaltenex.newclass.videov1.VideoPlayerActivity;
import com.lorlanex.android.account.ui.activity.PhoneLoginActivity;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.utils.ActivityStackManager;
import com.lorlanex.android.platform.utils.StatusBarUtils;
import com.lorlanex.android.wechatsale.WechatSaleDialogActivity;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.yy.android.educommon.log.Logger;

import de.greenrobot.event.EventBus;

public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "MyActivityLifecycleCall";

    @Override
    public void onActivityStarted(Activity activity) {

    }

    /**
     * Builds fresh helpers on every call. The live-command check runs first and short-circuits, so
     * the share key is read only when it returns false. Any exception is logged and reported as
     * false. onActivityResumed ignores the result.
     */
    protected boolean checkClipboardShare(Activity activity) {
        ShareInfoHandler shareInfoHandler = new ShareInfoHandler(activity, DataApiFactory.getInstance().getServerApi());
        LiveCommandDisasterHelper liveCommandDisasterHelper = new LiveCommandDisasterHelper(activity.getApplicationContext());
        try {
            if (liveCommandDisasterHelper.checkClipboard()) {
                return true;
            }

            if (shareInfoHandler.readClipboardShareKey()) {
                return true;
            }
        } catch (Exception e) {
            Log.e("TAG", "AppBaseActivity onHandleClipBoard:");
            Logger.exception(this, e);
            return false;
        }
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The status bar is styled for every activity except CastIntroduceDialogActivity,
        // CSProBaseVideoPlayActivity and their subclasses.
        if (!(activity instanceof CastIntroduceDialogActivity)) {
            if (!(activity instanceof CSProBaseVideoPlayActivity)) {
                StatusBarUtils.setStatusBar(activity, activity.getApplication());
            }
        }
        // Paired with the remove call in onActivityDestroyed.
        ActivityStackManager.getInstance().add(activity, HomeActivity.class.getName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The title goes through String.valueOf, so a null title is reported as "null", the same
        // as in onPageStart.
        if (!(activity instanceof StartActivity)
                && !(activity instanceof SelectIntentExamActivity)
                && !(activity instanceof VideoPlayerActivity)
                && !(activity instanceof BrowseActivity)
        ) {
            StatAgent.getInstance().onPageEnd(String.valueOf(activity.getTitle()));
        }
        // Runs for every BaseActivity, including the four types excluded above.
        if (activity instanceof BaseActivity) {
            StatAgent.getInstance().setBelongSeat(((BaseActivity) activity).getBelongSeat());
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.verbose(this, "life cycle will start " + activity);
        // Holds the activity only from resume until onActivityPaused clears it, so the tracker is
        // null between one activity pausing and the next resuming.
        ActivityTracker.getInstance().setCurrentActivity(activity);
        if (!(activity instanceof StartActivity)
                && !(activity instanceof SelectIntentExamActivity)
                && !(activity instanceof VideoPlayerActivity)
                && !(activity instanceof BrowseActivity)
        ) {
            // Android 10 lets an app read the clipboard only while it has input focus, which the
            // window may not have yet when onActivityResumed runs.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                // Android 10 及以上延后到界面就绪后再读取剪切板
                activity.getWindow().getDecorView().post(() -> checkClipboardShare(activity));
            } else {
                checkClipboardShare(activity);
            }

            StatAgent.getInstance().onPageStart(String.valueOf(activity.getTitle()));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityTracker.getInstance().setCurrentActivity(null);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the first matching branch posts an event. The stack removal below runs whether or
        // not an event was posted.
        if (activity != null) {
            if (activity instanceof PhoneLoginActivity || activity instanceof LoginAuthActivity) {
                EventBus.getDefault().post(EventData.create(EventType.ON_PHONE_LOGIN_ACTIVITY_CLOSE));
            } else if (activity instanceof WechatSaleDialogActivity) {
                // A WechatSaleDialogActivity posts only when it was shown as a live appointment
                // dialog.
                if (((WechatSaleDialogActivity) activity).isLiveAppointmentDialog()) {
                    EventBus.getDefault().post(EventData.create(EventType.ON_SUBSCRIBE_LIVE_SUCCESS_DIALOG_CLOSE));
                }
            }else if( activity instanceof OrderConfirmActivity || activity instanceof PayActivity){
                // Closing either the order-confirm or the pay screen triggers a refresh of the
                // unpaid-order count.
                EventBus.getDefault().post(EventData.create(EventType.ON_REFRESH_UNPAY_ORDER_COUNT));
            }
        }
        ActivityStackManager.getInstance().remove(activity);
    }
}
