/*
 * Declares a BaseView callback that receives the Throwable when work fails.
 */
package com.lorlanex.android.platform.mvp

/**
 * 错误接口
 */
interface ErrorCallback : BaseView {

    fun onError(throwable: Throwable)
}
