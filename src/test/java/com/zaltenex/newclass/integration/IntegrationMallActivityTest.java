package com.zaltenex.newclass.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.account.AccountTestSupport;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The points mall shows the signed-in user's remaining points, the coupons and, by exam, the courses to exchange. */
@RunWith(RobolectricTestRunner.class)
public class IntegrationMallActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void showsTheUsersRemainingPoints() throws Exception {
        StudyCenterTestSupport.signIn();
        IntegrationMallActivity activity = Robolectric.buildActivity(IntegrationMallActivity.class).setup().get();
        TextView remain = activity.findViewById(R.id.my_remain_score_view);
        // The balance arrives asynchronously; the assertion after the wait documents the value
        // being checked.
        StudyCenterTestSupport.await(() -> "500".contentEquals(remain.getText()));
        assertEquals("500", remain.getText().toString());
        View page = activity.getWindow().getDecorView();
        // The page is laid out on each poll, because the coupon cells only appear once their list
        // is laid out.
        StudyCenterTestSupport.await(() -> AccountTestSupport.findByText(laidOut(page), "8.5折优惠券") != null);
        assertNotNull(AccountTestSupport.findByText(page, "满100减20优惠券"));
    }

    @Test
    public void theCourseTabListsCoursesByExamAndOpensOne() throws Exception {
        StudyCenterTestSupport.signIn();
        IntegrationMallActivity activity = Robolectric.buildActivity(IntegrationMallActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        View page = activity.getWindow().getDecorView();
        // The category selector counts as ready only once it is visible, so the test waits for it
        // as well as for the first course.
        StudyCenterTestSupport.await(() -> AccountTestSupport.findByText(laidOut(page), "会计基础精讲课") != null
                && activity.findViewById(R.id.text_select_category).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.text_select_category).performClick();
        View exams = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Under 中级会计 the seeded course is absent, so its name vanishes from the laid-out page.
        pick(exams, "中级会计");
        StudyCenterTestSupport.await(() -> AccountTestSupport.findByText(laidOut(page), "会计基础精讲课") == null);
        assertEquals("中级会计", ((TextView) activity.findViewById(R.id.text_select_category)).getText().toString());

        activity.findViewById(R.id.text_select_category).performClick();
        exams = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Switching back to 初级会计 reloads the list, and the course returns.
        pick(exams, "初级会计");
        StudyCenterTestSupport.await(() -> AccountTestSupport.findByText(laidOut(page), "会计基础精讲课") != null);
        View row = AccountTestSupport.findByText(page, "会计基础精讲课");
        // Climbs from the course name to the first ancestor that holds a 查看 button, which is that
        // course's row.
        while (row.findViewById(R.id.text_see) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.text_see).performClick();
        // The row's button starts the goods detail page at once, so no wait is needed here.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntegrationGoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(803, next.getLongExtra("extra_integration_id", 0));
    }

    /** Taps the exam's cell in the exam window. */
    private static void pick(View window, String exam) {
        View cell = AccountTestSupport.findByText(laidOut(window), exam);
        while (!(cell.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
    }

    /**
     * Measures and lays out the root at exactly 1080 by 1920 pixels and returns it, so that lists
     * build their rows before a text search.
     */
    private static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }
}
