/*
 * Every member forwards to one CommonDownloader built from the same entity and callback, so
 * progress, response handling, success and cancel all act on that downloader's state. The task
 * itself keeps no state of its own and only gives the downloader the DownloadListener type its
 * callers expect.
 */
package com.duowan.appupdatelib.download

import com.duowan.appupdatelib.defaultimp.DownloadService
import com.duowan.appupdatelib.model.UpdateEntity
import okhttp3.Request
import okhttp3.Response

/**
 * The single-connection download used while progress is shown: it runs a CommonDownloader.
 */
class ForceDownloadTask(updateEntity: UpdateEntity, callback: DownloadService.DownloadCallback) : DownloadListener() {
    private val downloader = CommonDownloader(updateEntity, callback)

    override val progress: Int
        get() = downloader.progress

    override fun updateProgress(progress: Long) = downloader.updateProgress(progress)

    override fun onSuccess(success: Request, updateEntity: UpdateEntity) = downloader.onSuccess(success, updateEntity)

    override fun handleResponse(response: Response, updateEntity: UpdateEntity) = downloader.handleResponse(response, updateEntity)

    override fun onCancel() = downloader.onCancel()
}
