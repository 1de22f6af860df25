/*
 * Runs an update check: the controller's download callback fetches the check response as a string,
 * the controller resolves it into a task, and an XmlConfigChecker turns that task into a result.
 * Each of the three outcomes (network error, result error or success) is posted to the main
 * thread. There the controller's pause() is called before a listener is set or attached.
 */
package com.duowan.appupdatelib.defaultimp

import com.duowan.appupdatelib.api.UpdateUtils
import com.duowan.appupdatelib.callback.CheckCallback
import com.duowan.appupdatelib.callback.DownloadCallback
import com.duowan.appupdatelib.callback.DownloadController
import com.duowan.appupdatelib.callback.UpdateCallback
import com.duowan.appupdatelib.log.DelegatingLogger
import com.duowan.appupdatelib.model.AppInfo
import com.duowan.appupdatelib.model.UpdateEntity

class DefaultChecker : CheckCallback {

    private val resultHandler: UpdateCallback = XmlConfigChecker()

    override fun requestUpdate(url: String, params: AppInfo, updateHelper: DownloadController) {
        // If the controller has no download callback, the safe call skips the check and no outcome
        // reaches the controller.
        val downloadService = updateHelper.getDownloadCallback()
        downloadService?.checkVersion(url, params, object : DownloadCallback.StringResultListener {

            override fun onError(throwable: Throwable) {
                UpdateUtils.runOnMainThread(Runnable {
                    // pause() runs first here, as it does in both branches of the result listener
                    // below.
                    updateHelper.pause()
                    updateHelper.setListener(updateHelper)
                    DelegatingLogger.info(TAG, "check error " + throwable.message)
                }, 0)
            }

            override fun onSuccess(result: String) {
                requestUpdateInfo(result, updateHelper)
            }
        })
    }

    override fun requestUpdateInfo(result: String, updateProxy: DownloadController) {
        val task = updateProxy.resolveTask(result)
        resultHandler.onResult(task, CheckResultCallback(updateProxy))
    }

    private class CheckResultCallback(private val updateHelper: DownloadController) : UpdateCallback.ResultListener {

        override fun onSuccess(updateEntity: UpdateEntity) {
            UpdateUtils.runOnMainThread(Runnable {
                DelegatingLogger.info(TAG, " processCheckResult onSuccess")
                updateHelper.pause()
                // On success the parsed entity is attached with the controller as listener; both
                // error paths use setListener with no entity.
                updateHelper.attachListener(updateEntity, updateHelper)
            }, 0)
        }

        override fun onError() {
            UpdateUtils.runOnMainThread(Runnable {
                DelegatingLogger.warn(TAG, " processCheckResult onError")
                updateHelper.pause()
                updateHelper.setListener(updateHelper)
            }, 0)
        }
    }

    companion object {
        const val TAG = "DefaultChecker"
    }
}
