/*
 * Covers one course evaluation of goods 3301 across two openings of the same page. The first
 * opening rates the course 4 and the teacher 5, writes a text and commits, which must finish the
 * page. The second opening must bring back what was sent, read-only: the same text and ratings,
 * the bars as indicators, no commit button, and a page that stays open. Both openings go through
 * open(), which waits for whichever of the two states the backend's answer produces.
 */
package com.zaltenex.newclass.cspro;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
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
import com.zaltenex.newclass.cspro.activity.CSProCourseEvaluateCommitActivity;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.evaluate.CourseEvaluateCommitActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The study plan's course evaluation: a new one is written and sent, a sent one comes back read-only. */
@RunWith(RobolectricTestRunner.class)
public class CSProCourseEvaluateCommitActivityTest {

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
     * Starts the page from a bare host with TYPE_ALL and the other start arguments fixed. The
     * activity is built from the captured intent. The wait ends when the content field is enabled,
     * meaning a new evaluation, or when the commit button is gone, meaning one already sent.
     */
    private static Activity open() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CSProCourseEvaluateCommitActivity.start(host, 3301, CourseEvaluateCommitActivity.Companion.getTYPE_ALL(),
                0, 0, "Study plan: week one", null, 0, null, -1);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(CSProCourseEvaluateCommitActivity.class, intent).setup().visible().get();
        await(() -> page.findViewById(R.id.et_evaluate_content).isEnabled()
                || page.findViewById(R.id.tv_commit).getVisibility() == View.GONE);
        return page;
    }

    @Test
    public void sentEvaluationComesBackReadOnly() throws Exception {
        // Nothing has been sent yet in this test, so the first opening must give an editable form.
        Activity first = open();
        EditText content = first.findViewById(R.id.et_evaluate_content);
        assertTrue(content.isEnabled());
        ((RatingBar) first.findViewById(R.id.rb_course_evaluate)).setRating(4f);
        ((RatingBar) first.findViewById(R.id.rb_teacher_evaluate)).setRating(5f);
        content.setText("The plan keeps each day short and clear.");
        first.findViewById(R.id.tv_commit).performClick();
        // The page finishes only after the send completes, so the test polls for it.
        await(first::isFinishing);
        assertTrue(first.isFinishing());

        // Reopened, the page must show the sent text and ratings with no way to commit again.
        Activity again = open();
        EditText saved = again.findViewById(R.id.et_evaluate_content);
        assertEquals("The plan keeps each day short and clear.", saved.getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.tv_commit).getVisibility());
        assertTrue(((RatingBar) again.findViewById(R.id.rb_course_evaluate)).isIndicator());
        assertEquals(4f, ((RatingBar) again.findViewById(R.id.rb_course_evaluate)).getRating(), 0f);
        assertEquals(5f, ((RatingBar) again.findViewById(R.id.rb_teacher_evaluate)).getRating(), 0f);
        assertFalse(again.isFinishing());
    }
}
