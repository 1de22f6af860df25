/*
 * Declares a BaseView callback for signalling that work has completed.
 */
package com.lorlanex.android.platform.mvp

/**
 * 结束接口
 */
interface CompleteCallback : BaseView{

    fun onComplete()
}
