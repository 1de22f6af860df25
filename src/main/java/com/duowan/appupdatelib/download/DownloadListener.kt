/*
 * Abstract callbacks a downloader reports to: progress updates, success with its request, raw
 * response handling and cancellation, plus a readable progress value.
 */
package com.duowan.appupdatelib.download

import com.duowan.appupdatelib.model.UpdateEntity
import okhttp3.Request
import okhttp3.Response

abstract class DownloadListener {

    abstract fun updateProgress(progress: Long)

    abstract fun onSuccess(success: Request, updateEntity: UpdateEntity)

    abstract fun handleResponse(response: Response, updateEntity: UpdateEntity)

    abstract fun onCancel()

    //获取当前进度
    abstract val progress: Int
}
