/*
 * Exercises LiveAuditoriumGroupListActivity, whose ViewPager holds an all tab followed by one tab
 * per exam, against a backend started once for the class. The first test waits for the tabs and
 * the all tab's lessons. It clicks an exam's header there to switch tabs, then clicks a lesson to
 * start GoodsLiveDetailActivity. The second signs in and books lessons on two tabs through book,
 * which passes through the booking's intermediate activity and the success toast. It then follows
 * 我的预约 to MySubscribeActivity. The helpers lay the window out before every search so newly arrived
 * rows are bound.
 */
package com.zaltenex.newclass.mall.liveinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.wechatsale.OfficialAccountDiversionActivity;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.mall.liveinfo.liveauditor.MySubscribeActivity;
import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * The live auditorium: one tab per exam with "all" first, the all tab lists lessons under their
 * exam's header, a header leads to that exam's tab and a lesson opens its detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAuditoriumGroupListActivityTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        AccountTestSupport.startBackend();
    }

    /**
     * Measures and lays out at a fixed 1080 by 1920 so the lists bind the rows that fit on screen.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void listsLessonsByExamAndOpensThem() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveAuditoriumGroupListActivity.start(host);
        LiveAuditoriumGroupListActivity activity = Robolectric.buildActivity(LiveAuditoriumGroupListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ViewPager pager = activity.findViewById(R.id.live_auditorium_view_pager);
        // Three pages means the all tab plus two exams; the tabs come from the backend, so the
        // adapter is polled until it exists with that count.
        AccountTestSupport.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // Page 2 is the second exam's tab, which the header click below must select.
        assertEquals("Tax law", pager.getAdapter().getPageTitle(2).toString());

        View root = activity.getWindow().getDecorView();
        // Lays out before each check so rows that arrived since are findable; both a lesson and an
        // exam header must be present.
        BooleanSupplier listed = () -> {
            layout(root);
            return AccountTestSupport.findByText(root, "Cost accounting warm-up") != null
                    && AccountTestSupport.findByText(pager, "Tax law") != null;
        };
        // The all tab's list comes in its own request after the tabs; a loaded machine may take longer.
        for (int tries = 0; tries < 3 && !listed.getAsBoolean(); tries++) {
            AccountTestSupport.await(listed);
        }
        layout(root);
        // The Tax law text inside the pager is the all tab's header for that exam; clicking it
        // must move the pager to that exam's tab, index 2.
        AccountTestSupport.findByText(pager, "Tax law").performClick();
        assertEquals(2, pager.getCurrentItem());

        // Back on the all tab, the lesson's text view's parent is the row that opens the detail
        // page.
        pager.setCurrentItem(0);
        layout(root);
        View lesson = AccountTestSupport.findByText(pager, "Cost accounting warm-up");
        ((View) lesson.getParent()).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(GoodsLiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The lesson's id travels as liveId, the extra GoodsLiveDetailActivity reads.
        assertEquals(501, detail.getIntExtra("liveId", 0));
    }

    @Test
    public void aBookedLiveShowsBookedInTheListAndInMyBookings() throws Exception {
        // Booking needs a signed-in user; here the activity is built directly, without start.
        StudyCenterTestSupport.signIn();
        LiveAuditoriumGroupListActivity activity = Robolectric.buildActivity(LiveAuditoriumGroupListActivity.class).setup().get();
        // 预约 on a lesson of the all tab, then on another of the exam's tab: each tab's list comes
        // again from its first page, every lesson once, the booked ones reading 已预约
        book(activity, 0, "Cost accounting warm-up");
        ((ViewPager) activity.findViewById(R.id.live_auditorium_view_pager)).setCurrentItem(1);
        // Tab 1 must show the lesson booked from the all tab as booked too, once its list has
        // loaded.
        StudyCenterTestSupport.await(() -> word(activity, 1, "Cost accounting warm-up", "已预约") != null);
        assertNotNull(word(activity, 1, "Cost accounting warm-up", "已预约"));
        book(activity, 1, "Tax law in one hour");
        // Three subscription rows: the two bookings made here and the seed's booking, the VAT
        // lesson that 我的预约 lists below.
        assertEquals(3, BackendStandIn.rows("liveSubscriptions").size());
        // The all tab, refetched after the bookings, still lists VAT in one hour exactly once.
        assertEquals(1, Collections.frequency(StudyCenterTestSupport.texts(tab(activity, 0)), "VAT in one hour"));

        // The 我的预约 entry starts MySubscribeActivity, which is then built from the captured intent.
        AccountTestSupport.findByText(activity.getWindow().getDecorView(), "我的预约").performClick();
        Intent mine = shadowOf(activity).getNextStartedActivity();
        View booked = Robolectric.buildActivity(MySubscribeActivity.class, mine).setup().get().getWindow().getDecorView();
        AccountTestSupport.await(() -> { layout(booked); return AccountTestSupport.findByText(booked, "Tax law in one hour") != null; });
        assertNotNull(AccountTestSupport.findByText(booked, "Cost accounting warm-up"));
        // the seed's booked live is listed too, under the page's title
        assertNotNull(AccountTestSupport.findByText(booked, "VAT in one hour"));
        assertNotNull(AccountTestSupport.findByText(booked, "我的预约"));
    }

    private static View tab(LiveAuditoriumGroupListActivity activity, int position) {
        // FragmentPagerAdapter tags each page's fragment as android:switcher:<pager
        // id>:<position>, so a tab's fragment is found by that tag; the lookup gives null until
        // the pager has created that page.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.live_auditorium_view_pager + ":" + position);
        return page == null ? null : page.getView();
    }

    /** The word on the lesson's row in the tab, or null. */
    private static View word(LiveAuditoriumGroupListActivity activity, int position, String lesson, String word) {
        // Lays the window out first so the tab's rows are bound; the word is then searched only
        // within the lesson's row, the lesson text's parent, so another lesson's button cannot
        // match.
        layout(activity.getWindow().getDecorView());
        View row = tab(activity, position) == null ? null : AccountTestSupport.findByText(tab(activity, position), lesson);
        return row == null ? null : AccountTestSupport.findByText((View) row.getParent(), word);
    }

    private static void book(LiveAuditoriumGroupListActivity activity, int position, String lesson) throws Exception {
        // The lesson's 预约 button appears only once the tab's list has loaded.
        StudyCenterTestSupport.await(() -> word(activity, position, lesson, "预约") != null);
        word(activity, position, lesson, "预约").performClick();
        // The booking click starts another activity; its intent is awaited and that activity is
        // built, after which the 预约成功 toast is expected.
        StudyCenterTestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Robolectric.buildActivity(OfficialAccountDiversionActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        StudyCenterTestSupport.await(() -> "预约成功".equals(AccountTestSupport.toast()));
        assertEquals("预约成功", AccountTestSupport.toast());
        // Once booked, the row reads 已预约 and a plain 预约 must no longer be found on it.
        StudyCenterTestSupport.await(() -> word(activity, position, lesson, "已预约") != null);
        assertNull(word(activity, position, lesson, "预约"));
        // After the list is fetched again, the lesson must appear once, not duplicated by the
        // reload.
        assertEquals(1, Collections.frequency(StudyCenterTestSupport.texts(tab(activity, position)), lesson));
    }
}
