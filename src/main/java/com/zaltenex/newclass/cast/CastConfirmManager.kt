/*
 * Process-wide singleton holding at most one confirmation listener, which the cast intro dialog
 * calls on confirm; registering replaces any earlier listener, and unregistering clears it only
 * when the same listener is passed.
 */
package com.zaltenex.newclass.cast

class CastConfirmManager private constructor() {
    companion object {
        private var instance: CastConfirmManager? = null

        @Synchronized
        fun getInstance(): CastConfirmManager {
            return instance ?: CastConfirmManager().also { instance = it }
        }
    }

    var listener: CastConfirmListener? = null

    fun registerListener(castConfirmListener: CastConfirmListener) {
        this.listener = castConfirmListener
    }

    fun unregisterListener(castConfirmListener: CastConfirmListener) {
        if (listener == castConfirmListener) {
            listener = null
        }
    }

    interface CastConfirmListener {
        fun onConfirm()
    }
}
