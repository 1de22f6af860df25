/*
 * Stores show counters and one-time flags in the private "mallvideo" SharedPreferences file;
 * counters are keyed by account uid and type, while flags use the caller's key as given.
 */
package com.lorlanex.android.mall.video.util

import android.content.Context
import android.content.SharedPreferences
import com.lorlanex.android.base.module.AbsApp
import com.lorlanex.android.service.ServiceLocator

object MallVideoDialogPrefs {

    fun saveShowCount(type: Int, count: Int) {
        getPrefs().edit().putInt(
            ServiceLocator.getAccountService().uid.toString() + "_mall_video_dialog__show_count_" + type,
            count
        ).apply()
    }

    /**
     * Reads then writes, so a stored count of 2 becomes 3.
     */
    fun incrementShowCount(type: Int) {
        saveShowCount(type, getShowCount(type) + 1)
    }

    fun getShowCount(type: Int) =
        getPrefs().getInt(ServiceLocator.getAccountService().uid.toString() + "_mall_video_dialog__show_count_" + type, 0)

    /**
     * Returns false on the first call and marks the key; later calls return true.
     */
    fun markShownOnce(key: String?): Boolean {
        val already = getPrefs().getBoolean(key, false)
        if (!already) getPrefs().edit().putBoolean(key, true).apply()
        return already
    }

    fun getPrefs(): SharedPreferences {
        return AbsApp.getAppInstance().getSharedPreferences("mallvideo", Context.MODE_PRIVATE)
    }
}
