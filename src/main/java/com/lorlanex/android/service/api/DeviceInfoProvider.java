package com.lorlanex.android.service.api;

import android.content.Context;

/**
 * 设备信息Provider接口
 *
 */
public interface DeviceInfoProvider {

    /**
     * 获取设备ID
     * @return 设备ID
     */
    String getDeviceId(Context context);

    /**
     * 获取设备型号
     * @return 设备型号
     */
    String getDeviceModel(Context context);

    /**
     * 获取操作系统版本
     * @return 操作系统版本
     */
    String getOsVersion(Context context);

    /**
     * 初始化
     */
    void init(Context context);
}
