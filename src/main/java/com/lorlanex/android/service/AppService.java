package com.lorlanex.android.service;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.util.Set;

/**
 * 描述：APP模块接口
 */

public interface AppService {

    /**
     * Resolved through ServiceLocator.getAppService under the key app, which PreferenceStore and
     * StatisticsTracker also use.
     */
    Set<String> getTagSet(Context context);

    boolean isDebug();

    int getScreenWidth();

    String getOsVersion(Context context);

    String getModel();

    String getImei(Context context);

    String getAndroidId(Context context);

    String getCityCode();

    String getRegion();

    boolean isNetworkAvailable(Context context);

    int getNetworkType();

    void setFontScale(int fontScale);

    String getDeviceId(Context context);

    String getPackageName();

    int getVersionCode();

    String getVersionName();

    String getBuildType();

    String getBrand(Context context);

    String getManufacturer();

    String getSetting(String settingKey, String defaultValue);

    String getUserAgent(Context context);

    String getChannelName(Context context);

    /**
     * trackClickDetailed takes the same arguments, except that index is a String instead of an
     * int.
     */
    void trackClick(View view, Context context, String pageId, String pageName, int index, String category,
                    String belong, String objName, String objExtra);


    void trackClickDetailed(View view, Context context, String pageId, String pageName, String index, String category, String belong, String objName, String objExtra);

    void trackEvent(Context context, int first, int second);

    /**
     * Marked deprecated, so the compiler warns at each use.
     */
    @Deprecated
    int getLegacyFlag();

    String getAppId();

    /** The WeChat open-platform app id the app registered for mini programs. */
    String getWeChatAppId(Context context);

    String getToken();

    void openWebPage(Activity activity, String url, String title);

    void bindPushAccount(Context context, String account);

    void unbindPushAccount(Context context, String account);

    /** Opens a chat with the given QQ number in the QQ app. */
    void openQQ(Context context, String qq);

    void setPushEnabled(Context context, boolean enabled);

    void setLoginUserId(Context context, long userId);

    /** The signed-in user's id as text. */
    String getUserId();

    void registerPrefListener(SharedPreferences.OnSharedPreferenceChangeListener listener);

    void unregisterPrefListener(SharedPreferences.OnSharedPreferenceChangeListener listener);

    void onLoginSuccess(Context context, String uid, String token, String userId, String mobile);

    void reportError(Context context, Throwable error);

    void setAppMode(int mode);

    /**
     * fileSize is an int, so values above Integer.MAX_VALUE cannot be passed.
     */
    void showUpgradeDialog(Context context, int fileSize, String fileMD5, String fileURL, String logs, boolean useOldUI);

    String getDictText(int code);

    String getExaminationId(Context context);

    /**
     * A strategy (a promoted slot of the exam channel) was opened: reports the click.
     */
    void openStrategy(Context context, int strategyId, int strategyType);
    /** The name of a category stored on this device, or null. */
    String getCategoryName(int categoryId);

    /**
     * Opens a link that a banner or an ad carries (an app link its page, a web link the app's browser); pageName, position and
     * location name where it was tapped.
     */
    void openUrl(Context context, String url, String pageName, String position, String location);

    /** Whether videos play on Wi-Fi only: the user has not allowed mobile data. */
    boolean isWifiOnly();

    /** Whether the user allowed videos to play on mobile data. */
    boolean isAllowMobileNetPlay(Context context);

    void setAllowMobileNetPlay(Context context, boolean allow);

    /** Opens the page of the user with this id (from the live classroom). */
    void openUser(android.app.Activity activity, String userId);

    /** The WeChat app id that opens the app's mini programs. */
    String getMiniProgramAppId(Context context);

    /** The original id (user name) of the app's mini program. */
    String getMiniProgramUserName(Context context);

    /** The web page that a shared mini-program card opens where WeChat has no mini-programs. */
    String getMiniProgramWebpageUrl();

    /** Opens the course tab on the given exam; belongPage and belongSeat tell where it was tapped. */
    void openExamChannel(Context context, int examId, String belongPage, String belongSeat, String extra, boolean showCheckedDialog);

    /**
     * Opens the invoice form of an order. Blank amounts count as 0, a missing invoice amount as
     * maxValue, and a blank type as an electronic invoice (1); the activity is used when given.
     */
    void openMakeReceiptPage(android.app.Activity activity, Context context, String orderId, String money, String maxValue,
                             Double studyCardPayed, Double invoiceMoney, String type, String from);

    /** Opens the app with this package name, or its download page when it is not installed. */
    void openAppOrDownload(android.app.Activity activity, String packageName, String downloadUrl);

    /** The id of the exam (second category) the user picked on this device, as text. */
    String getSecondCategoryId(Context context);

    /** The ids of the exams (second categories) the user intends to take, as text; empty when none. */
    java.util.Set<String> getSecondCategoryIds(Context context);

    /** Those ids joined by commas, such as "12,7"; empty when none. */
    String getSelectedCategories(Context context);
    /** The app's id on the web side, sent with shared mini-program pages. */
    String getWebId();

    /** The mini-program page that opens a live lesson. */
    String getLiveMiniProgramPath();

    /** The server that draws mini-program codes. */
    String getQrCodeApiUrl();

    /** The WeChat profile (JSON) kept from the user's WeChat sign-in, or empty. */
    String getWeChatUserInfo();

    /** Keeps the exam (second category) the user picked on this device. */
    void saveSelectedSecondCategory(int secondCategoryId);

    /** Opens a link (a banner's) the way the app routes it: its browser, or the page the link names. */
    void handleUrl(Context context, String url);

    /** The link with the given channel added as its "channel" query parameter (a gift page's link). */
    String appendChannel(String url, String channel);

    /** Whether list videos (the discover feed's) start by themselves: the general setting's switch. */
    boolean isAutoPlayEnabled();
}
