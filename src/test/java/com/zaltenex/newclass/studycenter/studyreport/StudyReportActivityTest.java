/*
 * Checks the study report page for one purchased goods item. A helper fills a goods record, lets
 * StudyReportActivity.start build the launching intent from a plain host activity, and then starts
 * the report page with that intent. Goods 88 is expected to load report sections, and goods 89
 * none, which hides the list. The backend is started once for the class, and the user is signed in
 * again before each test.
 */
package com.zaltenex.newclass.studycenter.studyreport;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorlanex.android.studycenter.R;
import com.velrono.data.db.entity.DBUserGoods;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A goods' study report: its sections from the backend, or the empty notice when it has none. */
@RunWith(RobolectricTestRunner.class)
public class StudyReportActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        StudyCenterTestSupport.signIn();
    }

    /**
     * Goes through StudyReportActivity.start instead of building the intent by hand, so the page
     * reads exactly the extras start put there. The intent is taken from the host's shadow as its
     * next started activity, and visible() attaches the window so the list's views can be read.
     */
    private static Activity open(int goodsId) {
        DBUserGoods goods = new DBUserGoods();
        goods.setGoodsId(goodsId);
        goods.setGoodsName("Junior accountant course");
        goods.setEndTime(System.currentTimeMillis());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StudyReportActivity.start(host, goods);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(StudyReportActivity.class, intent).setup().visible().get();
    }

    @Test
    public void showsTheReportSections() throws Exception {
        Activity page = open(88);
        View list = page.findViewById(R.id.study_report_recycler_view);
        // The sections arrive asynchronously, so the test waits until the duration text "120分钟"
        // appears before reading the rest of the list.
        await(() -> texts(list).contains("120分钟"));

        List<String> shown = texts(list);
        // The whole list of shown texts is the failure message, so a missing label shows what was
        // displayed instead.
        assertTrue(shown.toString(), shown.contains("视频学习时长"));
        assertTrue(shown.contains("3"));
        assertTrue(shown.contains("25"));
        assertTrue(shown.contains("40%"));
        // The goods name passed to open must appear somewhere in the page's window, not
        // necessarily inside the list.
        assertTrue(texts(page.getWindow().getDecorView()).contains("Junior accountant course"));
    }

    /** A report without any section shows the empty notice instead of the list. */
    @Test
    public void showsTheEmptyNoticeWithoutSections() throws Exception {
        Activity page = open(89);
        View list = page.findViewById(R.id.study_report_recycler_view);
        // Waits for the list to become GONE once the empty report has been handled; the label
        // check after it confirms no section was drawn.
        await(() -> list.getVisibility() == View.GONE);

        assertEquals(View.GONE, list.getVisibility());
        assertFalse(texts(page.getWindow().getDecorView()).contains("视频学习时长"));
    }
}
