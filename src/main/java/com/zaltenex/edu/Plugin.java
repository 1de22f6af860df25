package com.zaltenex.edu;

import android.app.Activity;
import android.content.Context;

import com.zaltenex.edu.base.model.LiveEventModel;
import com.zaltenex.edu.module.assist.AssistData;

import live.sdk.open.thirdparty.wechat.WechatPayParams;
import live.sdk.open.thirdparty.wechat.WechatShareParams;

/**
 * What the app does for the live classroom: pay, share, open pages and receive its events. The app
 * names its class in EduLauncher.setPluginClass; the classroom creates it and calls it. The int
 * results are 0 on success, negative on failure.
 */
public interface Plugin {

    int wechatPay(EduActivity activity, WechatPayParams params);

    int wechatShare(Activity activity, WechatShareParams params);

    int openUser(Context context, String userId);

    void openAssistMiniProgram(Context context, AssistData assistData);

    void onOrientationChanged(EduActivity activity, boolean isPortrait);

    void onActivityResume(EduActivity activity);

    void onActivityDestroy(EduActivity activity);

    int onOpenCourseCenter(EduActivity activity);

    int alipay(EduActivity activity, String payInfo);

    void onLiveEvent(EduActivity activity, LiveEventModel data);
}
