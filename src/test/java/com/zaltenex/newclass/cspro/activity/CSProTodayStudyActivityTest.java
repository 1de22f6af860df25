package com.zaltenex.newclass.cspro.activity;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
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
        CSProTodayStudyActivity.start(host, 120, "会计实务", 11, "初级会计", 3301, "初级全程班", 7L);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(CSProTodayStudyActivity.class, intent).setup().visible().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() == 2);
        assertEquals(2, list.getChildCount());
        // the stage heads the section on its first row only
        assertTrue(texts(list.getChildAt(0)).toString(), texts(list.getChildAt(0)).containsAll(java.util.Arrays.asList("基础阶段", "10分钟", "40%", "未完成")));
        assertTrue(texts(list.getChildAt(1)).toString(), !texts(list.getChildAt(1)).contains("基础阶段") && texts(list.getChildAt(1)).contains("已完成"));
        assertEquals("50%", ((TextView) page.findViewById(R.id.tv_progress)).getText().toString());

        TextView report = page.findViewById(R.id.tv_study_report);
        await(report::isSelected);
        report.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CSProTodayStudyReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(120, next.getIntExtra("intent_category_id", 0));
    }
}
