package com.zaltenex.newclass.ui.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zaltenex.newclass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Use help: type 1 shows the usage help page under its title. */
@RunWith(RobolectricTestRunner.class)
public class UseHelpActivityTest {

    @Test
    public void usageHelpLoadsTheHelpPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UseHelpActivity.class).putExtra("type", 1);
        UseHelpActivity page = Robolectric.buildActivity(UseHelpActivity.class, intent).setup().get();

        assertEquals("使用帮助", ((TextView) page.findViewById(R.id.tv_com_header_tittle)).getText().toString());
        WebView web = page.findViewById(R.id.mine_use_helper);
        assertEquals("http://www.learning-portal.example/subject/b2cfqa/", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void helpLinkInAWebPageOpensTheHelpCenterWithItsQuestions() throws Exception {
        com.lorlanex.android.account.AccountTestSupport.startBackend();
        android.app.Application app = RuntimeEnvironment.getApplication();
        com.zaltenex.newclass.ui.browse.BrowseActivity web = Robolectric.buildActivity(
                com.zaltenex.newclass.ui.browse.BrowseActivity.class,
                com.zaltenex.newclass.ui.browse.BrowseActivity.createIntent(app, "http://127.0.0.1/page/index.html")).setup().get();
        WebView view = web.findViewById(R.id.web_view);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, app.getString(R.string.help_url));
        Intent help = shadowOf(web).getNextStartedActivity();
        com.zaltenex.newclass.ui.help.helpcenter.HelpActivity page = Robolectric.buildActivity(
                com.zaltenex.newclass.ui.help.helpcenter.HelpActivity.class, help).setup().get();
        com.google.android.material.tabs.TabLayout tabs = page.findViewById(R.id.tab_layout);
        com.lorlanex.android.account.AccountTestSupport.await(() -> tabs.getTabCount() > 0);
        assertEquals("Courses", tabs.getTabAt(0).getText().toString());
        // the title bar's guide-video button says what it opens
        com.lorlanex.android.account.AccountTestSupport.findByText(page.findViewById(R.id.title_bar), "视频指南").performClick();
        assertEquals(UseGuideVideoActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
