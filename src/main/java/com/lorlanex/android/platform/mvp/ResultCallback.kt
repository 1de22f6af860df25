package com.lorlanex.android.platform.mvp

/**
 * 完成或者错误调用接口
 */
interface ResultCallback : ErrorCallback, CompleteCallback
