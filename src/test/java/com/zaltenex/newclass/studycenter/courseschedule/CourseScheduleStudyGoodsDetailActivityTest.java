/*
 * Robolectric tests that open the schedule page the way the app does: a DBUserGoods is built,
 * CourseScheduleStudyGoodsDetailActivity.start is called on a bare host activity, and the intent
 * that call records is replayed to build the page. Schedules load from the backend started once
 * for the class, so every test first waits on the page's visible texts or views before asserting.
 * Each test needs a signed-in user and initialised app modules before the page is built. Clicks
 * climb to the nearest clickable parent and drain the main looper, so toasts and started
 * activities can be checked right after.
 */
package com.zaltenex.newclass.studycenter.courseschedule;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.db.entity.DBUserGoods;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A bought goods item's schedule page: its schedules, then each schedule's stage groups. The page
 * stacks its header rows above the schedule pager, so a tall screen leaves the pager room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class CourseScheduleStudyGoodsDetailActivityTest {

    /**
     * Runs once for the whole class, so every test here shares the same backend and its data.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    /**
     * Signs in first and then initialises the app modules, so the page finds a user when it
     * requests schedules.
     */
    @Before
    public void signIn() {
        StudyCenterTestSupport.signIn();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
    }

    /**
     * Order id 5501 is the order the stage tests below rely on.
     */
    private Activity openSchedulePage() {
        return openSchedulePage(5501L);
    }

    /**
     * buyOrderId may be null; one test passes null to cover goods without an order. The goods id,
     * buy type, name and user id 1001 stay the same for every call.
     */
    private Activity openSchedulePage(Long buyOrderId) {
        DBUserGoods goods = new DBUserGoods();
        goods.setSafeGoodsId(7001);
        goods.setBuyOrderId(buyOrderId);
        goods.setSafeBuyType(1);
        goods.setGoodsName("初级会计 全程班");
        goods.setUserId(1001);
        // start needs a running activity to launch from; a bare Activity serves, and the intent it
        // records is taken back out with getNextStartedActivity.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CourseScheduleStudyGoodsDetailActivity.start(home, goods);
        Intent started = shadowOf(home).getNextStartedActivity();
        // visible() attaches the window, so the decor view holds laid-out text that texts can
        // search.
        return Robolectric.buildActivity(CourseScheduleStudyGoodsDetailActivity.class, started)
                .setup().visible().get();
    }

    @Test
    public void showsTheScheduleStageGroups() throws Exception {
        Activity page = openSchedulePage();
        View root = page.getWindow().getDecorView();
        // The list fills asynchronously; waiting for the later stage group's title keeps the
        // assertions from racing the load.
        await(() -> texts(root).contains("冲刺阶段"));
        // The message prints every visible text if the first group is missing.
        assertTrue(texts(root).toString(), texts(root).contains("基础阶段"));
        assertTrue(texts(root).contains("冲刺阶段"));
    }

    /** Goods that hold no schedule yet show the empty page. */
    @Test
    public void goodsWithoutSchedulesShowTheEmptyPage() throws Exception {
        // Goods 7002 under order 5502 is built inline; the test expects the backend to hold no
        // schedule for it.
        DBUserGoods goods = new DBUserGoods();
        goods.setSafeGoodsId(7002);
        goods.setBuyOrderId(5502L);
        goods.setSafeBuyType(1);
        goods.setGoodsName("中级会计 全程班");
        goods.setUserId(1001);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CourseScheduleStudyGoodsDetailActivity.start(home, goods);
        Activity page = Robolectric.buildActivity(CourseScheduleStudyGoodsDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().visible().get();

        // The empty image sits inside the status view, so it is looked up under R.id.status_view.
        ImageView empty = page.findViewById(R.id.status_view).findViewById(R.id.iv_error_page);
        // The drawable is only set once the empty result has arrived.
        await(() -> empty.getDrawable() != null);
        // getCreatedFromResId shows which resource filled the image, here the empty-page mipmap.
        assertEquals(R.mipmap.platform_empty, shadowOf(empty.getDrawable()).getCreatedFromResId());
        // With no schedules the tab strip container is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.tab_layout_container).getVisibility());
    }

    /**
     * Finds the label, then climbs parents until one is clickable, because the row rather than the
     * label holds the listener; idling the main looper afterwards lets the click's toast or
     * started activity appear.
     */
    private static void click(View root, String text) {
        View row = AccountTestSupport.findByText(root, text);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlyAStageWithLessonsOpens() throws Exception {
        Activity page = openSchedulePage();
        View root = page.getWindow().getDecorView();
        await(() -> texts(root).contains("第二阶段 冲刺串讲"));

        // This stage has no lessons: the click only shows a toast and starts nothing.
        click(root, "第二阶段 冲刺串讲");
        assertEquals("阶段内容未更新，请耐心等待", AccountTestSupport.toast());
        assertNull(shadowOf(page).getNextStartedActivity());

        // The first stage has lessons, so its click starts the stage detail page.
        click(root, "第一阶段 基础精讲");
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(CourseScheduleStageDetailActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** Goods without an order id still open a stage with lessons. */
    @Test
    public void aStageOpensForGoodsWithoutAnOrderId() throws Exception {
        // With a null order id the schedule still loads and a stage with lessons still opens.
        Activity page = openSchedulePage(null);
        View root = page.getWindow().getDecorView();
        await(() -> texts(root).contains("第一阶段 基础精讲"));

        click(root, "第一阶段 基础精讲");
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(CourseScheduleStageDetailActivity.class.getName(), opened.getComponent().getClassName());
    }
}
