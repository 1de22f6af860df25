/*
 * Robolectric tests of home on a 360×800 dp screen cover three things: its tab count and exam
 * channel, the path from the person tab's orders through 去学习 back into home's study tab, and each
 * person entry's label, touch height and started activity. open stores intent exam "1", builds
 * home, records its controller in OPENED and drains the main looper, and closeHomes destroys every
 * recorded home after each test. byText finds a visible view with exactly the given text, depth
 * first. tapTarget climbs from that text to the first view that takes clicks, so a tap lands where
 * a finger would. nextStarted gives the class name of the application's next started activity, or
 * null.
 */
package com.zaltenex.newclass.ui.home;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.order.list.OrderGroupListActivity;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Home as the app starts it: its four pages, the person tab's entries, and 去学习 from an order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HomeActivityTest extends StudyCenterTestSupport {

    /**
     * Holds every home built by open until closeHomes runs; it is static because the static open
     * adds to it.
     */
    private static final List<ActivityController<HomeActivity>> OPENED = new ArrayList<>();

    /** A home left open keeps its study tab on the app's event bus, where later tests' events reach it. */
    @After
    public void closeHomes() {
        // Each controller goes through pause, stop and destroy in lifecycle order, which ends the
        // homes built during the test.
        for (ActivityController<HomeActivity> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
    }

    /**
     * The intent exam is stored before setup so home is created with it; idling the main looper
     * afterwards runs work posted during setup, so the tabs and pages are in place when this
     * returns.
     */
    private static HomeActivity open(Intent intent) {
        PrefStore.getInstance().setIntentExamIds(Collections.singleton("1"));
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        OPENED.add(controller);
        HomeActivity home = controller.get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return home;
    }

    private static View byText(View root, String text) {
        // A view that is not VISIBLE is skipped together with all its children, so text on hidden
        // views never matches.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only an exact match of the whole text counts; for example "我的" does not match "我的订单".
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // Children are searched in order and the first match wins, so a word shown twice resolves
        // to the one earlier in the tree.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view a finger on the word hits: the word itself or the nearest row around it that listens. */
    private static View tapTarget(View word) {
        View view = word;
        // The climb stops at the first view that has a listener or is clickable, or at the top
        // when the parent is no longer a View; for a label inside a clickable row, the row is
        // returned.
        while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String nextStarted() {
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Returns null when nothing was started, so callers can put that into their failure
        // messages.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void homeHasTheExamChannelAndTheStudyCenterPages() throws Exception {
        HomeActivity home = open(new Intent());
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        ViewPager pager = home.findViewById(R.id.viewpager);
        assertEquals(HomeActivity.TAB_COUNT, tabs.getTabCount());
        assertNotNull(byText(tabs, "考试频道"));

        tapTarget(byText(tabs, "考试频道")).performClick();
        await(() -> false);
        assertEquals(HomeActivity.TAB_MALL, pager.getCurrentItem());
        Fragment channel = home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + HomeActivity.TAB_MALL);
        TabLayout channelTabs = channel.getView().findViewById(R.id.tab_layout);
        // The channel's tabs come from the server, so at least three are awaited before tab 1 is
        // read.
        await(() -> channelTabs.getTabCount() >= 3);
        assertEquals("直播", channelTabs.getTabAt(1).getText().toString());
    }

    @Test
    public void goToStudyOnAPaidOrderLandsOnTheStudyCenterListingTheGoods() throws Exception {
        HomeActivity home = open(new Intent());
        tapTarget(byText(home.findViewById(R.id.tab_layout), "我的")).performClick();
        await(() -> false);
        tapTarget(byText(home.getWindow().getDecorView(), "我的订单")).performClick();
        Intent orders = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderGroupListActivity.class.getName(), orders.getComponent().getClassName());
        OrderGroupListActivity list = Robolectric.buildActivity(OrderGroupListActivity.class, orders).setup().get();
        ((ViewPager) list.findViewById(R.id.view_pager)).setCurrentItem(2);
        // A one-element array lets the await lambda, which can only capture effectively final
        // locals, hand back the view it found.
        View[] goToStudy = new View[1];
        await(() -> (goToStudy[0] = byText(list.getWindow().getDecorView(), "去学习")) != null);
        tapTarget(goToStudy[0]).performClick();

        // 去学习 starts home again; the new intent is opened through open, so closeHomes destroys
        // this second home as well.
        Intent again = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), again.getComponent().getClassName());
        HomeActivity course = open(again);
        assertEquals(HomeActivity.TAB_STUDY, ((ViewPager) course.findViewById(R.id.viewpager)).getCurrentItem());
        Fragment study = course.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + HomeActivity.TAB_STUDY);
        // The goods list loads asynchronously; the assertion repeats the check with the collected
        // texts as its message, so a failure shows what was listed.
        await(() -> texts(study.getView()).toString().contains("Junior accountant full course"));
        assertTrue(texts(study.getView()).toString(), texts(study.getView()).toString().contains("Junior accountant full course"));
    }

    @Test
    public void everyPersonEntryShowsItsWordAndOpensItsPage() throws Exception {
        HomeActivity home = open(new Intent());
        tapTarget(byText(home.findViewById(R.id.tab_layout), "我的")).performClick();
        await(() -> false);
        View page = home.findViewById(R.id.constraint_layout_root);
        // Each pair is a label on the person tab and the simple class name of the activity its tap
        // must start.
        String[][] entries = {
                {"我的订单", "OrderGroupListActivity"}, {"优惠券", "CouponTypeListActivity"},
                {"我的物流", "DeliveryListActivity"}, {"积分", "MyIntegrationActivity"},
                {"兑换课程", "BrowseActivity"}, {"设置", "SetupActivity"}, {"消息", "MessageCenterActivity"},
                {"个人资料", "OgUserInfoActivity"}, {"我的协议", "MyProtocolActivity"},
                {"服务中心", "NewExamServiceActivity"}, {"意见反馈", "FeedBackActivity"}};
        for (String[] entry : entries) {
            View word = byText(page, entry[0]);
            assertNotNull(entry[0], word);
            // 设置 and 消息 are reached through the top bar's icons rather than through the label's
            // nearest clickable parent.
            View target = "设置".equals(entry[0]) ? home.findViewById(R.id.iv_topbar_setting)
                    : "消息".equals(entry[0]) ? home.findViewById(R.id.iv_topbar_msgcenter) : tapTarget(word);
            // The target must be at least 48 dp tall in pixels, with one pixel allowed for
            // rounding; at density 2.0 the bound is 95 px.
            assertTrue(entry[0], target.getHeight() >= 48 * home.getResources().getDisplayMetrics().density - 1);
            // Earlier starts are cleared so nextStarted reads only what this entry's click
            // started.
            shadowOf((Application) RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            target.performClick();
            String opened = nextStarted();
            // Matching on "." plus the simple name ignores the package but rejects a class whose
            // name merely ends with the same letters.
            assertTrue(entry[0] + " opened " + opened, opened != null && opened.endsWith("." + entry[1]));
        }
    }
}
