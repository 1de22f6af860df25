package com.zaltenex.edu;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yy.android.educommon.log.Logger;
import com.zaltenex.edu.base.model.LiveEventModel;

import live.sdk.open.thirdparty.wechat.ImageContent;
import live.sdk.open.thirdparty.wechat.MiniProgramContent;
import live.sdk.open.thirdparty.wechat.ShareContent;
import live.sdk.open.thirdparty.wechat.WebPageContent;
import lib.live.base.plugin.model.ShareMedia;
import lib.live.base.plugin.model.WechatPayParams;
import lib.live.base.plugin.model.WechatShareParams;

/**
 * The classroom's side of the app's plugin: what the classroom asks of the app goes through here
 * to the app's Plugin, in the plugin's own terms. Results are 0 on success, negative on failure.
 */
public class LivePlugin {
    private static final String TAG = "LC:LivePlugin";

    private final Plugin plugin;

    public LivePlugin(Plugin plugin) {
        this.plugin = plugin;
    }

    public void onActivityResume(EduActivity activity) {
        plugin.onActivityResume(activity);
    }

    public void onActivityDestroy(EduActivity activity) {
        plugin.onActivityDestroy(activity);
    }

    public int openCourseCenter(EduActivity activity) {
        return plugin.onOpenCourseCenter(activity);
    }

    public void onLiveEvent(EduActivity activity, LiveEventModel data) {
        plugin.onLiveEvent(activity, data);
    }

    public int goAlipay(EduActivity activity, String order) {
        return plugin.alipay(activity, order);
    }

    /** A page's call to the app names the app page to open. */
    public int handlePluginCall(EduActivity activity, String data) {
        return openAppActivity(activity, data);
    }

    /** Opens the app page that the action's address names; -1 when no page answers it. */
    public int openAppActivity(Context context, String action) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
            intent.setPackage(context.getPackageName());
            context.startActivity(intent);
            return 0;
        } catch (ActivityNotFoundException e) {
            Logger.e(TAG, "no page for " + action);
            return -1;
        }
    }

    /**
     * Pays in the WeChat mini program the params name, as the params' WeChat app: -3 when
     * WeChat is not installed, -1 when the request is not sent.
     */
    public int goWechatPay(EduActivity activity, WechatPayParams params) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, params.getAppId());
        if (!api.isWXAppInstalled()) {
            return -3;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = params.getUserName();
        req.path = params.getPath();
        try {
            req.miniprogramType = Integer.parseInt(params.getMiniProgramType());
        } catch (NumberFormatException e) {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        }
        return api.sendReq(req) ? 0 : -1;
    }

    /** Shares to a WeChat chat through the app's plugin. */
    public int goWechatShare(EduActivity activity, WechatShareParams params) {
        ShareMedia media = params.getMedia();
        ShareContent content;
        if (media.getType() == ShareMedia.Type.MiniProgram) {
            content = new MiniProgramContent(media.getUserName(), media.getPath(), media.getUrl());
        } else if (media.getType() == ShareMedia.Type.Image) {
            content = new ImageContent(media.getUrl());
        } else {
            content = new WebPageContent(media.getUrl());
        }
        live.sdk.open.thirdparty.wechat.WechatShareParams share =
                new live.sdk.open.thirdparty.wechat.WechatShareParams(params.getAppId(),
                        live.sdk.open.thirdparty.wechat.WechatShareParams.Scene.WxSession,
                        content, params.getTitle(), params.getDescription());
        byte[] thumb = params.getThumb();
        if (thumb != null) {
            share.setThumb(BitmapFactory.decodeByteArray(thumb, 0, thumb.length));
        }
        return plugin.wechatShare(activity, share);
    }
}
