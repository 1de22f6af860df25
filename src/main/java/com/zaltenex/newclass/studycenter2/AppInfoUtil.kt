package com.zaltenex.newclass.studycenter2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings

/**
 * The device facts the study center reports: the Android id, the model and the system version.
 */
object AppInfoUtil {

    private var appContext: Context? = null

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context?): String {
        val c = context ?: appContext ?: return ""
        return Settings.Secure.getString(c.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    fun getDeviceModel(context: Context?): String = Build.MODEL

    fun getOsVersion(context: Context?): String = Build.VERSION.RELEASE
}
