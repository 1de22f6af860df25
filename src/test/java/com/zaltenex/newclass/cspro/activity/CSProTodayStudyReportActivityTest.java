/*
 * Tests today's study report for category 120 and goods 7: the tips sentence built from the day's
 * counts, the count slots that show, and the knowledge list of the picked mastery tab. launch
 * fires the intent from a host, and the report is built from that intent. Each part is awaited
 * before it is checked.
 */
package com.zaltenex.newclass.cspro.activity;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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

/** Today's study report: the day's counts, the suggestion and the knowledge points of the chosen mastery tab. */
@RunWith(RobolectricTestRunner.class)
public class CSProTodayStudyReportActivityTest {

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
    public void reportShowsTheDaysCountsAndTheTabsKnowledgePoints() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CSProTodayStudyReportActivity.launch(host, 120, 7L);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity report = Robolectric.buildActivity(CSProTodayStudyReportActivity.class, intent).setup().visible().get();
        TextView tips = report.findViewById(R.id.tv_tips);
        // Waits on the prefix only, then compares the whole sentence, which counts 2 videos and 1
        // test.
        await(() -> tips.getText().toString().startsWith("今天完成了"));
        assertEquals("今天完成了2个视频和1次测验，继续保持", tips.getText().toString());

        // videos and a test were done: two count slots (videos, then tests), no study-length slot
        assertEquals(View.VISIBLE, report.findViewById(R.id.item1).getVisibility());
        assertEquals(View.VISIBLE, report.findViewById(R.id.item2).getVisibility());
        // The third slot, for study length, stays GONE.
        assertEquals(View.GONE, report.findViewById(R.id.item3).getVisibility());
        // item1 holds the video count, which reads 2 个.
        assertTrue(texts(report.findViewById(R.id.item1)).toString(), texts(report.findViewById(R.id.item1)).contains("2 个"));

        RecyclerView knowledge = report.findViewById(R.id.cspro_task_recycle_view);
        // The default tab lists one knowledge point, 会计要素.
        await(() -> knowledge.getChildCount() == 1);
        assertTrue(texts(knowledge).contains("会计要素"));

        report.findViewById(R.id.rl_mastery).performClick();
        // After rl_mastery is tapped, the list reloads with that tab's points.
        await(() -> texts(knowledge).contains("会计职能"));
        assertTrue(report.findViewById(R.id.rl_mastery).isSelected());
        // 会计要素 must be gone, so the list is replaced rather than appended to.
        assertFalse(texts(knowledge).contains("会计要素"));
    }
}
