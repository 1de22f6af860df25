/*
 * Reacts to an update library's state callbacks. A found, paused or resumed update opens a new
 * UpdateDialogFragment on the given FragmentManager, a ready file is installed, and the no-update
 * and finish cases may show a toast. Control goes back to TaskDispatcher through trigNextTask,
 * either directly when no dialog can be shown, or from the dialog's dismiss listener once it
 * closes, so the next queued task waits for the update flow.
 */
package com.zaltenex.newclass.upgrade

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import com.duowan.appupdatelib.api.InstallUtils
import com.duowan.appupdatelib.callback.DownloadController
import com.duowan.appupdatelib.callback.UpdateStateListener
import com.duowan.appupdatelib.model.UpdateEntity
import com.zaltenex.newclass.storage.UpdateDialogStorage as AppPreStore
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.task.TaskDispatcher
import java.io.File

class UpdateDialogController(private val fragmentManager: FragmentManager) : UpdateStateListener {
    public override fun onFileReady(updateInfo: UpdateEntity, file: File, verify: Boolean) {
        // With verify set, the file is checked and installed asynchronously; otherwise it is
        // installed as is.
        if (verify) {
            InstallUtils.verifyAndInstallAsync(updateInfo, file)
        } else {
            InstallUtils.install(file)
        }
    }

    public override fun onPause(updateInfo: UpdateEntity, updateHelper: DownloadController) {
        val fragment: UpdateDialogFragment = UpdateDialogFragment()
        fragment.updateHelper = updateHelper
        fragment.updateInfo = updateInfo
        try {
            // Only the pause path records a show time, and it is stored before show, so it stays
            // written even if show then throws.
            AppPreStore.getInstance().setLastUpdateDialogShowTime(System.currentTimeMillis())
            fragment.dismissListener = RecordedDismissListener
            fragment.show(fragmentManager, "joyy_update_dialog")
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            TaskDispatcher.trigNextTask()
        }
    }

    public override fun onResume(updateInfo: UpdateEntity, updateHelper: DownloadController) {
        val fragment: UpdateDialogFragment = UpdateDialogFragment()
        fragment.updateHelper = updateHelper
        fragment.updateInfo = updateInfo
        try {
            fragment.dismissListener = PlainDismissListener
            fragment.show(fragmentManager, "joyy_update_dialog")
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            TaskDispatcher.trigNextTask()
        }
    }

    public override fun onNoUpdate(updateHelper: DownloadController) {
        // The toast is skipped for a missing, non-Activity, finishing or destroyed context, but
        // the next task is triggered either way.
        if (isActivityAlive(updateHelper.context)) {
            ToastUtil.showPlainMessage(updateHelper.context, "新版本正在下载")
        }
        TaskDispatcher.trigNextTask()
    }

    public override fun onUpdateFound(updateInfo: UpdateEntity, updateHelper: DownloadController) {
        val fragment: UpdateDialogFragment = UpdateDialogFragment()
        fragment.updateHelper = updateHelper
        fragment.updateInfo = updateInfo
        try {
            fragment.dismissListener = ShowDismissListener
            fragment.show(fragmentManager, "joyy_update_dialog")
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            TaskDispatcher.trigNextTask()
        }
    }

    public override fun onFinish(updateHelper: DownloadController, hint: Boolean) {
        // With hint true only the toast is shown and trigNextTask is not called in this method;
        // with hint false the next task starts at once.
        if (hint) {
            if (isActivityAlive(updateHelper.context)) {
                ToastUtil.showPlainMessage(updateHelper.context, "没有新版本")
            }
        } else {
            TaskDispatcher.trigNextTask()
        }
    }

    private fun isActivityAlive(context: Context?): Boolean {
        return if (context != null && context is Activity) {
            !context.isFinishing && !context.isDestroyed
        } else {
            false
        }
    }

    // Each listener moves on to the next dispatched task once the dialog is closed.
    private object ShowDismissListener : DialogInterface.OnDismissListener {
        public override fun onDismiss(di: DialogInterface) {
            TaskDispatcher.trigNextTask()
        }
    }

    private object RecordedDismissListener : DialogInterface.OnDismissListener {
        public override fun onDismiss(di: DialogInterface) {
            TaskDispatcher.trigNextTask()
        }
    }

    private object PlainDismissListener : DialogInterface.OnDismissListener {
        public override fun onDismiss(di: DialogInterface) {
            TaskDispatcher.trigNextTask()
        }
    }
}
