package com.zaltenex.newclass.appinfo;

import android.content.Context;

/**
 * The brand that a study goods belongs to (its name and logos), kept on this device for the pages
 * that show it. Kotlin callers reach it as an object, Java callers through Companion or INSTANCE.
 */
public final class AppInfoUtil {

    public static final AppInfoUtil INSTANCE = new AppInfoUtil();
    public static final AppInfoUtil Companion = INSTANCE;

    private static final String PREFS = "app_brand_info";

    private AppInfoUtil() {
    }

    public void saveBrandName(Context context, String name) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("brand_name", name).apply();
    }

    public void saveBrandMonoImgUrl(Context context, String url) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("brand_mono_img_url", url).apply();
    }

    public void saveBrandColorImgUrl(Context context, String url) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("brand_color_img_url", url).apply();
    }

    /** The brand's colour logo saved with saveBrandColorImgUrl, or null. */
    public static String getBrandLogoUrl(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("brand_color_img_url", null);
    }

    /** The brand's name saved with saveBrandName, or null. */
    public static String getAppName(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("brand_name", null);
    }

    public void clearBrandInfo(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
