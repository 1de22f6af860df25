/*
 * Robolectric tests open CourseUpdateActivity directly with an intent carrying CourseUpdateParams,
 * then read the rendered texts or the update-count views. open keeps the built page in the static
 * page field so a test can inspect it after open returns. It waits until more than two texts show,
 * so reads only start once loaded content has been drawn. collectCounts walks the view tree depth
 * first to gather every update-count TextView in layout order.
 */
package com.zaltenex.newclass.studycenter.courseupdate;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.courseupdate.bean.CourseUpdateParams;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Course updates: the product's update log, by date and category, as the server holds it. */
@RunWith(RobolectricTestRunner.class)
public class CourseUpdateActivityTest {

    /**
     * Runs once for the class; every test reads the same backend data.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        StudyCenterTestSupport.signIn();
    }

    /**
     * Written by each open call and read by the test that inspects colors and views; it is static
     * because open is static.
     */
    private static Activity page;

    private static List<String> open(int productId) throws InterruptedException {
        CourseUpdateParams params = new CourseUpdateParams();
        // The product id reaches the page through setMode.
        params.setMode(productId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseUpdateActivity.class)
                .putExtra("extra_params", params);
        page = Robolectric.buildActivity(CourseUpdateActivity.class, intent).setup().visible().get();
        // The page starts with few texts; more than two means the list or the empty view has been
        // drawn.
        await(() -> texts(page.getWindow().getDecorView()).size() > 2);
        return texts(page.getWindow().getDecorView());
    }

    @Test
    public void showsTheProductsUpdatesByDate() throws Exception {
        List<String> shown = open(7001);
        assertTrue(shown.toString(), shown.contains("2026-12-10"));
        assertTrue(shown.toString(), shown.contains("Practice of accounting, recorded"));
        // The count line shows how many lessons an entry updated.
        assertTrue(shown.toString(), shown.contains("更新 3 讲"));
        assertTrue(shown.toString(), shown.contains("2026-12-01"));
    }

    /** Each row takes its log entry's status, not its own: only the new entry's rows stand out. */
    @Test
    public void rowsTakeTheirEntrysStatus() throws Exception {
        open(7001);
        // Both colors come from the page's resources, so they compare directly with what the rows
        // were given.
        int highlight = page.getResources().getColor(com.lorlanex.android.studycenter.R.color.sc_commom_color1);
        int plain = page.getResources().getColor(com.lorlanex.android.studycenter.R.color.sc_gray_color1);
        List<TextView> counts = new ArrayList<>();
        // Collects from the decor view so every count in the list is included.
        collectCounts(page.getWindow().getDecorView(), counts);
        // Three count views: the first two belong to the newer entry, the third to the older one.
        assertEquals(3, counts.size());
        assertEquals(highlight, counts.get(0).getCurrentTextColor());
        assertEquals(highlight, counts.get(1).getCurrentTextColor());
        // The older entry's row keeps the plain gray.
        assertEquals(plain, counts.get(2).getCurrentTextColor());
    }

    /**
     * Depth first, parent before children, so counts come out in the order their rows sit in the
     * layout.
     */
    private static void collectCounts(View view, List<TextView> into) {
        if (view.getId() == com.lorlanex.android.studycenter.R.id.sc_tv_update_count) {
            into.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectCounts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void productWithoutUpdatesShowsTheEmptyView() throws Exception {
        // Product 7999 has no log on the backend, so the empty text shows and none of the entries
        // of product 7001 does.
        List<String> shown = open(7999);
        assertTrue(shown.toString(), shown.contains("暂无记录"));
        assertEquals(false, shown.contains("2026-12-10"));
    }
}
