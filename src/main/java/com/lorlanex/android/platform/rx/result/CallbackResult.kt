package com.lorlanex.android.platform.rx.result

/**
 * What a load handed to its view: nothing to show, or a value.
 */
sealed class CallbackResult<out T> {
    object Empty : CallbackResult<Nothing>()

    data class ResultValue<out T>(val value: T) : CallbackResult<T>()
}
