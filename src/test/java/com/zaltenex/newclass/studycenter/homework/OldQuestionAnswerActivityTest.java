/*
 * Tests OldQuestionAnswerActivity. Each test launches it for a lesson and a set of question ids,
 * answers through the options of each QuestionViewFragment, and hands in with submitHomework. The
 * backend's homeworkAnswers rows are counted before the hand-in, so only the rows this test adds
 * are checked, whatever earlier tests stored. A second test opens a case question and waits for
 * its sub-question text to appear.
 */
package com.zaltenex.newclass.studycenter.homework;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.homework.activity.OldQuestionAnswerActivity;
import com.zaltenex.newclass.studycenter.homework.bean.OldQuestionAnswerParams;
import com.zaltenex.newclass.studycenter.homework.widget.QuestionViewFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** A lesson's homework on the answer page that the homework lists open: answered, handed in, marked. */
@RunWith(RobolectricTestRunner.class)
public class OldQuestionAnswerActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        StudyCenterTestSupport.signIn();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
    }

    /**
     * Launches from a plain host with 3, the lesson id, the question ids and fixed further
     * arguments, then builds the page from the captured intent. It returns once the pager holds
     * one page for each question id.
     */
    private static FragmentActivity open(int lessonId, Long... questions) throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OldQuestionAnswerActivity.launch(host, 3, lessonId, new ArrayList<>(Arrays.asList(questions)),
                0L, 0, 1, 1, 501, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        FragmentActivity page = Robolectric.buildActivity(OldQuestionAnswerActivity.class, intent).setup().visible().get();
        ViewPager pager = page.findViewById(R.id.pager);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == questions.length);
        return page;
    }

    /**
     * Clicks option number option in each QuestionViewFragment whose question id matches
     * homeworkId. Only fragments the fragment manager holds at the moment are searched, so that
     * question's page must already have been created.
     */
    private static void choose(FragmentActivity page, long homeworkId, int option) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QuestionViewFragment
                    && ((QuestionViewFragment) fragment).getQuestionInfo().homework.id == homeworkId) {
                ((ViewGroup) fragment.getView().findViewById(R.id.option_view)).getChildAt(option).performClick();
            }
        }
    }

    @Test
    public void theHomeworkIsHandedInAndMarked() throws Exception {
        FragmentActivity page = open(501, 9001L, 9002L, 9003L);
        // The row count before the hand-in marks where this test's answers start in
        // homeworkAnswers.
        int stored = BackendStandIn.rows("homeworkAnswers").size();
        ViewPager pager = page.findViewById(R.id.pager);
        // Each question's first option is chosen after moving the pager to it, so its fragment
        // exists when choose searches.
        for (int i = 0; i < 3; i++) {
            pager.setCurrentItem(i);
            choose(page, 9001 + i, 0);
        }
        ((OldQuestionAnswerActivity) page).submitHomework();
        // Three new rows, one for each question, mean the hand-in has been stored.
        await(() -> BackendStandIn.rows("homeworkAnswers").size() == stored + 3);
        JsonArray all = BackendStandIn.rows("homeworkAnswers");
        JsonObject first = all.get(stored).getAsJsonObject();
        assertEquals("9101", first.get("topicId").getAsString());
        // The first stored answer, for topic 9101, has isRight 2 and the second has isRight 1, as
        // the server marked them.
        assertEquals(2, first.get("isRight").getAsInt());
        assertEquals(1, all.get(stored + 1).getAsJsonObject().get("isRight").getAsInt());
        // the report page takes over the screen
        await(() -> page.findViewById(R.id.paper_report_view).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.paper_report_view).getVisibility());
        // one hand-in, one answer id: its report is counted from the three stored answers (two right)
        assertEquals(first.get("userAnswerId"), all.get(stored + 2).getAsJsonObject().get("userAnswerId"));
        View report = page.findViewById(R.id.paper_report_view);
        // Waits for a text equal to "66.7\n". Two right of three is 66.666…, which is shown as
        // 66.7.
        await(() -> texts(report).contains("66.7\n"));
        assertTrue(texts(report).toString(), texts(report).contains("66.7\n"));
    }

    @Test
    public void aCaseQuestionShowsItsSubQuestions() throws Exception {
        // Lesson 503 with the single question 9004, which is a case question.
        FragmentActivity page = open(503, 9004L);
        // Waits until a question_divider view exists in the window and the sub-question's text is
        // on the page.
        await(() -> page.getWindow().getDecorView().findViewById(R.id.question_divider) != null
                && texts(page.getWindow().getDecorView()).toString().contains("该业务使资产如何变化？"));
        assertTrue(texts(page.getWindow().getDecorView()).toString(),
                texts(page.getWindow().getDecorView()).toString().contains("该业务使资产如何变化？"));
    }

}
