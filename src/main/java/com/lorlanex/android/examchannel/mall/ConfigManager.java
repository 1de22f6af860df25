package com.lorlanex.android.examchannel.mall;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * What the exam channel's home keeps for the signed-in user while the app runs: the home config
 * the server gave, and the gift coupons on offer, which pages also watch as live data. Logout
 * clears the config.
 */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    private Object config;
    private GiftCouponList couponList;
    private final MutableLiveData<GiftCouponList> couponData = new MutableLiveData<>();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public Object getConfig() {
        return config;
    }

    public void setConfig(Object config) {
        this.config = config;
    }

    public GiftCouponList getCouponList() {
        return couponList;
    }

    /** Callable from any thread; watchers hear of it on the main thread. */
    public void setCouponList(GiftCouponList couponList) {
        this.couponList = couponList;
        couponData.postValue(couponList);
    }

    public LiveData<GiftCouponList> getCouponData() {
        return couponData;
    }
}
