/*
 * Robolectric tests start the homework answer page from a bare activity through startPractice with
 * three question ids, then drive its pager and read the rows the test backend stored.
 * answerAndHandIn is public and static and takes the base question activity, so other question
 * pages can reuse it. It answers the first option of each question, waits until the homework
 * answer table has three new rows, and returns only those rows. The first test then checks the
 * report views. The second checks that the report stays hidden while questions are answered, and
 * that back closes a page on which nothing was answered.
 */
package com.zaltenex.newclass.cspro.activity.question;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.server.cspro.entity.CSProResource;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.homework.widget.QuestionViewFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A knowledge point's homework in the study plan: its questions come from the server, the answers go back and are marked. */
@RunWith(RobolectricTestRunner.class)
public class CSProHomeworkAnswerActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // The backend lasts the whole class and its homework answer rows build up across tests, so
        // answerAndHandIn counts from a baseline.
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void answersAreHandedInAndMarked() throws Exception {
        StudyCenterTestSupport.signIn();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        Activity plan = Robolectric.buildActivity(Activity.class).setup().get();
        CSProResource resource = new CSProResource();
        resource.setResourceId(9501);
        // The three question ids go in a mutable list, followed by the plan values the page is
        // opened with.
        CSProHomeworkAnswerActivity.startPractice(plan, new ArrayList<>(List.of(9001L, 9002L, 9003L)), resource,
                120, 11, 5001, 501, "会计的职能", 3301, 1, "2026-12-16", 1);
        Intent intent = shadowOf(plan).getNextStartedActivity();
        // visible() attaches the window so that option views take clicks and isShown reports real
        // visibility.
        CSProHomeworkAnswerActivity page = Robolectric.buildActivity(CSProHomeworkAnswerActivity.class, intent)
                .setup().visible().get();
        JsonArray marked = answerAndHandIn(page);
        // Each marked row carries the user id; 1001 is the one expected for the signed-in test
        // user.
        assertEquals(1001, marked.get(0).getAsJsonObject().get("uid").getAsInt());
        // the report of the hand-in: two of three right, a point a question, handed in when and after how long it was
        TextView rate = page.findViewById(R.id.text_rate);
        // Two right out of three is 2 / 3 = 0.666…, shown as 66%, so the rate is cut off rather
        // than rounded to 67%.
        await(() -> "66%".contentEquals(rate.getText()));
        // One point a question gives 2.0 out of 3.0.
        assertEquals("2.0/3.0", ((TextView) page.findViewById(R.id.text_score)).getText().toString());
        assertEquals("2道\n答对", ((TextView) page.findViewById(R.id.right_question_tv)).getText().toString());
        JsonObject last = marked.get(2).getAsJsonObject();
        // The hand-in time is the last row's endTime, formatted; the 90 seconds idled before the
        // last answer count toward the 2 minutes shown.
        assertEquals("交卷时间：" + DateUtils2.formatDateTime(last.get("endTime").getAsLong()) + "  |  用时：2分钟",
                ((TextView) page.findViewById(R.id.desc_tv)).getText().toString());
    }

    /** While the questions are answered the report stays hidden; leaving with nothing answered closes the page. */
    @Test
    public void questionsShowWithoutTheReportAndBackLeaves() throws Exception {
        StudyCenterTestSupport.signIn();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        Activity plan = Robolectric.buildActivity(Activity.class).setup().get();
        CSProHomeworkAnswerActivity.startPractice(plan, new ArrayList<>(List.of(9001L, 9002L, 9003L)), new CSProResource(),
                120, 11, 5001, 501, "会计的职能", 3301, 1, "2026-12-16", 1);
        CSProHomeworkAnswerActivity page = Robolectric.buildActivity(CSProHomeworkAnswerActivity.class,
                shadowOf(plan).getNextStartedActivity()).setup().visible().get();
        ViewPager pager = page.findViewById(R.id.pager);
        // The pager's adapter is set only once the questions load, so both its presence and its
        // three pages are awaited.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // The analysis button stays hidden until there is a hand-in.
        assertFalse(page.findViewById(R.id.text_all_analyze).isShown());
        // With nothing answered, the back text finishes the page at once.
        page.findViewById(R.id.left_text).performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * Answers the three seeded questions with the first option of each (right, wrong: A and B
     * were needed, right), hands them in and returns what the server stored and marked.
     */
    public static JsonArray answerAndHandIn(CSProBaseQuestionActivity page) throws InterruptedException {
        ViewPager pager = page.findViewById(R.id.pager);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // Rows stored by earlier tests; the three new ones are the rows from this index on.
        int stored = BackendStandIn.rows("homeworkAnswers").size();
        // a single choice moves on by itself
        choose(page, 9001);
        // Question 9001 is a single choice, so one tap moves the pager to page 1 without a submit.
        await(() -> pager.getCurrentItem() == 1);
        // Question 9002 needed A and B, so tapping A alone leaves it wrong and the submit button
        // has to move on.
        choose(page, 9002);
        page.onSubmitButtonClick();
        await(() -> pager.getCurrentItem() == 2);
        // a minute and a half on the last question
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(90));
        choose(page, 9003);
        page.onSubmitButtonClick();
        // The hand-in is asynchronous; it is done once three rows beyond the baseline exist.
        await(() -> BackendStandIn.rows("homeworkAnswers").size() == stored + 3);
        JsonArray all = BackendStandIn.rows("homeworkAnswers");
        assertEquals(stored + 3, all.size());
        JsonArray marked = new JsonArray();
        // Copies only this hand-in's rows, so rows from earlier tests do not affect the indexes
        // below.
        for (int i = stored; i < all.size(); i++) {
            marked.add(all.get(i));
        }
        // Question 9001 is stored under topic id 9101.
        assertEquals("9101", marked.get(0).getAsJsonObject().get("topicId").getAsString());
        // With answers right, wrong, right, isRight is 2 for a right answer and 1 for a wrong one.
        assertEquals(2, marked.get(0).getAsJsonObject().get("isRight").getAsInt());
        assertEquals(1, marked.get(1).getAsJsonObject().get("isRight").getAsInt());
        assertEquals(2, marked.get(2).getAsJsonObject().get("isRight").getAsInt());
        // the page's answer to the hand-in is awaited, or it lands (with its study status event) in the next test
        if (page instanceof CSProHomeworkAnswerActivity) {
            TextView rate = page.findViewById(R.id.text_rate);
            await(() -> rate.getText().length() > 0);
        }
        return marked;
    }

    /**
     * Clicks the first option view on the given question's page; the lookup fails if the pager has
     * not built that page.
     */
    private static void choose(CSProBaseQuestionActivity page, long homeworkId) {
        ((ViewGroup) question(page, homeworkId).getView().findViewById(R.id.option_view)).getChildAt(0).performClick();
    }

    /**
     * Searches the activity's fragments for the question page whose homework id matches; a page
     * the pager has not built is not among them, and that case throws an AssertionError.
     */
    private static QuestionViewFragment question(CSProBaseQuestionActivity page, long homeworkId) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QuestionViewFragment
                    && ((QuestionViewFragment) fragment).getQuestionInfo().homework.id == homeworkId) {
                return (QuestionViewFragment) fragment;
            }
        }
        throw new AssertionError("no page for " + homeworkId);
    }
}
