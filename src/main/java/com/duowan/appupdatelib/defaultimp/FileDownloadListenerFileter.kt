/*
 * Wraps another download listener and adds a patch-merge step for incremental updates. Start,
 * progress and error events pass straight through. On success, updateType 0 forwards the
 * downloaded file unchanged. For updateType 1 the file is treated as a patch: YYPatchService
 * merges it with the cached old APK into a new APK, and the code waits for the merge-result
 * broadcast. It then reports a statistic and calls the wrapped listener with the merged file or an
 * error. The context is held weakly, so the merge step fails with an error if the context has been
 * released.
 */
package com.duowan.appupdatelib.defaultimp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.duowan.appupdatelib.api.FileUtils
import com.duowan.appupdatelib.api.UpdatePref
import com.duowan.appupdatelib.callback.FileDownloadListener
import com.duowan.appupdatelib.model.UpdateEntity
import com.duowan.appupdatelib.log.DelegatingLogger
import com.duowan.appupdatelib.stat.DelayConfig
import com.duowan.appupdatelib.stat.HiStatReporter
import com.yy.patch.YYPatchService
import stats.sdk.core.api.StatParams
import java.io.File
import java.lang.ref.WeakReference

class FileDownloadListenerFileter(
    context: Context,
    private val updateEntity: UpdateEntity,
    private val listener: FileDownloadListener
) : FileDownloadListener {

    private val contextRef = WeakReference(context)

    override fun onError(throwable: Throwable) {
        listener?.onError(throwable)
    }

    override fun onStart() {
        listener?.onStart()
    }

    override fun onProgress(current: Long, total: Long) {
        listener?.onProgress(current, total)
    }

    /**
     * Any updateType other than 0 or 1 matches neither branch, so the wrapped listener gets no
     * callback for that download.
     */
    override fun onSuccess(file: File, entity: UpdateEntity) {
        // Only handle special logic when updateType == 1
        if (entity.updateType == 0) {
            listener?.onSuccess(file, entity)
            return
        }
        if (entity.updateType == 1) {
            // The old APK is found by thumbFileName and the merged output is written to
            // apkFileName, both in the cache directory from UpdatePref.
            val oldApk = FileUtils.getDownloadApkFile(
                UpdatePref.instance().getCacheDir(), entity.thumbFileName
            ).path

            val aApkFile = FileUtils.getDownloadApkFile(
                UpdatePref.instance().getCacheDir(), entity.apkFileName
            )

            // Taken before the merge starts, so mergeConsume covers both the merge and the
            // broadcast delivery.
            val startTime = System.currentTimeMillis()
            // Apply the downloaded patch; the result arrives as a broadcast
            val ctx = contextRef.get()
            if (ctx == null) {
                listener?.onError(Exception("context released before merge"))
                return
            }
            YYPatchService.startMerge(ctx, oldApk, file.path, aApkFile.path)
            val receiver = object : android.content.BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent?) {
                    // A missing result extra yields -1 and counts as failure; only code 0 counts
                    // as success.
                    val code = intent!!.getIntExtra(YYPatchService.ARG_RESULT_CODE, -1)
                    if (code == 0) {
                        // An error while building or sending the statistic is only logged, so the
                        // listener is still called.
                        try {
                            val param = StatParams()
                            param.put(HiStatReporter.mergeConsume, System.currentTimeMillis() - startTime)
                            param.put(HiStatReporter.ruleId, entity.ruleId)
                            param.put(HiStatReporter.targetVer, entity.getTargetVer())
                            param.put(HiStatReporter.upgradeType, entity.updateType)
                            // State 1 marks a successful merge; the failure branch sends state 0
                            // plus a reason.
                            param.put(HiStatReporter.state, 1)
                            param.put(HiStatReporter.stage, DelayConfig.getLong())
                            HiStatReporter.report(param)
                        } catch (e: Exception) {
                            DelegatingLogger.logThrowable("DefaultNetworkService", e)
                        }
                        listener?.onSuccess(aApkFile, entity)
                    } else {
                        try {
                            val param = StatParams()
                            param.put(HiStatReporter.mergeConsume, System.currentTimeMillis() - startTime)
                            param.put(HiStatReporter.ruleId, entity.ruleId)
                            param.put(HiStatReporter.targetVer, entity.getTargetVer())
                            param.put(HiStatReporter.upgradeType, entity.updateType)
                            param.put(HiStatReporter.state, 0)
                            param.put(HiStatReporter.stage, DelayConfig.getLong())
                            param.put(HiStatReporter.reason, "合并失败")
                            HiStatReporter.report(param)
                        } catch (e: Exception) {
                            DelegatingLogger.logThrowable("DefaultNetworkService", e)
                        }
                        listener?.onError(Exception("差分升级合并失败"))
                    }
                    // Unregisters through the weak reference, so this step is skipped if the
                    // context is gone. Once unregistered, the receiver handles no further results.
                    contextRef.get()?.unregisterReceiver(this)
                }
            }
            val filter = android.content.IntentFilter().apply {
                addAction(YYPatchService.ACTION_MERGE_RESULT)
            }
            // From API 33 the receiver is registered as not exported, so broadcasts from other
            // apps are not delivered to it. Older versions use the two-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ctx.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                ctx.registerReceiver(receiver, filter)
            }
        }
    }
}
