/*
 * Handles a tap on a live-lesson reservation button and what follows a successful reservation.
 * onSubscribeClick checks login and phone binding first. For a lesson that is already reserved, it
 * enters the live room while the lesson is running. Otherwise requestSubscribe sends the
 * reservation on an RxJava chain. On success inside the live window it enters the room; outside
 * it, it opens the official-account diversion page and keeps the lesson's calendar info as
 * pending. showCalendarReminder, requestCalendarPermission and addToCalendar later finish that
 * calendar step, and a shared-preferences flag records a denied permission.
 */
package com.lorlanex.android.livesubscribe;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.liveinfo.entity.GoodsLiveShareBean;
import com.velrono.data.server.liveinfo.entity.GoodsLiveSubscribeBean;
import com.velrono.data.server.liveinfo.entity.LiveSubscriceCalendarInfo;
import com.velrono.data.server.liveinfo.entity.SubscribeBean;
import com.velrono.data.server.wechatsale.entity.OfficialAccountDialogBean;
import com.velrono.data.server.wechatsale.entity.WechatSaleBean;
import com.velrono.data.server.wechatsale.response.WechatSaleRes;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.lorlanex.android.account.auth.CallAuthStore;
import com.lorlanex.android.account.ui.activity.OneKeyLoginActivity;
import com.lorlanex.android.liveplatform.LiveEntrance;
import com.lorlanex.android.liveplatform.LiveTimeUtils;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.stat.StatEvent;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.utils.CalendarEventHelper;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.platform.utils.CalendarPermissionUtil;
import com.lorlanex.android.platform.utils.PermissionDelegate;
import com.lorlanex.android.platform.utils.PermissionRequesterImpl;
import com.lorlanex.android.platform.widgets.BulletinDialog;
import com.lorlanex.android.platform.widgets.HqDialog;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LiveSubscribeHelper {
    /**
     * Supplies the share view and share data; when it or its view is null, showShareDialog only
     * shows a failure toast.
     */
    public ShareProvider shareProvider;
    Activity activity;
    private Context context;

    /**
     * The lesson being reserved; requestSubscribe sets its isSubscribe to true in place on
     * success, so a later tap enters the room instead of reserving again.
     */
    private SubscribeBean subscribeBean;
    /**
     * Owned by the caller; the reservation request is added to it so the caller can cancel it
     * together with its other work, and it is also handed to ShareProvider.showShare.
     */
    private CompositeSubscription subscriptions;
    /**
     * Optional; when set, it is told after every addToCalendar call, whichever path triggered it.
     */
    private CalendarListener calendarListener;
    /**
     * 直播预约的界面来源
     */
    public static final int FROM_FORUM = 0;
    /**
     * Values for source, which only changes statistics: FROM_EXAMINATION_CHANNEL picks the
     * reservation click event, FROM_FORUM and FROM_LIVE_DETAILS pick the share click event, and
     * FROM_OTHER has no case of its own.
     */
    public static final int FROM_EXAMINATION_CHANNEL = 1;
    public static final int FROM_LIVE_DETAILS = 2;
    public static final int FROM_OTHER = 3;
    /**
     * Starts at 0, which is FROM_FORUM, until setSource is called.
     */
    private int source;
    /**
     * Set after a successful reservation outside the live window; its handled flag keeps the
     * reminder dialog from appearing for info that was already added or already offered.
     */
    private LiveSubscriceCalendarInfo pendingCalendarInfo;

    /**
     * Only stores references; nothing runs until onSubscribeClick is called.
     */
    public LiveSubscribeHelper(Activity activity, Context context, SubscribeBean subscribeBean, CompositeSubscription subscriptions) {
        this.activity = activity;
        this.context = context;
        this.subscribeBean = subscribeBean;
        this.subscriptions = subscriptions;
    }

    /**
     * Asks the provider for the view first and the share data second, then lets it show the share
     * UI with this helper's activity and subscriptions.
     */
    private void showShareDialog() {
        if (null != shareProvider) {
            View shareView = shareProvider.getShareView();
            if (shareView != null) {
                GoodsLiveShareBean shareBean = shareProvider.getShareBean();
                shareProvider.showShare(activity, subscriptions, shareView, shareBean);
            } else {
                ToastUtil.showSimpleMessage(context, "分享弹窗弹出失败！");
            }
        } else {
            ToastUtil.showSimpleMessage(context, "分享弹窗弹出失败！");
        }
    }

    /**
     * Type 1 labels the left button for QQ, 2 for WeChat and 3 for download; any other type leaves
     * actionTip empty, so the dialog gets only the share button.
     */
    private void showSubscribeSuccessDialog(GoodsLiveSubscribeBean subscribeBean) {
        String actionTip = "";
        switch (subscribeBean.type) {
            case 1:
                actionTip = context.getResources().getString(R.string.live_subscribe_jump_qq_type);
                break;
            case 2:
                actionTip = context.getResources().getString(R.string.live_subscribe_wechat_type);
                break;
            case 3:
                actionTip = context.getResources().getString(R.string.live_subscribe_download_type);
                break;
        }

        if (!TextUtils.isEmpty(actionTip)) {
            new HqDialog.Builder(activity)
                    .setTitle(R.string.live_subscribe_success_notice)
                    .setTopImage(R.mipmap.goods_live_subscribe_success_bg)
                    .setContent(subscribeBean.description)
                    .setShowClose(true)
                    .setLeftButton(actionTip, (dialog, which) -> handleSuccessAction(subscribeBean), 1)
                    .setRightButton(R.string.share_subscribe_success_notice, (dialog, which) -> {
                        // The share click is recorded before the share dialog opens, so it is
                        // counted even when opening fails with the toast.
                        reportShareClick();
                        showShareDialog();
                    }, 1)
                    .show();
        } else {
            new HqDialog.Builder(activity)
                    .setTitle(R.string.live_subscribe_success_notice)
                    .setTopImage(R.mipmap.goods_live_subscribe_success_bg)
                    .setContent(subscribeBean.description)
                    .setShowClose(true)
                    .setRightButton(R.string.share_subscribe_success_notice, (dialog, which) -> {
                        reportShareClick();
                        showShareDialog();
                    }, 1)
                    .show();
        }
    }


    /** A numeric id given as text; 0 when it is missing or no number. */
    private static long parseId(String id) {
        try {
            // Trimming lets " 42 " parse to 42; null gives 0 directly, while "", "abc" or a value
            // beyond the long range fall into the catch and also give 0.
            return id == null ? 0 : Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Records the room-entry statistic with the lesson's fields, then enters the channel; a
     * non-numeric sid reaches LiveEntrance as 0 through parseId.
     */
    private void enterLiveRoom() {
        StatAgent2.onEnterLiveRoom(activity, subscribeBean.belongPage, subscribeBean.getSeatNum(),
                subscribeBean.liveLessonId, subscribeBean.liveLessonName,
                subscribeBean.secondCategoryId, subscribeBean.secondCategoryName,
                subscribeBean.categoryId, subscribeBean.categoryName,
                subscribeBean.teacherId, subscribeBean.teacherName,
                subscribeBean.isSubscribe, null,
                subscribeBean.isSummit, subscribeBean.isFree,
                String.valueOf(subscribeBean.roomId), subscribeBean.cname, subscribeBean.getStrategyId(), subscribeBean.getStrategyName(), subscribeBean.getStrategyBelongExam(), subscribeBean.getStrategySortNum());

        LiveEntrance.enterChannel(activity, subscribeBean.topId, parseId(subscribeBean.sid), subscribeBean.lastLessonId,
                subscribeBean.cname, subscribeBean.roomId, subscribeBean.liveLessonId,
                subscribeBean.secondCategoryId, subscribeBean.secondCategoryName, subscribeBean.liveLessonName, subscribeBean.getGoodsId(), subscribeBean.liveProductId);
    }

    private void reportShareClick() {
        // Only the forum and live-details sources record a share click; every other source records
        // nothing.
        switch (source) {
            case FROM_FORUM:
                StatAgent2.onEvent(context, "LiveForum_SuccessfulAppointment_clickShare");
                break;
            case FROM_LIVE_DETAILS:
                StatAgent2.onEvent(context, "LiveDetails_SuccessfulAppointment_clickShare");
                break;
        }
    }

    private boolean shouldShowCalendarRationale() {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_CALENDAR);
    }

    public void onSubscribeClick() {
        // A logged-out user is only sent to login: one-key login when the host activity supports
        // it and it is not disabled, the phone login page otherwise.
        if (!ServiceLocator.getAccountService().isLogin()) {
            if (activity instanceof OneKeyLoginActivity) {
                if (!CallAuthStore.isOneKeyLoginDisabled(activity)) {
                    ((OneKeyLoginActivity) activity).startOneKeyLogin();
                } else {
                    RouterNavigator.openPhoneLoginClear(activity);
                }
            } else {
                RouterNavigator.openPhoneLoginClear(activity);
            }
        } else {
            // A logged-in user without a bound phone is sent to bind one before any reservation.
            if (!ServiceLocator.getAccountService().hasBindPhone()) {
                RouterNavigator.openBindPhone(activity);
            } else {
                // Already reserved: the room is entered only when the current time lies between
                // the converted start and end times, both ends inclusive; outside that window the
                // tap does nothing.
                if (subscribeBean.isSubscribe) {
                    long currentTime = System.currentTimeMillis();
                    if(LiveTimeUtils.getLiveStartTime(subscribeBean.startTime) <= currentTime && currentTime <= LiveTimeUtils.getLiveEndTime(subscribeBean.endTime)){
                        enterLiveRoom();
                    }

                } else {
                    // Only the examination channel has its own reservation event; every other
                    // source, including FROM_LIVE_DETAILS and FROM_OTHER, records the forum event.
                    if (source == FROM_EXAMINATION_CHANNEL) {
                        StatAgent2.onEvent(context, "ExaminationChannel_clickReservation");
                    } else {
                        StatAgent2.onEvent(context, "LiveForum_clickReservation");
                    }
                    requestSubscribe(subscribeBean.liveId);
                }
            }
        }


    }

    /**
     * Sends the reservation with the user's token, the lesson's page and seat fields and its
     * strategy fields, then handles the reply on the main thread.
     */
    private void requestSubscribe(final int liveId) {
        String belongPage = null;
        String seatNum = null;

        SubscribeBean item = subscribeBean;
        if (item != null) {
            belongPage = item.belongPage;
            seatNum = item.seatNum;
        }
        subscriptions.add(DataApiFactory.getInstance().getServiceApi().subscribeLive(ServiceLocator.getAccountService().getToken(),
                liveId,
                3,
                1, belongPage, seatNum, subscribeBean.getStrategyId(), subscribeBean.getStrategyName(), subscribeBean.getStrategyBelongExam(), subscribeBean.getStrategySortNum())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialogUtils.showLoadingDialog(activity);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WechatSaleRes>() {
                    @Override
                    public void onCompleted() {
                        // Rx delivers either onCompleted or onError, so both hide the loading
                        // dialog.
                        LoadingDialogUtils.hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        LoadingDialogUtils.hideLoadingDialog();
                        ToastUtil.showError(context, "预约失败");
                    }

                    @Override
                    public void onNext(WechatSaleRes wechatSaleRes) {
                        // Marking the bean reserved and posting the refresh event depends on
                        // isSubScribeSuccessful, a different check from the isSuccessful branch
                        // below, so the two can disagree.
                        if (wechatSaleRes.isSubScribeSuccessful() && subscribeBean != null) {
                            subscribeBean.isSubscribe = true;
                            postSubscribeStateEvent(subscribeBean.secondCategoryId, liveId);
                        }
                        // On a failed response the server's own message is shown and nothing else
                        // happens.
                        if (wechatSaleRes.isSuccessful()) {
                            long currentTime = System.currentTimeMillis();
                            if(LiveTimeUtils.getLiveStartTime(subscribeBean.startTime) <= currentTime && currentTime <= LiveTimeUtils.getLiveEndTime(subscribeBean.endTime)){
                                //若在Live开始时间到结束时间内则直接进行跳转
                                enterLiveRoom();

                            } else {
                                //若不在Live开始时间到结束时间内，则走引流
                                WechatSaleBean wechatSaleBean = wechatSaleRes.getData();
                                // A missing payload is replaced by an empty bean so that
                                // setFromPage and getJsonString still have an object to work on.
                                if (null == wechatSaleBean) {
                                    wechatSaleBean = new WechatSaleBean();
                                }
                                wechatSaleBean.setFromPage(3);
                                OfficialAccountDialogBean officialAccountDialogBean = new OfficialAccountDialogBean();
                                officialAccountDialogBean.setId(liveId);

                                officialAccountDialogBean.setType(3);

                                if (subscribeBean != null) {
                                    officialAccountDialogBean.setObjId(subscribeBean.secondCategoryId);
                                    officialAccountDialogBean.setSecondCategoryName(subscribeBean.secondCategoryName);
                                }
                                // The diversion page is given the success text, so the reservation
                                // success is shown there rather than in a separate toast here.
                                officialAccountDialogBean.setSuccessTips("预约成功");
                                //官方账号弹窗用的对应的统计标识
                                officialAccountDialogBean.setModule("hqwxapp_zbyycgtc");
                                StatEvent.Builder statEventBuilder = StatEvent.builder().setType(1);
                                RouterNavigator.openOfficialAccountDiversion(activity, wechatSaleBean.getJsonString(), statEventBuilder.build(), officialAccountDialogBean.getJsonString());

                                //需要同时弹出官方账号、正常情况需要提示日历权限或添加日历。
                                pendingCalendarInfo = subscribeBean.getLiveSubscriCalendarInfo();
                                if (CalendarPermissionUtil.hasPermission(activity)) {
                                    addToCalendar(subscribeBean.getLiveSubscriCalendarInfo());
                                    pendingCalendarInfo.setHasHandle(true);
                                }
                            }

                        } else {
                            ToastUtil.showError(context, wechatSaleRes.getMessage());
                        }
                    }
                }));

    }

    public void setShareProvider(ShareProvider shareProvider) {
        this.shareProvider = shareProvider;
    }

    public void setCalendarListener(CalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * The response handler reads this field when the reply arrives, so replacing the bean during a
     * request makes the reply update the new bean.
     */
    public void setSubscribeBean(SubscribeBean subscribeBean) {
        this.subscribeBean = subscribeBean;
    }

    /**
     * Type 1 opens QQ and turns any exception into an error toast; 2 copies the WeChat id; 3 opens
     * the app or its download; other types do nothing.
     */
    private void handleSuccessAction(GoodsLiveSubscribeBean subscribeBean) {
        switch (subscribeBean.type) {
            case 1:
                try {
                    ServiceLocator.getAppService().openQQ(activity, subscribeBean.qq);
                } catch (Exception e) {
                    ToastUtil.showSimpleMessage(context, context.getString(R.string.open_qq_service_error));
                }
                break;
            case 2:
                copyWechatNumber(subscribeBean.weixin);
                break;
            case 3:
                ServiceLocator.getAppService().openAppOrDownload(activity, subscribeBean.appid, subscribeBean.androidDownloadUrl);
                break;
        }
    }

    /**
     * When the clipboard service is unavailable nothing is copied and no toast appears.
     */
    private void copyWechatNumber(String wechat) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", wechat);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            ToastUtil.showSimpleMessage(context, "微信号已复制");
        }
    }


    /**
     * The left button only closes the dialog; the right one records a click and treats jumpLink as
     * a numeric course id, doing nothing when it is empty and showing a toast when it is not a
     * number.
     */
    private void showPayNoticeDialog(GoodsLiveSubscribeBean subscribeBean) {
        new HqDialog.Builder(activity)
                .setTitle(R.string.live_pay_notice)
                .setTopImage(R.mipmap.goods_live_pay_notice_bg)
                .setContent(R.string.goods_live_not_free_notice)
                .setLeftButton(R.string.refuse, (dialog, which) -> {
                }, 2)
                .setRightButton(R.string.goto_buy_live_goods, (dialog, which) -> {
                    StatAgent2.onEvent(context, "LiveForum_PaidGuidance_clickGoto");
                    if (!TextUtils.isEmpty(subscribeBean.jumpLink)) {
                        try {
                            RouterNavigator.openGoodsCourseDetail(activity, Integer.parseInt(subscribeBean.jumpLink),"直播详情页","直播预约推荐");
                        } catch (NumberFormatException e) {
                            ToastUtil.showSimpleMessage(context, "课程链接异常！");
                        }
                    }
                }, 1)
                .show();
    }


    /**
     * Posts on the default EventBus so other screens can refresh the reserved state for this
     * category id and live id.
     */
    private void postSubscribeStateEvent(int cateyoryId, int liveId) {
        EventData eventData = EventData.create(EventType.ON_REFRESH_LIVE_SUBSCRIBE_STATE);
        eventData.put("secondCategoryId", cateyoryId);
        eventData.put("liveId", liveId);
        de.greenrobot.event.EventBus.getDefault().post(eventData);
    }

    /**
     * The dialog is skipped only when permission is missing, no rationale is suggested and an
     * earlier denial was stored; it is also skipped when there is no pending info or it is already
     * handled.
     */
    public void showCalendarReminder() {
        if (activity == null) {
            return;
        }
        boolean hasPermission = CalendarPermissionUtil.hasPermission(activity);
        boolean showRationale = shouldShowCalendarRationale();
        if (hasPermission || showRationale || !isCalendarPermissionDenied()) {
            if (pendingCalendarInfo == null || pendingCalendarInfo.isHandled()) {
                return;
            }
            // Marked handled before the dialog is shown, so a second call cannot stack another
            // dialog even if this one is dismissed.
            pendingCalendarInfo.setHasHandle(true);
            BulletinDialog bulletinDialog = new BulletinDialog(activity);
            bulletinDialog.setTitleText("日历提醒");
            bulletinDialog.setMessage(activity.getResources().getString(R.string.calendar_permission_request_tips));
            bulletinDialog.setConfirmText("好的");
            bulletinDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bulletinDialog.dismiss();
                    // Reads pendingCalendarInfo at click time, so the info current at that moment
                    // is the one requested.
                    requestCalendarPermission(pendingCalendarInfo);
                }
            });
            bulletinDialog.setCancelable(true);
            bulletinDialog.show();
        }
    }

    /**
     * Works only when the host activity implements PermissionDelegate; otherwise nothing happens.
     * A denial stores the flag that showCalendarReminder checks, and a grant adds the event.
     */
    public void requestCalendarPermission(final LiveSubscriceCalendarInfo info) {
        if (info == null) {
            return;
        }
        if (activity != null && activity instanceof PermissionDelegate) {
            ((PermissionDelegate) activity).addCalendarByCheckPermission(new PermissionDelegate.PermissionCallback() {
                @Override
                public boolean onDenied(Boolean forever) {
                    setCalendarPermissionDenied(true);
                    return true;
                }

                @Override
                public void onGrant() {
                    addToCalendar(info);
                }
            });
        }
    }

    /**
     * 添加日历
     */
    public void addToCalendar(LiveSubscriceCalendarInfo info) {
        // info must not be null here, because its getters are called directly; the listener is
        // told afterwards.
        CalendarEventHelper.addCalendarEvent(activity, info.getInsertTitle(), info.getDescription(), info.getReminderTime(), info.getEndTime(), info.getRemind(), info.getPreviousMinutesval());
        if (null != calendarListener) {
            calendarListener.onCalendarAdded();
        }
    }

    /**
     * Unlike requestCalendarPermission, this one uses a new PermissionRequesterImpl, so it works
     * with any activity; it hides the cancel button, only shows a toast on denial without storing
     * the flag, and adds the event on grant only when needAddCalendar is true.
     */
    public void showCalendarPermissionDialog(final LiveSubscriceCalendarInfo info, final boolean needAddCalendar) {
        if (activity == null) {
            return;
        }
        BulletinDialog bulletinDialog = new BulletinDialog(activity);
        bulletinDialog.setTitleText("日历提醒");
        bulletinDialog.setCancelVisible(false);
        bulletinDialog.setMessage(activity.getResources().getString(R.string.calendar_permission_request_tips1));
        bulletinDialog.setConfirmText("好的");
        bulletinDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bulletinDialog.dismiss();
                new PermissionRequesterImpl(activity).addCalendarByCheckPermission(new PermissionDelegate.PermissionCallback() {
                    @Override
                    public boolean onDenied(Boolean forever) {
                        ToastUtil.showSimpleMessage(activity, "由于您拒绝授权，导致无法访问日历，请在系统应用设置里面重新授权");
                        return true;
                    }

                    @Override
                    public void onGrant() {
                        if (needAddCalendar) {
                            addToCalendar(info);
                        }
                    }
                });
            }
        });
        bulletinDialog.setCancelable(true);
        bulletinDialog.show();
    }

    //日历权限是否曾被拒绝
    public boolean isCalendarPermissionDenied() {
        // Reads the same file and key that setCalendarPermissionDenied writes; the value is false
        // until a denial has been stored.
        return getPreferences().getBoolean("live_calendar_permission_denied", false);
    }

    protected SharedPreferences getPreferences() {
        return activity.getSharedPreferences("preference.common", Context.MODE_PRIVATE);
    }

    public void setCalendarPermissionDenied(boolean denied) {
        // apply writes to disk in the background, but the new value is visible to
        // isCalendarPermissionDenied at once.
        getPreferences().edit().putBoolean("live_calendar_permission_denied", denied).apply();
    }

    /**
     * Implemented by the host; showShareDialog calls getShareView first, then getShareBean only
     * when the view is not null, and then showShare.
     */
    public interface ShareProvider {
        View getShareView();

        void showShare(Activity activity, CompositeSubscription subscription, View shareView, GoodsLiveShareBean shareBean);

        GoodsLiveShareBean getShareBean();
    }

    /**
     * Called after each calendar event insert made through addToCalendar.
     */
    public interface CalendarListener {
        void onCalendarAdded();
    }
}
