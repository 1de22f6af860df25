/*
 * Holds one app-wide share setup. configure reads the app's manifest meta-data, registers each
 * share platform whose keys are present with the Umeng PlatformConfig, and records per platform
 * whether it is enabled. The enabled flags then decide which ShareItem entries
 * populateShareChannels appends to shareChannels, so configure must run before the list is read.
 * Arguments given to configure override the manifest's WeChat ID and secret; the other platforms
 * come only from meta-data. The instance is reached through getInstance, and its flags and list
 * are public mutable fields shared by every caller.
 */
package com.lorlanex.android.platform.share

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import com.lorlanex.android.platform.model.ShareItem
import com.lorlanex.android.platform.utils.MiniProgramLauncher
import com.lorlanex.android.platform.utils.PackageChecker
import com.umeng.socialize.PlatformConfig
import kotlin.jvm.JvmStatic
import kotlin.jvm.JvmOverloads

class ShareConfig private constructor() {
    companion object {
        /**
         * The lazy delegate defers touching Holder until the first getInstance call; Holder's
         * object initialiser creates the single ShareConfig.
         */
        private val lazyInstance by lazy { Holder.instance }

        @JvmStatic
        fun getInstance(): ShareConfig {
            return lazyInstance
        }
    }

    var communityEnabled = true
    var wechatEnabled = true
    /**
     * configure never sets this flag; it stays true unless a caller changes it before configure,
     * and it only matters when WeChat is enabled.
     */
    var wechatFriendEnabled = true
    var qqEnabled = true
    var wxworkEnabled = true
    var dingdingEnabled = true
    var weiboEnabled = true
    /**
     * Filled by configure in a fixed order, platforms first and then the shared actions; entries
     * are appended, and this class never clears the list.
     */
    var shareChannels = ArrayList<ShareItem>()

    @JvmOverloads
    fun configure(context: Context, appId: String? = null, appSecret: String? = null) {
        val appInfo = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        )
        // ApplicationInfo.metaData is null when the manifest declares no meta-data, so an empty
        // bundle stands in for it.
        val metaData = appInfo.metaData ?: Bundle()

        val enableCommunity: Boolean
        // A manifest entry share.enableCommunity wins; otherwise the package check decides, so an
        // app can force the community action on or off.
        if (metaData.containsKey("share.enableCommunity")) {
            enableCommunity = metaData.getBoolean("share.enableCommunity")
        } else {
            enableCommunity = PackageChecker.isCommunityApp(context.packageName)
        }
        communityEnabled = enableCommunity

        // Authority handed to the platforms that share files, e.g. package com.example.app gives
        // com.example.app.provider; Dingding is not given one.
        val fileProvider = context.packageName + ".provider"

        configureWeixin(metaData, fileProvider, appId, appSecret)
        configureQq(metaData, fileProvider)
        configureWeibo(metaData, fileProvider)
        configureWxWork(metaData, fileProvider)
        configureDingding(metaData)

        // Must come after the configure calls, since it reads the enabled flags they just set.
        populateShareChannels(context)
    }

    private fun configureWeibo(metaData: Bundle, fileProvider: String) {
        val weiboAppKey = metaData.getString("WEIBO_APP_KEY")
        val weiboAppSecret = metaData.getString("WEIBO_APP_SECRET")

        // Both key and secret must be non-empty; either one missing turns Weibo off and skips its
        // registration entirely.
        if (weiboAppKey.isNullOrEmpty() || weiboAppSecret.isNullOrEmpty()) {
            weiboEnabled = false
        } else {
            weiboEnabled = true
            PlatformConfig.setSinaWeibo(weiboAppKey, weiboAppSecret, "http://redirect.example")
            PlatformConfig.setSinaFileProvider(fileProvider)
        }
    }

    private fun configureWxWork(metaData: Bundle, fileProvider: String) {
        // A missing app ID, agent ID, scheme or secret turns WeCom off.
        val wxAppID = metaData.getString("WX_WORK_APP_ID")
        val wxAgentID = metaData.getString("WX_WORK_AGENT_ID")
        val wxScheme = metaData.getString("WX_WORK_SCHEME")
        val wxSecret = metaData.getString("WX_WORK_SECRET")

        if (wxAppID.isNullOrEmpty() ||
            wxAgentID.isNullOrEmpty() ||
            wxScheme.isNullOrEmpty() ||
            wxSecret.isNullOrEmpty()
        ) {
            wxworkEnabled = false
        } else {
            wxworkEnabled = true
            // The arguments go in as ID, secret, agent ID, then scheme, which is not the order
            // they are read above.
            PlatformConfig.setWXWork(wxAppID, wxSecret, wxAgentID, wxScheme)
            PlatformConfig.setWXWorkFileProvider(fileProvider)
        }
    }

    private fun configureWeixin(
        metaData: Bundle,
        fileProvider: String,
        appId: String?,
        appSecret: String?
    ) {
        val wxAppID = metaData.getString("WX_APP_ID")
        val wxAppSecret = metaData.getString("WX_APP_SECRET")

        // 如果 appId 不为空，优先使用外部传入的配置
        val wxInnerAppId = if (appId.isNullOrEmpty()) wxAppID else appId
        // 如果 appSecret 不为空，优先使用外部传入的配置
        val wxInnerAppSecret = if (appSecret.isNullOrEmpty()) wxAppSecret else appSecret

        // Example: appId "abc" with WX_APP_ID "xyz" in the manifest uses "abc"; a null or empty
        // appId falls back to "xyz", and if that is missing too WeChat is disabled.
        if (wxInnerAppId.isNullOrEmpty() || wxInnerAppSecret.isNullOrEmpty()) {
            wechatEnabled = false
        } else {
            wechatEnabled = true
            // Besides the share SDK, the same ID is registered with MiniProgramLauncher, and only
            // when WeChat is enabled.
            MiniProgramLauncher.registerApp(wxInnerAppId)
            PlatformConfig.setWeixin(wxInnerAppId, wxInnerAppSecret)
            PlatformConfig.setWXFileProvider(fileProvider)
        }
    }

    private fun configureQq(metaData: Bundle, fileProvider: String) {
        val qqAppID = metaData.getString("QQ_APP_ID")
        val qqAppKey = metaData.getString("QQ_APP_KEY")

        // QQ needs both values; when enabled it registers through setQQZone, and later both the QQ
        // and QQ Zone entries are added.
        if (qqAppID.isNullOrEmpty() || qqAppKey.isNullOrEmpty()) {
            qqEnabled = false
        } else {
            qqEnabled = true
            PlatformConfig.setQQZone(qqAppID, qqAppKey)
            PlatformConfig.setQQFileProvider(fileProvider)
        }
    }

    private fun configureDingding(metaData: Bundle) {
        val dingdingAppId = metaData.getString("DINGDING_APP_ID")
        // Dingding needs only an app ID and no file provider.
        if (dingdingAppId.isNullOrEmpty()) {
            dingdingEnabled = false
        } else {
            dingdingEnabled = true
            PlatformConfig.setDing(dingdingAppId)
        }
    }

    private fun populateShareChannels(context: Context) {
        // The order of these checks fixes the order of entries in shareChannels.
        if (wechatEnabled) {
            shareChannels.add(ShareItem.SHARE_WECHAT)
            if (wechatFriendEnabled) {
                shareChannels.add(ShareItem.SHARE_WECHAT_FRIEND)
            }
        }
        if (qqEnabled) {
            shareChannels.add(ShareItem.SHARE_QQ)
            shareChannels.add(ShareItem.SHARE_QQ_ZONE)
        }
        if (weiboEnabled) shareChannels.add(ShareItem.SHARE_WEIBO)
        if (wxworkEnabled) shareChannels.add(ShareItem.SHARE_WXWORK)
        if (dingdingEnabled) shareChannels.add(ShareItem.SHARE_DING_DING)
        // 通用操作仅在至少有一个分享平台时添加
        if (shareChannels.size > 0) {
            // This check ignores the share.enableCommunity override, so the forward-square entry
            // follows the package alone while the community entry below follows communityEnabled.
            if (PackageChecker.isCommunityApp(context.packageName)) {
                shareChannels.add(ShareItem.SHARE_FORWARD_SQUARE)
            }
            if (communityEnabled) shareChannels.add(ShareItem.SHARE_FORWARD_TO_COMMUNITY)
            // Once at least one platform is on, the save, copy-link and image entries are always
            // appended last.
            shareChannels.add(ShareItem.SHARE_SAVE_ALBUM)
            shareChannels.add(ShareItem.SHARE_COPY_LINK)
            shareChannels.add(ShareItem.SHARE_GENERATE_IMAGES)
        }
    }

    private object Holder {
        val instance = ShareConfig()
    }
}
