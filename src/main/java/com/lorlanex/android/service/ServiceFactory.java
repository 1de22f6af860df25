/*
 * Static forwarders that map the names callers use onto ServiceLocator getters; every call is a
 * fresh lookup, and nothing is stored here.
 */
package com.lorlanex.android.service;

import com.lorlanex.android.service.dialog.DialogFactory;
import com.lorlanex.android.service.login.LoginProvider;
import com.lorlanex.android.service.sync.SyncController;

/**
 * The services under the names most callers use; each is looked up through ServiceLocator.
 */
public final class ServiceFactory {

    private ServiceFactory() {}

    public static LoginProvider getAccountService() {
        return ServiceLocator.getAccountService();
    }

    public static AppService getAppService() {
        return ServiceLocator.getAppService();
    }

    /** The app service answers the category names. */
    public static AppService getCategoryService() {
        // Same lookup as getAppService: there is no separate category service.
        return ServiceLocator.getAppService();
    }

    public static PreferenceStore getAppPrefService() {
        return ServiceLocator.getPreferenceStore();
    }

    public static SyncController getDistributionService() {
        return ServiceLocator.getDistributionService();
    }

    /**
     * The service name goes to ServiceLocator's lookup unchanged.
     */
    public static ActivityChecker getRouterService(String serviceName) {
        return ServiceLocator.getRouterService(serviceName);
    }

    /**
     * Hands back ServiceLocator's wechat sale service under its DialogFactory type.
     */
    public static DialogFactory getWechatSaleService() {
        return ServiceLocator.getWechatSaleService();
    }
}
