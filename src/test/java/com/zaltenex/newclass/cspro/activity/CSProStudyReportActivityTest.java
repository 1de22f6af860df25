/*
 * Drives the cspro study report page under Robolectric, against a backend started once for the
 * class and a sign-in before each test. Each test calls the page's static start method from a bare
 * host activity. It takes back the intent that start fired, builds the report activity from it,
 * then polls with await until the loaded data reaches the views. Course 7 has a report and fills
 * the length, the four bars and the name, while course 8 has none and hides the scrolling content.
 */
package com.zaltenex.newclass.cspro.activity;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/** The cspro study report: total study length, the four progress bars, and the knowledge notice. */
@RunWith(RobolectricTestRunner.class)
public class CSProStudyReportActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once and shared by every test in the class.
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        // Modules are initialised before sign-in on each test, so each page launch runs with a
        // signed-in user.
        StudyCenterTestSupport.signIn();
    }

    @Test
    public void reportShowsTheCoursesStudyLengthAndProgress() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CSProStudyReportActivity.start(host, 7L, "初级会计", 120, 5, "会计职称");
        // start only fires the intent from the host, and getNextStartedActivity hands it back so
        // the report is built from the same extras.
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity report = Robolectric.buildActivity(CSProStudyReportActivity.class, intent).setup().visible().get();

        TextView length = report.findViewById(R.id.tv_sum_study_length);
        // The length appears only after a load, so the test polls for 12h before the assertions
        // below, which assume the data is in.
        await(() -> "12h".contentEquals(length.getText()));
        ViewGroup bars = report.findViewById(R.id.ll_segmentedview_container);
        assertEquals(4, bars.getChildCount());
        assertEquals("初级会计", ((TextView) report.findViewById(R.id.tv_goods_name)).getText().toString());
        // GONE means the knowledge notice's empty state is not shown when the course has data.
        assertEquals(View.GONE, report.findViewById(R.id.cl_knowledge_empty).getVisibility());
    }

    @Test
    public void aCourseWithoutReportShowsTheEmptyState() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CSProStudyReportActivity.start(host, 8L, "中级会计", 121, 5, "会计职称");
        Intent intent = shadowOf(host).getNextStartedActivity();
        CSProStudyReportActivity report = Robolectric.buildActivity(CSProStudyReportActivity.class, intent).setup().visible().get();

        View content = report.findViewById(R.id.nested_scroll_view);
        // Course 8 has no report, and the page hides the whole scroll content once its load
        // answers, which is what this wait keys on.
        await(() -> content.getVisibility() == View.GONE);
        // With no report, the length view stays empty rather than showing a zero.
        assertEquals("", ((TextView) report.findViewById(R.id.tv_sum_study_length)).getText().toString());
    }
}
