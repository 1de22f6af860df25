package com.lorlanex.android.platform.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lorlanex.android.platform.config.MiniProgramType;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Opens WeChat mini-programs through the WeChat SDK, with the app id registered at start-up.
 */
public final class MiniProgramLauncher {

    private static String sAppId;

    private MiniProgramLauncher() {}

    public static void registerApp(String appId) {
        sAppId = appId;
    }

    public static String getAppId() {
        return sAppId;
    }

    /**
     * Opens the mini-program with the given original id (userName) at path; an empty appId uses
     * the registered one. Returns whether WeChat took the request.
     */
    public static boolean launch(Context context, String appId, String userName, String path) {
        String id = TextUtils.isEmpty(appId) ? sAppId : appId;
        IWXAPI api = WXAPIFactory.createWXAPI(context, id);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        req.miniprogramType = MiniProgramType.type;
        return api.sendReq(req);
    }

    /**
     * Shares the picture through WeChat: plat 0 to a friend, 1 to the moments. Returns whether
     * WeChat took the request.
     */
    public static boolean shareBitmap(Context context, android.graphics.Bitmap bitmap, int plat) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, sAppId);
        com.tencent.mm.opensdk.modelmsg.WXMediaMessage message =
                new com.tencent.mm.opensdk.modelmsg.WXMediaMessage(new com.tencent.mm.opensdk.modelmsg.WXImageObject(bitmap));
        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req req = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req();
        req.transaction = "image" + System.currentTimeMillis();
        req.message = message;
        req.scene = plat == 1 ? com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneTimeline
                : com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req);
    }

    /**
     * The address of a mini-program code picture on baseUrl's code service: the program appKey,
     * opening page with the given scene, size pixels wide.
     */
    public static String buildMiniProgramCodeUrl(String baseUrl, String appKey, String page, int size, String scene) {
        return android.net.Uri.parse(baseUrl).buildUpon()
                .appendEncodedPath("weixin/v1/interface/getwxacodeunlimit")
                .appendQueryParameter("mp", appKey)
                .appendQueryParameter("pages", page)
                .appendQueryParameter("width", String.valueOf(size))
                .appendQueryParameter("scene", scene)
                .build().toString();
    }

    /**
     * The address of the picture of a mini-program's code that opens path with the given scene
     * data, width pixels wide, as the app's server makes it.
     */
    public static String getWxCodeUrl(String appId, String nickName, String path, int width, String scene) {
        return android.net.Uri.parse(com.velrono.data.ApiConfig.japiBaseUrl).buildUpon()
                .appendEncodedPath("wx/getWxaCode")
                .appendQueryParameter("appId", appId)
                .appendQueryParameter("name", nickName)
                .appendQueryParameter("path", path)
                .appendQueryParameter("width", String.valueOf(width))
                .appendQueryParameter("scene", scene)
                .build().toString();
    }

    /**
     * Shares a mini-program page (userName is its original id) to a WeChat friend, with the web
     * page as the fallback for old WeChat versions and the cover picture as its thumb.
     */
    public static boolean shareMiniProgram(android.app.Activity activity, String webpageUrl, String title,
                                           String path, String userName, android.graphics.Bitmap cover,
                                           boolean withShareTicket) {
        com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject program = new com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject();
        program.webpageUrl = webpageUrl;
        program.userName = userName;
        program.path = path;
        program.withShareTicket = withShareTicket;
        program.miniprogramType = MiniProgramType.type;
        com.tencent.mm.opensdk.modelmsg.WXMediaMessage message = new com.tencent.mm.opensdk.modelmsg.WXMediaMessage(program);
        message.title = title;
        if (cover != null) {
            message.setThumbImage(cover);
        }
        return send(activity, message, 0, "miniProgram");
    }

    /** Shares a web page through WeChat: plat 0 to a friend, 1 to the moments, with the icon as thumb. */
    public static boolean shareWebPage(android.app.Activity activity, int plat, String title, String desc,
                                       String url, int iconResId) {
        com.tencent.mm.opensdk.modelmsg.WXWebpageObject page = new com.tencent.mm.opensdk.modelmsg.WXWebpageObject();
        page.webpageUrl = url;
        com.tencent.mm.opensdk.modelmsg.WXMediaMessage message = new com.tencent.mm.opensdk.modelmsg.WXMediaMessage(page);
        message.title = title;
        message.description = desc;
        android.graphics.Bitmap icon = android.graphics.BitmapFactory.decodeResource(activity.getResources(), iconResId);
        if (icon != null) {
            message.setThumbImage(icon);
        }
        return send(activity, message, plat, "webpage");
    }

    private static boolean send(Context context, com.tencent.mm.opensdk.modelmsg.WXMediaMessage message, int plat, String type) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, sAppId);
        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req req = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = message;
        req.scene = plat == 1 ? com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneTimeline
                : com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req);
    }
}
