/*
 * Exercises how web pages handle URLs. Each interceptor is given a URL and returns whether it took
 * it, and Robolectric shadows then show what followed: the URL last loaded into the WebView, the
 * activity started from the application, or the broadcast sent. The later tests open
 * BrowseActivity itself. They check the query parameters it adds from the saved user, and they
 * call its JavaScript bridge, registered as "android", to store an exam id, read app info and
 * reload a login callback. The last test checks the share button's label, contrast and popup.
 */
package com.zaltenex.newclass.ui.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.zaltenex.newclass.ui.browse.intercept.AppOpenInterceptor;
import com.zaltenex.newclass.ui.browse.intercept.ExamCountDownInterceptor;
import com.zaltenex.newclass.ui.browse.intercept.FallbackInterceptor;
import com.zaltenex.newclass.ui.browse.intercept.HttpUrlInterceptor;
import com.zaltenex.newclass.ui.browse.intercept.PhoneCallInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Web pages: links a page opens are loaded in place, handed to other apps or turned into broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class UrlInterceptorsTest {

    /**
     * JUnit builds a new instance of the test class for each test method, so every test gets its
     * own WebView on the shared application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final WebView webView = new WebView(app);

    @Test
    public void appOpenLoadsItsUrlAndOpensItsLink() {
        // Both query values are percent-escaped. The interceptor decodes them (%3A to ':' and %2F
        // to '/'), loads the url value in the given WebView and opens the link value with an
        // ACTION_VIEW intent.
        assertTrue(new AppOpenInterceptor().interceptUrl(app, webView,
                "app://openApp?link=tmall%3A%2F%2Fshop&url=https%3A%2F%2Fm.example%2Fa"));
        assertEquals("https://m.example/a", shadowOf(webView).getLastLoadedUrl());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("tmall://shop", opened.getDataString());

        // without parameters the link is still taken, and nothing is opened
        WebView other = new WebView(app);
        assertTrue(new AppOpenInterceptor().interceptUrl(app, other, "app://openApp"));
        assertNull(shadowOf(other).getLastLoadedUrl());
        // getNextStartedActivity removes the intent it returns, so null here means the
        // parameterless URL started nothing after the earlier link was consumed.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void countdownBroadcastsItsDays() {
        assertTrue(new ExamCountDownInterceptor().interceptUrl(app, webView, "app://countdown?day=12"));
        // Broadcasts accumulate on the application's shadow, so the first call's intent sits at
        // index 0 and the second call's at index 1.
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(ExamCountDownInterceptor.ACTION, sent.getAction());
        assertEquals(12, sent.getIntExtra("day", -1));
        // A day value that is not a number is still taken and broadcast as 0. The -1 default would
        // be read back only if the extra were absent.
        assertTrue(new ExamCountDownInterceptor().interceptUrl(app, webView, "app://countdown?day=soon"));
        assertEquals(0, shadowOf(app).getBroadcastIntents().get(1).getIntExtra("day", -1));
    }

    @Test
    public void webLinksLoadInPlaceAndOthersLeaveTheApp() {
        // HttpUrlInterceptor takes only web URLs. A tel: URL gets false, and an https URL gets
        // true and is loaded into the same WebView.
        assertFalse(new HttpUrlInterceptor().interceptUrl(app, webView, "tel:10086"));
        assertTrue(new HttpUrlInterceptor().interceptUrl(app, webView, "https://m.example/b"));
        assertEquals("https://m.example/b", shadowOf(webView).getLastLoadedUrl());

        // PhoneCallInterceptor and FallbackInterceptor send the URL out of the app. Each starts an
        // activity whose data is the URL unchanged, the first for tel: and the second for an app
        // scheme.
        assertTrue(new PhoneCallInterceptor().interceptUrl(app, webView, "tel:10086"));
        assertEquals("tel:10086", shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(new FallbackInterceptor().interceptUrl(app, webView, "weixin://dl/business"));
        assertEquals("weixin://dl/business", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void browsePageLoadsWithTheUsersParamsAndItsBridgeStoresTheExamAndTellsTheApp() throws Exception {
        com.lorlanex.android.account.entity.User user = new com.lorlanex.android.account.entity.User();
        user.setId(1001);
        user.setPassport("demo-token-1001");
        // The saved user's passport and id are what the page adds to its URL: the passport goes
        // into both zaltenex_token and token, and the id into uid.
        com.zaltenex.newclass.utils.AccountHelper.saveUser(app, user);
        android.app.Activity from = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        BrowseActivity.start(from, "http://127.0.0.1/page/index.html");
        BrowseActivity page = org.robolectric.Robolectric.buildActivity(BrowseActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(com.zaltenex.newclass.R.id.web_view);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // Only the start and the end of the URL are fixed here, so the value of _appid and
        // anything between it and the token parameters are not checked; the loaded URL is the
        // failure message.
        assertTrue(loaded, loaded.startsWith("http://127.0.0.1/page/index.html?_appid="));
        assertTrue(loaded, loaded.endsWith("&zaltenex_token=demo-token-1001&token=demo-token-1001&uid=1001"));

        // The bridge is looked up by the name it was added under with addJavascriptInterface,
        // which is the name page scripts use to reach it as window.android.
        BrowseActivity.AndroidJsBridge bridge = (BrowseActivity.AndroidJsBridge) shadowOf(web).getJavascriptInterface("android");
        bridge.setIntentExamId("5601");
        // setIntentExamId keeps the id in PrefStore's set of exam ids, which here holds just this
        // one.
        assertEquals(java.util.Collections.singleton("5601"), com.zaltenex.newclass.storage.PrefStore.getInstance().getIntentExamIds());
        // appInfo returns JSON text, and the test checks it for the appid and appversion pairs.
        assertTrue(bridge.appInfo(), bridge.appInfo().contains("\"appid\":\"hqkt\"") && bridge.appInfo().contains("\"appversion\":\"1.2.1\""));
    }

    @Test
    public void aLoginCallbackGetsTheTokenOnlyOnThePagesOwnHost() {
        com.lorlanex.android.account.entity.User user = new com.lorlanex.android.account.entity.User();
        user.setId(1001);
        user.setPassport("demo-token-1001");
        com.zaltenex.newclass.utils.AccountHelper.saveUser(app, user);
        BrowseActivity page = org.robolectric.Robolectric.buildActivity(BrowseActivity.class,
                BrowseActivity.createIntent(app, "http://127.0.0.1/page/index.html")).setup().get();
        WebView web = page.findViewById(com.zaltenex.newclass.R.id.web_view);
        BrowseActivity.AndroidJsBridge bridge = (BrowseActivity.AndroidJsBridge) shadowOf(web).getJavascriptInterface("android");

        bridge.loginWithCallbackUrl("http://127.0.0.1/page/done.html?from=login");
        page.onEvent(com.lorlanex.android.platform.NamedValueHolder.of("account_login_success", null));
        assertEquals("http://127.0.0.1/page/done.html?from=login&token=demo-token-1001", shadowOf(web).getLastLoadedUrl());

        // A callback on another host is loaded unchanged on login success, so the token is not
        // sent to it.
        bridge.loginWithCallbackUrl("https://other.example/done");
        page.onEvent(com.lorlanex.android.platform.NamedValueHolder.of("account_login_success", null));
        assertEquals("https://other.example/done", shadowOf(web).getLastLoadedUrl());
        // a foreign page that asks for login without a callback is reloaded without the token too
        page.onEvent(com.lorlanex.android.platform.NamedValueHolder.of("account_login_success", null));
        assertEquals("https://other.example/done", shadowOf(web).getLastLoadedUrl());
    }

    /** 兑换课程 and every other web page: the title bar's 分享 reads on its button, and opens the share panel. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void shareReadsOnItsButtonAndOpensThePanel() {
        android.app.Activity from = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        BrowseActivity.startWithTitle(from, "http://127.0.0.1/page/index.html", "兑换课程");
        BrowseActivity page = org.robolectric.Robolectric.buildActivity(BrowseActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        android.widget.TextView share = page.findViewById(com.zaltenex.newclass.R.id.title_right_view);

        assertEquals("分享", share.getText().toString());
        // The colour of the background bitmap's top-left pixel is taken as the colour behind the
        // label. The cast requires the background to be a BitmapDrawable.
        int behind = ((android.graphics.drawable.BitmapDrawable) share.getBackground()).getBitmap().getPixel(0, 0);
        // 4.5 to 1 is the WCAG minimum contrast ratio for normal-size text.
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(share.getCurrentTextColor(), behind) >= 4.5);
        share.performClick();
        // After the click, the latest popup window the application created must be showing.
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
    }
}
