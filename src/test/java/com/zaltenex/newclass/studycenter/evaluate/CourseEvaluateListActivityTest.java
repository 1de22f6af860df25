/*
 * One Robolectric test walks the list page through a full write. The list is opened from a bare
 * host and loads the existing evaluations; its write button starts CourseEvaluateCommitActivity,
 * which is built from that intent and submitted. The list page stays alive while the form runs, so
 * the test waits on the list's own texts and expects the new evaluation to appear without
 * reopening the page. Setup initialises modules before signing in, since the local database has to
 * be open.
 */
package com.zaltenex.newclass.studycenter.evaluate;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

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

import java.util.List;

/** A lesson's evaluations: everyone's, then the user's own on top once written from this page. */
@RunWith(RobolectricTestRunner.class)
public class CourseEvaluateListActivityTest {

    /**
     * Runs once for the class, so the list holds the evaluations the backend starts with.
     */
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
    public void listsEvaluationsAndTakesTheUsersOwn() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The page is started from a bare host and rebuilt from the intent it records.
        CourseEvaluateListActivity.start(host, 3101, 1, 88, 7001, "Practice of accounting");
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(CourseEvaluateListActivity.class, intent).setup().visible().get();
        // A known student's name shows that the evaluations have loaded.
        await(() -> texts(page.getWindow().getDecorView()).contains("Second Student"));
        List<String> shown = texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Good content, but the videos load slowly in the evening."));
        View write = page.findViewById(R.id.course_evaluate_list_act_ready_commit_evaluate);
        // The write button shows while the user has not yet evaluated this course.
        assertEquals(View.VISIBLE, write.getVisibility());

        write.performClick();
        // The form is started by the list page, so its intent is read from the page's shadow.
        Intent commit = shadowOf(page).getNextStartedActivity();
        Activity form = Robolectric.buildActivity(CourseEvaluateCommitActivity.class, commit).setup().visible().get();
        ((RatingBar) form.findViewById(R.id.rb_course_evaluate)).setRating(5f);
        ((RatingBar) form.findViewById(R.id.rb_teacher_evaluate)).setRating(4f);
        ((EditText) form.findViewById(R.id.et_evaluate_content)).setText("The exam tips at the end were the best part.");
        // Course 5 stars and teacher 4 stars with a comment over 14 characters, so commit goes
        // through.
        form.findViewById(R.id.tv_commit).performClick();
        await(() -> texts(page.getWindow().getDecorView()).contains("The exam tips at the end were the best part."));
        // Once the user's own evaluation is listed, the write button is hidden.
        assertEquals(View.GONE, write.getVisibility());
        // the new evaluation is dated when it was written
        for (String text : texts(page.getWindow().getDecorView())) {
            assertFalse(text, text.startsWith("1970-01-01"));
        }
    }
}
