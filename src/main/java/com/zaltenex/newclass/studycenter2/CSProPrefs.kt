/*
 * Stores a name and two image URLs in a private SharedPreferences file, each through a paired save
 * and get method. Writes use apply, so they are queued asynchronously with no result reported.
 * Getters return null for a key never saved, saved as null, or cleared.
 */
package com.zaltenex.newclass.studycenter2

import android.content.Context
import android.content.SharedPreferences

object CSProPrefs {

    private const val PREF_NAME = "app_cspro_pref"

    /**
     * Holds the same string as the file name. Within this object it is only ever removed, in
     * clearAll.
     */
    private const val PREF_KEY = "app_cspro_pref"

    private const val KEY_NAME = "key_name"

    private const val KEY_MOMO_IMG_URL = "key_momo_img_url"

    private const val KEY_COLOR_IMG_URL = "key_color_img_url"

    private fun getPrefs(context : Context): SharedPreferences {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Removes only these four keys, so any other keys written to the same file survive.
     */
    fun clearAll(context: Context) {
        getPrefs(context).edit()
            .remove(PREF_KEY)
            .remove(KEY_NAME)
            .remove(KEY_MOMO_IMG_URL)
            .remove(KEY_COLOR_IMG_URL)
            .apply()
    }

    fun saveColorImgUrl(context: Context, url: String?) {
        // The URL is trimmed before storing. A null URL is passed as null, which SharedPreferences
        // treats as removing the key.
        getPrefs(context).edit()
            .putString(KEY_COLOR_IMG_URL, url?.trim())
            .apply()
    }

    fun getColorImgUrl(context: Context): String? {
        return getPrefs(context).getString(KEY_COLOR_IMG_URL, null)
    }

    fun saveMomoImgUrl(context: Context, url: String?) {
        getPrefs(context).edit()
            .putString(KEY_MOMO_IMG_URL, url?.trim())
            .apply()
    }

    fun getMomoImgUrl(context: Context): String? {
        return getPrefs(context).getString(KEY_MOMO_IMG_URL, null)
    }

    fun saveName(context: Context, name: String?) {
        // Unlike the URLs, the name is stored as given, without trimming.
        getPrefs(context).edit()
            .putString(KEY_NAME, name)
            .apply()
    }

    fun getName(context: Context): String? {
        return getPrefs(context).getString(KEY_NAME, null)
    }
}
