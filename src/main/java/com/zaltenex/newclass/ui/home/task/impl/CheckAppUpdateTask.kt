/*
 * Decides on the main thread whether to run an app update check, and if so runs it on a background
 * executor. getNetworkData only defers to Task, so the decision rests on a timestamp read from
 * PrefStore. The update dialog is driven by an UpdateDialogController bound to the FragmentManager
 * given to the constructor.
 */
package com.zaltenex.newclass.ui.home.task.impl

import android.content.Context
import android.os.Build
import androidx.fragment.app.FragmentManager
import com.duowan.appupdatelib.UpdateManager
import com.zaltenex.newclass.storage.PrefStore
import com.zaltenex.newclass.upgrade.UpdateDialogController
import com.lorlanex.android.platform.utils.ThreadPoolHelper
import com.lorlanex.android.task.Task
import kotlinx.coroutines.CoroutineScope

/**
 * 应用升级任务
 */
class CheckAppUpdateTask(context: Context, override val priority: Int, private val fragmentManager: FragmentManager) : Task(context) {

    /**
     * Fetches nothing of its own; the result passed to handleResultInnerInMainThread is whatever
     * Task's default returns.
     */
    override suspend fun getNetworkData(): Any? {
        return super.getNetworkData()
    }

    override fun handleResultInnerInMainThread(result: Any?, coroutineScope: CoroutineScope) {
        val preStore = PrefStore.getInstance()
        val lastShowDialogTimestamp = preStore.lastNotificationDialogShowTime
        val nowTimestamp = System.currentTimeMillis()

        // The check runs only on KITKAT or newer and when at least 172,800,000 ms (24 × 3600 ×
        // 1000 × 2, two days) have passed since lastNotificationDialogShowTime, the same timestamp
        // CheckNotificationTask writes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && nowTimestamp - lastShowDialogTimestamp >= (24 * 3600 * 1000 * 2)) { //距离上次时间戳超过两天才检测版本更新
            // 在线程池中检测更新
            ThreadPoolHelper.getExecutor().submit(Runnable {
                // checkUpdate(0) runs on a ThreadPoolHelper thread rather than the main thread.
                UpdateManager.UpdateConfig
                        .newBuilder(mContext)
                         .setDialogController(UpdateDialogController(fragmentManager))
                        .build()
                        .checkUpdate(0)
            })
        } else {
            // When the check is skipped, the task resumes at once.
            resumeContinuationSafe()
        }
    }
}
