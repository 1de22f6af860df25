/*
 * Registers a DeviceInfoProvider router service under the key "studycenter" with singleton set. It
 * forwards init and each device query to the AppInfoUtil singleton, passing the caller's context
 * through unchanged.
 */
package com.zaltenex.newclass.studycenter2;

import android.content.Context;

import com.lorlanex.android.service.api.DeviceInfoProvider;
import com.sankuai.waimai.router.annotation.RouterService;

@RouterService(interfaces = DeviceInfoProvider.class, key = "studycenter", singleton = true)
public class StudyCenterServiceImpl implements DeviceInfoProvider {

    @Override
    public void init(Context context) {
        // 初始化 AppInfoUtil
        AppInfoUtil.INSTANCE.init(context);
    }

    /**
     * Keeps no state of its own; each result comes entirely from AppInfoUtil.
     */
    @Override
    public String getDeviceId(Context context) {
        return AppInfoUtil.INSTANCE.getDeviceId(context);
    }

    @Override
    public String getDeviceModel(Context context) {
        return AppInfoUtil.INSTANCE.getDeviceModel(context);
    }

    @Override
    public String getOsVersion(Context context) {
        return AppInfoUtil.INSTANCE.getOsVersion(context);
    }
}
