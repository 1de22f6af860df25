package com.duowan.appupdatelib.model

import android.text.TextUtils
import com.duowan.appupdatelib.callback.DownloadCallback
import com.duowan.appupdatelib.log.DelegatingLogger
import java.io.File

/**
 * @description UpdateEntity
 */
class UpdateEntity() {
    //cdn主机列表
    private var cdnList: List<String>? = null
    var ruleId: Int = 0
    //最新版本的md5
    private var md5: String? = null
    var patchUrl: String? = null
    //最新版本的targetVersion
    private var targetVer: String? = null
    private var apkUrl: String? = null
    //本地保存路径
    var savePath: String? = null
    //是否静默后台下载
    var silentDownload: Boolean = false
    //是否强制升级
    var force: Boolean = false
    //对更新的描述
    var description: String = ""
    //下载接口
    private var networkService: DownloadCallback? = null
    //确定更新文案
    var positiveText: String = ""
    //安装图标资源
    var iconPath: String = ""
    //压缩图
    var thumbPath: String = ""
    //更新内容提示
    var hintText: String = ""
    //最新版本配置路径
    private var configPath: String? = null
    //默认下载方式 0:使用apkUrl下载 1:使用savePath下载
    var updateType: Int = 0

    fun setCdnList(cdnList: List<String>) {
        this.cdnList = cdnList
    }

    fun getCdnList(): List<String>? = cdnList

    fun setMd5(md5: String) {
        this.md5 = md5
    }

    fun getMd5(): String? = md5

    fun setTargetVer(ver: String) {
        targetVer = ver
    }

    fun getTargetVer(): String? = targetVer

    fun setApkUrl(apkUrl: String) {
        this.apkUrl = apkUrl
    }

    fun setNetworkService(service: DownloadCallback) {
        networkService = service
    }

    fun getNetworkService(): DownloadCallback? = networkService

    fun setConfigPath(configPath: String) {
        this.configPath = configPath
    }

    //本地savePath文件名
    val fileName: String get() = extractFileName(savePath)
    val thumbFileName: String get() = extractFileName(thumbPath)
    val apkFileName: String get() = extractFileName(apkUrl)

    //根据下载方式获取文件名
    val downloadUrl: String
        get() = when (updateType) {
            // Example with updateType 0 and apkUrl "/a/b.apk": the value is "b.apk"; type 1 takes
            // the name from savePath instead.
            0 -> extractFileName(apkUrl)
            1 -> fileName
            else -> ""
        }

    //cdnIndex超出范围时使用第一个host
    fun pickCdnHost(cdnIndex: Int): String? {
        // Example: with two hosts, index 1 gives the second host and index 5 gives the first; a
        // null or empty list gives null.
        cdnList?.let {
            if (it.isNotEmpty()) {
                return if (it.size > cdnIndex) it[cdnIndex] else it[0]
            }
        }
        return null
    }

    fun buildUrl(cdnIndex: Int): String? {
        val cdnHost: String? = pickCdnHost(cdnIndex)
        // The host is joined to the path with no separator added, so the stored path must begin
        // with its own slash; any updateType other than 0 or 1 gives null.
        return when (updateType) {
            0 -> if (!TextUtils.isEmpty(apkUrl)) "https://$cdnHost$apkUrl" else null
            1 -> buildSecureUrl(cdnIndex)
            else -> null
        }
    }

    private fun buildSecureUrl(cdnIndex: Int): String? {
        val cdnHost: String? = pickCdnHost(cdnIndex)
        return if (!TextUtils.isEmpty(savePath)) "https://$cdnHost$savePath" else null
    }

    fun buildConfigUrl(cdnIndex: Int): String? {
        // Picks the host the same way buildUrl does but ignores updateType and always uses
        // configPath.
        val cdnHost: String? = pickCdnHost(cdnIndex)
        return if (!TextUtils.isEmpty(configPath)) "https://$cdnHost$configPath" else null
    }

    fun extractFileName(url: String?): String {
        val fileName = if (!TextUtils.isEmpty(url)) {
            url?.let {
                // Keeps what follows the last separator, so "/a/b.apk" yields "b.apk"; a name
                // without any separator yields an empty string.
                val index = it.lastIndexOf(File.separatorChar)
                if (index != -1) it.substring(index + 1) else ""
            } ?: ""
        } else {
            ""
        }
        // Runs on every call, so each read of fileName, thumbFileName, apkFileName or downloadUrl
        // also writes a log line.
        DelegatingLogger.info(TAG, "filename = $fileName")
        return fileName
    }

    override fun toString(): String {
        return "UpdateEntity(cdnList=$cdnList, ruleId=$ruleId, md5=$md5, targetVer=$targetVer, apkUrl=$apkUrl," +
                " isSilentDownload=$silentDownload, isForce=$force, description='$description', networkService=$networkService" +
                ", configPath=$configPath" +
                ")"
    }

    companion object {
        const val TAG = "UpdateEntity"
    }

}
