/*
 * Holds one shared mutable integer in a lazily created singleton; instance and get() return the
 * same object.
 */
package com.lorlanex.android.examchannel.exposure

class ExposureManager private constructor() {

    companion object {
        /**
         * 线程安全的懒加载单例
         */
        @JvmStatic
        val instance: ExposureManager by lazy { ExposureManagerHolder.manager }

        @JvmStatic
        fun get(): ExposureManager = instance
    }

    private object ExposureManagerHolder {
        val manager = ExposureManager()
    }

    var value = 0

}
