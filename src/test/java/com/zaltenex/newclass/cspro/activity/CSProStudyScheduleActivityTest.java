package com.zaltenex.newclass.cspro.activity;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The goods' study schedule: each subject with its daily hours, and the reminder's days and time. */
@RunWith(RobolectricTestRunner.class)
public class CSProStudyScheduleActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void showsTheSubjectsHoursAndTheReminder() throws Exception {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CSProStudyScheduleActivity.start(host, 3301, "初级会计", false);
        Activity page = Robolectric.buildActivity(CSProStudyScheduleActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().visible().get();
        await(() -> texts(page.getWindow().getDecorView()).contains("20:30"));

        // a subject with no saved hours shows the default hour
        List<String> shown = texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("初级会计实务", "2小时", "经济法基础", "1小时", "周一、周三", "20:30")));
    }
}
