/*
 * Serves the feature modules through the router key "app". It answers device and build queries
 * from Build, the package manager and system settings. It keeps simple app settings and the push
 * account in the "app_service" preferences of the application instance, and reads the
 * intended-exam ids and other user choices from PrefStore and FlowModeSettings. It forwards
 * analytics to StatAgent2 and navigation to RouterNavigator and AppRedirector. Two methods,
 * openStrategy and openExamChannel, also fire server requests on an io thread, ignore the reply
 * and only log errors.
 */
package com.zaltenex.newclass.service;

import android.app.Activity;
import android.content.Context;
import com.lorlanex.android.platform.utils.MiniProgramLauncher;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.lorlanex.android.base.module.AbsApp;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.service.AppService;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;
import com.velrono.data.DataApiFactory;
import com.sankuai.waimai.router.annotation.RouterService;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.utils.CategoryUtils;

import java.util.Set;

import rx.schedulers.Schedulers;

/**
 * The app's service ("app") for the feature modules: device and build facts, the chosen exam
 * categories, app settings and push binding (kept in the app's preferences) and analytics.
 */
@RouterService(interfaces = AppService.class, key = "app", singleton = true)
public class AppServiceImpl implements AppService {

    private static final String TAG = "AppServiceImpl";
    private static final String PREFS = "app_service";

    /**
     * Every preference and package lookup goes through the application instance, so the Context
     * arguments the callers pass never choose the file.
     */
    private Context app() {
        return AbsApp.getAppInstance();
    }

    /**
     * One file holds city code, region, font scale, push account and flag, app mode, dictionary
     * text and generic settings; registerPrefListener watches this same file.
     */
    private SharedPreferences prefs() {
        return app().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private PackageInfo packageInfo() {
        try {
            return app().getPackageManager().getPackageInfo(app().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package always exists, so the checked exception is rethrown unchecked
            // rather than declared.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Set<String> getTagSet(Context context) {
        // The context is not used; this is the same set that getSecondCategoryIds reads.
        return PrefStore.getInstance().getIntentExamIds();
    }

    @Override
    public boolean isDebug() {
        // Reads the manifest's debuggable bit; getBuildType derives "debug" or "release" from it.
        return (app().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public int getScreenWidth() {
        // These are the metrics of the whole display in pixels, not of any window.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @Override
    public String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getModel() {
        return Build.MODEL;
    }

    @Override
    public String getImei(Context context) {
        // getImei, getDeviceId and getAndroidId all end in the same ANDROID_ID lookup.
        return getDeviceId(context);
    }

    @Override
    public String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing ANDROID_ID becomes "" so callers never get null.
        return id == null ? "" : id;
    }

    @Override
    public String getCityCode() {
        return prefs().getString("city_code", "");
    }

    @Override
    public String getRegion() {
        return prefs().getString("region", "");
    }

    @Override
    public boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public int getNetworkType() {
        NetworkInfo info = ((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // Returns -1 when there is no active network; otherwise it returns the ConnectivityManager
        // TYPE_ constant.
        return info == null ? -1 : info.getType();
    }

    @Override
    public void setFontScale(int fontScale) {
        prefs().edit().putInt("font_scale", fontScale).apply();
    }

    @Override
    public String getDeviceId(Context context) {
        return getAndroidId(context);
    }

    @Override
    public String getPackageName() {
        return app().getPackageName();
    }

    @Override
    public int getVersionCode() {
        return packageInfo().versionCode;
    }

    @Override
    public String getVersionName() {
        return packageInfo().versionName;
    }

    @Override
    public String getBuildType() {
        return isDebug() ? "debug" : "release";
    }

    @Override
    public String getBrand(Context context) {
        return Build.BRAND;
    }

    @Override
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    @Override
    public String getSetting(String settingKey, String defaultValue) {
        // Reads only string values; a key stored here as int or boolean (font_scale, push_enabled,
        // app_mode) makes SharedPreferences throw ClassCastException.
        return prefs().getString(settingKey, defaultValue);
    }

    @Override
    public String getUserAgent(Context context) {
        // This is the JVM property, which can be null.
        return System.getProperty("http.agent");
    }

    /** The channel the build was made for (manifest meta-data "CHANNEL"), "official" when none. */
    @Override
    public String getChannelName(Context context) {
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String channel = meta == null ? null : meta.getString("CHANNEL");
            // Meta-data that is present but not a string also yields null from getString, and so
            // falls back to "official".
            return channel == null || channel.isEmpty() ? "official" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "official";
        }
    }

    @Override
    public void trackClick(View view, Context context, String pageId, String pageName, int index, String category,
                           String belong, String objName, String objExtra) {
        StatAgent2.onEvent(context, "click", pageId, pageName, index, category, belong, objName, objExtra);
    }

    @Override
    public void trackClickDetailed(View view, Context context, String pageId, String pageName, String index,
                                   String category, String belong, String objName, String objExtra) {
        // This sends the same "click" event as trackClick; the only difference is that the index
        // arrives as a string.
        StatAgent2.onEvent(context, "click", pageId, pageName, index, category, belong, objName, objExtra);
    }

    @Override
    public void trackEvent(Context context, int first, int second) {
        StatAgent2.onEvent(context, "event", first, second);
    }

    @Override
    public int getLegacyFlag() {
        return 0;
    }

    @Override
    public String getAppId() {
        // This returns the package name, the same value as getPackageName.
        return app().getPackageName();
    }

    @Override
    public String getWeChatAppId(Context context) {
        return MiniProgramLauncher.getAppId();
    }

    @Override
    public String getToken() {
        return ServiceLocator.getAccountService().getToken();
    }

    @Override
    public void openWebPage(Activity activity, String url, String title) {
        RouterNavigator.openBrowse(activity, url);
    }

    @Override
    public void bindPushAccount(Context context, String account) {
        // The account is stored only in the local preferences.
        prefs().edit().putString("push_account", account).apply();
    }

    @Override
    public void unbindPushAccount(Context context, String account) {
        // The account is removed only if the given one matches the stored one: bound "a" and
        // unbind "b" keeps "a", and a null account removes nothing.
        if (account != null && account.equals(prefs().getString("push_account", null))) {
            prefs().edit().remove("push_account").apply();
        }
    }

    @Override
    public void openMakeReceiptPage(Activity activity, Context context, String orderId, String money, String maxValue,
                                    Double studyCardPayed, Double invoiceMoney, String type, String from) {
        // Empty strings fall back to defaults (order 0, money 0, max 0, type 1). Non-numeric text
        // throws NumberFormatException.
        double max = android.text.TextUtils.isEmpty(maxValue) ? 0 : Double.parseDouble(maxValue);
        // A null invoiceMoney takes the max: maxValue "120.5" with no invoiceMoney opens with
        // invoice 120.5. The activity is preferred over the context when both are given.
        com.zaltenex.newclass.order.makereceipt.MakeReceiptActivity.start(activity != null ? activity : context,
                android.text.TextUtils.isEmpty(orderId) ? 0 : Long.parseLong(orderId),
                android.text.TextUtils.isEmpty(money) ? 0 : Double.parseDouble(money), max,
                studyCardPayed == null ? 0 : studyCardPayed, invoiceMoney == null ? max : invoiceMoney,
                android.text.TextUtils.isEmpty(type) ? 1 : Integer.parseInt(type));
    }

    @Override
    public void openAppOrDownload(android.app.Activity activity, String packageName, String downloadUrl) {
        // The installed app is launched if there is one; otherwise the download URL is viewed; if
        // neither applies, nothing happens.
        android.content.Intent launch = packageName == null ? null
                : activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            activity.startActivity(launch);
        } else if (downloadUrl != null && !downloadUrl.isEmpty()) {
            activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                    android.net.Uri.parse(downloadUrl)));
        }
    }

    /** A QQ chat link; without the QQ app installed nothing handles it and the call throws. */
    @Override
    public void openQQ(Context context, String qq) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
        // The new-task flag lets callers pass a non-Activity context.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void setPushEnabled(Context context, boolean enabled) {
        prefs().edit().putBoolean("push_enabled", enabled).apply();
    }

    @Override
    public void setLoginUserId(Context context, long userId) {
        // onLoginSuccess sets the same statistics user id, but from its String userId.
        StatAgent2.setUserId(userId);
    }

    @Override
    public String getUserId() {
        return String.valueOf(com.zaltenex.newclass.utils.SessionHelper.getUserId());
    }

    @Override
    public void registerPrefListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs().registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterPrefListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs().unregisterOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void onLoginSuccess(Context context, String uid, String token, String userId, String mobile) {
        StatAgent2.setUserId(userId);
    }

    @Override
    public void reportError(Context context, Throwable error) {
        // Errors are only written to the log.
        Log.e(TAG, "reportError: ", error);
    }

    @Override
    public void setAppMode(int mode) {
        prefs().edit().putInt("app_mode", mode).apply();
    }

    @Override
    public void showUpgradeDialog(Context context, int fileSize, String fileMD5, String fileURL, String logs,
                                  boolean useOldUI) {
        // The upgrade is handled by opening fileURL in the browser page rather than showing a
        // dialog.
        RouterNavigator.openBrowse(context, fileURL);
    }

    @Override
    public String getDictText(int code) {
        // Returns "" when no "dict_" entry exists for the code.
        return prefs().getString("dict_" + code, "");
    }

    @Override
    public String getExaminationId(Context context) {
        return PrefStore.getInstance().getFirstIntentExamId();
    }

    @Override
    public void openStrategy(Context context, int strategyId, int strategyType) {
        // This only uploads a click report; the reply is ignored and failures are logged.
        DataApiFactory.getInstance().getServiceApi().uploadStrategyClick(strategyId, strategyType)
                .subscribeOn(Schedulers.io())
                .subscribe(res -> { }, e -> Log.e(TAG, "openStrategy: ", e));
    }

    @Override
    public String getCategoryName(int categoryId) {
        return CategoryUtils.getCategoryName(categoryId);
    }

    @Override
    public void openUrl(Context context, String url, String pageName, String position, String location) {
        com.zaltenex.newclass.utils.AppRedirector.redirect(context, url, pageName, position, location);
    }

    @Override
    public void handleUrl(Context context, String url) {
        RouterNavigator.openBrowse(context, url);
    }

    @Override
    public boolean isWifiOnly() {
        // Wi-Fi only means the user has not allowed downloads on mobile data, which is off by
        // default.
        return !com.zaltenex.newclass.storage.FlowModeSettings.getInstance().isAllowMobileDownload();
    }

    @Override
    public boolean isAllowMobileNetPlay(Context context) {
        // FlowModeSettings passes this through to PrefStore.
        return com.zaltenex.newclass.storage.FlowModeSettings.getInstance().isAllowMobileNetPlay();
    }

    @Override
    public void setAllowMobileNetPlay(Context context, boolean allow) {
        com.zaltenex.newclass.storage.FlowModeSettings.getInstance().setAllowMobileNetPlay(allow);
    }

    @Override
    public void openUser(android.app.Activity activity, String userId) {
        com.lorlanex.android.service.RouterNavigator.openUserInfo(activity);
    }

    @Override
    public String getMiniProgramAppId(Context context) {
        return com.zaltenex.newclass.constant.GlobalConfig.WX_APP_ID;
    }

    @Override
    public String getMiniProgramUserName(Context context) {
        return com.zaltenex.newclass.constant.GlobalConfig.MINI_PROGRAM_USER_NAME;
    }

    @Override
    public String getMiniProgramWebpageUrl() {
        // getQrCodeApiUrl returns the same base URL.
        return com.velrono.data.ApiConfig.japiBaseUrl;
    }

    @Override
    public void openExamChannel(Context context, int examId, String belongPage, String belongSeat, String extra, boolean showCheckedDialog) {
        // Replaces every intended exam with this single one.
        java.util.Set<String> examIds = new java.util.HashSet<>();
        examIds.add(String.valueOf(examId));
        com.zaltenex.newclass.storage.PrefStore.getInstance().setIntentExamIds(examIds);
        // the channel opens on this exam once, and the server keeps it as the intended exam that the intention sync reads back
        PrefStore.getInstance().setLaunchChannelExamId(examId);
        // A fire-and-forget request whose reply is ignored and whose errors are only logged.
        DataApiFactory.getInstance().getServerApi().getBooleanFlag(getToken(), examId)
                .subscribeOn(Schedulers.io())
                .subscribe(res -> { }, e -> Log.e(TAG, "openExamChannel: ", e));
        // The mall tab opens after the exam ids are written to PrefStore.
        RouterNavigator.openHomeTab(context, com.zaltenex.newclass.ui.home.HomeActivity.TAB_MALL);
    }

    @Override
    public String appendChannel(String url, String channel) {
        if (android.text.TextUtils.isEmpty(url)) {
            // A null or empty url comes back unchanged.
            return url;
        }
        // The channel is appended and encoded even if the URL already has one: "a?b=1" with "c"
        // gives "a?b=1&channel=c".
        return android.net.Uri.parse(url).buildUpon().appendQueryParameter("channel", channel).build().toString();
    }

    @Override
    public String getWebId() {
        return com.zaltenex.newclass.constant.GlobalConfig.WEB_ID;
    }

    @Override
    public String getLiveMiniProgramPath() {
        return "pages/live/detail";
    }

    @Override
    public String getQrCodeApiUrl() {
        return com.velrono.data.ApiConfig.japiBaseUrl;
    }

    @Override
    public String getWeChatUserInfo() {
        return com.zaltenex.newclass.storage.PrefStore.getInstance().getWeChatDetailInfo();
    }

    @Override
    public void saveSelectedSecondCategory(int secondCategoryId) {
        com.zaltenex.newclass.storage.PrefStore.getInstance().setSelectSecondCategoryId(secondCategoryId);
    }

    @Override
    public String getSecondCategoryId(Context context) {
        // the exam picked on a page that picks one (the live rooms), else the first one the user intends to take
        int picked = com.zaltenex.newclass.storage.PrefStore.getInstance().getSelectSecondCategoryId();
        // A stored id of 0 or below counts as not picked.
        return picked > 0 ? String.valueOf(picked) : com.zaltenex.newclass.storage.PrefStore.getInstance().getFirstIntentExamId();
    }

    @Override
    public java.util.Set<String> getSecondCategoryIds(Context context) {
        java.util.Set<String> ids = com.zaltenex.newclass.storage.PrefStore.getInstance().getIntentExamIds();
        // A null set becomes empty, so getSelectedCategories yields "" rather than failing;
        // {"3","7"} joins to "3,7" in the set's iteration order.
        return ids == null ? new java.util.HashSet<>() : ids;
    }

    @Override
    public String getSelectedCategories(Context context) {
        return android.text.TextUtils.join(",", getSecondCategoryIds(context));
    }

    @Override
    public boolean isAutoPlayEnabled() {
        return com.zaltenex.newclass.storage.PrefStore.getInstance().isAutoPlayListVideo();
    }
}
