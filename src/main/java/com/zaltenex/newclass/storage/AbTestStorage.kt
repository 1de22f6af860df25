/*
 * Keeps one A/B test string, a background color, in a private SharedPreferences file that each
 * call reopens from the given context.
 */
package com.zaltenex.newclass.storage

import android.content.Context
import android.content.SharedPreferences

object AbTestStorage {
    private fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("app_abtest_pref", Context.MODE_PRIVATE)
    }

    fun setBgColorJingXuan(context: Context, bgColorJingXuan: String) {
        // apply() writes asynchronously, so an immediate read still sees the new value.
        getPrefs(context).edit().putString("key_bg_color_jing_xuan", bgColorJingXuan).apply()
    }

    fun getBgColorJingXuan(context: Context): String? {
        // Falls back to a fixed color when nothing is saved.
        return getPrefs(context).getString("key_bg_color_jing_xuan", "#FFF8E7CB")
    }
}
