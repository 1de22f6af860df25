/*
 * Launches the system package installer for a downloaded APK and can close the app's tasks.
 * verifyAndInstallAsync hashes the file on TaskExecutor's worker thread through ValidateTask. Only
 * on an MD5 match does it post back to the main looper, where it calls the completion listener and
 * then startInstall. install skips the hash check and does the same two steps at once. A failed
 * launch is reported with ResultReport.reportInstallError.
 */
package com.duowan.appupdatelib.api

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.core.content.FileProvider

import java.io.File
import java.io.IOException

import com.duowan.appupdatelib.UpdateManager
import com.duowan.appupdatelib.model.UpdateEntity
import com.duowan.appupdatelib.callback.DownloadController
import com.duowan.appupdatelib.log.DelegatingLogger

object InstallUtils {

    const val TAG = "InstallUtils"

    /**
     * 安装程序的返回结果
     */
    private const val REQUEST_CODE_INSTALL = 999

    /**
     * 获取安装程序的意图
     *
     * @return 指定安装程序地址的意图
     *         非Null：表示调用成功
     *         Null：表示调用失败
     */
    fun createInstallIntent(context: Context, appFile: File): Intent? {
        var intent: Intent? = null
        try {
            intent = Intent(Intent.ACTION_VIEW)
            intent!!.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (Build.VERSION.SDK_INT >= 24) {
                //添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent!!.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)

                val applicationContext = context.applicationContext
                val packageName = applicationContext.packageName
                val contentUri = FileProvider.getUriForFile(
                    context,
                    "$packageName.updateFileProvider", appFile
                )
                intent!!.setDataAndType(contentUri, "application/vnd.android.package-archive")
            } else {
                intent!!.setDataAndType(
                    Uri.fromFile(appFile),
                    "application/vnd.android.package-archive"
                )
            }
        } catch (e: Exception) {
            DelegatingLogger.i(TAG, "获取安装的意图失败！ exception = " + e.message)
            // Any failure while building the intent gives null. FileProvider.getUriForFile throws,
            // for example, when the file lies outside the provider's configured paths.
            return null
        }

        return intent
    }

    /**
     * 进行系统安装程序安装
     *
     * @param context 上下文，建议使用Activity
     * @param appFile 安装程序Apk文件存储路径
     * @return true：调用安装程序成功
     *         false：调用安装程序失败
     */
    fun startInstall(context: Context, appFile: File): Boolean {
        try {
            val intent = createInstallIntent(context, appFile)
            // A null intent makes intent!! throw, and the catch below turns that into false. The
            // method also returns false when no activity can handle the intent.
            val resolveInfos = context.packageManager.queryIntentActivities(intent!!, 0)
            if (resolveInfos.size > 0) {
                return if (context is Activity) {
                    // NEW_TASK is cleared for an Activity because startActivityForResult does not
                    // deliver a real result across a new task. The result arrives under request
                    // code 999.
                    intent.flags = intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK.inv()
                    context.startActivityForResult(intent, REQUEST_CODE_INSTALL)
                    true
                } else {
                    context.startActivity(intent)
                    true
                }
            }
        } catch (e: Exception) {
            DelegatingLogger.i(TAG, "使用系统的意图进行apk安装失败！exception = " + e.message)
            return false
        }

        return false
    }

    /**
     * 退出程序
     */
    fun exitApp() {
        val context = UpdateManager.getContext()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // From Lollipop every task of this app is finished and removed. Older versions end the
        // process with System.exit(0).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val appTaskList =
                activityManager.appTasks
            for (task in appTaskList) {
                task.finishAndRemoveTask()
            }
        } else {
            System.exit(0)
        }
    }

    internal class ValidateTask(private val file: File, private val updateEntity: UpdateEntity, private val handler: Handler,
                                private val listener: DownloadController.Completion?): Runnable {
        override fun run() {
            // This runs on the executor thread. A hashing IOException substitutes an empty string
            // for the digest and does not abort the task.
            val fileMD5 = try {
                MD5Utils.getFileMD5String(file)
            } catch (e: IOException) {
                DelegatingLogger.i(FileUtils.TAG, "GetFileMD5String error " + e.message)
                ""
            }
            val isMd5Same = updateEntity!!.getMd5().equals(fileMD5, ignoreCase = true)
            DelegatingLogger.i(
                FileUtils.TAG, "UpdateService.isValidUpdateFile, update = " + file
                        + ", md5 same = " + isMd5Same
            )
            if (!isMd5Same) {
                DelegatingLogger.i(
                    FileUtils.TAG, "UpdateService.isValidUpdateFile, file = " + file.path +
                            ", length = " + file.length() + ", info.md5 = " + updateEntity.getMd5() +
                            ", file md5 = " + fileMD5
                )

                ResultReport.reportDownloadError(505)
            }
            // On a mismatch nothing is posted, so the listener is never called and no install
            // starts.
            if (isMd5Same) {
                // The handler is bound to the main looper, so onComplete and the activity launch
                // run on the UI thread.
                handler!!.post {
                    listener?.onComplete()
                    if (!startInstall(UpdateManager.getContext(), file)) {
                        ResultReport.reportInstallError()
                    }
                }
            }

        }
    }

    fun verifyAndInstallAsync(updateEntity: UpdateEntity, file: File, listener: DownloadController.Completion? = null) {
        val handler = Handler(Looper.getMainLooper())
        TaskExecutor.execute(ValidateTask(file, updateEntity, handler, listener))
    }

    /**
     * The file is not verified here. The listener fires before the install attempt, whether or not
     * the attempt succeeds.
     */
    fun install(file: File, listener: DownloadController.Completion? = null) {
        listener?.onComplete()
        if (!startInstall(UpdateManager.getContext(), file)) {
            ResultReport.reportInstallError()
        }
    }

}
