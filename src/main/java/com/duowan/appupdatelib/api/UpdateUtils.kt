package com.duowan.appupdatelib.api

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.text.SimpleDateFormat
import java.util.Locale

object UpdateUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Token of the posts that clearPending drops (progress updates). */
    private val pendingToken = Any()

    fun runOnMainThread(runnable: Runnable, delay: Long) {
        mainHandler.postDelayed(runnable, delay)
    }

    fun postDelayed(runnable: Runnable, delay: Long) {
        mainHandler.postDelayed(runnable, delay)
    }

    fun post(runnable: Runnable) {
        mainHandler.postAtTime(runnable, pendingToken, SystemClock.uptimeMillis())
    }

    fun clearPending() {
        mainHandler.removeCallbacksAndMessages(pendingToken)
    }

    fun createDateFormat(pattern: String): SimpleDateFormat = SimpleDateFormat(pattern, Locale.US)

    /**
     * The check request's signature: MD5 of app id, timestamp and secret key.
     */
    fun sign(appId: String, timestamp: String, secretKey: String): String =
        MD5Utils.getMD5String(appId + timestamp + secretKey)
}
