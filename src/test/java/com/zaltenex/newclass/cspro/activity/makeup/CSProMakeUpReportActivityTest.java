/*
 * Robolectric tests launch the make-up report page through its companion launcher from a bare
 * activity, take the intent that was started and build the page from it. The first test reads the
 * URL the page's web view loaded and feeds app-scheme links to its WebViewClient to see which of
 * them finish the page. The second test sends the share link and reads the URL that the latest
 * popup offers. Each test signs in first so that the passport in the URL can be compared with the
 * user's authorization.
 */
package com.zaltenex.newclass.cspro.activity.makeup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lorlanex.android.platform.widgets.SharePopWindowV2;
import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.utils.UserHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The make-up study report: the H5 report opens for the user's category and goods, and its back link closes the page. */
@RunWith(RobolectricTestRunner.class)
public class CSProMakeUpReportActivityTest {

    @Before
    public void signIn() {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
    }

    @Test
    public void reportOpensForTheCategoryAndBackLinkCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The three numbers come back, in order, as categoryId, goodsId and productId in the
        // report URL.
        CSProMakeUpReportActivity.Companion.launch(host, 12, 3301, 7);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(CSProMakeUpReportActivity.class, intent).setup().get();

        WebView web = page.findViewById(R.id.wb_content);
        String url = shadowOf(web).getLastLoadedUrl();
        // The trailing & makes the check match the whole passport value rather than a prefix of a
        // longer one.
        assertTrue(url, url.contains("passport=" + UserHelper.getAuthorization() + "&"));
        assertTrue(url, url.contains("categoryId=12&goodsId=3301&productId=7&"));

        // A link other than the back link must leave the page open, so the page cannot be
        // finishing on every link of that scheme.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "app://mapp.edu.example/share-later");
        assertFalse(page.isFinishing());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "app://mapp.edu.example/back");
        assertTrue(page.isFinishing());
    }

    @Test
    public void sharedLinkLeavesOutThePassport() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CSProMakeUpReportActivity.Companion.launch(host, 12, 3301, 7);
        Activity page = Robolectric.buildActivity(CSProMakeUpReportActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        WebView web = page.findViewById(R.id.wb_content);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "app://mapp.edu.example/share");
        // The share popup is found as the application's latest popup window and cast to the
        // platform share popup to read its link.
        String shared = ((SharePopWindowV2) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).getShareUrl();
        assertTrue(shared, shared.contains("?_os=1&categoryId=12&goodsId=3301&productId=7&"));
        // The shared URL keeps the category, goods and product parameters but must not carry the
        // user's authorization.
        assertFalse(shared, shared.contains(UserHelper.getAuthorization()));
    }
}
