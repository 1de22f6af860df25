package com.zaltenex.newclass.link;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zaltenex.newclass.cspro.activity.CSProNewStudyReportActivity;
import com.zaltenex.newclass.integration.MyIntegrationActivity;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.coursedetail.CourseLiveDetailActivity;
import com.zaltenex.newclass.ui.browse.BrowseActivity;
import com.zaltenex.newclass.ui.invite.InviteActivityV2;
import com.zaltenex.newclass.utils.AppRedirector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app:// links that AppRedirector hands to the link handlers open their pages. */
@RunWith(RobolectricTestRunner.class)
public class AppLinksTest {

    private static Intent open(String url) {
        // A new host for each call keeps intents started by earlier links out of the next read.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        AppRedirector.redirect(page, url);
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void linksOpenTheirPages() {
        // The session is set up before any of these links is followed.
        StudyCenterTestSupport.signIn();
        assertEquals(MyIntegrationActivity.class.getName(), open("app://integration").getComponent().getClassName());
        assertEquals(InviteActivityV2.class.getName(), open("app://invite").getComponent().getClassName());
        // The target URL is percent-encoded in the query, and the browser receives it decoded, as
        // the last assertion checks.
        Intent browser = open("app://browser?url=https%3A%2F%2Fm.example%2Fhelp");
        assertEquals(BrowseActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://m.example/help", browser.getStringExtra("extra_url"));
    }

    @Test
    public void studyCenterLinksOpenTheNamedPage() {
        // The path after enterCenter picks the page, and the ids ride along in the query.
        Intent live = open("app://enterCenter/videoDetail?productId=7&goodsId=301&productType=1");
        assertEquals(CourseLiveDetailActivity.class.getName(), live.getComponent().getClassName());
        Intent report = open("app://enterCenter/CSProStudyReprot?goodsId=301&type=1");
        assertEquals(CSProNewStudyReportActivity.class.getName(), report.getComponent().getClassName());
    }

    @Test
    public void aLiveSectionLinkWithoutANumberOpensInTheBrowser() {
        Intent browser = open("https://learning.example/zhibo/section/intro");
        assertEquals(BrowseActivity.class.getName(), browser.getComponent().getClassName());
    }
}
