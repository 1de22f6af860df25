/*
 * Collects the settings needed to create an UpdateHelper. On construction it copies identifiers,
 * channel, code, flavor, directory and flags from UpdateManager, and it fills in default network,
 * dialog, check and download callbacks. The with-methods then override single values, and build
 * passes the builder itself to UpdateHelper. Values are copied once, so UpdateManager changes made
 * after construction are not seen, and nothing is validated here.
 */
package com.duowan.appupdatelib.builder

import android.content.Context
import com.duowan.appupdatelib.UpdateHelper
import com.duowan.appupdatelib.UpdateManager
import com.duowan.appupdatelib.callback.DownloadCallback
import com.duowan.appupdatelib.callback.FileDownloadListener
import com.duowan.appupdatelib.callback.TaskCallback
import com.duowan.appupdatelib.callback.UpdateStateListener
import com.duowan.appupdatelib.defaultimp.DefaultDownloadListener
import com.duowan.appupdatelib.defaultimp.DefaultNetworkService
import com.duowan.appupdatelib.defaultimp.DefaultUpdateRemind
import com.duowan.appupdatelib.defaultimp.NoOpCallback

/**
 * Mode, debug, autoDownload, showProgress, download thread count, retry count and logger have no
 * field here and remain only in UpdateManager.
 */
class UpdateInitBuilder(var context: Context) {

    var appId: String = ""
    var sourceVersion: String = ""
    var hdid: String = ""
    var yyno: String = ""
    /**
     * This empty default is always replaced in init by UpdateManager's channel, which itself
     * defaults to official.
     */
    var channel: String = ""
    var ispType: String = ""
    var netType: String = ""
    var osVersion: String = ""
    var uid: String = ""
    var updateDialog: UpdateStateListener
    var code: String = ""
    var flavor: String = ""
    var networkService: DownloadCallback
    /**
     * Read from UpdateManager when the instance is created, like the values copied in init.
     */
    var dir: String = UpdateManager.getDir()
    var checkListener: TaskCallback
    /**
     * Unlike the other callbacks, this default is set in the declaration rather than in init.
     */
    var downloaderListener: FileDownloadListener = DefaultDownloadListener()
    var checkOnStart: Boolean
    var silentUpdate: Boolean

    /**
     * Runs after the property initializers above, so these assignments replace the empty defaults.
     * The non-null callback fields declared without initializers get their values here, which
     * Kotlin requires before construction ends.
     */
    init {
        this.appId = UpdateManager.getAppId()
        this.sourceVersion = UpdateManager.getSourceVersion()
        this.hdid = UpdateManager.getHdid()
        this.yyno = UpdateManager.getYyno()
        this.uid = UpdateManager.getUid()
        this.silentUpdate = UpdateManager.isSilentUpdate()
        this.channel = UpdateManager.getChannel()
        this.ispType = UpdateManager.getIspType()
        this.netType = UpdateManager.getNetType()
        this.osVersion = UpdateManager.getOsVersion()
        // Default collaborators: withNetworkService, withUpdateDialog and withCheckListener
        // replace the network service, dialog and check listener set in this block.
        this.networkService = DefaultNetworkService()
        this.updateDialog = DefaultUpdateRemind()
        this.code = UpdateManager.getCode()
        this.checkListener = NoOpCallback()
        this.checkOnStart = UpdateManager.isCheckOnStart()
        this.flavor = UpdateManager.getFlavor()
    }

    fun withAppId(appId: String): UpdateInitBuilder {
        this.appId = appId
        return this
    }

    fun withHdid(hdid: String): UpdateInitBuilder {
        this.hdid = hdid
        return this
    }

    fun withYyno(yyno: String): UpdateInitBuilder {
        this.yyno = yyno
        return this
    }

    fun withUid(uid: String): UpdateInitBuilder {
        this.uid = uid
        return this
    }

    fun withDir(dir: String): UpdateInitBuilder {
        this.dir = dir
        return this
    }

    fun withChannel(channel: String): UpdateInitBuilder {
        this.channel = channel
        return this
    }

    fun withIspType(ispType: String): UpdateInitBuilder {
        this.ispType = ispType
        return this
    }

    fun withNetType(netType: String): UpdateInitBuilder {
        this.netType = netType
        return this
    }

    fun withOsVersion(osVersion: String): UpdateInitBuilder {
        this.osVersion = osVersion
        return this
    }

    fun withNetworkService(networkService: DownloadCallback): UpdateInitBuilder {
        this.networkService = networkService
        return this
    }

    fun withUpdateDialog(updateDialog: UpdateStateListener): UpdateInitBuilder {
        this.updateDialog = updateDialog
        return this
    }

    fun withCode(code: String): UpdateInitBuilder {
        this.code = code
        return this
    }

    fun withFlavor(flavor: String): UpdateInitBuilder {
        this.flavor = flavor
        return this
    }

    fun withCheckListener(checkListener: TaskCallback): UpdateInitBuilder {
        this.checkListener = checkListener
        return this
    }

    fun withDownloaderListener(downloaderListener: FileDownloadListener): UpdateInitBuilder {
        this.downloaderListener = downloaderListener
        return this
    }

    fun withSilentUpdate(silentUpdate: Boolean): UpdateInitBuilder {
        this.silentUpdate = silentUpdate
        return this
    }

    fun withCheckOnStart(checkOnStart: Boolean): UpdateInitBuilder {
        this.checkOnStart = checkOnStart
        return this
    }

    /**
     * The helper receives this builder with the values set at this moment, and every call creates
     * a new helper.
     */
    fun build(): UpdateHelper {
        return UpdateHelper(this)
    }
}
