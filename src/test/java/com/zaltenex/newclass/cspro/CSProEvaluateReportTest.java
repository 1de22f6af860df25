/*
 * Opens the assessment center for goods 3301 and expects exactly two rows. The row index picks
 * which finished assessment's report opens: row 0 gives the subject report, row 1 the
 * learning-style report. The subject report is checked through the RadarView's vertex labels and
 * data, and through its suggestion text. The style report is checked through the bar views it adds
 * to a container, where a pair whose two sides are both 0 adds no bar. Each test reaches its
 * report only through the center row's button and the intent that button started.
 */
package com.zaltenex.newclass.cspro;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.cspro.activity.CSProEvaluateCenterActivity;
import com.zaltenex.newclass.cspro.activity.CSProEvaluateReportActivity;
import com.zaltenex.newclass.cspro.widget.radarview.RadarView;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The assessment center lists the user's assessments; a finished one opens its report, drawn as a radar or as bars. */
@RunWith(RobolectricTestRunner.class)
public class CSProEvaluateReportTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
    }

    /** Opens the center, taps the row's button, and opens the report the row asks for. */
    private static Activity openReport(int row) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CSProEvaluateCenterActivity.start(host, 3301);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity center = Robolectric.buildActivity(CSProEvaluateCenterActivity.class, intent).setup().visible().get();
        RecyclerView list = center.findViewById(R.id.cs_pro_evaluate_recycler_view);
        // The list is filled asynchronously. Exactly two bound rows are needed before a row index
        // is used.
        await(() -> list.getChildCount() == 2);
        assertEquals(2, list.getChildCount());
        // Tapping the row's button starts the report. Its intent is taken from the center's shadow
        // and checked to name the report activity before the report is built.
        list.getChildAt(row).findViewById(R.id.btn_begin_test).performClick();
        Intent reportIntent = shadowOf(center).getNextStartedActivity();
        assertEquals(CSProEvaluateReportActivity.class.getName(), reportIntent.getComponent().getClassName());
        return Robolectric.buildActivity(CSProEvaluateReportActivity.class, reportIntent).setup().visible().get();
    }

    @Test
    public void subjectReportDrawsOneRadarVertexPerSubject() throws Exception {
        // Row 0 opens the subject report.
        Activity report = openReport(0);
        RadarView radar = report.findViewById(R.id.radarView);
        // The vertex labels are filled once the report is bound: one per subject, in the order
        // sent. The first data series' second value, 3, belongs to the second vertex.
        await(() -> !radar.getVertexText().isEmpty());
        assertEquals(Arrays.asList("Accounting", "Tax law", "Economic law"), radar.getVertexText());
        assertEquals(3f, radar.getDataList().get(0).getValues().get(1), 0f);
        assertEquals(View.VISIBLE, report.findViewById(R.id.layout_basic_subject).getVisibility());
        // The suggestion starts with the user's name, then the subject to study first.
        assertTrue(((TextView) report.findViewById(R.id.tv_basic_subject_suggestion)).getText().toString()
                .startsWith("Demo Student, start with tax law"));
    }

    @Test
    public void styleReportLeavesOutPairsThatAreBothZero() throws Exception {
        // Row 1 opens the style report, which draws bars instead of a radar.
        Activity report = openReport(1);
        ViewGroup bars = report.findViewById(R.id.ll_segmentedview_container);
        // Waits until the report has added its first bar.
        await(() -> bars.getChildCount() > 0);
        // three pairs are sent; the one where both sides are 0 adds no bar
        assertEquals(2, bars.getChildCount());
        // Bar 0 is read on its left label and bar 1 on its right label, each bar carrying both
        // sides of its pair.
        assertEquals("Visual", ((TextView) bars.getChildAt(0).findViewById(R.id.tv_left_label)).getText().toString());
        assertEquals("Intuitive", ((TextView) bars.getChildAt(1).findViewById(R.id.tv_right_label)).getText().toString());
        // The subject block is hidden on a style report.
        assertEquals(View.GONE, report.findViewById(R.id.layout_basic_subject).getVisibility());
    }
}
