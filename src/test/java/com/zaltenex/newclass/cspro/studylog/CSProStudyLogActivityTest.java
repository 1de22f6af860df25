package com.zaltenex.newclass.cspro.studylog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.cspro.entity.CSProParams;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** The study log of a subject opened without a category list. */
@RunWith(RobolectricTestRunner.class)
public class CSProStudyLogActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    /** Opened as the plan home's study log entry opens it, then rebuilt after a rotation: one log, not the restored one under a new one. */
    @Test
    public void rebuiltPageHoldsOneLog() {
        StudyCenterTestSupport.signIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CSProStudyLogActivity.start(from, new CSProParams(3301, "初级会计私教班", 120, "初级会计", 11, "会计", 5001),
                new ArrayList<>());
        ActivityController<CSProStudyLogActivity> page = Robolectric.buildActivity(CSProStudyLogActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().visible();
        page.recreate();
        assertEquals(1, page.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.fragment_content).count());
    }
}
