/*
 * Keeps the exam channel's display and exposure settings in the private SharedPreferences file
 * ec_pref, with a getter and a setter for each of its four keys. Every call looks the file up
 * again through getPref, setters write with apply, and getters fall back to fixed defaults until a
 * setter has run for that key.
 */
package com.lorlanex.android.examchannel.support

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

object ExamPrefs {
    private fun getPref(context: Context): SharedPreferences {
        return context.getSharedPreferences("ec_pref", Context.MODE_PRIVATE)
    }

    fun setBgColor(context: Context, bgColorJingXuan: String) {
        getPref(context).edit().putString("key_bg_color_jing_xuan", bgColorJingXuan).apply()
    }

    fun getExposureIntervalTime(context: Context): Long {
        return getPref(context).getLong("key_exposure_interval_time", 5000)
    }

    fun getExposureInvalidTime(context: Context): Long {
        return getPref(context).getLong("key_exposure_invalid_time", 3000)
    }

    fun isRecommendStick(context: Context): Boolean {
        return getPref(context).getBoolean("abtest_is_recommend_stick", false)
    }

    fun getBgColor(context: Context): String? {
        // The default is returned only while the key is absent; a stored string comes back exactly
        // as written, and nothing checks that it parses as a color.
        return getPref(context).getString("key_bg_color_jing_xuan", "#FFF8E7CB")
    }

    fun setExposureInvalidTime(context: Context, invalidTime: Long) {
        getPref(context).edit().putLong("key_exposure_invalid_time", invalidTime).apply()
    }

    fun setExposureIntervalTime(context: Context, intervalTime: Long) {
        getPref(context).edit().putLong("key_exposure_interval_time", intervalTime).apply()
    }

    fun setRecommendStick(context: Context, recommendStick: Boolean) {
        getPref(context).edit {
            putBoolean("abtest_is_recommend_stick", recommendStick)
        }
    }
}
