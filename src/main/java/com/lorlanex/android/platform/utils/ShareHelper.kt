/*
 * Builds share content with the Umeng social SDK and opens WeChat mini programs through the WeChat
 * OpenSDK. shareMiniProgramScaled shrinks a bitmap and crops it to 5:4, then hands it to
 * shareMiniProgram, which always sends a mini-program card to WeChat. shareWebPage and shareImage
 * send a web link or an image to a platform the caller picks. For Sina Weibo they first check
 * isWeiboInstalled. buildMiniProgramUrl only joins strings into a query URL, and launchMiniProgram
 * sends a launch request directly.
 */
package com.lorlanex.android.platform.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import com.lorlanex.android.platform.config.MiniProgramType
import com.lorlanex.android.platform.share.R
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb
import kotlin.math.max

object ShareHelper {

    private const val maxDimension = 300

    @JvmOverloads
    @JvmStatic
    fun shareMiniProgramScaled(
        activity: Activity?,
        webpageUrl: String?, title: String?, path: String?, userName: String?,
        shareBitmap: Bitmap,
        compress: Boolean,
        listener: UMShareListener? = null
    ) {
        // The width is the source width divided by 2.5, but never below 200. The height keeps the
        // aspect ratio, using integer division. For example, 1000x800 gives 400x320, while a
        // 300-wide source gives 200 (120 raised to 200), which enlarges it.
        val width = max(200, (shareBitmap.width / 2.5).toInt())
        val height = width * shareBitmap.height / shareBitmap.width
        val miniProgramScaledBitmap = GuideImageUtils.scale(shareBitmap, width, height)
        val fiveOfFourBitmap = GuideImageUtils.cropToRatio(
            miniProgramScaledBitmap,
            5,
            4,
            compress,
            true
        )
        // The thumbnail compress flag is always true here. The caller's compress value only
        // affects the crop.
        shareMiniProgram(
            activity,
            webpageUrl,
            title,
            path,
            userName,
            fiveOfFourBitmap,
            true,
            listener
        )
    }

    @JvmOverloads
    @JvmStatic
    fun shareMiniProgram(
        activity: Activity?,
        webpageUrl: String?, title: String?, path: String?, userName: String?,
        bitmap: Bitmap?,
        compress: Boolean = true,
        listener: UMShareListener? = null
    ) {
        val miniProgram = UMMin(webpageUrl)
        miniProgram.setThumb(UMImage(activity, ShareThumbUtils.thumbnail(bitmap, compress)))
        miniProgram.title = title
        // The title is also used as the card description.
        miniProgram.description = title
        miniProgram.setPath(path)
        miniProgram.setUserName(userName)
        miniProgram.toUrlExtraParams() // 可以查看其内容，这个其实就是URL后缀
        ShareAction(activity)
            .withMedia(miniProgram)
            .setCallback(listener)
            .setPlatform(SHARE_MEDIA.WEIXIN)
            .share()
    }

    @JvmOverloads
    @JvmStatic
    fun shareWebPage(
        activity: Activity?,
        media: SHARE_MEDIA?,
        title: String?,
        url: String?,
        description: String? = activity?.getString(R.string.platform_app_slogan_notice),
        thumbResId: Int = R.drawable.share_ic_launcher,
        listener: UMShareListener? = null
    ) {
        // A null platform returns quietly, and the listener is not called.
        if (media == null) return
        if (media == SHARE_MEDIA.SINA) {
            //新浪微博需要检查微博是否安装
            if (!isWeiboInstalled(activity!!)) {
                // A missing Weibo app is reported through the listener's onError, and nothing is
                // built or shared.
                listener?.onError(media, RuntimeException("没有安装应用"))
                return
            }
        }
        val web = UMWeb(url)
        web.title = title
        // The thumbnail comes from a drawable resource; by default this is the launcher icon.
        val thumb = UMImage(activity, thumbResId)
        web.setThumb(thumb)
        web.description = description

        ShareAction(activity)
            .setCallback(listener)
            .setPlatform(media)
            .withMedia(web)
            .share()
    }

    @JvmOverloads
    @JvmStatic
    fun shareImage(
        activity: Activity?,
        bitmap: Bitmap?,
        media: SHARE_MEDIA?,
        listener: UMShareListener? = null
    ) {
        // If either the bitmap or the platform is null, nothing is shared and the listener gets no
        // callback.
        if (bitmap != null && media != null) {
            if (media == SHARE_MEDIA.SINA) {
                //新浪微博需要检查微博是否安装
                if (!isWeiboInstalled(activity!!)) {
                    listener?.onError(media, RuntimeException("没有安装应用"))
                    return
                }
            }

            // The ratio is the shorter side divided by 300, so the thumbnail's shorter side
            // becomes about 300. For example, 600x1200 gives a ratio of 2, so the thumbnail is
            // 300x600; 150x300 gives 0.5, so it is 300x600. A square image keeps 0.5, so 300x300
            // becomes 600x600.
            var ratio = 0.5

            if (bitmap.width < bitmap.height && bitmap.height > 0) {
                ratio = bitmap.width * 1.0 / maxDimension
            } else if (bitmap.width > bitmap.height && bitmap.width > 0) {
                ratio = bitmap.height * 1.0 / maxDimension
            }

            val scaledBitmap = Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width / ratio).toInt(),
                (bitmap.height / ratio).toInt(),
                true
            )

            // The full-size bitmap is what gets shared; the scaled copy is used only as its
            // thumbnail.
            val image = UMImage(activity, bitmap)
            image.setThumb(UMImage(activity, scaledBitmap))

            ShareAction(activity)
                .setCallback(listener)
                .withMedia(image)
                .setPlatform(media)
                .share()
        }
    }

    //检查微博是否已安装
    private fun isWeiboInstalled(context: Context): Boolean {
        val pm = context.packageManager
        val intent = Intent("com.sina.weibo.action.sdkidentity").apply {
            addCategory(Intent.CATEGORY_DEFAULT)
        }
        // Any service answering the Weibo SDK identity action counts as Weibo being installed.
        val lists = pm.queryIntentServices(intent, 0)
        return lists.isNotEmpty()
    }

    /***
     * mp        String 是     小程序appid
     * page      String 是     二维码扫了以后的小程序页面
     * width     String 是     二维码生成的大小
     * scene     String 否     参数
     */
    @JvmStatic
    fun buildMiniProgramUrl(baseUrl: String?, appId: String?, page: String?, width: Int, scene: String?): String? {
        /*
         * 传递到getwxacodeunlimit接口的参数：
         * mp mp
         * page page
         * width width
         * scene scene
         */
        return baseUrl +
            "/weixin/v1/interface/getwxacodeunlimit?mp=" + appId +
            "&page=" + page +
            "&width=" + width +
            "&scene=" + scene
    }

    @JvmStatic
    fun launchMiniProgram(context: Context?, appId: String?, userName: String?, path: String?) {
        // A new API object is created on every call, using the appId passed in.
        val api = WXAPIFactory.createWXAPI(context, appId)
        val req = WXLaunchMiniProgram.Req()
        req.userName = userName // 填小程序原始id

        // The path is set only when it is non-empty. Otherwise the request carries no path.
        if (!TextUtils.isEmpty(path)) {
            req.path = path //拉起小程序页面的可带参路径
        }
        // The type is read from the shared MiniProgramType.type value at call time, so every
        // launch uses whatever that value holds then.
        req.miniprogramType = MiniProgramType.type // 可选打开 开发版，体验版和正式版
        api.sendReq(req)
    }


}
