package com.duowan.appupdatelib.stat

/**
 * The "stage" value of update stat reports: check 0, download 1, patch merge 2, launch of the new
 * version 3.
 */
object DelayConfig {
    fun getLong(): Int = 2

    fun getMedium(): Int = 3

    object DeviceInfo {
        fun info(): Int = 0

        fun getNetworkState(): Int = 1

        fun getNetworkType(): Int = 1

        fun getDeviceStage(): Int = 1
    }
}
