package com.zaltenex.newclass.cspro;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.cspro.activity.CSProTaskNoStartActivity;
import com.zaltenex.newclass.cspro.widget.CSProSetDayDialog;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Pages of the personalised study plan: a task that has not started, the schedule's day picker. */
@RunWith(RobolectricTestRunner.class)
public class CSProStudyPlanPagesTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    /** A plan task before its start time opens a page that tells when it opens. */
    @Test
    public void taskNotStartedShowsItsStartTime() {
        Activity plan = Robolectric.buildActivity(Activity.class).setup().get();
        CSProTaskNoStartActivity.Companion.start(plan, "第一章 直播课", "12月20日 08:00");
        Intent started = shadowOf(plan).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(CSProTaskNoStartActivity.class, started).setup().visible().get();

        List<String> shown = texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("第一章 直播课"));
        assertTrue(shown.toString(), shown.contains("任务暂未开启"));
        assertTrue(shown.toString(), shown.contains("开启时间：12月20日 08:00"));
    }

    /** Study days toggle on and off; the tip and the answer list them in week order. */
    @Test
    public void dayPickerTellsTheChosenStudyDays() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        CSProSetDayDialog dialog = new CSProSetDayDialog(page);
        List<String> answer = new ArrayList<>();
        dialog.setOnDaySelectedListener((text, days) -> answer.add(text));
        dialog.show();

        dialog.findViewById(R.id.tv3).performClick();
        dialog.findViewById(R.id.tv5).performClick();
        dialog.findViewById(R.id.tv1).performClick();
        dialog.findViewById(R.id.tv5).performClick();
        TextView tips = dialog.findViewById(R.id.tv_tips);
        assertEquals("由" + DateUtils2.formatDate(System.currentTimeMillis()) + "开始，每周一、周三学习",
                tips.getText().toString());

        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("[周一,周三]", answer.toString());
    }
}
