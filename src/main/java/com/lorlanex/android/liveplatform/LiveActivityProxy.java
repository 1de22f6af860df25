/*
 * Relays entry into a live channel without showing any UI of its own. The static starters put
 * either a LiveParams or a share bean into extras under fixed keys, and onCreate reads them back,
 * calls LiveEntrance.enterChannel and finishes. The RouterUri annotation registers the
 * "/liveProxy" path with LoginInterceptor and LiveInterceptor, and the two router-based starters
 * target that path. createIntent instead builds a plain explicit Intent aimed at the class.
 */
package com.lorlanex.android.liveplatform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velrono.data.server.entity.ShareInfo;
import com.lorlanex.android.service.login.LoginInterceptor;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.sankuai.waimai.router.common.b;

@RouterUri(
        path = {"/liveProxy"},
        interceptors = {LoginInterceptor.class, LiveInterceptor.class}
)
public class LiveActivityProxy extends Activity {

    //通过分享跳转直播
    public static void startFromShare(Context context, ShareInfo.ListBean shareInfoBean, String shareKey) {
        b request = new b(context, "/liveProxy");
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            request.d(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        request.a("extra_share_info_bean", shareInfoBean)
                .b("extra_share_key", shareKey)
                .k();
    }

    public static Intent createIntent(Context context, LiveParams entranceParams) {
        Intent intent = new Intent(context, LiveActivityProxy.class);
        intent.putExtra("extra_channel_params", entranceParams);
        // NEW_TASK is always added here, so the returned intent can be started from any kind of
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void startFromParams(Context context, LiveParams liveParams) {
        b request = new b(context, "/liveProxy");
        if (!(context instanceof Activity)) {
            request.d(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        request.a("extra_channel_params", liveParams)
                .k();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keys read here must match the ones the starters write, or both extras come back
        // null.
        LiveParams liveParams = getIntent().getParcelableExtra("extra_channel_params");
        ShareInfo.ListBean shareInfoBean = getIntent().getParcelableExtra("extra_share_info_bean");
        // LiveParams takes priority when both extras are present; with neither, no channel is
        // entered and the activity still finishes.
        if (null != liveParams) {
            //直接跳转
            LiveEntrance.enterChannel(this, liveParams);
        } else if (null != shareInfoBean) {
            //分享
            LiveEntrance.enterChannel(LiveActivityProxy.this,
                    shareInfoBean.topid,
                    shareInfoBean.sid,
                    shareInfoBean.lessonId,
                    shareInfoBean.course_name,
                    shareInfoBean.clsId,
                    shareInfoBean.lessonId,
                    0,
                    "",
                    "",
                    0,
                    shareInfoBean.liveProductId);
        }
        // Finishes right after the hand-off, so this relay does not stay on the back stack.
        finish();

    }
}
