package com.zaltenex.newclass.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.mall.liveinfo.LiveAuditoriumGroupListActivity;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * My points: opened by its router path from the person page, it shows the balance and the
 * recommended exchange goods under its banners; its task page lists the unclaimed tasks with their
 * progress and claims a task's points; its 预约直播 task opens the open classes, whose exam tab
 * loads its next page at the list's end, and again after a live there is booked; its 更多 window
 * switches the exam tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MyIntegrationActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void showsThePointsAndClaimsATask() throws Exception {
        StudyCenterTestSupport.signIn();
        Activity person = Robolectric.buildActivity(Activity.class).setup().get();
        MyIntegrationActivity.launch(person, 0, 0, 0);
        Intent opened = shadowOf(person).getNextStartedActivity();
        assertEquals(MyIntegrationActivity.class.getName(), opened.getComponent().getClassName());
        MyIntegrationActivity points = Robolectric.buildActivity(MyIntegrationActivity.class, opened).setup().get();
        TextView score = points.findViewById(R.id.text_score);
        RecyclerView goods = ((HqwxRefreshLayout) points.findViewById(R.id.refresh_layout)).getRecyclerView();
        StudyCenterTestSupport.await(() -> "500".contentEquals(score.getText()) && goods.getAdapter().getItemCount() == 3);
        assertEquals(3, goods.getAdapter().getItemCount());
        // the points page's banners
        StudyCenterTestSupport.await(() -> points.findViewById(R.id.layout_banner).getVisibility() == View.VISIBLE);
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) points.findViewById(R.id.view_pager)).getAdapter().getCount());

        points.findViewById(R.id.tv_earn_points).performClick();
        MyIntegrationTaskActivity tasks = Robolectric.buildActivity(MyIntegrationTaskActivity.class,
                shadowOf(points).getNextStartedActivity()).setup().get();
        View page = tasks.getWindow().getDecorView();
        StudyCenterTestSupport.await(() -> AccountTestSupport.findByText(laidOut(page), "修改昵称  +10积分") != null
                && AccountTestSupport.findByText(page, "观看直播  +5积分") != null);
        assertNull(AccountTestSupport.findByText(page, "注册登录  +20积分"));
        // the list reaches the page's foot: no status band under it once the tasks are in
        assertEquals(View.GONE, tasks.findViewById(R.id.status_view).getVisibility());
        // a section's middle task row is plain white
        View middle = AccountTestSupport.findByText(page, "观看直播  +5积分");
        while (!(middle.getParent() instanceof RecyclerView)) {
            middle = (View) middle.getParent();
        }
        assertEquals(android.graphics.Color.WHITE, ((android.graphics.drawable.ColorDrawable) middle.getBackground()).getColor());
        org.junit.Assert.assertNotNull(AccountTestSupport.findByText(page, "设置一个昵称（1/1)"));
        View row = AccountTestSupport.findByText(page, "修改昵称  +10积分");
        while (row.findViewById(R.id.layout_receive) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.layout_receive).performClick();
        StudyCenterTestSupport.await(() -> status(1) == 2 && AccountTestSupport.findByText(laidOut(page), "修改昵称  +10积分") == null);
        assertEquals(2, status(1));
        assertNull(AccountTestSupport.findByText(page, "修改昵称  +10积分"));
        // the points arrive: the balance grows and the history lists the task
        assertEquals(510, BackendStandIn.rows("userCredits").get(0).getAsJsonObject().get("credit").getAsInt());
        JsonElement newest = BackendStandIn.rows("creditRecords").get(BackendStandIn.rows("creditRecords").size() - 1);
        assertEquals("修改昵称", newest.getAsJsonObject().get("eventName").getAsString());
        assertEquals("10", newest.getAsJsonObject().get("credit").getAsString());

        // 预约直播's 去完成 opens the live auditorium (公开课)
        View book = AccountTestSupport.findByText(laidOut(page), "预约直播  +5积分");
        while (book.findViewById(R.id.tv_state) == null) {
            book = (View) book.getParent();
        }
        book.findViewById(R.id.tv_state).performClick();
        Intent lives = shadowOf(tasks).getNextStartedActivity();
        assertEquals(LiveAuditoriumGroupListActivity.class.getName(), lives.getComponent().getClassName());

        // the exam's tab there lists its 15 lives, 12 a page: the list's end loads the rest, each
        // live once, and the last page ends the list
        LiveAuditoriumGroupListActivity auditorium = Robolectric.buildActivity(LiveAuditoriumGroupListActivity.class, lives).setup().get();
        View tabs = auditorium.findViewById(R.id.live_auditorium_tab_layout);
        StudyCenterTestSupport.await(() -> AccountTestSupport.findByText(tabs, "Tax law") != null);
        AccountTestSupport.tapWord(tabs, "Tax law");
        HqwxRefreshLayout taxLaw = ((androidx.fragment.app.Fragment) auditorium.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.live_auditorium_view_pager + ":2")).getView()
                .findViewById(R.id.smart_refresh_layout);
        RecyclerView list = taxLaw.getRecyclerView();
        StudyCenterTestSupport.await(() -> titles(list).size() == 12);
        assertEquals(12, titles(list).size());
        list.scrollBy(0, 100_000);
        StudyCenterTestSupport.await(() -> titles(list).size() > 12);
        java.util.List<String> expected = new java.util.ArrayList<>();
        expected.add("VAT in one hour");
        for (int i = 2; i <= 15; i++) {
            expected.add("Tax law class " + i);
        }
        assertEquals(expected, titles(list));
        // scrolled to the new end: the last page ended the list, so no next page is asked for
        list.scrollBy(0, 100_000);
        assertEquals(false, list.canScrollVertically(1));
        assertEquals(false, AccountTestSupport.findByText(taxLaw, "上拉加载更多").isShown());
        assertEquals(expected, titles(list));

        // 预约 on class 14, on the second page: the list comes again from its first page, and its
        // end loads the rest again, each live once, class 14 booked
        View lesson = AccountTestSupport.findByText(laidOut(auditorium.getWindow().getDecorView()), "Tax law class 14");
        AccountTestSupport.findByText((View) lesson.getParent(), "预约").performClick();
        StudyCenterTestSupport.await(() -> shadowOf(auditorium).peekNextStartedActivity() != null);
        Robolectric.buildActivity(com.lorlanex.android.wechatsale.OfficialAccountDiversionActivity.class,
                shadowOf(auditorium).getNextStartedActivity()).setup();
        StudyCenterTestSupport.await(() -> "预约成功".equals(AccountTestSupport.toast()) && titles(list).size() == 12);
        list.scrollBy(0, 100_000);
        StudyCenterTestSupport.await(() -> titles(list).size() > 12);
        assertEquals(expected, titles(list));
        lesson = AccountTestSupport.findByText(laidOut(auditorium.getWindow().getDecorView()), "Tax law class 14");
        org.junit.Assert.assertNotNull(AccountTestSupport.findByText((View) lesson.getParent(), "已预约"));

        // 更多 lists the exams on the window's own white ground under a worded close: an exam
        // picked there opens its tab and closes the window, and 关闭 closes it again
        auditorium.findViewById(R.id.live_auditorium_more_second_category_img).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.widget.PopupWindow exams = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(android.graphics.Color.WHITE, ((android.graphics.drawable.ColorDrawable) exams.getContentView().getBackground()).getColor());
        AccountTestSupport.tapWord(exams.getContentView(), "Junior accountant");
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) auditorium.findViewById(R.id.live_auditorium_view_pager)).getCurrentItem());
        assertEquals(false, exams.isShowing());
        auditorium.findViewById(R.id.live_auditorium_more_second_category_img).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AccountTestSupport.tapWord(exams.getContentView(), "关闭");
        assertEquals(false, exams.isShowing());
    }

    @Test
    public void theHeaderRowShowsTheUsersPoints() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        com.zaltenex.newclass.integration.adapter.MyIntegrationAdapter adapter = new com.zaltenex.newclass.integration.adapter.MyIntegrationAdapter(page);
        com.velrono.data.server.integration.entity.UserIntegration points = new com.velrono.data.server.integration.entity.UserIntegration();
        points.credit = 500;
        adapter.setUserIntegration(points);
        RecyclerView.ViewHolder header = adapter.createViewHolder(new android.widget.FrameLayout(page), 0);
        adapter.bindViewHolder(header, 0);
        assertEquals("500", ((TextView) header.itemView.findViewById(R.id.text_score)).getText().toString());
    }

    /** The lives the list holds, in order. */
    private static java.util.List<String> titles(RecyclerView list) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (Object item : ((com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter<?>) list.getAdapter()).getDatas()) {
            if (item instanceof com.zaltenex.newclass.mall.liveinfo.liveauditor.LiveAuditorItem) {
                titles.add(((com.zaltenex.newclass.mall.liveinfo.liveauditor.LiveAuditorItem) item).getData().liveTheme);
            }
        }
        return titles;
    }

    private static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    private static int status(long taskId) {
        for (JsonElement row : BackendStandIn.rows("creditTasks")) {
            if (row.getAsJsonObject().get("id").getAsLong() == taskId) {
                return row.getAsJsonObject().get("status").getAsInt();
            }
        }
        return -1;
    }
}
