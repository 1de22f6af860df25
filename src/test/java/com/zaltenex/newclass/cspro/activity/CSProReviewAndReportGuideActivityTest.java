package com.zaltenex.newclass.cspro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The review and report guide, shown on the first opening of a plan's review paper: it hands on to the paper's report. */
@RunWith(RobolectricTestRunner.class)
public class CSProReviewAndReportGuideActivityTest {

    @Before
    public void signIn() {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
    }

    @Test
    public void guideOpensOnceAndHandsOnTheUsersAnswer() {
        Activity plan = Robolectric.buildActivity(Activity.class).setup().get();
        CSProReviewAndReportGuideActivity.launch(plan, 801, 120, 11, 5001L, 801, "会计要素", 3301, 321L, 0L, 2, null, 11L);
        Intent intent = shadowOf(plan).getNextStartedActivity();
        assertEquals(CSProReviewAndReportGuideActivity.class.getName(), intent.getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(CSProReviewAndReportGuideActivity.class, intent).setup().visible().get();

        guide.findViewById(R.id.btn_review_test).performClick();
        Intent report = shadowOf(guide).getNextStartedActivity();
        assertEquals(CSProReviewPaperAndReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("321", report.getStringExtra("userAnswerId"));
        assertEquals(801, report.getIntExtra("paperId", 0));
        assertTrue(guide.isFinishing());

        CSProReviewAndReportGuideActivity.launch(plan, 801, 120, 11, 5001L, 801, "会计要素", 3301, 321L, 0L, 2, null, 11L);
        assertEquals(CSProReviewPaperAndReportActivity.class.getName(),
                shadowOf(plan).getNextStartedActivity().getComponent().getClassName());
    }
}
