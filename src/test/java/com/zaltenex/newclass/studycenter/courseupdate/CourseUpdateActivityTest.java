package com.zaltenex.newclass.studycenter.courseupdate;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.courseupdate.bean.CourseUpdateParams;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Course updates: the product's update log, by date and category, as the server holds it. */
@RunWith(RobolectricTestRunner.class)
public class CourseUpdateActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        StudyCenterTestSupport.signIn();
    }

    private static List<String> open(int productId) throws InterruptedException {
        CourseUpdateParams params = new CourseUpdateParams();
        params.setMode(productId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseUpdateActivity.class)
                .putExtra("extra_params", params);
        Activity page = Robolectric.buildActivity(CourseUpdateActivity.class, intent).setup().visible().get();
        await(() -> texts(page.getWindow().getDecorView()).size() > 2);
        return texts(page.getWindow().getDecorView());
    }

    @Test
    public void showsTheProductsUpdatesByDate() throws Exception {
        List<String> shown = open(7001);
        assertTrue(shown.toString(), shown.contains("2026-12-10"));
        assertTrue(shown.toString(), shown.contains("Practice of accounting, recorded"));
        assertTrue(shown.toString(), shown.contains("更新 3 讲"));
        assertTrue(shown.toString(), shown.contains("2026-12-01"));
    }

    @Test
    public void productWithoutUpdatesShowsTheEmptyView() throws Exception {
        List<String> shown = open(7999);
        assertTrue(shown.toString(), shown.contains("暂无记录"));
        assertEquals(false, shown.contains("2026-12-10"));
    }
}
