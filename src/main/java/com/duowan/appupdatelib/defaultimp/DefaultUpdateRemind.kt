/*
 * Implements the update-state listener with Android UI: non-cancelable prompts for a found update,
 * a progress dialog that starts the download at once, a message dialog in onFinish, a toast in
 * onNoUpdate, and install once the file is ready. Each UI method first checks isActivityAlive,
 * because dialogs need a live Activity context. When that check fails nothing is shown, but the
 * log line still runs. Statistics go through handleStatAction with codes 8, 9 and 10.
 */
package com.duowan.appupdatelib.defaultimp

import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.widget.Toast
import com.duowan.appupdatelib.api.InstallUtils
import com.duowan.appupdatelib.api.ResultReport
import com.duowan.appupdatelib.callback.DownloadController
import com.duowan.appupdatelib.callback.UpdateStateListener
import com.duowan.appupdatelib.log.DelegatingLogger
import com.duowan.appupdatelib.model.UpdateEntity
import java.io.File

class DefaultUpdateRemind : UpdateStateListener {


    /**
     * 下载文件就绪后的安装处理
     *
     * @param updateInfo    服务端更新信息
     * @param file          下载文件
     * @param checkMd5      是否检测文件
     */
    override fun onFileReady(updateInfo: UpdateEntity, file: File, checkMd5: Boolean) {
        if (checkMd5) {
            // With checkMd5 set, the file is verified before installing through an asynchronous
            // call; without it, install is called straight away.
            InstallUtils.verifyAndInstallAsync(updateInfo, file)
        } else {
            InstallUtils.install(file)
        }
    }


    override fun onPause(updateInfo: UpdateEntity, updateHelper: DownloadController) {
        val context = updateHelper.context
        if (isActivityAlive(context)) {
            val builder = AlertDialog.Builder(context)
            builder.setMessage(updateInfo.description)
            // Not cancelable, so the dialog closes only through one of its two buttons.
            builder.setCancelable(false)
            builder.setPositiveButton("立即下载") { dialog, which ->
                updateHelper.startDownload(updateInfo, true)
                handleStatAction(8)
                DelegatingLogger.info(TAG, "showAutoUpdateDialog: download ")
                dialog.dismiss()
            }
            builder.setNegativeButton("以后再说") { dialog, which ->
                handleStatAction(9)
                dialog.dismiss()
            }
            builder.create().show()
            handleStatAction(10)
        }
        DelegatingLogger.info(TAG, "showAutoUpdateDialog: show ")
    }

    override fun onResume(updateInfo: UpdateEntity, updateHelper: DownloadController) {
        val context = updateHelper.context
        if (isActivityAlive(context)) {
            // The last two arguments make the dialog non-indeterminate and non-cancelable; the
            // download starts right after it is shown.
            ProgressDialog.show(context, "更新中", "正在更新", false, false)
            handleStatAction(10)
            updateHelper.startDownload(updateInfo)
        }
        DelegatingLogger.info(TAG, "showForceDialog: show ")
    }


    override fun onFinish(updateHelper: DownloadController, showDialog: Boolean) {
        // Nothing is shown or logged unless showDialog is true.
        if (showDialog) {
            val context = updateHelper.context
            if (isActivityAlive(context)) {
                val builder = AlertDialog.Builder(context)

                builder.setMessage("未检测到新版本")
                builder.setCancelable(true)
                builder.setPositiveButton("确定", DISMISS_CLICK_LISTENER)

                builder.create().show()
                handleStatAction(10)
            }
            DelegatingLogger.info(TAG, "showNoUpdateDialog: show ")
        }
    }


    @TargetApi(17)
    fun isActivityAlive(context: Context?): Boolean {
        // Only an Activity can count as alive; null, or a context that is not an Activity, returns
        // false.
        if (context == null || context !is Activity) {
            return false
        }
        val activity = context as Activity?
        if (activity!!.isFinishing) {
            DelegatingLogger.warn(TAG, "activity is finishing")
            return false
        }
        // isDestroyed exists only from API 17, so on older devices only isFinishing is checked;
        // @TargetApi(17) covers this guarded use.
        if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed) {
            DelegatingLogger.warn(TAG, "activity is isDestroyed")
            return false
        }
        return true
    }

    override fun onUpdateFound(updateInfo: UpdateEntity, updateHelper: DownloadController) {
        val context = updateHelper.context
        if (isActivityAlive(context)) {
            val builder = AlertDialog.Builder(context)
            builder.setMessage(updateInfo.description)
            builder.setCancelable(false)
            builder.setPositiveButton("立即下载") { dialog, which ->
                updateHelper.startDownload(updateInfo)
                handleStatAction(8)
                DelegatingLogger.info(TAG, "showManualUpdateDialog: download ")
                dialog.dismiss()
            }
            builder.setNegativeButton("以后再说") { dialog, which ->
                handleStatAction(9)
                dialog.dismiss()
            }
            builder.create().show()
            handleStatAction(10)
        }
        DelegatingLogger.info(TAG, "showManualUpdateDialog: show ")
    }

    override fun onNoUpdate(updateHelper: DownloadController) {

        if (isActivityAlive(updateHelper.context)) {
            // The toast appears only when the activity is alive; otherwise this method does
            // nothing.
            Toast.makeText(updateHelper.context, "新版本正在下载", Toast.LENGTH_SHORT).show()
        }
    }

    // 8: "download now" clicked, 9: "later" clicked, 10: dialog shown
    fun handleStatAction(action: Int) {
        // Codes other than 8, 9 and 10 report nothing.
        when (action) {
            8 -> ResultReport.reportDownloadNow()
            9 -> ResultReport.reportDownloadLastTime()
            10 -> ResultReport.reportPopDialog()
        }
    }

    /**
     * A single shared listener that only dismisses its dialog, used by the onFinish message.
     */
    private object DISMISS_CLICK_LISTENER : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    companion object {
        const val TAG = "DefaultUpdateRemind"
    }
}
