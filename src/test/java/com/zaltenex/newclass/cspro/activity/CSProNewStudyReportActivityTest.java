/*
 * Exercises the new study report activity under Robolectric against a test backend that is started
 * once for the class. Before each test the app's modules are initialised and the user is signed
 * in. Each test asks the activity's start helper to open the report from a bare host activity,
 * takes the captured intent and builds the activity itself. It then polls with await until the
 * asynchronously loaded pages or fragment text appear. One test checks the pager's page titles;
 * the other checks that the week tab changes a category page's tips text.
 */
package com.zaltenex.newclass.cspro.activity;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.cspro.fragment.CSProNewStudyReportFragment;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The new study report: one page per subject of the goods, the subjects loaded when the opener has none. */
@RunWith(RobolectricTestRunner.class)
public class CSProNewStudyReportActivityTest {

    /**
     * Runs once for the whole class, so every test talks to the same backend, and it must be up
     * before signIn contacts it.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    /**
     * Robolectric gives each test a fresh application, so module setup and sign-in are repeated
     * before every test.
     */
    @Before
    public void signIn() {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
    }

    @Test
    public void subjectsLoadedForALinkBecomeThePages() throws Exception {
        // Robolectric does not launch the started activity, so the intent is read from the host's
        // shadow and the report is built from it by hand.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CSProNewStudyReportActivity.start(host, 0, 3301L, "初级会计", null, 11, "初级会计", true, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        CSProNewStudyReportActivity report = Robolectric.buildActivity(CSProNewStudyReportActivity.class, intent).setup().visible().get();

        ViewPager pager = report.findViewById(R.id.viewpager);
        // The subjects arrive asynchronously, so the test waits until the adapter exists and holds
        // exactly the two expected pages.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // Draining the main looper runs any posted UI work before the page titles are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("会计实务", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("经济法基础", pager.getAdapter().getPageTitle(1).toString());
    }

    @Test
    public void periodTabShowsTheServedStudyLengthsAndDailyReport() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CSProNewStudyReportActivity.start(host, 0, 3301L, "初级会计", null, 11, "初级会计", true, null);
        CSProNewStudyReportActivity report = Robolectric.buildActivity(CSProNewStudyReportActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        // A one-element array lets the await lambda, which may only capture effectively final
        // locals, hand the matching fragment back out.
        Fragment[] page = new Fragment[1];
        await(() -> {
            for (Fragment f : report.getSupportFragmentManager().getFragments()) {
                // All conditions must hold in the same poll: the fragment for category 120, a
                // created view, the served progress value and the daily tips, so the page is known
                // to be fully bound.
                if (f instanceof CSProNewStudyReportFragment && f.getArguments().getInt("intent_category_id") == 120
                        && f.getView() != null && "62%".contentEquals(((TextView) f.getView().findViewById(R.id.study_yc_progress_value)).getText())
                        && "今日学习1小时".contentEquals(((CSProNewStudyReportFragment) f).getTipsText())) {
                    page[0] = f;
                }
            }
            return page[0] != null;
        });
        assertNotNull(page[0]);
        assertEquals("今日学习1小时", ((CSProNewStudyReportFragment) page[0]).getTipsText().toString());

        // Tapping the week tab swaps the tips text to the weekly figure, which is awaited because
        // it may arrive asynchronously.
        page[0].getView().findViewById(R.id.tv_stat_week).performClick();
        await(() -> "本周学习5小时".contentEquals(((CSProNewStudyReportFragment) page[0]).getTipsText()));
        assertEquals("本周学习5小时", ((CSProNewStudyReportFragment) page[0]).getTipsText().toString());
    }
}
