/*
 * Logs download progress and, when a download succeeds, hands the file and its update entity to
 * InstallUtils.verifyAndInstallAsync with a completion whose onComplete is empty. Start and error
 * events are ignored.
 */
package com.duowan.appupdatelib.defaultimp

import com.duowan.appupdatelib.api.InstallUtils
import com.duowan.appupdatelib.callback.FileDownloadListener
import com.duowan.appupdatelib.model.UpdateEntity
import com.duowan.appupdatelib.log.DelegatingLogger
import java.io.File

class DefaultDownloadListener : FileDownloadListener {

    override fun onProgress(current: Long, total: Long) {
        // Log progress
        DelegatingLogger.d(TAG, "progress = $current, total = $total ")
    }

    override fun onSuccess(file: File, updateEntity: UpdateEntity) {
        InstallUtils.verifyAndInstallAsync(updateEntity, file, InstallCallback())
    }

    override fun onError(throwable: Throwable) {}
    override fun onStart() {}

    companion object {
        const val TAG = "DefaultDownloadListener"
    }
}
