/*
 * Callbacks for a file download's start, success uri or error code.
 */
package com.lorlanex.android.ebook.book.list.contract

/**
 * 文件下载回调接口
 */
interface DownloadCallback {
    fun onStart()
    fun onSuccess(uri: String)
    fun onFailed(errorCode: Int)
}
