/*
 * Checks the use-guide video page. Opened without an address, it loads the guide URL from its
 * string resource. Showing the WebView's custom full-screen view hides the title bar, and Back
 * first brings the title bar back without finishing the page. The second test starts the page
 * through RouterNavigator and checks that the given address is loaded instead.
 */
package com.zaltenex.newclass.ui.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;

import com.lorlanex.android.service.RouterNavigator;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.widget.VideoEnabledWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Use-guide video: with no address the guide page opens; its video goes full screen and Back leaves it. */
@RunWith(RobolectricTestRunner.class)
public class UseGuideVideoActivityTest {

    @Test
    public void opensTheGuidePageAndBackLeavesFullScreenVideoFirst() {
        UseGuideVideoActivity page = Robolectric.buildActivity(UseGuideVideoActivity.class).setup().get();
        VideoEnabledWebView web = page.findViewById(R.id.web_view);
        assertEquals(page.getString(R.string.use_guide_video_url), shadowOf(web).getLastLoadedUrl());

        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // Calls the chrome client directly with an empty view and a no-op callback, which puts the
        // page into its full-screen state as a page video would.
        chrome.onShowCustomView(new View(page), () -> { });
        assertEquals(View.GONE, page.findViewById(R.id.title_bar).getVisibility());

        // While the full-screen view is showing, Back leaves it instead of closing the page.
        page.onBackPressed();

        assertEquals(View.VISIBLE, page.findViewById(R.id.title_bar).getVisibility());
        assertFalse(page.isFinishing());
    }

    @Test
    public void guideRouteOpensTheGuidePageAtItsAddress() {
        Activity course = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "https://www.learnsite.example/help/course-guide.html";

        // The router's intent is read back from the starting activity and used to build the page,
        // so the address reaches the page only through that intent.
        RouterNavigator.openUseGuideVideo(course, url);

        Intent next = shadowOf(course).getNextStartedActivity();
        assertEquals(UseGuideVideoActivity.class.getName(), next.getComponent().getClassName());
        UseGuideVideoActivity page = Robolectric.buildActivity(UseGuideVideoActivity.class, next).setup().get();
        assertEquals(url, shadowOf((VideoEnabledWebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
