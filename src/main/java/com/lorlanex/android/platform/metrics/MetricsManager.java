/*
 * Lazily created singleton that sets up the metrics library and reports user entry. init must run
 * before guestEnter or userEnter: it prepares DevSettingInfo with the context, ensures a metrics
 * folder exists in the app cache directory, then initializes MetricsService with the device's
 * Android ID; the two entry methods forward straight to MetricsService.
 */
package com.lorlanex.android.platform.metrics;

import android.content.Context;
import android.provider.Settings;

import com.zaltenex.metrics.DevSettingInfo;
import com.zaltenex.metrics.MetricsService;

import java.io.File;

public class MetricsManager {

    private static MetricsManager instance;

    public static MetricsManager getInstance() {
        if (instance == null) {
            instance = new MetricsManager();
        }
        return instance;
    }

    /**
     * 初始化基础信息
     */
    public void init(Context context, String appId, String appKey, String env) {
        DevSettingInfo devSettingInfo = DevSettingInfo.getInstance();
        devSettingInfo.setup(context);

        // 初始化监控设置
        File cacheDir = new File(context.getCacheDir(), "metrics");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // The platform's per-device Android ID is what MetricsService.init receives as its device
        // id.
        final String device_id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        MetricsService metricsService = MetricsService.getInstance();
        // MetricsService takes appKey before appId, the reverse of this method's parameter order.
        metricsService.init(device_id, appKey, appId, env);
    }


    /**
     * 用户进入应用
     *
     * @param userId 用户id
     *
     */
    public void guestEnter(long userId) {
        MetricsService.getInstance().guestEnter(userId, false);
    }

    /**
     * 用户进入应用
     *
     * @param userId    用户id
     */
    public void userEnter(long userId, String className, long guestId) {
        MetricsService.getInstance().userEnter(userId, className, guestId, false);
    }


}
