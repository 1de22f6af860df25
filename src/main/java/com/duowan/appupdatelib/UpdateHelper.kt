/*
 * Drives an app update from check to install. It copies request fields from an UpdateInitBuilder,
 * sends a check through a DefaultChecker, and routes the returned UpdateEntity to the
 * UpdateStateListener or straight into a download, depending on the check mode and the entity's
 * force and silentDownload flags. Downloading runs a DownloadTask on TaskExecutor, which compares
 * MD5 hashes of files already on disk and then posts one step to mainHandler: install, merge a
 * diff patch through YYPatchService, or start a full download. The checking flag and
 * DownloadService.controller's bound state together form isUpdateRunning, which gates new checks
 * and new downloads. checkUpdate must store updateMode before attachListener and setListener read
 * it.
 */
package com.duowan.appupdatelib

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.duowan.appupdatelib.builder.UpdateInitBuilder
import com.duowan.appupdatelib.model.AppInfo
import com.duowan.appupdatelib.model.UpdateEntity
import com.duowan.appupdatelib.callback.DownloadCallback
import com.duowan.appupdatelib.callback.DownloadController
import com.duowan.appupdatelib.callback.FileDownloadListener
import com.duowan.appupdatelib.callback.ProcessListener
import com.duowan.appupdatelib.callback.TaskCallback
import com.duowan.appupdatelib.callback.CheckCallback
import com.duowan.appupdatelib.callback.UpdateStateListener
import com.duowan.appupdatelib.defaultimp.DefaultChecker
import com.duowan.appupdatelib.defaultimp.DownloadService
import com.duowan.appupdatelib.defaultimp.FileDownloadListenerFileter
import com.duowan.appupdatelib.defaultimp.ServiceDownloader
import com.duowan.appupdatelib.api.ApiUrls
import com.duowan.appupdatelib.api.FileUtils
import com.duowan.appupdatelib.api.JsonParser
import com.duowan.appupdatelib.api.MD5Utils
import com.duowan.appupdatelib.api.InstallUtils
import com.duowan.appupdatelib.api.ResultReport
import com.duowan.appupdatelib.api.TaskExecutor
import com.duowan.appupdatelib.api.UpdatePref
import com.duowan.appupdatelib.registry.UpdateRegistry
import com.duowan.appupdatelib.log.DelegatingLogger
import com.duowan.appupdatelib.stat.DelayConfig
import com.duowan.appupdatelib.stat.HiStatReporter
import com.yy.patch.YYPatchService
import stats.sdk.core.api.StatParams
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference

class UpdateHelper(builder: UpdateInitBuilder) : DownloadController {
    private var appId = ""
    private var appKey = ""
    private var appName = ""
    private var channelId = ""
    private var channel = ""
    private var signature = ""
    private var platform = ""
    private var deviceId = ""
    /**
     * Starts non-empty, so the emptiness test in onCheckStart passes for this field unless
     * setSecretKey replaces it with an empty string.
     */
    private var secretKey = "YOUR_SECRET_KEY"
    private var cacheDir = ""
    private var patchDir = ""
    private var saveDir = ""
    private var packageName = ""
    /**
     * A weak reference does not keep the Context alive, so getContext can return null once the
     * Context has been collected.
     */
    private var contextRef: WeakReference<Context>? = null
    private var downloader: FileDownloadListener
    private var checker: CheckCallback? = null
    private var updateCallback: DownloadCallback? = null
    private var updateListener: UpdateStateListener? = null
    private var downloadService: ProcessListener? = null
    /**
     * Volatile so that a value written by setAutoUpdate on another thread is seen when
     * PostReadyRunnable reads isAutoUpdate on the main looper.
     */
    @Volatile
    private var autoUpdate = true
    /**
     * Bound to the main looper. DownloadTask posts every follow-up step through it, so listener
     * callbacks, receiver registration and file deletion run on the main thread, in the order they
     * were posted.
     */
    private var mainHandler = Handler(Looper.getMainLooper())
    private var silent = false
    @JvmField
    var checking = false
    /**
     * Holds MODE_AUTO (0) or MODE_MANUAL (1), as passed to the last checkUpdate call.
     */
    private var updateMode = 0
    private var callback: TaskCallback? = null
    private var appContext: Context

    /**
     * Busy when a check is in flight or the download service controller is bound. In manual mode a
     * busy result also calls updateListener.onNoUpdate on every read, so reading this getter can
     * notify the listener. For example, checking true with updateMode 1 fires onNoUpdate and
     * returns true, while checking true with updateMode 0 returns true silently.
     */
    val isUpdateRunning: Boolean
        get() {
            if ((checking || DownloadService.controller.isBound()) && updateMode == 1) {
                updateListener?.onNoUpdate(this)
                return true
            }
            return if (checking || DownloadService.controller.isBound()) {
                true
            } else {
                false
            }
        }

    fun setSecretKey(secretKey: String) {
        this.secretKey = secretKey
    }

    fun setAppId(appId: String) {
        this.appId = appId
    }

    fun getSecretKey(): String {
        return secretKey
    }

    fun getAppId(): String {
        return appId
    }

    fun getSaveDir(): String {
        return saveDir
    }

    /**
     * Copies builder values into the fields named on the left, creates the default download
     * service and checker, and registers appContext with UpdateRegistry.
     */
    init {
        DelegatingLogger.info(TAG, "UpdateHelper constructor start...")
        contextRef = WeakReference(builder.context)
        appId = builder.appId
        appKey = builder.sourceVersion
        appName = builder.hdid
        channelId = builder.yyno
        channel = builder.channel
        signature = builder.ispType
        platform = builder.netType
        deviceId = builder.osVersion
        cacheDir = builder.uid
        packageName = builder.dir
        // An empty builder.dir falls back to the package name of the builder's context. If both
        // are missing, packageName stays empty.
        if (TextUtils.isEmpty(builder.dir) && builder.context != null) {
            packageName = builder.context!!.packageName
        }
        downloader = builder.downloaderListener
        updateCallback = builder.networkService
        updateListener = builder.updateDialog
        downloadService = ServiceDownloader()
        checker = DefaultChecker()
        patchDir = builder.code
        silent = builder.silentUpdate
        callback = builder.checkListener
        autoUpdate = builder.checkOnStart
        saveDir = builder.flavor
        // Taken from UpdateManager rather than from the builder's context. It is the context used
        // later for receivers, the Wi-Fi check and the download listener filter.
        appContext = UpdateManager.getContext()
        UpdateRegistry.getInstance().register(appContext)
        DelegatingLogger.info(TAG, "UpdateHelper constructor end")
    }

    /**
     * Returns null both when no reference was ever set and when its referent has been collected.
     */
    override fun getContext(): Context? {
        return if (contextRef == null) {
            null
        } else contextRef!!.get()
    }

    /**
     * Requires appId, secretKey, appKey and appName to be non-empty. If any is empty, it logs the
     * error and skips callback.onSuccess. checkUpdate calls it without looking at the outcome, so
     * the request is sent either way.
     */
    override fun onCheckStart() {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(secretKey)
            || TextUtils.isEmpty(appKey)
            || TextUtils.isEmpty(appName)
        ) {
            DelegatingLogger.error(TAG, "检查版本更新的请求参数不全")
            return
        }
        callback?.onSuccess()
    }

    fun getCallback(): TaskCallback? {
        return callback
    }

    fun getUpdateCallback(): DownloadCallback? {
        return updateCallback
    }

    fun getUpdateListener(): UpdateStateListener? {
        return updateListener
    }

    fun getDownloader(): FileDownloadListener {
        return downloader
    }

    fun isAutoUpdate(): Boolean {
        return autoUpdate
    }

    fun getAppContext(): Context {
        return appContext
    }

    /**
     * 设置上下文
     */
    fun setContextRef(contextRef: WeakReference<Context>?) {
        this.contextRef = contextRef
    }

    fun getContextRef(): WeakReference<Context>? {
        return contextRef
    }

    /**
     * 设置渠道
     */
    fun setChannel(channel: String) {
        this.channel = channel
    }

    fun setPlatform(platform: String) {
        this.platform = platform
    }

    fun getChannel(): String {
        return channel
    }

    fun getPlatform(): String {
        return platform
    }

    fun setDeviceId(deviceId: String) {
        this.deviceId = deviceId
    }

    fun getDeviceId(): String {
        return deviceId
    }

    fun setCacheDir(cacheDir: String) {
        this.cacheDir = cacheDir
    }

    fun getCacheDir(): String {
        return cacheDir
    }

    fun setAppName(appName: String) {
        this.appName = appName
    }

    fun getAppName(): String {
        return appName
    }

    fun setChannelId(channelId: String) {
        this.channelId = channelId
    }

    fun getChannelId(): String {
        return channelId
    }

    fun setAppKey(uid: String) {
        appKey = uid
    }

    fun getAppKey(): String {
        return appKey
    }

    fun setPatchDir(patchDir: String) {
        this.patchDir = patchDir
    }

    fun getPatchDir(): String {
        return patchDir
    }

    fun setSignature(signature: String) {
        this.signature = signature
    }

    fun getSignature(): String {
        return signature
    }

    fun setSaveDir(saveDir: String) {
        this.saveDir = saveDir
    }

    fun setAutoUpdate(autoUpdate: Boolean) {
        this.autoUpdate = autoUpdate
    }

    fun setSilent(silent: Boolean) {
        this.silent = silent
    }

    fun isSilent(): Boolean {
        return silent
    }

    fun getUpdateMode(): Int {
        return updateMode
    }

    fun setUpdateMode(updateMode: Int) {
        this.updateMode = updateMode
    }

    /** Sets how often a failed download is tried again (UpdateManager keeps the count). */
    fun setRetryCount(retryCount: Int): UpdateHelper {
        UpdateManager.setRetryCount(retryCount)
        return this
    }

    fun setCallback(callback: TaskCallback?) {
        this.callback = callback
    }

    fun setAppContext(appContext: Context) {
        this.appContext = appContext
    }

    fun setDownloader(downloader: FileDownloadListener) {
        this.downloader = downloader
    }

    fun setPackageName(packageName: String) {
        this.packageName = packageName
    }

    fun getPackageName(): String {
        return packageName
    }

    fun setMainHandler(mainHandler: Handler) {
        this.mainHandler = mainHandler
    }

    fun getMainHandler(): Handler {
        return mainHandler
    }

    fun setUpdateCallback(updateCallback: DownloadCallback?) {
        this.updateCallback = updateCallback
    }

    fun setUpdateListener(updateListener: UpdateStateListener?) {
        this.updateListener = updateListener
    }

    /**
     * Packs every configured field into an AppInfo for the checker. The check starts only when
     * isUpdateRunning is false.
     */
    override fun checkUpdate(updateMode: Int) {
        DelegatingLogger.info(TAG, "check")
        val url = ApiUrls.getCheckUrl(appId)
        val appInfo = AppInfo()
        appInfo.channel = appId
        appInfo.packageName = appKey
        appInfo.cacheDir = appName
        appInfo.fileName = channelId
        appInfo.targetVersion = channel
        appInfo.apkUrl = signature
        appInfo.apkSuffix = platform
        appInfo.appName = deviceId
        appInfo.title = secretKey
        appInfo.code = updateMode
        appInfo.tag = cacheDir
        appInfo.description = patchDir
        appInfo.sign = saveDir
        // Stored before the isUpdateRunning test, so a manual call made while busy already takes
        // the manual branch and triggers onNoUpdate.
        this.updateMode = updateMode

        if (!isUpdateRunning) {
            onCheckStart()
            // UpdatePref receives the package name before the request, so the checker and download
            // steps see it.
            UpdatePref.instance().setCacheDir(packageName)
            checker?.requestUpdate(url, appInfo, this)
            checking = true
        }
    }

    /**
     * Calls downloadService.onReady only for a forced update on a check that is not the first. For
     * example, with isFirstCheck false and force true, onReady runs; on the first check nothing
     * happens.
     */
    private fun checkEntity(updateEntity: UpdateEntity) {
        val pref = UpdatePref.instance()
        if (!pref.isFirstCheck() && updateEntity.force) {
            downloadService?.onReady()
        }
    }

    /**
     * Parsing is left to JsonParser, and a null result means nothing could be resolved.
     */
    override fun resolveTask(json: String): UpdateEntity? {
        return JsonParser.parse(json)
    }

    /**
     * Handles a check result. It clears checking, saves the entity in UpdatePref and attaches
     * updateCallback, which must be non-null here because the !! throws otherwise. In auto mode, a
     * forced entity goes to onResume, a non-silent one to onPause, and a silentDownload one starts
     * downloading at once. Any other mode reports onUpdateFound.
     */
    override fun attachListener(updateEntity: UpdateEntity, updateHelper: DownloadController) {
        checking = false
        checkEntity(updateEntity)
        UpdatePref.instance().setUpdateEntity(updateEntity)
        updateEntity.setNetworkService(updateCallback!!)
        if (updateMode == 0) {
            //auto check update
            if (updateEntity.force) {
                updateListener?.onResume(updateEntity, updateHelper)
            } else {
                if (!updateEntity.silentDownload) {
                    updateListener?.onPause(updateEntity, updateHelper)
                } else {
                    // The silent flag is passed as the manual argument, so with silent true the
                    // download waits for Wi-Fi in StartDownloadRunnable.
                    startDownload(updateEntity, silent)
                }
            }
        } else {
            //manual check update
            updateListener?.onUpdateFound(updateEntity, updateHelper)
        }
    }

    /**
     * Tells the listener the flow finished, with true only when the last check was manual.
     */
    override fun setListener(updateHelper: DownloadController) {
        updateListener?.onFinish(updateHelper, updateMode == MODE_MANUAL)
    }

    override fun startDownload(
        updateEntity: UpdateEntity,
        manual: Boolean,
        completion: DownloadController.Completion?
    ) {
        download(updateEntity, manual, completion)
    }

    override fun getDownloadCallback(): DownloadCallback? {
        return updateCallback
    }

    /**
     * Only reports onFailure to the TaskCallback. No running task is touched.
     */
    override fun pause() {
        callback?.onFailure()
    }

    /**
     * True only when an active network exists, is connected and is of Wi-Fi type. With no active
     * network the result is false.
     */
    fun isWifiConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected && activeNetwork.type == ConnectivityManager.TYPE_WIFI
    }

    /**
     * 此方法是异步的
     */
    private fun download(
        updateEntity: UpdateEntity,
        manual: Boolean,
        completion: DownloadController.Completion?
    ) {
        // sourcePath points at the thumbFileName file and apkFile at the target APK, both in the
        // package's download directory.
        val sourcePath =
            FileUtils.getDownloadApkFile(packageName, updateEntity.thumbFileName).path
        val apkFile = FileUtils.getDownloadApkFile(packageName, updateEntity.apkFileName)
        DelegatingLogger.info(TAG, "downloadApk exists download updateEntity = $updateEntity")
        // Resets to a full update (type 0, state 0) before each attempt. PostProgressRunnable
        // raises both to 1 if a diff update turns out to be possible.
        updateEntity.updateType = 0
        UpdatePref.instance().setDownloadState(0)
        // The hashing runs on the executor rather than the caller's thread; every result is posted
        // back to mainHandler.
        TaskExecutor.execute(DownloadTask(apkFile, updateEntity, completion, sourcePath, manual))
    }

    /**
     * Runs off the main thread and only inspects files. Each action it picks is posted as one of
     * the inner Runnables, which share this task's apkFile, entity, completion, sourcePath and
     * manual flag.
     */
    internal inner class DownloadTask(
        private val apkFile: File,
        private val updateEntity: UpdateEntity,
        private val completion: DownloadController.Completion?,
        private val sourcePath: String,
        private val manual: Boolean
    ) : Runnable {
        /**
         * Chooses one path. A matching APK goes to install. Otherwise, a matching source file plus
         * a matching diff file goes to a merge. Anything else goes to a full download, after the
         * stale diff file is deleted.
         */
        override fun run() {
            //apk文件是否有效
            var valid = isValidUpdateFile(apkFile, updateEntity.getMd5(), "apkFile")
            if (valid) {
                // 文件存在且md5正确，走文件更新流程
                mainHandler.post(PostReadyRunnable())
                return
            }
            // With an empty sourcePath the diff route is skipped entirely.
            if (!TextUtils.isEmpty(sourcePath)) {
                // 源安装包文件MD5正确
                valid = isValidUpdateFile(
                    File(sourcePath),
                    updateEntity.downloadUrl,
                    "sourceFile"
                )
                if (valid) {
                    //走升级流程
                    mainHandler.post(PostProgressRunnable())

                    //差分补丁文件是否有效
                    val diffFile =
                        FileUtils.getDownloadApkFile(packageName, updateEntity.fileName)
                    valid = isValidUpdateFile(
                        diffFile,
                        updateEntity.patchUrl ?: "",
                        "diffFile"
                    )
                    if (valid) {
                        // 合并补丁
                        mainHandler.post(MergePatchRunnable(diffFile))
                        return
                    } else {
                        // No return here, so the code falls through to StartDownloadRunnable.
                        // Because both go through the same handler in order, the diff file is
                        // deleted before the download starts.
                        mainHandler.post(DeleteApkRunnable(diffFile))
                    }
                }
            }

            //下载apk
            mainHandler.post(StartDownloadRunnable())
        }

        // 文件存在且md5与期望值一致（忽略大小写）时有效，不一致时上报错误码
        private fun isValidUpdateFile(file: File?, md5: String?, name: String): Boolean {
            if (file == null || !file.exists()) {
                DelegatingLogger.info("FileUtils", "$name=$file not exists")
                return false
            }
            // An IOException while hashing is logged and leaves an empty hash, which is then
            // compared like any other.
            val fileMd5 = try {
                MD5Utils.getFileMD5String(file)
            } catch (e: IOException) {
                DelegatingLogger.info("FileUtils", "GetFileMD5String error " + e.message)
                ""
            }
            val same = md5.equals(fileMd5, ignoreCase = true)
            DelegatingLogger.info(
                "FileUtils",
                "UpdateService.isValidUpdateFile, update = $file, md5 same = $same"
            )
            if (!same) {
                DelegatingLogger.info(
                    "FileUtils",
                    "UpdateService.isValidUpdateFile, file = " + file.path + ", length = " + file.length() +
                            ", info.md5 = " + md5 + ", file md5 = " + fileMd5
                )
                // Only a hash mismatch sends this error report. A missing file returns false
                // earlier with just a log line.
                ResultReport.reportDownloadError(505)
            }
            return same
        }

        //合并补丁
        private inner class MergePatchRunnable(private val diffFile: File) : Runnable {
            /**
             * The receiver is registered before startMerge is called, so a quick result broadcast
             * cannot arrive with no listener. It listens for both the merge-result and
             * cancel-result actions.
             */
            override fun run() {
                val startTime = System.currentTimeMillis()
                val broadcastReceiver: BroadcastReceiver =
                    MergeResultReceiver(diffFile, startTime)
                val intentFilter = IntentFilter()
                intentFilter.addAction(YYPatchService.ACTION_MERGE_RESULT)
                intentFilter.addAction(YYPatchService.ACTION_CANCEL_RESULT)
                // On Android 13 and later the receiver is registered as not exported, so only
                // broadcasts from within the app reach it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getAppContext().registerReceiver(
                        broadcastReceiver,
                        intentFilter,
                        Context.RECEIVER_NOT_EXPORTED
                    )
                } else {
                    getAppContext().registerReceiver(broadcastReceiver, intentFilter)
                }
                // Merges the diff onto the source APK, writing the output to apkFile's path.
                YYPatchService.startMerge(
                    getAppContext(),
                    sourcePath,
                    diffFile.absolutePath,
                    apkFile.absolutePath
                )
            }
        }

        //差分文件无效，删除
        private inner class DeleteApkRunnable(private val diffFile: File) : Runnable {
            override fun run() {
                // Keeps the entity marked as a diff update while the unusable diff file is
                // removed.
                updateEntity.updateType = 1
                try {
                    diffFile.delete()
                } catch (e: Exception) {
                    DelegatingLogger.errorWithThrowable(TAG, "Delete apk error.", e)
                }
            }
        }

        //下载apk文件
        private inner class StartDownloadRunnable : Runnable {
            /**
             * Deletes any stale APK, then hands the entity to the download service, wrapping the
             * downloader in a FileDownloadListenerFileter.
             */
            override fun run() {
                DelegatingLogger.warn(TAG, "downloadApk exists is not Valid delete!")
                try {
                    apkFile.delete()
                } catch (e: Exception) {
                    DelegatingLogger.errorWithThrowable(TAG, "Delete apk error.", e)
                }
                DelegatingLogger.info(TAG, "start download file path = " + apkFile.absolutePath)
                // A manual download goes ahead only on Wi-Fi; otherwise it returns without
                // notifying anyone.
                if (manual) {
                    //手动升级的时候根据网络状态判断
                    if (!isWifiConnected(getAppContext())) {
                        return
                    }
                }
                // Reading isUpdateRunning here can also fire onNoUpdate when the mode is manual
                // and a check or service is still active.
                if (!isUpdateRunning) {
                    downloadService?.onResult(
                        updateEntity,
                        FileDownloadListenerFileter(
                            getAppContext(),
                            updateEntity,
                            getDownloader()
                        )
                    )
                }
            }
        }

        private inner class MergeResultReceiver(
            private val diffFile: File,
            private val startTime: Long
        ) : BroadcastReceiver() {
            /**
             * A missing result code defaults to -1, so only an explicit 0 counts as success; a
             * cancel broadcast is handled as a failure too. On success it reports stats with state
             * 1 and hands the merged APK to the downloader. On failure it reports state 0, signals
             * onError, deletes the source, APK and diff files, resets to a full update and calls
             * download again. With the source file gone, the rerun skips the diff route and starts
             * a full download.
             */
            override fun onReceive(context: Context, intent: Intent?) {
                DelegatingLogger.info(TAG, "broadcastReceiver onReceive")
                // intent is force-unwrapped, so a null intent throws here before unregistering.
                if (intent!!.getIntExtra(YYPatchService.ARG_RESULT_CODE, -1) == 0) {
                    // Reporting errors are caught, so a failed stat report never blocks the
                    // install handoff that follows.
                    try {
                        val statParams = StatParams()
                        statParams.put(
                            HiStatReporter.mergeConsume, System.currentTimeMillis() - startTime
                        )
                        statParams.put(HiStatReporter.ruleId, updateEntity.ruleId)
                        statParams.put(HiStatReporter.targetVer, updateEntity.getTargetVer())
                        statParams.put(HiStatReporter.upgradeType, updateEntity.updateType)
                        statParams.put(HiStatReporter.state, 1)
                        statParams.put(HiStatReporter.stage, DelayConfig.getLong())
                        HiStatReporter.report(statParams)
                    } catch (e: Exception) {
                        DelegatingLogger.logThrowable("DefaultNetworkService", e)
                    }

                    // 合并成功，走升级流程
                    getDownloader().onSuccess(apkFile, updateEntity)
                } else {
                    // 合并失败，走正常升级流程
                    try {
                        val statParams = StatParams()
                        statParams.put(
                            HiStatReporter.mergeConsume, System.currentTimeMillis() - startTime
                        )
                        statParams.put(HiStatReporter.ruleId, updateEntity.ruleId)
                        statParams.put(HiStatReporter.targetVer, updateEntity.getTargetVer())
                        statParams.put(HiStatReporter.upgradeType, updateEntity.updateType)
                        statParams.put(HiStatReporter.state, 0)
                        statParams.put(HiStatReporter.stage, DelayConfig.getLong())
                        statParams.put(HiStatReporter.reason, "合并失败")
                        HiStatReporter.report(statParams)
                    } catch (e: Exception) {
                        DelegatingLogger.logThrowable("DefaultNetworkService", e)
                    }
                    getDownloader().onError(Exception("差分升级合并失败"))
                    try {
                        val file = File(sourcePath)
                        file.delete()
                        apkFile.delete()
                        diffFile.delete()
                    } catch (e: Exception) {
                        //ignore
                    }
                    updateEntity.updateType = 0
                    val pref = UpdatePref.instance()
                    pref.setDownloadState(0)
                    download(updateEntity, manual, completion)
                }
                // Unregisters in both branches, so each merge is handled by exactly one result.
                getAppContext().unregisterReceiver(this)
            }
        }

        //文件有效，走安装
        private inner class PostReadyRunnable : Runnable {
            /**
             * With autoUpdate on, it installs straight away and passes the completion through.
             * Otherwise it hands the file to the listener with false.
             */
            override fun run() {
                DelegatingLogger.info(TAG, "downloadApk exists isValid post ready return")
                if (isAutoUpdate()) {
                    InstallUtils.install(apkFile, completion)
                } else {
                    updateListener?.onFileReady(updateEntity, apkFile, false)
                }
            }
        }

        //标记为差分升级
        private inner class PostProgressRunnable : Runnable {
            /**
             * Runs before the merge is posted, so the merge statistics report upgradeType 1.
             */
            override fun run() {
                updateEntity.updateType = 1
                val pref = UpdatePref.instance()
                pref.setDownloadState(1)
            }
        }
    }

    companion object {
        const val TAG = "UpdateHelper"
        /**
         * These values match the updateMode comparisons in isUpdateRunning and attachListener.
         */
        const val MODE_AUTO = 0 // auto check

        const val MODE_MANUAL = 1 // manual check
    }
}
