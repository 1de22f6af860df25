/*
 * Static getters that each pass an interface class and a string key to Router.a and cast what
 * comes back to that interface; nothing is kept between calls. The key "app" appears with three
 * interfaces (StatisticsTracker, PreferenceStore, AppService) and "studycenter" with two
 * (DeviceInfoProvider, ImageLoader). A null result casts to null and reaches the caller unchanged.
 */
package com.lorlanex.android.service;

import com.lorlanex.android.service.api.DeviceInfoProvider;
import com.lorlanex.android.service.api.ImageLoader;
import com.lorlanex.android.service.community.TransitionLauncher;
import com.lorlanex.android.service.dialog.DialogFactory;
import com.lorlanex.android.service.login.LoginProvider;
import com.lorlanex.android.service.statistics.StatisticsTracker;
import com.lorlanex.android.service.sync.SyncController;
import com.lorlanex.android.service.subaccount.enterprise.ISubAccountService;
import com.sankuai.waimai.router.Router;

public class ServiceLocator {

    public static LoginProvider getAccountService() {
        return (LoginProvider) Router.a(LoginProvider.class, "account");
    }

    /**
     * The getter names and returned types differ here: this returns a StatisticsTracker, and
     * getStudyCenterService returns a DeviceInfoProvider.
     */
    public static StatisticsTracker getAppModuleService() {
        return (StatisticsTracker) Router.a(StatisticsTracker.class, "app");
    }

    public static PreferenceStore getPreferenceStore() {
        return (PreferenceStore) Router.a(PreferenceStore.class, "app");
    }

    public static AppService getAppService() {
        return (AppService) Router.a(AppService.class, "app");
    }

    public static HomeService getHomeService() {
        return (HomeService) Router.a(HomeService.class, "home");
    }

    public static DeviceInfoProvider getStudyCenterService(){
        return (DeviceInfoProvider) Router.a(DeviceInfoProvider.class, "studycenter");
    }

    public static TransitionLauncher getDiscoverService(){
        return (TransitionLauncher) Router.a(TransitionLauncher.class, "discover");
    }

    public static SyncController getDistributionService(){
        return (SyncController) Router.a(SyncController.class, "distribution");
    }

    public static ImageLoader getStudyCenterHelper() {
        return (ImageLoader) Router.a(ImageLoader.class, "studycenter");
    }

    public static ISubAccountService getSubAccountService(){
        return (ISubAccountService) Router.a(ISubAccountService.class, "subAccount");
    }

    public static DialogFactory getWechatSaleService(){
        return (DialogFactory) Router.a(DialogFactory.class, "wechatSale");
    }

    /**
     * The only getter whose key comes from the caller; ActivityChecker.class is paired with
     * whatever serviceName is given.
     */
    public static ActivityChecker getRouterService(String serviceName) {
        return (ActivityChecker) Router.a(ActivityChecker.class, serviceName);
    }
}
