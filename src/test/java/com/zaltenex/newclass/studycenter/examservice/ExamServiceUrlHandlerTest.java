package com.zaltenex.newclass.studycenter.examservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.interceptor.InterceptorChain;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The exam service link opens the exam service page through the app's URL handlers. */
@RunWith(RobolectricTestRunner.class)
public class ExamServiceUrlHandlerTest {

    @Test
    public void examServiceLinkOpensTheExamServicePageAndOtherLinksPassOn() {
        Application app = RuntimeEnvironment.getApplication();
        ((HqApp) app).initModulesOnStart();
        StudyCenterTestSupport.signIn();

        // A path with an extra segment is not taken: nothing blocks it and no activity starts.
        assertFalse(InterceptorChain.getInstance().isBlockedWithParams(app, "app://study/examService/x", "", "", ""));
        assertNull(shadowOf(app).getNextStartedActivity());

        // The exact path is taken and starts NewExamServiceActivity from the application, so the
        // intent is read from the application's shadow.
        assertTrue(InterceptorChain.getInstance().isBlockedWithParams(app, "app://study/examService", "", "", ""));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewExamServiceActivity.class.getName(), started.getComponent().getClassName());
    }
}
