/*
 * Exercises the review and report guide and the review paper activity it leads to, against a
 * backend started once for the class, with modules initialised and the user signed in before each
 * test. Each test captures started intents from activity shadows and builds the next activity from
 * them. The first test checks that the guide forwards the user answer id and paper id, finishes
 * itself, and is skipped when the same launch is repeated. The second follows the whole path from
 * today's study list through the guide to the paper, answers and submits, and inspects the
 * analysing dialog. The third opens a paper directly with zeroed goods arguments and checks that
 * submission still reaches that dialog.
 */
package com.zaltenex.newclass.cspro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.cspro.widget.CSProStudyReviewLoadingDialog;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.homework.widget.QuestionViewFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The review and report guide, shown on the first opening of a plan's review paper: it hands on to the paper's report. */
@RunWith(RobolectricTestRunner.class)
public class CSProReviewAndReportGuideActivityTest {

    /**
     * Started once for the class, so all three tests share the backend's data.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    /**
     * Module setup precedes sign-in and is repeated before each test, because Robolectric creates
     * a fresh application for each test.
     */
    @Before
    public void signIn() {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
    }

    @Test
    public void guideOpensOnceAndHandsOnTheUsersAnswer() {
        Activity plan = Robolectric.buildActivity(Activity.class).setup().get();
        // launch only starts an activity from the plan host, so the class it chose is read back
        // from the captured intent.
        CSProReviewAndReportGuideActivity.launch(plan, 801, 120, 11, 5001L, 801, "会计要素", 3301, 321L, 0L, 2, null, 11L);
        Intent intent = shadowOf(plan).getNextStartedActivity();
        assertEquals(CSProReviewAndReportGuideActivity.class.getName(), intent.getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(CSProReviewAndReportGuideActivity.class, intent).setup().visible().get();

        guide.findViewById(R.id.btn_review_test).performClick();
        Intent report = shadowOf(guide).getNextStartedActivity();
        assertEquals(CSProReviewPaperAndReportActivity.class.getName(), report.getComponent().getClassName());
        // The user answer id is passed as the long 321L but reaches the paper as the string extra
        // "321".
        assertEquals("321", report.getStringExtra("userAnswerId"));
        assertEquals(801, report.getIntExtra("paperId", 0));
        // The guide finishes itself after handing on, so it does not stay on the back stack.
        assertTrue(guide.isFinishing());

        // The identical second launch goes straight to the paper activity, so the first launch's
        // effect lasts within the test.
        CSProReviewAndReportGuideActivity.launch(plan, 801, 120, 11, 5001L, 801, "会计要素", 3301, 321L, 0L, 2, null, 11L);
        assertEquals(CSProReviewPaperAndReportActivity.class.getName(),
                shadowOf(plan).getNextStartedActivity().getComponent().getClassName());
    }

    /** Today's study's chapter review, not yet taken, opens through the guide to its review paper's questions. */
    @Test
    public void todaysChapterReviewOpensItsPaper() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Today's study list fills asynchronously, so the test waits for its single row before
        // clicking it.
        CSProTodayStudyActivity.start(host, 122, "会计实务", 11, "初级会计", 3301, "初级冲刺班", 10L);
        Activity today = Robolectric.buildActivity(CSProTodayStudyActivity.class, shadowOf(host).getNextStartedActivity()).setup().visible().get();
        RecyclerView path = today.findViewById(R.id.recycler_view);
        StudyCenterTestSupport.await(() -> path.getChildCount() == 1);
        path.getChildAt(0).performClick();
        // The click starts the guide only after asynchronous work. peek waits without consuming
        // the intent, which is then taken with get.
        StudyCenterTestSupport.await(() -> shadowOf(today).peekNextStartedActivity() != null);
        Intent intent = shadowOf(today).getNextStartedActivity();
        assertEquals(CSProReviewAndReportGuideActivity.class.getName(), intent.getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(CSProReviewAndReportGuideActivity.class, intent).setup().visible().get();

        guide.findViewById(R.id.btn_review_test).performClick();
        Activity paper = Robolectric.buildActivity(CSProReviewPaperAndReportActivity.class,
                shadowOf(guide).getNextStartedActivity()).setup().visible().get();
        ViewPager questions = paper.findViewById(R.id.pager);
        TextView title = paper.findViewById(R.id.middle_text);
        // The page count and the title are awaited together so that both are in place before the
        // assertions.
        StudyCenterTestSupport.await(() -> questions.getAdapter() != null && questions.getAdapter().getCount() == 2
                && "回顾与报告".contentEquals(title.getText()));
        assertEquals(2, questions.getAdapter().getCount());
        assertEquals("回顾与报告", title.getText().toString());

        // handed in, the review's analysing dialog is a white page under its words, not a band over the dimmed paper
        for (androidx.fragment.app.Fragment fragment : ((androidx.fragment.app.FragmentActivity) paper).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QuestionViewFragment && fragment.getView() != null) {
                ((android.view.ViewGroup) fragment.getView().findViewById(R.id.option_view)).getChildAt(0).performClick();
            }
        }
        ((CSProReviewPaperAndReportActivity) paper).submitHomework();
        // The main looper is drained so that the dialog shown by submitHomework exists before
        // ShadowDialog is queried.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog analysing = ShadowDialog.getLatestDialog();
        assertTrue(analysing instanceof CSProStudyReviewLoadingDialog);
        assertEquals("小过正在分析答题结果…", ((TextView) analysing.findViewById(R.id.tv_title)).getText().toString());
        // Matching the root view's height to the decor view's height shows that the dialog content
        // fills the whole window.
        assertEquals(analysing.getWindow().getDecorView().getHeight(), analysing.findViewById(R.id.root_view).getHeight());
    }

    /** A review paper opened without its goods (and so handed in without one) is handed in all the same. */
    @Test
    public void reviewPaperWithoutGoodsIsHandedIn() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Compared with the guide test, the 3301 and 321L positions are zero here, and the next
        // argument is 61L instead of 0L.
        CSProReviewPaperAndReportActivity.launch(host, 805, 122, 11, 10L, 805, "第一章 总论", 0, 0L, 61L, 2, null, 11L);
        Activity paper = Robolectric.buildActivity(CSProReviewPaperAndReportActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        ViewPager questions = paper.findViewById(R.id.pager);
        // The questions load asynchronously, so both pages must exist before any options are
        // chosen.
        StudyCenterTestSupport.await(() -> questions.getAdapter() != null && questions.getAdapter().getCount() == 2);
        for (androidx.fragment.app.Fragment fragment : ((androidx.fragment.app.FragmentActivity) paper).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QuestionViewFragment && fragment.getView() != null) {
                ((android.view.ViewGroup) fragment.getView().findViewById(R.id.option_view)).getChildAt(0).performClick();
            }
        }
        ((CSProReviewPaperAndReportActivity) paper).submitHomework();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Only the dialog's type is checked, which shows that submission without goods still
        // reaches the analysing step.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CSProStudyReviewLoadingDialog);
    }
}
