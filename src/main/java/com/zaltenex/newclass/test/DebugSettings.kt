/*
 * Reads and writes three debug switches kept in a private SharedPreferences file named "debug": a
 * plain-HTTP fallback flag, a test-payment flag and an override domain. Every accessor opens the
 * same preferences through getPref, so a value set here is what the matching getter returns next.
 * Both flags read as false and the domain reads as null until they are set.
 */
package com.zaltenex.newclass.test

import android.content.Context
import android.content.SharedPreferences
import kotlin.jvm.JvmStatic

object DebugSettings {

    private fun getPref(context: Context): SharedPreferences {
        return context.getSharedPreferences("debug", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun isDegradeToHttp(context: Context): Boolean {
        val pref = getPref(context)
        return pref.getBoolean("degrade_to_http", false)
    }

    @JvmStatic
    fun setDegradeToHttp(context: Context, isShow: Boolean) {
        val pref = getPref(context)
        val editor = pref.edit()
        editor.putBoolean("degrade_to_http", isShow)
        editor.apply()
    }

    @JvmStatic
    fun isTestPay(context: Context): Boolean {
        val pref = getPref(context)
        return pref.getBoolean("is_test_pay", false)
    }

    @JvmStatic
    fun setTestPay(context: Context, isTestPay: Boolean) {
        val pref = getPref(context)
        val editor = pref.edit()
        editor.putBoolean("is_test_pay", isTestPay).commit()
        editor.apply()
    }

    @JvmStatic
    fun getJapiDomain(context: Context): String? {
        return getPref(context).getString("debug_japi_domain", null)
    }

    /**
     * 测试使用
     */
    @JvmStatic
    fun setJapiDomain(context: Context, domain: String?) {
        val pref = getPref(context)
        val editor = pref.edit()
        // Android treats a null string passed to putString as a removal of the key, so setting
        // null makes getJapiDomain return null again.
        editor.putString("debug_japi_domain", domain)
        editor.apply()
    }
}
