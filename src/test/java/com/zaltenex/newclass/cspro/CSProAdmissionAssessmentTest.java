/*
 * Opens the admission assessment for goods 3301 from a bare host and waits until the pager holds
 * the server's two questions. The bottom bar button moves to the next page before the last one and
 * submits on the last one. A blank submit must toast and leave the assessmentAnswers rows
 * unchanged. After the first option is chosen on both pages, the submit adds one row, whose
 * paperId and type are checked. The finishing page must then start the report with that row's id.
 * chooseFirstOption ties pager positions to question ids 9001 and 9003, so it depends on the
 * seeded paper.
 */
package com.zaltenex.newclass.cspro;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.cspro.activity.CSProAdmissionAssessmentActivity;
import com.zaltenex.newclass.cspro.activity.CSProEvaluateReportActivity;
import com.zaltenex.newclass.cspro.entity.CSProEvaluateType;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.homework.widget.QuestionViewFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The admission assessment: the paper comes from the server, a blank paper is refused, an answered one is stored and its report opens. */
@RunWith(RobolectricTestRunner.class)
public class CSProAdmissionAssessmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
    }

    /**
     * Reads the message from the app's own toast layout (tv_toast_msg) of the latest toast. It
     * assumes a toast has already been shown.
     */
    private static String toast() {
        TextView text = ShadowToast.getLatestToast().getView().findViewById(com.zaltenex.newclass.R.id.tv_toast_msg);
        return text.getText().toString();
    }

    /**
     * Scans the attached fragments for the QuestionViewFragment that has a view and whose homework
     * id matches the current page: 9001 on page 0, 9003 on any other page. It taps the first child
     * of that fragment's option view. If none matches, it fails with an AssertionError naming the
     * page.
     */
    private static void chooseFirstOption(FragmentActivity page) {
        ViewPager pager = page.findViewById(R.id.pager);
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QuestionViewFragment && fragment.getView() != null
                    && ((QuestionViewFragment) fragment).getQuestionInfo().homework.id == (pager.getCurrentItem() == 0 ? 9001 : 9003)) {
                ((ViewGroup) fragment.getView().findViewById(R.id.option_view)).getChildAt(0).performClick();
                return;
            }
        }
        throw new AssertionError("no page " + pager.getCurrentItem());
    }

    @Test
    public void answeredPaperIsStoredAndItsReportOpens() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CSProAdmissionAssessmentActivity.start(host, 3301, CSProEvaluateType.TYPE_BASIC_SUBJCET, false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Besides setup(), visible() attaches the activity's window, as on a shown screen.
        FragmentActivity page = Robolectric.buildActivity(CSProAdmissionAssessmentActivity.class, intent).setup().visible().get();
        ViewPager pager = page.findViewById(R.id.pager);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals(2, pager.getAdapter().getCount());
        // The row count before any submit. Every later check on stored answers is measured against
        // it.
        int stored = BackendStandIn.rows("assessmentAnswers").size();

        // before the last question the button moves on; on the last one a blank paper is refused
        page.findViewById(R.id.bottom_bar_middle_text).performClick();
        await(() -> pager.getCurrentItem() == 1);
        page.findViewById(R.id.bottom_bar_middle_text).performClick();
        // On the last page with nothing chosen, the tap only toasts and stores no row.
        assertEquals("不能交白卷哦", toast());
        assertEquals(stored, BackendStandIn.rows("assessmentAnswers").size());

        // Answers the last page (9003), goes back to answer page 0 (9001), then returns to page 1
        // so the button submits rather than advances.
        chooseFirstOption(page);
        pager.setCurrentItem(0);
        await(() -> pager.getCurrentItem() == 0);
        chooseFirstOption(page);
        pager.setCurrentItem(1);
        await(() -> pager.getCurrentItem() == 1);
        page.findViewById(R.id.bottom_bar_middle_text).performClick();
        // The new row sits at index stored, the count taken before submitting.
        await(() -> BackendStandIn.rows("assessmentAnswers").size() == stored + 1);
        JsonObject sheet = BackendStandIn.rows("assessmentAnswers").get(stored).getAsJsonObject();
        assertEquals("7001", sheet.get("paperId").getAsString());
        assertEquals("4", sheet.get("type").getAsString());
        // The page finishes after the submit. The report it started must carry the stored row's id
        // under the user answer id extra.
        await(page::isFinishing);
        Intent report = shadowOf(page).getNextStartedActivity();
        assertEquals(CSProEvaluateReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(sheet.get("id").getAsString(), report.getStringExtra("intent_cspro_evaluate_useranswerid"));
    }
}
