/*
 * Holds the update settings as process-wide state in a singleton. Chained setters store values and
 * getters return them, and UpdateInitBuilder copies many of these values when it is constructed,
 * so the setters must run before newBuilder. init(context) must run before getContext. It records
 * the context and starts HiStatReporter. When the target version stored in UpdatePref equals the
 * current source version, it prunes the cache directory, reports the successful install, resets
 * the preferences and then stores the new source version. UpdateConfig wraps the builder for
 * callers that only set a dialog controller and build an UpdateHelper.
 */
package com.duowan.appupdatelib

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import com.duowan.appupdatelib.api.FileUtils
import com.duowan.appupdatelib.api.ResultReport
import com.duowan.appupdatelib.api.UpdatePref
import com.duowan.appupdatelib.builder.UpdateInitBuilder
import com.duowan.appupdatelib.callback.UpdateStateListener
import com.duowan.appupdatelib.log.AndroidLogger
import com.duowan.appupdatelib.log.DelegatingLogger
import com.duowan.appupdatelib.log.Logger
import com.duowan.appupdatelib.stat.DelayConfig
import com.duowan.appupdatelib.stat.HiStatReporter
import stats.sdk.core.api.StatParams

/**
 * The object keeps the Context in a static field for the life of the process, and the annotation
 * silences the lint warning about that.
 */
@SuppressLint("StaticFieldLeak")
object UpdateManager {

    private const val TAG = "UpdateManager"
    /**
     * Stays null until init stores a context, and is read only through getContext.
     */
    private var appContext: Context? = null
    private var appId = ""
    private var sourceVersion = ""
    private var hdid = ""
    private var yyno = ""
    /**
     * Default channel unless setChannel is called; builders copy whatever value is set when they
     * are created.
     */
    private var channel = "official"
    private var ispType = ""
    private var netType = ""
    private var osVersion = ""
    private var uid = ""

    private var code = "cn"

    /**
     * 版本包
     */
    private var flavor = ""

    /**
     * 下载文件存储路径
     */
    private var dir = ""
    /**
     * Stays -1 until setMode is called; here it is only stored and returned.
     */
    private var mode = -1

    private var debug = false
    private var autoDownload = true
    private var showProgress = true
    private var silentUpdate = false
    private var checkOnStart = true

    /**
     * 下载的线程数
     */
    private var downloadThreads = 1
    /**
     * 下载失败后，重试的次数
     */
    private var retryCount = 3

    /**
     * Logs through AndroidLogger unless setLogger replaces it, and getLogger returns the current
     * instance.
     */
    private var logger: Logger = AndroidLogger()


    fun getContext(): Context {
        // Throws NullPointerException if init has not stored a context yet, so init must be called
        // first.
        return appContext!!
    }

    /**
     * 设置文件存储位置
     */
    fun setDir(dir: String): UpdateManager {
        UpdateManager.dir = dir
        return this
    }

    /**
     * 设置是否自动下载apk
     */
    fun setAutoDownload(autoDownload: Boolean): UpdateManager {
        UpdateManager.autoDownload = autoDownload
        return this
    }

    /**
     * 是否进窗口展示进度
     */
    fun setShowProgress(showProgress: Boolean): UpdateManager {
        UpdateManager.showProgress = showProgress
        return this
    }

    /**
     * 是否是静默升级
     */
    fun setSilentUpdate(silentUpdate: Boolean): UpdateManager {
        UpdateManager.silentUpdate = silentUpdate
        return this
    }

    fun setAppId(appId: String): UpdateManager {
        UpdateManager.appId = appId
        return this
    }

    fun setSourceVersion(sourceVer: String): UpdateManager {
        UpdateManager.sourceVersion = sourceVer
        return this
    }

    fun setHdid(hdid: String): UpdateManager {
        UpdateManager.hdid = hdid
        return this
    }

    fun setUid(uid: String): UpdateManager {
        UpdateManager.uid = uid
        return this
    }

    fun setYyno(yyno: String): UpdateManager {
        UpdateManager.yyno = yyno
        return this
    }

    fun setCode(code: String): UpdateManager {
        UpdateManager.code = code
        return this
    }

    fun setChannel(channel: String): UpdateManager {
        UpdateManager.channel = channel
        return this
    }

    fun setFlavor(flavor: String): UpdateManager {
        UpdateManager.flavor = flavor
        return this
    }

    fun setDebug(debug: Boolean): UpdateManager {
        UpdateManager.debug = debug
        return this
    }

    fun setIspType(ispType: String): UpdateManager {
        UpdateManager.ispType = ispType
        return this
    }

    fun setNetType(netType: String): UpdateManager {
        UpdateManager.netType = netType
        return this
    }

    fun setOsVersion(osVersion: String): UpdateManager {
        UpdateManager.osVersion = osVersion
        return this
    }

    fun setCheckOnStart(checkTimer: Boolean): UpdateManager {
        UpdateManager.checkOnStart = checkTimer
        return this
    }

    /**
     * 设置下载的线程数，最多支持下载线程数为 6 个，超过自动修正为1
     */
    fun setDownloadThreads(threads: Int): UpdateManager {
        // Values below 1 also fall back to 1, and out-of-range values are replaced rather than
        // clamped: 8 gives 1, 0 gives 1, and 4 stays 4.
        downloadThreads = if (1 > threads || 6 < threads) {
            1
        } else {
            threads
        }

        return this
    }

    /**
     * 设置下载失败后，重试的次数
     */
    fun setRetryCount(retryCount: Int): UpdateManager {
        // Stored as given with no range check, so zero or negative values are kept too.
        UpdateManager.retryCount = retryCount
        return this
    }

    fun setLogger(logger: Logger): UpdateManager {
        UpdateManager.logger = logger
        return this
    }

    fun setMode(mode: Int): UpdateManager {
        UpdateManager.mode = mode
        return this
    }

    /**
     * 保存上下文；若上次升级的目标版本与当前版本一致，则清理旧安装包并上报升级成功。
     * 返回是否拥有外部存储写权限
     */
    fun init(context: Context): Boolean {
        // Stored first, so getContext already returns this context for the calls that follow.
        this.appContext = context
        HiStatReporter.init(context)
        DelegatingLogger.info(TAG, "sourceVersion = $sourceVersion, targetVer = " + UpdatePref.instance()
                .targetVersion)
        // Entered only when the source version is non-empty and equals the stored target version,
        // which means the earlier update's target is the version now running. For example, source
        // 2.1.0 with stored target 2.1.0 enters the branch, while stored target 2.0.0 skips it.
        if (sourceVersion.isNotEmpty() && UpdatePref.instance().targetVersion == sourceVersion) {
            ResultReport.reportInstallSuccess(this)
            // Every file in the cache directory is deleted unless its name equals the stored apk
            // file name. A null listFiles result skips the loop, and any exception is only logged,
            // so init continues.
            val fileName:String? = UpdatePref.instance().apkFileName
            val file = FileUtils.getCacheDir(context, UpdatePref.instance().cacheDir)
            try {
                val files = file.listFiles()
                files?.toMutableList()?.apply {
                    val list = files.filter { it.name != fileName }
                    list.forEach {
                        DelegatingLogger.info(TAG, "detele file ${it.path}")
                        it.delete()
                    }
                }
            } catch (e: Exception) {
                DelegatingLogger.warn(TAG, "detele apk fail: ${e.message}")
            }
            DelegatingLogger.info(TAG, "report = report success")
            // A downloadState of 1 gives upgradeType 1 and the 差分升级成功 log text; any other state
            // gives 0 and 升级成功.
            val upgradeFlag: Int = if (UpdatePref.instance()
                            .downloadState == 1) 1 else 0
            try {
                // The stat event carries the stored rule id, both versions, the upgrade type and
                // state 1. A failure while building or sending it is logged and does not stop
                // init.
                val statParams = StatParams()
                statParams.put(HiStatReporter.ruleId, UpdatePref.instance().ruleId)
                statParams.put(HiStatReporter.targetVer, UpdatePref.instance().targetVersion)
                statParams.put(HiStatReporter.sourceVer, UpdatePref.instance().sourceVersion)
                statParams.put(HiStatReporter.upgradeType, upgradeFlag)
                statParams.put(HiStatReporter.state, 1)
                statParams.put(HiStatReporter.stage, DelayConfig.getMedium())
                val desc = if (upgradeFlag == 1) "差分升级成功" else "升级成功"
                DelegatingLogger.info(TAG, desc + " " + UpdatePref.instance().sourceVersion
                        + " to " + UpdatePref.instance().targetVersion)
                HiStatReporter.report(statParams)
            } catch (e: Exception) {
                DelegatingLogger.logThrowable(TAG, e)
            }
            // The reset comes after the report because the report reads ruleId, both versions and
            // downloadState from these preferences.
            UpdatePref.instance().reset()
        }
        // Runs on every init, after any reset, so the preferences hold the current source version
        // for the next comparison.
        UpdatePref.instance().setSourceVersion(sourceVersion)
        // The result reflects only the WRITE_EXTERNAL_STORAGE grant and does not depend on the
        // update handling above.
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }


    /**
     * The builder copies the current settings when it is constructed, so UpdateManager setters
     * called afterwards do not reach a builder that already exists.
     */
    fun newBuilder(context: Context): UpdateInitBuilder {
        return UpdateInitBuilder(context)
    }


    fun getAppId(): String {
        return appId
    }

    fun getSourceVersion(): String {
        return sourceVersion
    }

    fun getHdid(): String {
        return hdid
    }

    fun getUid(): String {
        return uid
    }

    fun getYyno(): String {
        return yyno
    }

    fun getCode(): String {
        return code
    }

    fun getChannel(): String {
        return channel
    }

    fun getFlavor(): String {
        return flavor
    }

    fun getDebug(): Boolean {
        return debug
    }

    fun getIspType(): String {
        return ispType
    }

    fun getNetType(): String {
        return netType
    }

    fun getOsVersion(): String {
        return osVersion
    }

    fun isCheckOnStart(): Boolean {
        return checkOnStart
    }

    fun getDir(): String {
        return dir
    }

    fun getMode(): Int {
        return mode
    }

    fun isAutoDownload(): Boolean {
        return autoDownload
    }

    fun isShowProgress(): Boolean {
        return showProgress
    }

    fun isSilentUpdate(): Boolean {
        return UpdateManager.silentUpdate
    }

    fun getDownloadThreads(): Int {
        return downloadThreads
    }

    fun getRetryCount(): Int {
        return retryCount
    }

    fun getLogger(): Logger {
        return logger
    }

    /**
     * The builder under the names the app calls: newBuilder(context), then the dialog controller
     * that shows each update state, then build() for the helper that checks.
     */
    object UpdateConfig {
        /**
         * Makes newBuilder a static method on UpdateConfig, so Java callers need not go through
         * the INSTANCE field.
         */
        @JvmStatic
        fun newBuilder(context: Context): Builder {
            return Builder(UpdateManager.newBuilder(context))
        }

        /**
         * Exposes only the dialog controller and build. Every other value keeps what
         * UpdateInitBuilder copied from UpdateManager or set as its own default.
         */
        class Builder(private val builder: UpdateInitBuilder) {
            fun setDialogController(controller: UpdateStateListener): Builder {
                builder.withUpdateDialog(controller)
                return this
            }

            /**
             * Each call creates a new UpdateHelper from the wrapped builder's current state.
             */
            fun build(): UpdateHelper {
                return builder.build()
            }
        }
    }

}
