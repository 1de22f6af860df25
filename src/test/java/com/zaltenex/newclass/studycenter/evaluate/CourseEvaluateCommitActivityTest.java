/*
 * Robolectric tests open CourseEvaluateCommitActivity through its start method from a bare host,
 * fill both rating bars and the comment with fill, and press commit. A long enough comment
 * finishes the page and adds a row to the backend's evaluations, which the test reads back field
 * by field. A short one is refused with a toast and adds no row. toast reads the app's custom
 * toast layout, because the message sits in a TextView inside the toast's view.
 */
package com.zaltenex.newclass.studycenter.evaluate;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.coursedetail.bean.SubmitEvaluteInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Evaluating a course: stars and a written comment are sent, and the server keeps them. */
@RunWith(RobolectricTestRunner.class)
public class CourseEvaluateCommitActivityTest {

    /**
     * Runs once for the class, so both tests share the evaluations rows.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        // the local database opens once the start page's policy is accepted
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
    }

    /**
     * Evaluates id 3101 with the activity's course type; the stored objId is later checked against
     * this id.
     */
    private static Activity open() {
        SubmitEvaluteInfo info = new SubmitEvaluteInfo();
        info.setId(3101);
        info.setSubjectId(CourseEvaluateCommitActivity.Companion.getTYPE_COURSE());
        info.setContent("Practice of accounting");
        // start needs an activity to launch from; the intent it records builds the page.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CourseEvaluateCommitActivity.start(host, info);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(CourseEvaluateCommitActivity.class, intent).setup().visible().get();
    }

    /**
     * Course 4 stars and teacher 5 stars, so the stored star value can be told apart from the
     * teacher's rating.
     */
    private static void fill(Activity page, String comment) {
        ((RatingBar) page.findViewById(R.id.rb_course_evaluate)).setRating(4f);
        ((RatingBar) page.findViewById(R.id.rb_teacher_evaluate)).setRating(5f);
        ((EditText) page.findViewById(R.id.et_evaluate_content)).setText(comment);
    }

    /**
     * Reads the latest toast; a test that shows no toast before calling this would fail.
     */
    private static String toast() {
        // The toast's text view id comes from the app's R, not the study center's.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(com.zaltenex.newclass.R.id.tv_toast_msg);
        return text.getText().toString();
    }

    @Test
    public void submitsStarsAndComment() throws Exception {
        Activity page = open();
        // the page names itself and each rating it asks for
        assertTrue(StudyCenterTestSupport.texts(page.getWindow().getDecorView())
                .containsAll(java.util.Arrays.asList("课程评价", "关闭", "课程评分", "老师评分")));
        TextView commit = page.findViewById(R.id.tv_commit);
        // Commit stays disabled until ratings and text are entered.
        assertFalse(commit.isEnabled());
        // each bar shows its five stars: it is as wide as they are (a wider bar tiles more)
        RatingBar stars = page.findViewById(R.id.rb_course_evaluate);
        // The width as laid out on the page, kept before measure overwrites the measured size.
        int shownWidth = stars.getWidth();
        // Measuring unconstrained gives the width the stars need on their own; equal widths show
        // the bar was not stretched to tile more.
        stars.measure(android.view.View.MeasureSpec.UNSPECIFIED, android.view.View.MeasureSpec.UNSPECIFIED);
        assertEquals(5, stars.getNumStars());
        assertEquals(stars.getMeasuredWidth(), shownWidth);
        fill(page, "Clear lessons and useful practice questions.");
        // Filling ratings and a comment of 14 or more characters enables commit.
        assertTrue(commit.isEnabled());
        // A course rating of 4 shows the label "满意".
        assertEquals("满意", ((TextView) page.findViewById(R.id.tv_course_evaluate_score)).getText().toString());
        commit.performClick();
        // Sending is asynchronous; the page finishes once the server accepts.
        await(page::isFinishing);
        assertEquals("评价成功", toast());
        JsonArray rows = BackendStandIn.rows("evaluations");
        // The last row is the one just written; uid 1001 is the signed-in user and star carries
        // the course rating 4.
        JsonObject stored = rows.get(rows.size() - 1).getAsJsonObject();
        assertEquals("1001", stored.get("uid").getAsString());
        assertEquals("3101", stored.get("objId").getAsString());
        assertEquals("4", stored.get("star").getAsString());
        assertEquals("Clear lessons and useful practice questions.", stored.get("content").getAsString());
    }

    /** A comment under 14 characters is refused before anything is sent. */
    @Test
    public void refusesAShortComment() {
        Activity page = open();
        // "Too short" is 9 characters, below the 14 the page requires.
        fill(page, "Too short");
        page.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入超过14字的评价内容~", toast());
        assertFalse(page.isFinishing());
        // The evaluations stay at two rows, so the refused comment sent nothing.
        assertEquals(2, BackendStandIn.rows("evaluations").size());
    }
}
