package com.zaltenex.newclass.mall.liveinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.account.AccountTestSupport;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.mall.liveinfo.liveauditor.MySubscribeActivity;
import com.zaltenex.newclass.mall.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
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
        AccountTestSupport.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals("Tax law", pager.getAdapter().getPageTitle(2).toString());

        View root = activity.getWindow().getDecorView();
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
        AccountTestSupport.findByText(pager, "Tax law").performClick();
        assertEquals(2, pager.getCurrentItem());

        pager.setCurrentItem(0);
        layout(root);
        View lesson = AccountTestSupport.findByText(pager, "Cost accounting warm-up");
        ((View) lesson.getParent()).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(GoodsLiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(501, detail.getIntExtra("liveId", 0));
    }

    @Test
    public void aBookedLiveShowsBookedInTheListAndInMyBookings() throws Exception {
        com.zaltenex.newclass.studycenter.StudyCenterTestSupport.signIn();
        LiveAuditoriumGroupListActivity activity = Robolectric.buildActivity(LiveAuditoriumGroupListActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // the all tab's row of the lesson, with its 预约
        AccountTestSupport.await(() -> { layout(root); View lesson = AccountTestSupport.findByText(root, "Cost accounting warm-up");
            return lesson != null && AccountTestSupport.findByText((View) lesson.getParent(), "预约") != null; });
        AccountTestSupport.findByText((View) AccountTestSupport.findByText(root, "Cost accounting warm-up").getParent(), "预约").performClick();
        AccountTestSupport.await(() -> BackendStandIn.rows("liveSubscriptions").size() == 2);

        LiveAuditoriumGroupListActivity again = Robolectric.buildActivity(LiveAuditoriumGroupListActivity.class).setup().get();
        View list = again.getWindow().getDecorView();
        // the booked lesson's row (the exams' tabs list lives not booked), once the all tab's list is in
        AccountTestSupport.await(() -> { layout(list); View lesson = AccountTestSupport.findByText(list, "Cost accounting warm-up");
            return lesson != null && AccountTestSupport.findByText((View) lesson.getParent(), "已预约") != null; });
        View row = (View) AccountTestSupport.findByText(list, "Cost accounting warm-up").getParent();
        assertNotNull(AccountTestSupport.findByText(row, "已预约"));
        assertNull(AccountTestSupport.findByText(row, "预约"));

        AccountTestSupport.findByText(list, "我的预约").performClick();
        Intent mine = shadowOf(again).getNextStartedActivity();
        View booked = Robolectric.buildActivity(MySubscribeActivity.class, mine).setup().get().getWindow().getDecorView();
        AccountTestSupport.await(() -> { layout(booked); return AccountTestSupport.findByText(booked, "Cost accounting warm-up") != null; });
        // the seed's booked live is listed too, under the page's title
        assertNotNull(AccountTestSupport.findByText(booked, "VAT in one hour"));
        assertNotNull(AccountTestSupport.findByText(booked, "我的预约"));
    }
}
