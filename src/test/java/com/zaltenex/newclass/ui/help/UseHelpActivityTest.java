/*
 * Robolectric tests walk through the help screens as a user would. A usage-help activity is built
 * with extra "type" 1, the help center is reached by handing the help link to a browse page's
 * WebViewClient, and a self-service grid item starts home on its person tab. Tests that need
 * server data first start the backend through AccountTestSupport, then poll with await until views
 * fill in, because that data arrives asynchronously. Each next screen is built from the intent the
 * previous one recorded, read with the shadow's getNextStartedActivity.
 */
package com.zaltenex.newclass.ui.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

/** Use help: type 1 shows the usage help page under its title; the help center's links open their pages. */
@RunWith(RobolectricTestRunner.class)
public class UseHelpActivityTest {

    @Test
    public void usageHelpLoadsTheHelpPage() {
        // Extra "type" 1 selects the usage help page; the title and address asserted below belong
        // to that value.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UseHelpActivity.class).putExtra("type", 1);
        UseHelpActivity page = Robolectric.buildActivity(UseHelpActivity.class, intent).setup().get();

        assertEquals("使用帮助", ((TextView) page.findViewById(R.id.tv_com_header_tittle)).getText().toString());
        WebView web = page.findViewById(R.id.mine_use_helper);
        // getLastLoadedUrl reports the address the WebView was asked to load, so only the
        // requested URL is checked, not any page content.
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
        // Calling the client's shouldOverrideUrlLoading directly stands for a tapped link; given
        // the help URL resource, the browse page starts the help center, and that start is
        // recorded on the activity's shadow.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, app.getString(R.string.help_url));
        Intent help = shadowOf(web).getNextStartedActivity();
        com.zaltenex.newclass.ui.help.helpcenter.HelpActivity page = Robolectric.buildActivity(
                com.zaltenex.newclass.ui.help.helpcenter.HelpActivity.class, help).setup().get();
        com.google.android.material.tabs.TabLayout tabs = page.findViewById(R.id.tab_layout);
        // Tabs are filled from the backend asynchronously, so the first tab is read only once at
        // least one exists.
        com.lorlanex.android.account.AccountTestSupport.await(() -> tabs.getTabCount() > 0);
        assertEquals("Courses", tabs.getTabAt(0).getText().toString());
        // the title bar's guide-video button says what it opens
        com.lorlanex.android.account.AccountTestSupport.findByText(page.findViewById(R.id.title_bar), "视频指南").performClick();
        assertEquals(UseGuideVideoActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void selfServiceMyOrdersOpensThePersonTabWithItsOrders() throws Exception {
        com.lorlanex.android.account.AccountTestSupport.startBackend();
        com.zaltenex.newclass.studycenter.StudyCenterTestSupport.signIn();
        // A stored intent exam of "1" is in place before the help center is built.
        com.zaltenex.newclass.storage.PrefStore.getInstance().setIntentExamIds(java.util.Collections.singleton("1"));
        com.zaltenex.newclass.ui.help.helpcenter.HelpActivity page = Robolectric.buildActivity(
                com.zaltenex.newclass.ui.help.helpcenter.HelpActivity.class).setup().visible().get();
        android.view.View root = page.getWindow().getDecorView();
        com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await(
                () -> com.lorlanex.android.account.AccountTestSupport.findByText(root, "My orders") != null);
        android.view.View item = com.lorlanex.android.account.AccountTestSupport.findByText(root, "My orders");
        // The matched text sits somewhere inside a grid row; climbing parents until the parent is
        // the AdapterView yields the row itself, which performItemClick needs together with the
        // row's position.
        while (!(item.getParent() instanceof android.widget.AdapterView)) {
            item = (android.view.View) item.getParent();
        }
        android.widget.AdapterView<?> grid = (android.widget.AdapterView<?>) item.getParent();
        // performItemClick goes through the grid's item click listener, as a tap on the row would,
        // rather than clicking the text view.
        grid.performItemClick(item, grid.getPositionForView(item), 0);

        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(com.zaltenex.newclass.ui.home.HomeActivity.class.getName(), opened.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<com.zaltenex.newclass.ui.home.HomeActivity> home =
                Robolectric.buildActivity(com.zaltenex.newclass.ui.home.HomeActivity.class, opened).setup();
        assertEquals(com.zaltenex.newclass.ui.home.HomeActivity.TAB_PERSON,
                ((androidx.viewpager.widget.ViewPager) home.get().findViewById(R.id.viewpager)).getCurrentItem());
        // The person tab's entries appear asynchronously, so the check waits until the text exists
        // before asking whether it is shown.
        com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await(() -> com.lorlanex.android.account.AccountTestSupport
                .findByText(home.get().getWindow().getDecorView(), "我的订单") != null);
        assertTrue(com.lorlanex.android.account.AccountTestSupport.findByText(home.get().getWindow().getDecorView(), "我的订单").isShown());
        // Home is taken through pause, stop and destroy so it does not stay alive into later
        // tests.
        home.pause().stop().destroy();
    }
}
