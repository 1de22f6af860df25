/*
 * Stores small study-center values in one private SharedPreferences file, which every method
 * reopens through getPrefs. Category lists are saved as a Gson JSON string and read back with
 * CategoryListTypeToken. The calendar click time and the selected category ids use keys that
 * include the current account uid from ServiceFactory, so each user keeps separate values. Writes
 * use apply, so they are queued asynchronously instead of being finished when the method returns.
 */
package com.zaltenex.newclass.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.velrono.data.server.sc.entity.SCGoodsProductCategory
import com.lorlanex.android.service.ServiceFactory
import com.google.gson.Gson

object StudyCenterCache {

    private fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("study_center_pref",
                Context.MODE_PRIVATE)
    }

    /**
     * Null or empty lists are skipped, so a list saved earlier stays in place instead of being
     * cleared.
     */
    fun saveSecondCategories(context: Context, list: List<SCGoodsProductCategory>?) {
        list?.let {
            if (it.isNotEmpty()) {
                val gson = Gson()
                val json = gson.toJson(list)
                getPrefs(context).edit().putString("index_second_category", json).apply()
            }
        }
    }

    /**
     * Returns 0 when this uid has never saved a click time.
     */
    fun getCalendarClickTime(context: Context): Long {
        val uid = ServiceFactory.getAccountService().uid
        val key = "study_center_calendar_click_time$uid"
        return getPrefs(context).getLong(key, 0L)
    }

    fun saveCalendarClickTime(context: Context) {
        val uid = ServiceFactory.getAccountService().uid
        val key = "study_center_calendar_click_time$uid"
        getPrefs(context).edit().putLong(key, System.currentTimeMillis()).apply()
    }

    /**
     * A key that was never written reads as false.
     */
    fun getFlag(context: Context, flag: String?): Boolean {
        return getPrefs(context) .getBoolean(flag, false)
    }

    /**
     * Returns an empty list, never null, when nothing has been saved yet.
     */
    fun getSecondCategories(context: Context): List<SCGoodsProductCategory>? {
        val gson = Gson()
        var str = getPrefs(context) .getString("index_second_category", "")
        var list: List<SCGoodsProductCategory> = mutableListOf()
        if (!TextUtils.isEmpty(str)) {
            list = gson.fromJson(str, CategoryListTypeToken().type)
        }
        return list
    }

    /**
     * Works as test-and-set: the first call for a flag returns false and marks the flag true, and
     * later calls return true, so a one-time action runs only once.
     */
    fun getAndSetFlag(context: Context, flag: String?): Boolean {
        val result = getPrefs(context).getBoolean(flag, false)
        if (!result) {
            getPrefs(context).edit().putBoolean(flag, true).apply()
        }
        return result
    }

    fun saveSelectedCategoryId(context: Context, goodsId: Any, categoryId: Long) {
        val accountService = ServiceFactory.getAccountService()
        val uid = accountService.uid
        // goodsId becomes text through string concatenation, so any type works as long as its
        // toString stays the same between calls.
        val key = "study_detailsselected_categoryid" + uid + goodsId
        getPrefs(context).edit().putLong(key, categoryId).apply()
    }

    /**
     * Returns 0 when no category was saved for this user and goods id.
     */
    fun getSelectedCategoryId(context: Context, goodsId: Any): Long {
        val accountService = ServiceFactory.getAccountService()
        val uid = accountService.uid
        val key = "study_detailsselected_categoryid" + uid + goodsId
        return getPrefs(context).getLong(key, 0L)
    }

}
