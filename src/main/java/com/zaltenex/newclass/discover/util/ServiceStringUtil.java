/*
 * Looks up dictionary text by integer key from the app service, and returns an empty string when
 * no app service is available.
 */
package com.zaltenex.newclass.discover.util;

import com.lorlanex.android.service.ServiceLocator;

/**
 * 从应用服务中获取对应的字符串
 */
public class ServiceStringUtil {

    public static String getServiceString(int key) {
        if(ServiceLocator.getAppService() != null){
            return ServiceLocator.getAppService().getDictText(key);
        }
        return "";
    }
}
