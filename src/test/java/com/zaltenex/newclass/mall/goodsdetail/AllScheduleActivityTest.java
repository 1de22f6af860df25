/*
 * Opens the all-schedules page for goods 7001 from a host activity and waits on the shared backend
 * until its pager holds two tabs. It then looks for both stages in the laid-out pages and checks
 * the page's title and back button.
 */
package com.zaltenex.newclass.mall.goodsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.account.AccountTestSupport;
import com.zaltenex.newclass.mall.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** All schedules of a goods item: one tab per schedule, each listing its stages. */
@RunWith(RobolectricTestRunner.class)
public class AllScheduleActivityTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        AccountTestSupport.startBackend();
    }

    @Test
    public void showsOneTabPerScheduleWithItsStages() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AllScheduleActivity.start(host, 7001);
        AllScheduleActivity activity = Robolectric.buildActivity(AllScheduleActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Two tabs for the two schedules of goods 7001; the title of the second tab, at index 1,
        // is checked next.
        AccountTestSupport.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("Sprint class", pager.getAdapter().getPageTitle(1).toString());
        View root = activity.getWindow().getDecorView();
        AccountTestSupport.await(() -> {
            // Each try runs the pending main looper tasks, then measures and lays out the whole
            // window at 1080 by 1920, so the pager's pages and their rows exist before the text
            // search.
            shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return AccountTestSupport.findByText(root, "Stage two: practice") != null;
        });
        assertNotNull(AccountTestSupport.findByText(root, "Stage one: basics"));
        // the page names itself and goes back
        assertNotNull(AccountTestSupport.findByText(root, "全部课表"));
        // The back label starts with U+2039, a single left-pointing angle quotation mark; clicking
        // it must finish the activity.
        AccountTestSupport.findByText(root, "\u2039 返回").performClick();
        org.junit.Assert.assertTrue(activity.isFinishing());
    }
}
