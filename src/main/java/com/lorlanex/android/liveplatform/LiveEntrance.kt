/*
 * Checks the live-platform configuration and starts a live room through EduLauncher, using account
 * details, package info and the caller's parameters. Callers pass either a LiveParams bundle,
 * which is unpacked into the long overload, or the ids directly. The long overload stores lessonId
 * and courseName in the shared singleton fields and installs a Glide-based image loader. It then
 * returns false if any of three required config values is empty. Otherwise it fills the launcher
 * with config, account and id values, launches it and returns true.
 */
package com.lorlanex.android.liveplatform

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import com.zaltenex.edu.EduLauncher
import com.zaltenex.edu.ImageLoader
import com.lorlanex.android.service.ServiceFactory
import com.lorlanex.android.liveplatform.LiveConfigHolder as LiveConfig

/**
 * 直播入口
 */
object LiveEntrance {

    /**
     * Together with courseName, holds the values from the latest long enterChannel call; both are
     * written before the config checks, so they change even when that call returns false.
     */
    @JvmField
    var lessonId: Long = 0L
    @JvmField
    var courseName: String? = null

    /**
     * 进入直播
     */
    @JvmStatic
    fun enterChannel(activity: Activity, liveParams: LiveParams): Boolean {
        // Exam id, exam name, lesson name and orderId are fixed to zero or empty here, so this
        // path never puts orderId into the extend data.
        return enterChannel(
                activity,
                liveParams.sid,
                liveParams.subSid,
                liveParams.lessonId,
                liveParams.courseName,
                liveParams.roomId,
                liveParams.liveId,
                0,
                "",
                "",
                liveParams.goodsId,    // 商品id
                liveParams.productId,        //  产品id productId
                0
        )
    }

    @JvmStatic
    @JvmOverloads
    fun enterChannel(activity: Activity, sid: Long, subSid: Long,
                     lessonId: Long, courseName: String?, roomId: Long,
                     liveId: Long = 0, examId: Long = 0, examName: String? = "",
                     lessonName: String? = "", goodsId: Long = 0, productId: Long = 0 , orderId: Long = 0): Boolean {
        // Only positive ids go into the map, and LinkedHashMap keeps their insertion order; for
        // example goodsId 12, productId 0, orderId 5 gives {goodsId=12, orderId=5}.
        val mapData: MutableMap<String, String> = LinkedHashMap()
        if (goodsId > 0) {
            mapData["goodsId"] = goodsId.toString()
        }
        if (productId > 0) {
            mapData["productId"] = productId.toString()
        }
        if (orderId > 0) {
            mapData["orderId"] = orderId.toString()
        }
        Log.i("LivePlatform", "LiveEntrance enterChannel goodsId: $goodsId  productId :$productId orderId :$orderId ")
        val userId = ServiceFactory.getAccountService().uid
        // Is -1 when the package lookup fails, and is then passed to the launcher as the app
        // version string "-1".
        val versionCode = getVersionCode(activity)
        LiveEntrance.lessonId = lessonId
        LiveEntrance.courseName = courseName

        // Runs before validation, so the image loader is replaced even when entry is refused.
        ImageLoader.getInstance().setImageLoader(GlideImageLoader())

        // The three checked values are the ones passed below as sign key, WeChat pay app id and
        // WeChat app id; each log message names that role, not the config field.
        if (TextUtils.isEmpty(LiveConfig.getConfig().courseId)) {
            Log.w("LivePlatform", "enterChannel: live sign key is empty or null!")
            return false
        }

        if (TextUtils.isEmpty(LiveConfig.getConfig().coverUrl)) {
            Log.w("LivePlatform", "enterChannel: wx pay appid is empty or null!")
            return false
        }

        if (TextUtils.isEmpty(LiveConfig.getConfig().courseName)) {
            Log.w("LivePlatform", "enterChannel: wx share appid is empty or null!")
            return false
        }

        val accountService = ServiceFactory.getAccountService()
        var appUsername = accountService.nickname
        // The nickname is used as the username; the account name is used only when the nickname is
        // empty.
        if (TextUtils.isEmpty(appUsername)) {
            appUsername = accountService.name
        }
        // Each setter returns the launcher, so all settings are chained before launch(); the
        // result of launch is not checked, so true only means that the config checks passed.
        EduLauncher()
                .setContext(activity)
                .setPluginClass(LivePlugin::class.java)
                .setOrgId(LiveConfig.getConfig().mode)
                .setAppId(LiveConfig.getConfig().shareUrl)
                .setSignKey(LiveConfig.getConfig().courseId)
                .setAppVer(versionCode.toString())
                .setAppName(getAppName(activity))
                .setAppIMKey(LiveConfig.getConfig().description)
                .setWechatAppId(LiveConfig.getConfig().courseName)
                .setWechatPayAppId(LiveConfig.getConfig().coverUrl)
                .setSid(sid)
                .setSubSid(subSid)
                .setRoomid(roomId)
                .setLessonId(lessonId)
                .setCourseName(courseName)
                .setAppUid(userId)
                .setAppToken(accountService.sessionId)
                .setAppUsername(appUsername)
                .setFaceUrl(accountService.avatar)
                .setUseHttpDns(true)
                .setDebugEnable(LiveConfig.getConfig().replayEnabled)
                .setSchId(LiveConfig.getConfig().duration)
                .setPschId(LiveConfig.getConfig().position)
                .setLiveId(liveId)
                .setExamId(examId)
                .setExamName(examName)
                .setLessonName(lessonName)
                .setExtendData(mapData)
                .launch()

        return true
    }

    /**
     * Reads versionCode from the app's own package info; -1 is returned only when the package name
     * is not found.
     */
    private fun getVersionCode(context: Context): Int {
        val packageManager = context.packageManager
        try {
            val packageInfo = packageManager
                    .getPackageInfo(context.packageName, 0)
            return packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return -1
    }

    /**
     * Looks up the application label resource as a string; any exception is printed and gives
     * null.
     */
    private fun getAppName(context: Context): String? {
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(
                    context.packageName, 0)
            val labelRes = packageInfo.applicationInfo.labelRes
            return context.resources.getString(labelRes)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
