/*
 * An entry activity that routes an incoming URI to the right screen and then finishes, showing
 * nothing itself. handleIntent tries URI forms in a fixed order: an "app"-prefixed string, a
 * "hqwx" string that carries redirect=, the app's launch scheme, and then http product or
 * live-section paths. Most routes start home, or exam selection when no exam ids are stored,
 * before the target screen, so the target opens on top. Every path ends in finish.
 */
package com.zaltenex.newclass.ui.launcher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity;
import com.zaltenex.newclass.mall.liveinfo.GoodsLiveDetailActivity;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.ui.home.HomeActivity;
import com.zaltenex.newclass.ui.selectcategory.SelectIntentExamActivity;
import com.zaltenex.newclass.utils.AppRedirector;
import com.zaltenex.newclass.utils.UrlHelper;
import com.lorlanex.android.liveplatform.LiveActivityProxy;
import com.lorlanex.android.liveplatform.LiveParams;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.yy.android.educommon.log.Logger;

/**
 * 启动界面
 */

public class LauncherActivity extends Activity {

    /**
     * Each match returns, so a URI is handled by the first rule it fits. The onNewIntent flag is
     * only logged.
     */
    private void handleIntent(Intent intent, boolean onNewIntent) {
        Logger.debug(this, "isOnNewIntent: " + onNewIntent);
        if (intent == null) {
            finish();
            return;
        }

        Uri data = intent.getData();
        if (data == null) {
            finish();
            return;
        }

        // A prefix test on the whole URI string, not a scheme comparison. The full string goes to
        // the redirector once home has been started.
        if (data.toString().startsWith("app")) {
            launchHome();
            AppRedirector.redirect(LauncherActivity.this, data.toString());
            finish();
            return;
        }

        if (data.toString().startsWith("hqwx")) {
            String[] uris = data.toString().split("redirect=");
            if (uris != null && uris.length > 1) {
                // Opens home on tab index 3 instead of using launchHome, so the exam-selection
                // check does not apply on this route.
                HomeActivity.startWithTab(LauncherActivity.this,3);
                AppRedirector.redirect(LauncherActivity.this, uris[1]);
                finish();
                return;
            }
        }

        // Compared against the scheme string resource. The host openapp only brings up home; any
        // other host is dispatched by the op parameter.
        if (getResources()
                .getString(R.string.launch_scheme)
                .equals(data.getScheme())) {
            if ("openapp".equals(data.getHost())){
                launchHome();
                finish();
                return;
            }

            // 跳转带参数的启动界面
            int op = UrlHelper.getIntQueryParam(data, "op");
            // An op of -1 opens nothing. Only op 1 is handled, and any other value is logged as
            // unknown.
            if (op == -1) {
                Logger.info(this, "param op is -1");
                finish();
                return;
            }

            if (op == 1) {// 直播课
                long sid = UrlHelper.getLongQueryParam(data, "sid");
                long ssid = UrlHelper.getLongQueryParam(data, "ssid");
                String name = data.getQueryParameter("name");
                long lessonId = UrlHelper.getLongQueryParam(data,
                        "lessonId");
                long roomId = UrlHelper.getLongQueryParam(data,
                        "roomId");
                // Both sid and ssid must be positive, while lessonId and roomId pass on unchecked.
                // For example, sid=10&ssid=0 logs an error and opens nothing.
                if (sid > 0 && ssid > 0) {
                    long uid = UrlHelper.getLongQueryParam(data,
                            "uid");
                    String token = data.getQueryParameter("token");
                    LiveParams liveParams = new LiveParams(sid, ssid,
                            lessonId, name, roomId);
                    launchHome();
                    // Started after home so the live screen sits above it, using the application
                    // context, which outlives this activity that finishes next.
                    LiveActivityProxy.startFromParams(getApplicationContext(), liveParams);
                    // Logs live-room entry with a fixed source label. Every other stat field is
                    // zero or null.
                    StatAgent2.onEnterLiveRoom(getApplicationContext(), "外部链接跳转",
                            lessonId, name, 0, null, 0, null,
                            0, null, null, null, null, null);
                    finish();
                    return;
                }
                Logger.error(this, "sid or ssid is error!");
                finish();
                return;
            }
            Logger.error(this, "Param op is unknown: %d", op);
            finish();
            return;
        }

        if ("http".equals(data.getScheme())) {
            // Home starts for every http URI before the path is inspected, so even an unmatched
            // path leaves home open.
            launchHome();
            // Paths are matched by substring in order. The product id comes from gid here and from
            // group_id in the next branch, and an id of zero or less opens nothing.
            if (data.toString().contains("/ke/class/detail")) {
                int productId = UrlHelper.getIntQueryParam(data, "gid");
                if (productId > 0) {
                    GoodsDetailActivity.start(LauncherActivity.this, productId, "启动器", null);
                }
            }else if (data.toString().contains("/ke/detail")) {
                    int productId = UrlHelper.getIntQueryParam(data, "group_id");
                    if (productId > 0) {
                        GoodsDetailActivity.start(LauncherActivity.this, productId, "启动器", null);
                    }
            } else if (data.toString().contains("/zhibo/mobile/section")
                    || data.toString().contains("/zhibo/section")) {
                // The id is the last path segment; for example, .../zhibo/section/123 gives 123. A
                // non-numeric segment is logged, and nothing opens.
                String goodsId = data.getLastPathSegment();
                if (goodsId == null) {
                    finish();
                    return;
                }
                try {
                    int id = Integer.parseInt(goodsId);
                    if (id > 0) {
                        GoodsLiveDetailActivity.start(LauncherActivity.this, id);
                    }
                } catch (NumberFormatException e) {
                    Logger.error(this, "invalid goods id: " + goodsId);
                }
            }
            else {
                finish();
                return;
            }
            finish();
            return;
        }

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Routing runs once per creation, using the launch intent.
        handleIntent(getIntent(), false);
    }

    /**
     * 先启动主页再打开页面
     */
    private void startHomeWith(Intent intent) {
        // Builds a two-entry back stack, with home or exam selection below and the given intent on
        // top, launched together by startActivities.
        final Intent[] task = new Intent[2];
        // With no stored exam ids, the user is sent to exam selection.
        task[0] = PrefStore.getInstance().getIntentExamIds().size() > 0
                ? new Intent(getApplicationContext(), HomeActivity.class)
                : SelectIntentExamActivity.createIntent(getApplicationContext(), true);
        task[1] = intent;
        startActivities(task);
    }

    private void launchHome() {
        // Makes the same choice as startHomeWith, but a null id collection also counts as none
        // selected.
        Intent intent = PrefStore.getInstance().getIntentExamIds() != null && PrefStore.getInstance().getIntentExamIds().size() > 0
                ? new Intent(getApplicationContext(), HomeActivity.class)
                : SelectIntentExamActivity.createIntent(getApplicationContext(), true);
        startActivity(intent);
    }

}
