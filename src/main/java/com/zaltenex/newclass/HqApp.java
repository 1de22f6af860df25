package com.zaltenex.newclass;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.duowan.appupdatelib.UpdateManager;
import com.lorlanex.android.base.module.AbsApp;
import com.lorlanex.android.liveplatform.LiveConfigHolder;
import com.velrono.data.UserInfoHolder;
import com.velrono.data.api.ApiClient;
import com.zaltenex.android.hqdns.OkHttpHelper;
import com.lorlanex.android.platform.share.ShareManager;
import com.lorlanex.android.service.RouterErrorHandler;
import com.lorlanex.android.webView.intercept.WebViewCacheManager;
import com.sankuai.waimai.router.Router;
import com.velrono.data.ApiConfig;
import com.velrono.data.DataApiFactory;
import com.zaltenex.newclass.constant.GlobalConfig;
import com.zaltenex.newclass.constant.StudyCenterConst;
import com.zaltenex.newclass.pay.PayConfig;
import com.zaltenex.newclass.pay.PayConstants;
import com.zaltenex.newclass.push.PushClientHelper;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.studylog.HqStudyRecordLogger;
import com.zaltenex.newclass.studycenter.studylog.LogHelper;
import com.zaltenex.newclass.utils.ActivityLifecycleHandler;
import com.elvishew.xlog.XLog;

/**
 * The application. What needs no consent starts in onCreate: the router with its pages and
 * services, and the API factory pointed at the configured hosts. The rest waits in
 * initModulesOnStart until the policy is accepted, push with them while its stored switch is on.
 */
public class HqApp extends AbsApp implements Configuration.Provider {

    /**
     * A system property that replaces both API hosts, for example with a server on this machine.
     */
    public static final String API_BASE_URL_PROPERTY = "newclass.api.baseUrl";

    private boolean modulesStarted;

    @Override
    public void onCreate() {
        super.onCreate();
        Router.init(this);
        Router.setGlobalOnCompleteListener(RouterErrorHandler.INSTANCE);
        initApi();
        // the current page (for the kick-out dialog), the page stack and page statistics
        registerActivityLifecycleCallbacks(new ActivityLifecycleHandler());
        // the pay screens read their channels' settings from here
        PayConfig.setModuleConfig(new PayConfig.ModuleConfig.Builder(this).setAppId(PayConstants.appId).build());
        // the live room reads the app's keys from here (LiveEntrance: org, app id, sign key, IM key, WeChat ids)
        LiveConfigHolder.setConfig(new LiveConfigHolder.Config.Builder().setMode((int) StudyCenterConst.ORG_ID)
                .setShareUrl(PayConstants.appId).setCourseId(getString(R.string.live_sign_key))
                .setDescription(getString(R.string.live_im_key)).setCourseName(GlobalConfig.WX_APP_ID)
                .setCoverUrl(GlobalConfig.WX_APP_ID).build());
        WebViewCacheManager.getInstance().init(this);
        // Later starts find the policy accepted and start the modules at once.
        if (PrefStore.getInstance().isAcceptPolicy()) {
            initModulesOnStart();
        }
    }

    private void initApi() {
        String kjApiBaseUrl = getString(R.string.kjapi_base_url);
        String japiBaseUrl = getString(R.string.japi_base_url);
        String override = System.getProperty(API_BASE_URL_PROPERTY);
        if (!TextUtils.isEmpty(override)) {
            kjApiBaseUrl = override;
            japiBaseUrl = override;
            ApiConfig.adminApiBaseUrl = override;
            ApiConfig.scheduleApiBaseUrl = override;
            ApiConfig.recApiBaseUrl = override;
            ApiConfig.appIoBaseUrl = override;
            ApiConfig.orderApiBaseUrl = override;
        }
        ApiConfig.japiBaseUrl = japiBaseUrl;
        String versionName = "";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the version stays empty
        }
        String userAgent = getPackageName() + "/" + versionName;
        // host lookups go to the system's resolver; the HTTP DNS server is left out
        OkHttpHelper.init(this, 3, false);
        DataApiFactory.init(userAgent, versionName, getPackageName(), kjApiBaseUrl);
        // the course schedule API (ApiClient) and ApiFactory read these on each request
        ApiClient.setConfig(userAgent, "", getPackageName());
        UserInfoHolder info = UserInfoHolder.getInstance();
        info.setBaseUrl(ApiConfig.scheduleApiBaseUrl);
        info.setAppId(getPackageName());
        info.setVersion(versionName);
        info.setUserAgent(userAgent);
        info.setOrgId(StudyCenterConst.ORG_ID);
        // the update library checks for this app id and installed version (settings, home's start check)
        UpdateManager.INSTANCE.setAppId(getPackageName()).setSourceVersion(versionName).init(this);
    }

    /**
     * Runs once; StartActivity calls it when the policy is accepted.
     */
    public void initModulesOnStart() {
        if (modulesStarted) {
            return;
        }
        modulesStarted = true;
        DataApiFactory.getInstance().initDbApi(this);
        // the e-book module: its database, reader skins and SDK
        new com.lorlanex.android.ebook.start.EBookStartTask(this).run();
        ShareManager.INSTANCE.shareWithParams(this);
        // the study record log goes to its own files
        XLog.init();
        LogHelper.setPrinter(new HqStudyRecordLogger(this));
        if (PrefStore.getInstance().isPushSwitchOn(this)) {
            initPush();
        }
    }

    /** WorkManager starts on first use with the default settings (the splash ad and reminder workers). */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    public void initPush() {
        com.lorlanex.android.push.PushManager.getInstance().setPushCallback(new com.zaltenex.newclass.push.PushMessageHandler());
        PushClientHelper.startPush(this);
    }
}
