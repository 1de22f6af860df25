/*
 * Runs app background work as queued jobs. Each static start method builds an Intent whose action
 * names one job, puts that job's extras on it and submits it through enqueueIntent under a single
 * job id. onHandleWork passes every intent to dispatchIntent, which matches the action and calls
 * one private handler. Most handlers subscribe to an RxJava request and store the result in
 * PrefStore, a disk cache or the local database, or report it through EventBus or a local
 * broadcast. Two static fields are shared across all jobs in the process: the set of pending
 * BaseServiceAction listeners and the HTTP cache used for material downloads.
 */
package com.zaltenex.newclass.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.app.SafeJobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.cspro.entity.CSProStudyScheduleBean;
import com.velrono.data.server.cspro.entity.NoticeSettingBean;
import com.velrono.data.server.cspro.response.CSProStudyScheduleRes;
import com.velrono.data.server.entity.Banner;
import com.velrono.data.server.entity.Category;
import com.velrono.data.server.entity.UserCategoryBean;
import com.velrono.data.server.faq.response.FAQSecondCategoryListRes;
import com.velrono.data.server.faqapi.FAQApi;
import com.velrono.data.server.msgcenter.BaseResponse;
import com.velrono.data.server.msgcenter.UnReadMsgRes;
import com.velrono.data.server.response.BooleanRes;
import com.velrono.data.server.response.CategoryRes;
import com.velrono.data.server.response.GoodsDictRes;
import com.velrono.data.server.response.HomeBannerRes;
import com.velrono.data.server.response.UserCategoryRes;
import com.velrono.data.server.response.UserIntentionRes;
import com.zaltenex.android.hqdns.OkHttpHelper;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.schedule.manager.StudyScheduleManager;
import com.zaltenex.newclass.service.action.BaseServiceAction;
import com.zaltenex.newclass.storage.DaoProvider;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.AppActivateUtils;
import com.zaltenex.newclass.utils.CSProNoticeUtils;
import com.zaltenex.newclass.utils.NetworkType2;
import com.zaltenex.newclass.utils.NetworkUtil;
import com.zaltenex.newclass.utils.ObjectCacheUtils;
import com.zaltenex.newclass.utils.StoragePaths;
import com.lorlanex.android.account.api.AccountRepoFactory;
import com.lorlanex.android.account.response.UserBaseRes;
import com.lorlanex.android.account.response.UserInfoBeanResponse;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.examchannel.HomeCourseModel;
import com.lorlanex.android.examchannel.HomeTabModelImplV2;
import com.lorlanex.android.examchannel.support.ExamPrefs;
import com.lorlanex.android.platform.cache.SimpleDiskLruCache;
import com.lorlanex.android.platform.utils.GuideImageUtils;
import com.lorlanex.android.platform.utils.HashUtils;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.service.config.AppConfig;
import com.yy.android.educommon.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * JobIntentService hands each enqueued intent to onHandleWork on a background worker thread, one
 * intent at a time. Nothing here waits for the RxJava or OkHttp callbacks it starts, so a handler
 * can return before its request finishes.
 */
public class MyIntentService extends SafeJobIntentService {

    private static final String LOG_TAG = "MyIntentService";
    /**
     * Each action string is written onto the Intent by a start method and compared again in
     * dispatchIntent. A new job needs a constant, a start method and a branch in dispatchIntent;
     * otherwise the intent falls through to the pending-listener branch.
     */
    private static final String ACTION_LOGIN = "hqwx.service.action.LOGIN";

    /**
     * 更新分类
     */
    private static final String ACTION_UPDATE_CATEGORY = "hqwx.service.action.UPDATE_CATEGORY";

    private static final String ACTION_SYNC_INTENTION_CATEGORY = "hqwx.service.action.SYNC_INTENTION_CATEGORY";

    private static final String ACTION_UPLOAD_FIRST_INTENTION = "hqwx.service.action.UPLOAD_FIRST_INTENTION";

    /**
     * 上报激活
     */
    private static final String ACTION_APP_ACTIVATE = "hqwx.service.action.APP_ACTIVATE";

    /**
     * 标记消息为已读
     */
    private static final String ACTION_UPDATE_MSG_READ_STATE = "hqwx.service.action.UPDATE_MSG_READ_STATE";

    /**
     * 加载启动页 banner
     */
    private static final String ACTION_LOAD_SPLASH_BANNER = "hqwx.service.action.LOAD_SPLASH_BANNER";

    /**
     * 检查未读信息
     */
    public static final String ACTION_CHECK_UNREAD_MSG = "hqwx.service.action.CHECK_UNREAD_MSG";

    /**
     * 获取微信加v信息
     */
    public static final String ACTION_GET_WECHAT_ADD_INFO = "hqwx.service.action.GET_WECHAT_ADD_INFO";

    public static final String ACTION_GET_USER_FAQ_SECOND_CATEGORY ="hqwx.service.action.GET_USER_FAQ_SECOND_CATEGORY";

    public static final String ACTION_GET_USER_SEC_TOKEN = "hqwx.service.action.GET_USER_SEC_TOKEN";

    /**
     * 下载资料
     */
    public static final String ACTION_MATERIAL_DOWNLOAD = "hqwx.service.action.material_download";

    public static final String ACTION_GET_CSPRO_SCHEDULE = "hqwx.service.action.GET_CSPRO_SCHEDULE";
    /**
     * 后台更新个人信息
     */
    private static final String ACTION_UPDATE_BIRTHDAY_AND_EMAIL = "hqwx.service.action.UPDATE_BIRTHDAY_AND_EMAIL";


    /**
     * This one key carries a different type for each action: a String message id, an int category
     * id or a boolean force flag. Each branch reads it with the getter for its own type, and a
     * getter of the wrong type returns the default instead.
     */
    private static final String EXTRA_PARAM1 = "hqwx.service.extra.PARAM1";

    private static final String EXTRA_BIRTHDAY = "hqwx.service.extra.bithday";
    private static final String EXTRA_EMAIL = "hqwx.service.extra.email";
    private static final String EXTRA_ID_CARD = "hqwx.service.extra.idCard";
    private static final String EXTRA_NAME = "hqwx.service.extra.name";
    private static final String EXTRA_SECOND_CATEGORY = "hqwx.service.extra.secondcategory";

    /**
     * Name of the subfolder under the app's external cache directory where downloadMaterial writes
     * finished files.
     */
    public static final String MATERIAL_DOWNLOAD_DIR = "materialdownload"; //下载目录

    private static final String ACTION_SYNC_INTERESTED_AND_HISTORY_CATEGORY = "hqwx.service.action.SYNC_INTERESTED_AND_HISTORY_CATEGORY";

    private static final String ACTION_UPLOAD_HISTORY_CATEGORY = "hqwx.service.action.UPLOAD_HISTORY_CATEGORY";

    private static final String ACTION_CACHE_HOME_DATA = "hqwx.service.action.CACHE_HOME_DATA";

    private static final String ACTION_UPLOAD_STRATEGY_CLICK = "hqwx.service.action.ACTION_UPLOAD_STRATEGY_CLICK";

    /**
     * 请求体曝光时间
     */
    private static final String ACTION_EXPOSURE_TIME= "hqwx.service.action.ACTION_GET_EXPOSURE_TIME";

    /**
     * Listeners stay here until an Intent with their action, which no named action matches, is
     * processed.
     */
    private static final Set<BaseServiceAction> pendingListeners = new CopyOnWriteArraySet<>();

    /**
     * Created on the first download and then reused by every later download for the life of the
     * process, so each request shares one 50 MB OkHttp response cache.
     */
    private static okhttp3.Cache materialCache;

    /**
     * The listener is added before the intent is enqueued, so it is already in the set when the
     * worker reaches the intent. Its action must differ from every named action, because only the
     * final else branch of dispatchIntent looks at listeners.
     */
    public static void enqueueWithListener(Context context, BaseServiceAction serviceAction) {
        pendingListeners.add(serviceAction);
        enqueueIntent(context, serviceAction.createIntent());
    }

    public static void startFaqSecondCategory(Context context) {
        Intent intent = new Intent(context, MyIntentService.class);
        intent.setAction(ACTION_GET_USER_FAQ_SECOND_CATEGORY);
        enqueueIntent(context, intent);
    }

    public static void startWechatAddInfo(Context context) {
        Intent intent = new Intent(context, MyIntentService.class);
        intent.setAction(ACTION_GET_WECHAT_ADD_INFO);
        enqueueIntent(context, intent);
    }

    /**
     * The three values travel as extras and are read back by the ACTION_GET_USER_SEC_TOKEN branch
     * of dispatchIntent, where a missing uid becomes 0.
     */
    public static void startUserSecToken(Context context, long uid, String deviceId,String oaid) {
        Intent intent = new Intent(context, MyIntentService.class);
        intent.putExtra("extra_uid", uid);
        intent.putExtra("extra_deviceId", deviceId);
        intent.putExtra("extra_secInfo", oaid);
        intent.setAction(ACTION_GET_USER_SEC_TOKEN);
        enqueueIntent(context, intent);
    }

    /**
     * 更新消息已读状态
     *
     * @param context
     * @param messageId
     */
    public static void startUpdateMsgReadState(Context context, String messageId) {
        Intent intent = new Intent(context, MyIntentService.class);
        intent.setAction(ACTION_UPDATE_MSG_READ_STATE);
        intent.putExtra(EXTRA_PARAM1, messageId);
        enqueueIntent(context, intent);
    }

    public static void startCheckUnreadMsg(Context context) {
        Intent intent = new Intent(context, MyIntentService.class);
        intent.setAction(ACTION_CHECK_UNREAD_MSG);
        enqueueIntent(context, intent);
    }

    /**
     * 加载启动页 banner
     * @param context
     * @param categoryId 分类 ID
     */
    public static void startLoadSplashBanner(Context context, int categoryId) {
        Intent intent = new Intent(context, MyIntentService.class);
        intent.setAction(ACTION_LOAD_SPLASH_BANNER);
        intent.putExtra(EXTRA_PARAM1, categoryId);
        enqueueIntent(context, intent);
    }

    /**
     * Uploads the first stored intention exam; StartActivity calls it when that id is positive.
     */
    public static void uploadFirstIntention(Context context, int examId) {
        Intent intent = new Intent(context, MyIntentService.class);
        intent.setAction(ACTION_UPLOAD_FIRST_INTENTION);
        enqueueIntent(context, intent);
    }

    public static void startActivate(Context context) {
        Intent intent = new Intent(context, MyIntentService.class);
        intent.setAction(ACTION_APP_ACTIVATE);
        enqueueIntent(context, intent);
    }

    /**
     * 上传用户意向课
     * @param context
     */
    public static void startSyncIntentionCategory(Context context) {
        Intent intent = new Intent(context, MyIntentService.class);
        intent.setAction(ACTION_SYNC_INTENTION_CATEGORY);
        enqueueIntent(context, intent);
    }

    /**
     * 同步个人感兴趣的课程分类
     * @param context
     */
    public static void startSyncInterestedAndHistoryCategory(Context context) {
        Intent intent = new Intent(context, MyIntentService.class);
        intent.setAction(ACTION_SYNC_INTERESTED_AND_HISTORY_CATEGORY);
        enqueueIntent(context, intent);
    }

    /**
     * 上传浏览过的二级分类
     * @param context
     * @param secondCategory 二级分类
     */
    public static void startUploadHistoryCategory(Context context, String secondCategory) {
        Intent intent = new Intent(context, MyIntentService.class);
        intent.setAction(ACTION_UPLOAD_HISTORY_CATEGORY);
        intent.putExtra(EXTRA_SECOND_CATEGORY, secondCategory);
        enqueueIntent(context, intent);
    }

    /**
     * 更新分类
     * @param context
     * @param force
     */
    public static void startUpdateCategory(Context context, boolean force) {
        Intent intent = new Intent(context, MyIntentService.class);
        intent.setAction(ACTION_UPDATE_CATEGORY);
        intent.putExtra(EXTRA_PARAM1, force);
        enqueueIntent(context, intent);
    }

    /**
     * 后台更新个人信息
     */
    public static void startUpdateBirthdayAndEmail(Context context, String birthday, String email,
                                                   String idCard, String name) {
        Intent intent = new Intent(context, MyIntentService.class);
        intent.setAction(ACTION_UPDATE_BIRTHDAY_AND_EMAIL);
        intent.putExtra(EXTRA_BIRTHDAY, birthday);
        intent.putExtra(EXTRA_EMAIL, email);
        intent.putExtra(EXTRA_ID_CARD, idCard);
        intent.putExtra(EXTRA_NAME, name);
        enqueueIntent(context, intent);
    }

    /**
     * 用户登录
     */
    public static void startLogin(Context context) {
        Intent intent = new Intent(context, MyIntentService.class);
        intent.setAction(ACTION_LOGIN);
        enqueueIntent(context, intent);
    }

    /**
     * 启动下载资料服务
     */
    public static void startMaterialDownload(Context context, String url) {
        Intent intent = new Intent(context, MyIntentService.class);
        intent.setAction(ACTION_MATERIAL_DOWNLOAD);
        intent.putExtra("url", url);
        enqueueIntent(context, intent);
    }

    /**
     * 后台请求大直播首页数据
     * @param context
     * @param secondCategoryId 二级分类
     */
    public static void startCacheHomeData(Context context, int secondCategoryId) {
        Intent intent = new Intent(context, MyIntentService.class);
        intent.setAction(ACTION_CACHE_HOME_DATA);
        intent.putExtra("secondCategoryId", secondCategoryId);
        enqueueIntent(context, intent);
    }

    /**
     * 上报策略点击
     * @param context
     * @param strategyId
     * @param strategyType
     */
    public static void startUploadStrategyClick(Context context, int strategyId,
                                                int strategyType) {
        Intent intent = new Intent(context, MyIntentService.class);
        intent.setAction(ACTION_UPLOAD_STRATEGY_CLICK);
        intent.putExtra("strategyId", strategyId);
        intent.putExtra("strategyType", strategyType);
        enqueueIntent(context, intent);
    }

    /**
     * 获取曝光时间
     * @param context
     */
    public static void startExposureTime(Context context) {
        Intent intent = new Intent(context, MyIntentService.class);
        intent.setAction(ACTION_EXPOSURE_TIME);
        enqueueIntent(context, intent);
    }

    /**
     * goodsId selects the path in fetchCsproSchedule: any nonzero id fetches that goods' schedule,
     * and 0 reapplies the notice settings for all goods.
     */
    public static void startCsproSchedule(Context context, int goodsId) {
        Intent intent = new Intent(context, MyIntentService.class);
        intent.putExtra("extra_goods_id", goodsId);
        intent.setAction(MyIntentService.ACTION_GET_CSPRO_SCHEDULE);
        MyIntentService.enqueueIntent(context, intent);
    }

    /**
     * Sets the study plan's reminder alarms again from the notice settings (the server's, else the
     * cached ones): the same work as startCsproSchedule for goods 0.
     */
    public static void resetCalendarReminder(Context context) {
        startCsproSchedule(context, 0);
    }

    /**
     * Nothing in the app sets up a weather reminder, so there is nothing to set again.
     */
    public static void resetWeatherReminder(Context context) {
    }

    /**
     * The same job id, 301, is used for every intent, as JobIntentService needs one fixed id per
     * service class. An exception from enqueueWork is printed and swallowed, so the caller is not
     * told and that job is dropped.
     */
    private static void enqueueIntent(Context context, Intent intent) {
        try {
            JobIntentService.enqueueWork(context, MyIntentService.class, 301, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        dispatchIntent(intent);
    }

    /**
     * Actions are compared as constant.equals(action), so a null action matches no named branch
     * and reaches the listener branch. Checks that sit on a branch, such as a positive category
     * id, drop the intent without a message when they fail.
     */
    protected void dispatchIntent(Intent intent) {
        if (intent == null) return;
        final String action = intent.getAction();

        if (ACTION_LOGIN.equals(action)) {
            handleLogin();
        } else if (ACTION_UPDATE_CATEGORY.equals(action)) {
            boolean force = intent.getBooleanExtra(EXTRA_PARAM1, false);
            updateCategory(force);
        } else if (ACTION_SYNC_INTENTION_CATEGORY.equals(action)) {
            syncIntentionCategory();
        } else if (ACTION_UPLOAD_FIRST_INTENTION.equals(action)) {
            uploadIntention();
        } else if (ACTION_APP_ACTIVATE.equals(action)) {
            activateApp();
        } else if (ACTION_UPDATE_MSG_READ_STATE.equals(action)) {
            updateMsgReadState(intent.getStringExtra(EXTRA_PARAM1));
        } else if (ACTION_CHECK_UNREAD_MSG.equals(action)) {
            checkUnreadMsg();
        } else if (ACTION_LOAD_SPLASH_BANNER.equals(action)) {
            // The start method always puts an int here. An intent without the extra reads 0, which
            // fails the positive check, so no banner request is made.
            int categoryId = intent.getIntExtra(EXTRA_PARAM1, 0);
            if (categoryId > 0) {
                cacheSplashBanner(categoryId);
            }
        } else if (ACTION_GET_WECHAT_ADD_INFO.equals(action)) {
            fetchWechatAddInfo();
        } else if (ACTION_GET_USER_FAQ_SECOND_CATEGORY.equals(action)){
            fetchFaqSecondCategory();
        } else if (ACTION_GET_USER_SEC_TOKEN.equals(action)) {
            handleUserSecToken(intent.getLongExtra("extra_uid", 0),
                    intent.getStringExtra("extra_deviceId"),
                    intent.getStringExtra("extra_secInfo"));
        } else if (ACTION_MATERIAL_DOWNLOAD.equals(action)) {
            String url = intent.getStringExtra("url");
            Log.d("TAG", "MyIntentService onHandleIntent ACTION_DOWNLOAD_MATERIAL:");
            downloadMaterial(url);
        }else if (ACTION_GET_CSPRO_SCHEDULE.equals(action)) {
            int goodsId = intent.getIntExtra("extra_goods_id", 0);
            fetchCsproSchedule(goodsId);
        } else if (ACTION_CACHE_HOME_DATA.equals(action)) {
            // startCacheHomeData always sets this extra, so 775 applies only to an intent that
            // lacks it. cacheHomeData itself still rejects 0.
            int secondCategoryId = intent.getIntExtra("secondCategoryId", 775);
            cacheHomeData(secondCategoryId);
        } else if (ACTION_UPDATE_BIRTHDAY_AND_EMAIL.equals(action)) {
            updateBirthdayAndEmail(intent.getStringExtra(EXTRA_BIRTHDAY),
                                   intent.getStringExtra(EXTRA_EMAIL),
                                   intent.getStringExtra(EXTRA_ID_CARD),
                                   intent.getStringExtra(EXTRA_NAME));
        }else if (ACTION_SYNC_INTERESTED_AND_HISTORY_CATEGORY.equals(action)) {
            syncInterestedAndHistoryCategory();
        }else if (ACTION_UPLOAD_HISTORY_CATEGORY.equals(action)) {
            String secondCategory = intent.getStringExtra(EXTRA_SECOND_CATEGORY);
            if (!TextUtils.isEmpty(secondCategory)) {
                uploadHistoryCategory(secondCategory);
            }
        } else if (ACTION_UPLOAD_STRATEGY_CLICK.equals(action)) {
            int strategyId = intent.getIntExtra("strategyId", 0);
            int strategyType = intent.getIntExtra("strategyType", 0);
            // Both ids must be positive. For example, strategyId 12 with strategyType 0 is dropped
            // without any request.
            if (strategyId > 0 && strategyType > 0) {
                uploadStrategyClick(strategyId, strategyType);
            }
        } else if (ACTION_EXPOSURE_TIME.equals(action)) {
            fetchExposureTime();
        } else {
            // Only intents that match no named action reach this branch. The first listener whose
            // action equals the intent's action, compared null-safely by TextUtils.equals, is
            // launched with this service and the intent, then removed.
            if (pendingListeners.size() > 0) {
                Iterator<BaseServiceAction> iterator = pendingListeners.iterator();
                while (iterator.hasNext()) {
                    BaseServiceAction serviceAction = iterator.next();
                    if (TextUtils.equals(serviceAction.getAction(), intent.getAction())) {
                        serviceAction.launch(this, intent);
                        // Removing inside the loop is allowed because a CopyOnWriteArraySet
                        // iterator walks a snapshot of the set. The break means one intent
                        // launches at most one listener, so two listeners with the same action
                        // each need their own intent.
                        pendingListeners.remove(serviceAction);
                        break;
                    }
                }
            }
        }
    }

    private void handleLogin() {
        ServiceLocator.getAccountService().onLogin(getApplicationContext());
    }

    private void activateApp() {
        // The activated flag in PrefStore is set only when the server reports success. A failed or
        // errored call leaves it unchanged, so a later activation job sends the request again.
        AccountRepoFactory.getInstance().getAccountApi().activate(AppActivateUtils.createActivateInfo(this))
                .subscribe(new Subscriber<UserBaseRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                    }

                    @Override
                    public void onNext(UserBaseRes res) {
                        if (res.isSuccessful()) {
                            PrefStore.getInstance().setActivated(true);
                        }
                    }
                });
    }

    private void checkUnreadMsg() {
        // The request carries the user id and token from AccountHelper plus four fixed arguments.
        // A successful result is broadcast and a failed one is only logged.
        DataApiFactory.getInstance().getMsgCenterApi()
                .getUnreadMsg(AccountHelper.getUserId(),
                        AccountHelper.getToken(),
                        1,
                        2,
                        3,
                        4)
                .subscribe(new Subscriber<UnReadMsgRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, "check unread msg error.", e);
                    }

                    @Override
                    public void onNext(UnReadMsgRes res) {
                        if (res.isSuccessful()) {
                            // The result goes out as a local broadcast whose action is the same
                            // public constant used to start this job, so receivers register for
                            // ACTION_CHECK_UNREAD_MSG and read the "extra_unread_data" extra.
                            Intent intent = new Intent(ACTION_CHECK_UNREAD_MSG);
                            intent.putExtra("extra_unread_data", res.data);
                            LocalBroadcastManager.getInstance(getApplicationContext())
                                    .sendBroadcast(intent);
                        } else {
                            Logger.warn(this, "check unread msg error: " + res.getMessage());
                        }
                    }
                });
    }

    /**
     * 更新站内信状态为已读
     *
     * @param messageId
     */
    private void updateMsgReadState(String messageId) {
        DataApiFactory.getInstance().getMsgCenterApi()
                .updateMsgReadState(AccountHelper.getUserId(), AccountHelper.getToken(), messageId)
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        //检查未读消息
                        checkUnreadMsg();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //检查未读消息
                        checkUnreadMsg();

                        Logger.error(this, "update msg read error.", e);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.isSuccessful()) {
                            Logger.info(this, "update msg read success: " + messageId);
                        } else {
                            Logger.warn(this, "update msg read error: " + response.getMessage());
                        }
                    }
                });
    }


    /**
     * 获得&缓存启动页 banner
     *
     * @param categoryId 分类 ID
     */
    private void cacheSplashBanner(int categoryId) {
        // The banner is downloaded only when the server API exists and the device is on Wi-Fi. If
        // either check fails, nothing is fetched and the stored splash flag and image stay as they
        // were.
        IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
        if (serverApi == null) {
            return;
        }

        if (!NetworkType2.isWifi(this)) {
            return;
        }

        // Inside flatMap only the first banner is used, and only if its path is non-empty. Any
        // exception, including one from saveSplashBanner or from a null data list, becomes
        // Observable.error, so the subscriber's onError logs it.
        serverApi.getHomeBanners(categoryId, 6, 2)
                .flatMap(new Func1<HomeBannerRes, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(HomeBannerRes res) {
                        try {
                            if (res != null && res.data.size() > 0) {
                                Banner banner = res.data.get(0);
                                if (!TextUtils.isEmpty(banner.path)) {
                                    saveSplashBanner(banner);
                                }
                            } else {
                                // When the server returns no banners for the category, the splash
                                // banner is switched off rather than left showing an old image.
                                PrefStore.getInstance().setShowSplashBanner(false);
                            }
                        } catch (Exception e) {
                            return Observable.error(e);
                        }

                        return Observable.just(true);
                    }
                })
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, "load flash pics error.", e);
                    }

                    @Override
                    public void onNext(Boolean result) {

                    }
                });
    }

    /**
     * 保存闪屏图
     * @param banner
     */
    private void saveSplashBanner(final Banner banner) throws Exception {
        // Integer.MIN_VALUE for both sizes is the Glide value for loading at the original size.
        // get() blocks until the image is decoded, which is why this runs from the background job
        // and throws on failure.
        Bitmap bitmap = com.bumptech.glide.Glide.with(getApplicationContext()).asBitmap()
                .load(banner.path)
                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        if (bitmap != null) {
            // The show flag is set first, then the bitmap is written to the splash image path,
            // then the Banner object is stored under "key_flash_banner" so that later readers get
            // both the picture and its data. The disk cache is closed right after the write.
            PrefStore.getInstance().setShowSplashBanner(true);
            /**
             *  并将图片保存为指定的路径
             */
            GuideImageUtils.saveBitmap(bitmap, StoragePaths.getSplashImagePath(this), null);
            SimpleDiskLruCache simpleDiskLruCache = SimpleDiskLruCache.createDefault(this);
            simpleDiskLruCache.putSerializable("key_flash_banner", banner);
            simpleDiskLruCache.closeQuietly();
            Logger.debug(this, "save splash banner success.");
        }
    }

    /**
     * 更新分类
     */
    private void updateCategory(boolean force) {
        // The last update time is read before the network check. Without a connection the job
        // returns and the stored time is unchanged.
        long lastUpdateTime = PrefStore.getInstance().getCategoryUpdateTime();
        if (!NetworkUtil.isNetworkConnected(getApplicationContext())) {
            return;
        }
        //更新频率, 10min
        if (System.currentTimeMillis() - lastUpdateTime > 1000 * 60 * 10) {
            DataApiFactory.getInstance().getServerApi().getCategories()
                    .flatMap(new Func1<CategoryRes, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(CategoryRes res) {
                            // The categories are saved, and the timestamp advanced, only for
                            // status code 0 with a non-empty list. Any other response still emits
                            // true and logs "success", but the next job retries because the time
                            // did not move.
                            if (res.mStatus.code == 0 && res.data != null && res.data.size() > 0) {
                                List<Category> categoryList = res.data;
                                Log.i("IntentService", "Category size: " + categoryList.size());
                                DaoProvider.getInstance().getQaCategoryDao().saveCategories(categoryList);
                                PrefStore.getInstance().setCategoryUpdateTime(System.currentTimeMillis());

                                Logger.info(this, "update category and save success.");
                            }

                            return Observable.just(true);
                        }
                    })
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.error(this, "update category failed.", e);
                        }

                        @Override
                        public void onNext(Boolean v) {
                            Logger.info(this, "update category success.");
                        }
                    });
        }
    }

    private void handleUserSecToken(long uid, String deviceId, String oaid) {
    }

    /**
     * 下载资料
     * @param url
     */
    private void downloadMaterial(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // 50 * 1024 * 1024 = 52,428,800 bytes. This sets the size of the shared response cache,
        // which is built only once.
        long size = 50 * 1024 * 1024;
        if (materialCache == null) {
            materialCache = new okhttp3.Cache(getApplication().getExternalCacheDir(), size);
        }
        okhttp3.Cache cache = materialCache;
        OkHttpClient client = OkHttpHelper.getClient();
        if (client == null) {
            client = new OkHttpClient();
        }
        // newBuilder derives a client from the shared or fallback client. It adds 20 second
        // connect and read timeouts and attaches the material cache without changing the base
        // client.
        OkHttpClient clone = client.newBuilder().connectTimeout(20L, TimeUnit.SECONDS).readTimeout(20L, TimeUnit.SECONDS).cache(cache).build();

        Request request = new Request.Builder().url(url).build();
        // enqueue runs the call on OkHttp's own threads, so the job finishes before the download
        // does. The result is reported only through the EventBus events posted in these callbacks.
        clone.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EventData eventData = new EventData(EventType.ON_DOWNLOAD_MATERIAL_FAILED);
                de.greenrobot.event.EventBus.getDefault().post(eventData);
                Log.d("TAG", "MyIntentService handleDownloadMaterial onFailure:");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response posts the failure event and closes the response. It returns
                // before the try block, so the finally block does not post a second event.
                if (!response.isSuccessful()) {
                    //下载失败
                    EventData eventData = new EventData(EventType.ON_DOWNLOAD_MATERIAL_FAILED);
                    de.greenrobot.event.EventBus.getDefault().post(eventData);
                    response.close();
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[4096];
                int len = 0;
                FileOutputStream fos = null;
                boolean successful = false;
                File file = null;
                try {
                    is = response.body().byteStream();
                    String ext = "";
                    if (!TextUtils.isEmpty(url)) {
                        //获取后缀
                        int index = url.lastIndexOf(".");
                        // The suffix is everything from the last dot of the URL. For
                        // ".../notes/a.pdf" the file becomes the URL hash plus ".pdf". Without a
                        // dot after the last slash the file name is the bare hash.
                        if (index >= 0 && index <= url.length() && index > url.lastIndexOf("/")) {
                            ext = url.substring(url.lastIndexOf("."));
                        }
                    }
                    //文件名
                    String fileName = HashUtils.hash(url);
                    if (!TextUtils.isEmpty(ext)) {
                        fileName = fileName + ext;
                    }
                    // The target is <external cache dir>/materialdownload/<hash(url)><ext>. mkdir
                    // creates only this last folder, since the cache directory above it already
                    // exists.
                    String cachePath = getApplicationContext().getExternalCacheDir().getAbsolutePath();
                    File dir = new File(cachePath, MATERIAL_DOWNLOAD_DIR);
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    file = new File(dir, fileName);
                    long contentLength = response.body().contentLength();
                    // An existing file is reused only if its length equals the reported content
                    // length. contentLength is -1 when the server sends no length, so in that case
                    // the old file is always deleted and downloaded again.
                    if (file.exists()
                            && file.length() == contentLength
                            && response.body() != null) {

                        Logger.info(this, "MyIntentService onResponse file exists:");
                        successful = true;

                        // This return still runs the finally block, which closes the stream and
                        // posts the success event with the existing file's path.
                        return;
                    } else if (file.exists()) {
                        file.delete();
                        Logger.info("TAG", "MyIntentService onResponse delete :");
                    }

                    // The body is copied in 4096 byte chunks. successful is set only after the
                    // last chunk is written and flushed, so an exception part-way through produces
                    // the failure event.
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    successful = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.error(this, "handleDownloadMaterial 异常 ", e);
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Exactly one event is posted for every response that reaches the try block:
                    // success with "intent_file_path" when the file is complete, otherwise
                    // failure.
                    EventData eventData;
                    if (successful) {
                        eventData = new EventData(EventType.ON_DOWNLOAD_MATERIAL_SUCCESS);
                        if (file != null) {
                            eventData.put("intent_file_path", file.getAbsolutePath());
                        }
                    } else {
                        eventData = new EventData(EventType.ON_DOWNLOAD_MATERIAL_FAILED);
                    }
                    de.greenrobot.event.EventBus.getDefault().post(eventData);
                }
            }
        });

    }

    private void syncInterestedAndHistoryCategory() {
        // The sync needs a logged-in user. Without one, neither the interested categories nor the
        // history are read or uploaded.
        if (!AccountHelper.isLoggedIn()) {
            return;
        }
        DataApiFactory.getInstance().getServiceApi()
                .getUserCategory(AccountHelper.getToken(),0,0)
                .subscribe(new Subscriber<UserCategoryRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, "MyIntentService sync get user interested and history error!", e);
                    }
                    @Override
                    public void onNext(UserCategoryRes res) {
                        // isSyncSuccess stays true only when the server returned no interested
                        // second categories. In that case the locally stored interested ids are
                        // pushed up. When the server did return some, they replace the local set,
                        // in server order, and nothing is uploaded.
                        boolean isSyncSuccess = true;
                        if (res.isSuccessful() && res.getData() != null
                                && res.getData().getInterestedSecondCategory() != null
                                && res.getData().getInterestedSecondCategory().size() > 0) {
                            LinkedHashSet<Integer> categorySet =
                                    new LinkedHashSet<>(res.getData().getInterestedSecondCategory().size());
                            for (UserCategoryBean userCategoryBean : res.getData().getInterestedSecondCategory()) {
                                categorySet.add((int) userCategoryBean.getSecondCategoryId());
                            }

                            PrefStore.getInstance().setInterestedExamIds(categorySet);
                            isSyncSuccess = false;
                        }
                        if (isSyncSuccess) {
                            uploadLocalInterested();
                        }
                        // Stored history ids are uploaded one request per id, skipping nulls. The
                        // need-to-upload flag is then cleared right away, without waiting for the
                        // requests to finish, so each stored history list is sent at most once
                        // unless the flag is set again.
                        if (PrefStore.getInstance().isNeedToUploadHistoryExamIds()) {
                            LinkedList<Integer> historySet = PrefStore.getInstance().getHistoryExamIds();
                            if (historySet != null && historySet.size() > 0) {
                                for (Integer categoryId : historySet) {
                                    if (categoryId == null) {
                                        continue;
                                    }
                                    uploadHistoryCategory(String.valueOf(categoryId));
                                }
                                PrefStore.getInstance().setNeedToUploadHistoryExamIds(false);
                            }
                        }
                    }
                });
    }

    /**
     * 同步意向课程
     */
    private void syncIntentionCategory() {
        // The server's intention list wins when it is non-empty: it replaces the local ids and an
        // ON_CHANGE_SECOND_CATEGORY_ID event is posted. Otherwise the local intention is uploaded
        // instead. On a network error neither happens.
        DataApiFactory.getInstance().getBookApi()
                .getUserSortId(AccountHelper.getToken())
                .subscribe(new Subscriber<UserIntentionRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, "sync get user intention error!", e);
                    }

                    @Override
                    public void onNext(UserIntentionRes res) {
                        if (res.isSuccessful() && res.data != null && res.data.size() > 0) {
                            Set<String> ids = new HashSet<>(res.data.size());
                            for (Integer id : res.data) {
                                ids.add(String.valueOf(id));
                                // When the app config allows a single intention, only the first id
                                // in the server list is kept. For example, [101, 202] stores just
                                // "101".
                                if (AppConfig.INSTANCE.isSingleIntention()) {
                                    break;
                                }
                            }
                            Logger.info(this, "MyIntentService setIntentExamIds: " + ids.toString());
                            PrefStore.getInstance().setIntentExamIds(ids);

                            EventData eventData = new EventData(EventType.ON_CHANGE_SECOND_CATEGORY_ID);
                            de.greenrobot.event.EventBus.getDefault().post(eventData);
                            // Returning here skips uploadIntention, which is only for the case
                            // where the server sent no intention ids.
                            return;
                        }

                        // 服务端没有意向课时上传本地的意向课
                        uploadIntention();
                    }
                });
    }

    private void uploadIntention() {
        // Only one id is sent: the first one the stored set's iterator returns, parsed to an int.
        // An empty or missing set, or an id that is not positive, leaves uploadId at 0 and sends
        // nothing.
        Set<String> intentIds = PrefStore.getInstance().getIntentExamIds();
        int uploadId = 0;
        if (intentIds != null && intentIds.size() > 0) {
            Iterator iterator = intentIds.iterator();
            if (iterator.hasNext()) {
                uploadId = Integer.valueOf((String) iterator.next());
            }
        }

        if (uploadId > 0) {
            DataApiFactory.getInstance().getServerApi().getBooleanFlag(AccountHelper.getToken(), uploadId)
                    .subscribe(new Subscriber<BooleanRes>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.error(this, e);
                        }

                        @Override
                        public void onNext(BooleanRes res) {
                            Logger.info(this, "save user intention result: " + res.data);
                        }
                    });
        }
    }

    private void uploadLocalInterested() {

        try {
            Set<Integer> set = PrefStore.getInstance().getInterestedExamIds();
            if (set == null  || set.size() <= 0) {
                return;
            }
            // 最多拼接两个分类 ID
            StringBuffer sbData = new StringBuffer();
            // At most two non-null ids are joined with a comma, and the loop stops after the
            // second. For example, {12, 34, 56} sends "12,34", and {12} sends "12".
            Iterator it = set.iterator();
            boolean isNeedSplit = false;
            while (it.hasNext()) {
                Integer num = (Integer) it.next();
                if (num == null) {
                    continue;
                }
                if (isNeedSplit) {
                    sbData.append(",");
                    sbData.append(num);
                    break;
                } else {
                    isNeedSplit = true;
                    sbData.append(num);
                }
            }
            // The same save call is used with 3 in uploadHistoryCategory, so the second argument
            // is what separates interested-category uploads from history uploads.
            DataApiFactory.getInstance().getServiceApi().saveUserCategory(AccountHelper.getToken(), 2, sbData.toString())
                    .subscribe(new Subscriber<BooleanRes>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.error(this, e);
                        }

                        @Override
                        public void onNext(BooleanRes res) {
                            Logger.info(this, "save user interested result: ");
                        }
                    });
        } catch (Exception e) {
            Logger.error(this, " MyIntentService syncLocalInterestedToServery ", e);
        }
    }

    private void fetchWechatAddInfo() {
        // Only a successful response with non-null thirdAddInfo is stored, serialized to JSON with
        // Gson. Errors and other responses leave the saved value unchanged.
        AccountRepoFactory.getInstance().getAccountApi()
                .getUserInfo(AccountHelper.getToken(),
                        AccountHelper.getUserId(), 8)
                .subscribe(new Subscriber<UserInfoBeanResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UserInfoBeanResponse response) {
                        if (response.isSuccessful()) {
                            if (response.data != null
                                    && response.data.thirdAddInfo != null) {
                                com.google.gson.Gson gsonHelper = new com.google.gson.Gson();
                                PrefStore.getInstance().setWeChatDetailInfo(gsonHelper.toJson(response.data.thirdAddInfo));
                            }
                        }
                    }
                });
    }

    private void fetchFaqSecondCategory() {
        // Without a resource API instance the job does nothing. On success the whole data list is
        // stored as one Gson JSON string, replacing the previous one.
        FAQApi faqApi = DataApiFactory.getInstance().getResourceService();
        if (faqApi == null) {
            return;
        }
        faqApi.getUserFaqSecondCategory(AccountHelper.getToken())
                .subscribe(new Subscriber<FAQSecondCategoryListRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                    }

                    @Override
                    public void onNext(FAQSecondCategoryListRes res) {
                        if (res.isSuccessful()) {
                            com.google.gson.Gson gsonHelper = new com.google.gson.Gson();
                            String faqCategory = gsonHelper.toJson(res.data);
                            PrefStore.getInstance().setFaqGroupSecondCategoryList(faqCategory);
                        }
                    }
                });
    }

    /**
     * 修改资料
     * @param birthday
     * @param email
     * @param idCard
     * @param name
     */
    private void updateBirthdayAndEmail(String birthday, String email, String idCard, String name) {
        // The four values are sent as they arrived in the intent extras, including nulls for any
        // that were not set. The subscriber does nothing on success or error.
        AccountRepoFactory.getInstance().getAccountApi()
                .updateUserInfo(AccountHelper.getUserId(), AccountHelper.getToken(), birthday, email, idCard, name)
                .subscribe(new Subscriber<UserResponseRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(UserResponseRes userResponseRes) {

                    }
                });
    }

    private void fetchCsproSchedule(int goodsId) {
        // With a nonzero goods id, only that goods' schedule is fetched, and its first entry, if
        // any, is handed to StudyScheduleManager. The notice-setting path below is skipped.
        if (goodsId != 0) {
            DataApiFactory.getInstance().getProductApi()
                    .getStudySchedule(goodsId, AccountHelper.getToken())
                    .subscribe(new Subscriber<CSProStudyScheduleRes>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(CSProStudyScheduleRes res) {
                            if (res.isSuccessful()
                                    && res.getData() != null
                                    && res.getData().size() > 0) {
                                StudyScheduleManager
                                        .getInstance()
                                        .setSchedule(res.getData().get(0));
                            }
                        }
                    });
            return;
        }
        // concat tries the network settings first and reads the cache only if the network gave
        // nothing usable. A network error is turned into a null item by emptyScheduleOnError, so
        // it does not stop the chain. first() then takes the first non-empty map and unsubscribes.
        Observable.concat(fetchNoticeSettings().onErrorResumeNext(emptyScheduleOnError()),
                loadCachedCsproSchedule())
                .first(new Func1<HashMap<Integer, NoticeSettingBean>, Boolean>() {
                    @Override
                    public Boolean call(HashMap<Integer, NoticeSettingBean> res) {
                        // Null and empty maps are skipped. If neither source yields a non-empty
                        // map, first() signals onError, which does nothing, so no reminders change
                        // and the cache is not rewritten.
                        return res != null && res.size() > 0;
                    }
                })
                .subscribe(new Subscriber<HashMap<Integer, NoticeSettingBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HashMap<Integer, NoticeSettingBean> res) {
                        if (res != null) {
                            Set<Integer> integerSet = res.keySet();
                            for (Integer integer : integerSet) {
                                NoticeSettingBean noticeSettingBean = res.get(integer);
                                CSProNoticeUtils.applyNoticeSetting(MyIntentService.this, noticeSettingBean);
                            }
                        }
                        // The map that was applied is written back to the cache, even when it came
                        // from the cache itself. This keeps the last non-empty settings available
                        // for a later run without network.
                        ObjectCacheUtils.save(getApplicationContext(), "cspro_study_schedule", res);
                    }
                });

    }

    /**
     * Always emits exactly one item and then completes: the cached map, or null when there is no
     * entry or it cannot be read or cast. A failure here never reaches the subscriber as an error.
     */
    private Observable<HashMap<Integer, NoticeSettingBean>> loadCachedCsproSchedule() {
        return Observable.create(new Observable.OnSubscribe<HashMap<Integer, NoticeSettingBean>>() {
            @Override
            public void call(Subscriber<? super HashMap<Integer, NoticeSettingBean>> subscriber) {
                try {
                    Log.e("TAG", "MyIntentService call getCacheCSproSchedule:");
                    HashMap<Integer, NoticeSettingBean> res = null;
                    try {
                        res = (HashMap<Integer, NoticeSettingBean>)
                                ObjectCacheUtils.read(getApplicationContext(), "cspro_study_schedule");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    subscriber.onNext(res);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Logs the network error and continues with a single null item, which the first() predicate
     * skips, so concat moves on to the cached copy.
     */
    private Func1<Throwable, Observable<? extends HashMap<Integer, NoticeSettingBean>>> emptyScheduleOnError() {
        return new Func1<Throwable, Observable<? extends HashMap<Integer, NoticeSettingBean>>>() {
            @Override
            public Observable<? extends HashMap<Integer, NoticeSettingBean>> call(Throwable throwable) {
                Logger.error(this, throwable);
                return Observable.just(null);
            }
        };
    }

    /**
     * Builds a map from goods id to notice setting, skipping schedules without a setting. A
     * response with no data emits null. An exception while building the request also yields a null
     * item instead of an error.
     */
    private Observable<HashMap<Integer, NoticeSettingBean>> fetchNoticeSettings() {
        try {
            return DataApiFactory.getInstance().getProductApi().getStudyScheduleList(AccountHelper.getToken())
                    .flatMap(res -> {
                                if (res != null && res.getData() != null && res.getData().size() > 0) {
                                    List<CSProStudyScheduleBean> scheduleBeans = res.getData();
                                    HashMap<Integer, NoticeSettingBean> noticeSettingBeanHashMap = new HashMap<>();
                                    for (CSProStudyScheduleBean scheduleBean : scheduleBeans) {
                                        if (scheduleBean != null && scheduleBean.getNoticeSettingBean() != null) {
                                            NoticeSettingBean noticeSettingBean = scheduleBean.getNoticeSettingBean();
                                            // Keyed by goods id, so if two schedules carry
                                            // settings for the same goods, the later one in the
                                            // list replaces the earlier.
                                            noticeSettingBeanHashMap.put(noticeSettingBean.getGoodsId(), noticeSettingBean);
                                        }
                                    }
                                    return Observable.just(noticeSettingBeanHashMap);
                                }
                                return Observable.just(null);
                            }
                    );
        } catch (Exception e) {
            return Observable.just(null);
        }
    }

    /**
     * Needs a logged-in user and sends one category id per call. The response is ignored and only
     * errors are logged.
     */
    private void uploadHistoryCategory(String categoryId) {
        if (!AccountHelper.isLoggedIn()) {
            return;
        }
        DataApiFactory.getInstance().getServiceApi()
                .saveUserCategory(AccountHelper.getToken(), 3, categoryId)
                .subscribe(new Subscriber<BooleanRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, "MyIntentService sync upload History error!", e);
                    }

                    @Override
                    public void onNext(BooleanRes res) {
                    }
                });
    }

    /**
     * @param secondCategoryId
     */
    private void cacheHomeData(int secondCategoryId) {
        // An id of 0 is ignored. If the disk cache already holds "key_home_course_<id>", the cache
        // is closed and no request is made, so data already cached is not fetched again in the
        // background.
        if (secondCategoryId == 0) {
            return;
        }
        SimpleDiskLruCache simpleDiskLruCache
                = SimpleDiskLruCache.createDefault(this);
        if (simpleDiskLruCache.contains("key_home_course_" + secondCategoryId)) {
            Log.i(LOG_TAG, "handleCacheHomeData: " + secondCategoryId + " has cache!");
            simpleDiskLruCache.closeQuietly();
            //如果有缓存不后台请求
            return;
        }
        // The open disk cache is passed into the model and is not closed here. The subscription
        // starts the load, and the subscriber uses none of the results.
        HomeTabModelImplV2 homeTabModel = new HomeTabModelImplV2(DataApiFactory.getInstance().getServerApi(),
                simpleDiskLruCache, DataApiFactory.getInstance().getServiceApi(), secondCategoryId);
        homeTabModel
                .loadCourseTabs(AccountHelper.getToken(), secondCategoryId,
                        1, "8")
                .subscribe(new Subscriber<HomeCourseModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HomeCourseModel homeCourseModel) {

                    }
                });
    }

    public  void uploadStrategyClick(int strategyId, int strategyType) {
        DataApiFactory.getInstance().getServiceApi().uploadStrategyClick(strategyId, strategyType)
                .subscribe(new Subscriber<BooleanRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, "handleUploadStrategyClick onError: ", e);
                    }

                    @Override
                    public void onNext(BooleanRes booleanRes) {

                    }
                });
    }

    /**
     * Reads the dictionary entry "key_exposure_times" and stores two durations in ExamPrefs. The
     * values are converted from seconds to milliseconds.
     */
    public void fetchExposureTime() {
        DataApiFactory.getInstance().getServiceApi().getGoodsDict
                ("key_exposure_times").subscribe(new Subscriber<GoodsDictRes>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.error(this, "handleGetExposureTime onError: ", e);

            }

            @Override
            public void onNext(GoodsDictRes goodsDictRes) {
                if (goodsDictRes.isSuccessful() && goodsDictRes.getData() != null
                        && !TextUtils.isEmpty(goodsDictRes.getData().getDictValue())) {
                    String exposureTimeStr = goodsDictRes.getData().getDictValue();
                    // The value must split into exactly two parts, or nothing is stored. For
                    // example, "30,5" stores an invalid time of 30000 ms and an interval of 5000
                    // ms.
                    String[] times = TextUtils.split(exposureTimeStr, ",");
                    if (times.length == 2) {
                        ExamPrefs.INSTANCE.setExposureInvalidTime(getApplicationContext(),
                                Integer.parseInt(times[0]) * 1000);
                        ExamPrefs.INSTANCE.setExposureIntervalTime(getApplicationContext(),
                                Integer.parseInt(times[1]) * 1000);
                    }
                }
            }
        });
    }
}
