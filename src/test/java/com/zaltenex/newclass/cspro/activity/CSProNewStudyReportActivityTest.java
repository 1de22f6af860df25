package com.zaltenex.newclass.cspro.activity;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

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

/** The new study report: one page per subject of the goods, the subjects loaded when the opener has none. */
@RunWith(RobolectricTestRunner.class)
public class CSProNewStudyReportActivityTest {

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
    public void subjectsLoadedForALinkBecomeThePages() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CSProNewStudyReportActivity.start(host, 0, 3301L, "初级会计", null, 11, "初级会计", true, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        CSProNewStudyReportActivity report = Robolectric.buildActivity(CSProNewStudyReportActivity.class, intent).setup().visible().get();

        ViewPager pager = report.findViewById(R.id.viewpager);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("会计实务", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("经济法基础", pager.getAdapter().getPageTitle(1).toString());
    }
}
