/*
 * Tests today's study page: the day's path list with its stage headers, the overall progress, and
 * the report link. The screen is set tall, w360dp-h1200dp, so the RecyclerView lays out every row
 * and getChildCount counts all of them. The two launches differ in category, goods and product.
 * The first has a report, and its link opens CSProTodayStudyReportActivity; the second has none,
 * so its link stays unselected and shows a toast.
 */
package com.zaltenex.newclass.cspro.activity;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.studycenter.R;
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
import org.robolectric.shadows.ShadowToast;

/** Today's study: the day's path under its stage and chapter, the progress, and the report it opens once one exists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CSProTodayStudyActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
    }

    @Test
    public void pathShowsUnderItsLabelsAndTheReportOpens() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Category 120, goods 3301 and product 7 pick the path with two rows.
        CSProTodayStudyActivity.start(host, 120, "会计实务", 11, "初级会计", 3301, "初级全程班", 7L);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(CSProTodayStudyActivity.class, intent).setup().visible().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // The count is only complete once the list has loaded and been laid out.
        await(() -> list.getChildCount() == 2);
        assertEquals(2, list.getChildCount());
        // the stage heads the section on its first row only
        assertTrue(texts(list.getChildAt(0)).toString(), texts(list.getChildAt(0)).containsAll(java.util.Arrays.asList("基础阶段", "10分钟", "40%", "未完成")));
        // The second row carries no stage text, since the stage heads only the first row of its
        // section, and it reads 已完成.
        assertTrue(texts(list.getChildAt(1)).toString(), !texts(list.getChildAt(1)).contains("基础阶段") && texts(list.getChildAt(1)).contains("已完成"));
        assertEquals("50%", ((TextView) page.findViewById(R.id.tv_progress)).getText().toString());

        TextView report = page.findViewById(R.id.tv_study_report);
        // The report link turns selected once the report check says a report exists; the second
        // test shows that an unselected link opens nothing.
        await(report::isSelected);
        report.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CSProTodayStudyReportActivity.class.getName(), next.getComponent().getClassName());
        // The category passed to start, 120, travels on as intent_category_id.
        assertEquals(120, next.getIntExtra("intent_category_id", 0));
    }

    @Test
    public void anotherGoodsShowsItsOwnPathAndItsReportStaysLockedUntilOneExists() throws Exception {
        // the requests carry the category as productId and the goods' product as paperId; goods 8 has no report yet
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Category 121, goods 3302 and product 8 pick a different path that has no report.
        CSProTodayStudyActivity.start(host, 121, "会计实务", 11, "初级会计", 3302, "初级强化班", 8L);
        Activity page = Robolectric.buildActivity(CSProTodayStudyActivity.class, shadowOf(host).getNextStartedActivity()).setup().visible().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Waits for any row, then requires exactly one.
        await(() -> list.getChildCount() > 0);
        assertEquals(1, list.getChildCount());
        assertTrue(texts(list).toString(), texts(list).contains("强化阶段") && texts(list).toString().contains("货币资金微课"));
        // With nothing done on this path, the progress reads 0%.
        assertEquals("0%", ((TextView) page.findViewById(R.id.tv_progress)).getText().toString());

        TextView report = page.findViewById(R.id.tv_study_report);
        // the report check was asked before the path, so its answer is in by now
        assertFalse(report.isSelected());
        report.performClick();
        // No activity starts; the locked link shows a toast instead.
        assertNull(shadowOf(page).getNextStartedActivity());
        // The toast uses its own view, so its text is read from tv_toast_msg through the app
        // module's R rather than the study center's.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.zaltenex.newclass.R.id.tv_toast_msg);
        assertEquals("暂无学习报告，请先进行学习", toast.getText().toString());
    }
}
