/*
 * Covers the goods detail page for group 7101 and the screens it leads to, each under Robolectric
 * against the shared backend. The tests cover loading, buying signed out and signed in, sharing,
 * the schedule's lessons, the full evaluation list and how the detail rows are laid out. Two tests
 * call model and utility methods directly, with no screen. Views inside the RecyclerView are
 * searched after laidOut gives the list a 1080 by 20000 frame, and plain list pages are reached
 * through pageList. Sign-in state is set per test, and the test that signs in signs out at its
 * end.
 */
package com.zaltenex.newclass.mall.goodsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.ui.activity.PhoneLoginActivity;
import com.lorlanex.android.platform.utils.MoneyUtil;
import com.lorlanex.android.platform.widgets.SharePopWindowV2;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.order.activity.OrderConfirmActivity;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * The goods page: it loads a goods group from the server; buying asks a signed-out user to sign in
 * and takes a signed-in one, through the specification window, to the order; sharing offers a link.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        AccountTestSupport.startBackend();
    }

    @Test
    public void showsTheGroupAndSendsASignedOutBuyerToSignIn() throws Exception {
        // Signed out, so the buy button leads to the login page rather than the specification
        // window.
        AccountTestSupport.signedOut();
        Intent intent = GoodsDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 7101);
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.category_course_detail_class_name);
        // The group name arriving from the server marks the page as loaded.
        AccountTestSupport.await(() -> "初级会计全程班".contentEquals(name.getText()));
        assertEquals("初级会计全程班", name.getText().toString());

        activity.findViewById(R.id.category_course_detail_buy_view).performClick();
        // Peeks without consuming the intent until one has been started, then takes it.
        AccountTestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theScheduleListsTheGroupsCoursesAndOpensTheirLessons() throws Exception {
        Intent intent = GoodsDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 7101);
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        View rows = activity.findViewById(R.id.recycler_view);
        // laidOut runs again on each check, so rows bound after the server answers exist before
        // the text search.
        StudyCenterTestSupport.await(() -> AccountTestSupport.findByText(laidOut(rows), "会计实务精讲") != null);
        View course = AccountTestSupport.findByText(laidOut(rows), "会计实务精讲");
        // Climbs from the course title to the schedule row layout, whose click opens
        // CourseScheduleDetailActivity.
        while (course.getId() != R.id.item_schedule_course_layout) {
            course = (View) course.getParent();
        }
        course.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseScheduleDetailActivity.class.getName(), next.getComponent().getClassName());
        CourseScheduleDetailActivity lessons = Robolectric.buildActivity(CourseScheduleDetailActivity.class, next).setup().get();
        ListView list = pageList(lessons);
        AccountTestSupport.await(() -> list.getAdapter().getCount() == 2);
        // The items of this adapter are the lesson titles as strings.
        assertEquals("第一讲 会计概述", list.getAdapter().getItem(0));

        // the page named by its code shows that name and a way back, under the app's theme with no action bar
        assertTrue(AccountTestSupport.findByText(lessons.getWindow().getDecorView(), "会计实务精讲").isShown());
        // The back label starts with U+2039; clicking it finishes the page.
        AccountTestSupport.findByText(lessons.getWindow().getDecorView(), "\u2039 返回").performClick();
        assertTrue(lessons.isFinishing());
    }

    /** The list under a page's title bar (setContentViewUnderTitle). */
    private static ListView pageList(android.app.Activity page) {
        // The first child of the content frame is the page's root; its child at index 1 is the
        // list, following the title bar at index 0.
        return (ListView) ((android.view.ViewGroup) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
    }

    /**
     * Depth-first search for the first WebView, testing the view itself before its children; it
     * returns null when there is none.
     */
    private static android.webkit.WebView firstWebView(View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.webkit.WebView found = firstWebView(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Measures and lays out the view at exactly 1080 by 20000 and returns it, so a call can wrap
     * the argument of findByText.
     */
    private static View laidOut(View root) {
        // tall enough for every section of the page
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        return root;
    }

    @Test
    public void sharingTheGroupOffersALinkToIt() throws Exception {
        Intent intent = GoodsDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 7101);
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        TitleBar titleBar = activity.findViewById(R.id.title_bar);
        // Waits for the share button's container to show before clicking it.
        AccountTestSupport.await(() -> titleBar.getRightCustomViewContainer().getVisibility() == View.VISIBLE);
        titleBar.getRightCustomViewContainer().performClick();
        // Robolectric records the latest popup shown in the application; it must be the share
        // window and still be showing.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window instanceof SharePopWindowV2 && window.isShowing());
    }

    @Test
    public void buyingOneOfTwoSpecificationsSubmitsItAndOpensTheOrder() throws Exception {
        // Signed in, so the buy button opens the specification window instead of the login page.
        StudyCenterTestSupport.signIn();
        Intent intent = GoodsDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 7101);
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.category_course_detail_class_name);
        AccountTestSupport.await(() -> "初级会计全程班".contentEquals(name.getText()));

        activity.findViewById(R.id.category_course_detail_buy_view).performClick();
        // The specification window is the latest popup, and its options are searched in its own
        // content view, not in the activity's.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = window.getContentView();
        // The option text is the name, two spaces, a yen sign and the price formatted by
        // MoneyUtil, so any change to that format carries over into the test.
        AccountTestSupport.findByText(content, "冲刺班  ¥" + MoneyUtil.format(499)).performClick();
        AccountTestSupport.findByText(content, "立即购买").performClick();
        AccountTestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        // The chosen specification's goods id, 7103 rather than the group's 7101, reaches the
        // order as a string extra.
        assertEquals("7103", next.getStringExtra("extra_goods_id"));
        // Signs out again so a later test in the same process does not inherit the session.
        AccountTestSupport.signedOut();
    }

    @Test
    public void listsAllEvaluationsOfTheGroup() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabTotalGoodsEvaluateListActivity.class)
                .putExtra("extra_goods_id", 7101);
        TabTotalGoodsEvaluateListActivity activity = Robolectric.buildActivity(TabTotalGoodsEvaluateListActivity.class, intent).setup().get();
        ListView list = pageList(activity);
        AccountTestSupport.await(() -> list.getAdapter().getCount() == 2);
        // Each item is the evaluator, two spaces, the star count, a line break and the text; index
        // 1 is the second of the two evaluations.
        assertEquals("学员乙  4星\n题目练习很有用", list.getAdapter().getItem(1));
    }

    @Test
    public void theDetailShowsItsPriceTimeTeachersAndReviewsAcrossThePage() throws Exception {
        Intent intent = GoodsDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 7101);
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        View rows = activity.findViewById(R.id.recycler_view);
        // Waits until the evaluator's name appears in the laid-out list before reading the other
        // sections.
        StudyCenterTestSupport.await(() -> AccountTestSupport.findByText(laidOut(rows), "学员甲") != null);
        assertEquals("2026.03.01-2026.09.30 · 36次课",
                ((TextView) activity.findViewById(R.id.category_course_detail_time_range)).getText().toString());
        assertNotNull(AccountTestSupport.findByText(laidOut(rows), "王老师"));
        // the teacher's one-line text shows whole, with no 展开
        View teacher = AccountTestSupport.findByText(rows, "王老师");
        // Climbs from the teacher's name to the ancestor holding text_expand, which must be hidden
        // because the text fits on one line.
        while (teacher.findViewById(R.id.text_expand) == null) {
            teacher = (View) teacher.getParent();
        }
        assertEquals(View.GONE, teacher.findViewById(R.id.text_expand).getVisibility());
        // a review row spans the list
        View review = AccountTestSupport.findByText(rows, "学员甲");
        // Climbs to the list's direct child, the evaluation row itself, whose width must equal the
        // list's.
        while (review.getParent() != rows) {
            review = (View) review.getParent();
        }
        assertEquals(rows.getWidth(), review.getWidth());
        // the introduction spans the list and holds the goods' intro page
        android.webkit.WebView intro = firstWebView(rows);
        // The WebView's parent must span the list, and the HTML loaded into the WebView must
        // contain the intro text.
        assertEquals(rows.getWidth(), ((View) intro.getParent()).getWidth());
        assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("初级会计全程班课程介绍"));
        // the lowest of a price range, all at the number's size, then 起
        TextView number = activity.findViewById(R.id.bottom_course_detail_real_price).findViewById(R.id.price_number);
        // The regex accepts the lowest price with or without .00, followed by 起; the actual text
        // serves as the failure message.
        assertTrue(number.getText().toString(), number.getText().toString().matches("299(\\.00)?起"));
        // 20 sp converted for this activity's display, allowing 1 pixel of rounding.
        assertEquals(com.lorlanex.android.platform.utils.DensityUtils.sp2px(activity, 20), number.getTextSize(), 1f);
        // the title, once shown, starts after the back button
        TitleBar titleBar = activity.findViewById(R.id.title_bar);
        View back = AccountTestSupport.findByText(titleBar, "\u2039 返回");
        // Lays out the whole window so the title and back button have real positions before they
        // are compared.
        laidOut(activity.getWindow().getDecorView());
        assertTrue(titleBar.getMiddleTextView().getLeft() >= back.getRight());
    }

    @Test
    public void aTextFoldsOnlyWhenItsOwnLinesPassTheLimit() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // One line of content followed by empty lines gives null, meaning no fold; three
        // one-character lines give a shortened text ending in three dots.
        assertEquals(null, MoneyUtil.getShortText(view, 600, 2, "一行\n\n", 3));
        assertTrue(MoneyUtil.getShortText(view, 600, 2, "一\n二\n三", 3).endsWith("..."));
    }

    @Test
    public void goodsAnswerTheirTeachersCountdownAndGroupBuyFromTheirFields() {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // hasTeachers is true for a non-empty list and false for an empty one.
        assertTrue(gson.fromJson("{\"teachers\":[{\"name\":\"T\"}]}", com.velrono.data.server.entity.GoodsGroupDetailBean.class).hasTeachers());
        org.junit.Assert.assertFalse(gson.fromJson("{\"teachers\":[]}", com.velrono.data.server.entity.GoodsGroupDetailBean.class).hasTeachers());
        // hasTimeLimitActivity is true when either groupBuyActivity or discountedLimit is set, and
        // false when neither field is present.
        assertTrue(gson.fromJson("{\"groupBuyActivity\":true}", com.velrono.data.server.entity.GoodsGroupListBean.class).hasTimeLimitActivity());
        assertTrue(gson.fromJson("{\"discountedLimit\":true}", com.velrono.data.server.entity.GoodsGroupListBean.class).hasTimeLimitActivity());
        org.junit.Assert.assertFalse(gson.fromJson("{}", com.velrono.data.server.entity.GoodsGroupListBean.class).hasTimeLimitActivity());
        com.velrono.data.server.goodsdetail.entity.GroupPurchaseInfo group =
                gson.fromJson("{\"id\":7}", com.velrono.data.server.goodsdetail.entity.GroupPurchaseInfo.class);
        // Purchase infos match on id alone, whatever the expired flag; a different id or null does
        // not match.
        assertTrue(group.isSamePurchaseInfo(gson.fromJson("{\"id\":7,\"expired\":true}", com.velrono.data.server.goodsdetail.entity.GroupPurchaseInfo.class)));
        org.junit.Assert.assertFalse(group.isSamePurchaseInfo(gson.fromJson("{\"id\":8}", com.velrono.data.server.goodsdetail.entity.GroupPurchaseInfo.class)));
        org.junit.Assert.assertFalse(group.isSamePurchaseInfo(null));
    }
}
