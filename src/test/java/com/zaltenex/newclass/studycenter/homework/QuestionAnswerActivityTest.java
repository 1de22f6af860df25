/*
 * Runs QuestionAnswerActivity under Robolectric against a backend started once for the class. open
 * starts the page from a bare host and waits for its three-question pager. The tests answer by
 * clicking children of a question fragment's option_view, find that fragment by homework id, and
 * move on with right_text. Hand-ins are read back from the homeworkAnswers rows beyond the count
 * taken before acting. Other tests cover the blank hand-in toast, the unfinished-question dialog,
 * the answer card's width, and QuestionOptionView's blanks on their own.
 */
package com.zaltenex.newclass.studycenter.homework;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.CommonListDialog;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.homework.activity.QuestionAnswerActivity;
import com.zaltenex.newclass.studycenter.homework.widget.QuestionOptionView;
import com.zaltenex.newclass.studycenter.homework.widget.QuestionViewFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Answering a lesson's homework: its questions come from the server, the answers go back and are marked. */
@RunWith(RobolectricTestRunner.class)
public class QuestionAnswerActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        StudyCenterTestSupport.signIn();
        // the app opens its local store once the start page's policy is accepted
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
    }

    /**
     * Waiting until the adapter holds three questions ensures the question fragments exist before
     * choose or question looks them up.
     */
    private static FragmentActivity open() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QuestionAnswerActivity.start(host, 3, 501, null, 0L, 0, 1, 1);
        Intent intent = shadowOf(host).getNextStartedActivity();
        FragmentActivity page = Robolectric.buildActivity(QuestionAnswerActivity.class, intent).setup().visible().get();
        ViewPager pager = page.findViewById(R.id.pager);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        return page;
    }

    /** Picks the options at the given positions on the question shown now. */
    private static void choose(FragmentActivity page, int... options) {
        // The shown question's id is 9001 plus the pager's current item, so on page 1 this clicks
        // inside 9002's options. Several positions are clicked in turn, as a multiple choice
        // needs.
        ViewPager pager = page.findViewById(R.id.pager);
        ViewGroup optionView = question(page, 9001 + pager.getCurrentItem()).getView().findViewById(R.id.option_view);
        for (int option : options) {
            optionView.getChildAt(option).performClick();
        }
    }

    @Test
    public void answersAreHandedInAndMarked() throws Exception {
        FragmentActivity page = open();
        int stored = BackendStandIn.rows("homeworkAnswers").size();
        choose(page, 0);
        // right_text moves to the next question. The await checks that the pager has moved before
        // choosing again, because choose reads the current item.
        page.findViewById(R.id.right_text).performClick();
        await(() -> ((ViewPager) page.findViewById(R.id.pager)).getCurrentItem() == 1);
        choose(page, 0);
        page.findViewById(R.id.right_text).performClick();
        await(() -> ((ViewPager) page.findViewById(R.id.pager)).getCurrentItem() == 2);
        choose(page, 0);
        // On the last question the same button leads to the hand-in, seen here as three new rows.
        page.findViewById(R.id.right_text).performClick();
        await(() -> BackendStandIn.rows("homeworkAnswers").size() == stored + 3);
        JsonArray all = BackendStandIn.rows("homeworkAnswers");
        JsonArray marked = new JsonArray();
        // Copies only the rows after stored, so index 0 is this test's first answer whatever
        // earlier tests left behind.
        for (int i = stored; i < all.size(); i++) {
            marked.add(all.get(i));
        }
        assertEquals("9101", marked.get(0).getAsJsonObject().get("topicId").getAsString());
        assertEquals(2, marked.get(0).getAsJsonObject().get("isRight").getAsInt());
        // the multiple choice needed A and B
        assertEquals(1, marked.get(1).getAsJsonObject().get("isRight").getAsInt());
        assertEquals(2, marked.get(2).getAsJsonObject().get("isRight").getAsInt());
        assertEquals(1001, marked.get(0).getAsJsonObject().get("uid").getAsInt());

        // the report: the hand-in is confirmed, and the analysis shows each answer against the right one
        await(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        CommonDialog done = (CommonDialog) ShadowDialog.getLatestDialog();
        assertTrue(StudyCenterTestSupport.texts(done.getWindow().getDecorView()).contains("你已经成功提交本次课后作业啦"));
        // The dialog's right button leads to the analysis, which the test sees as the pager going
        // back to the first question.
        done.getRightButton().performClick();
        await(() -> ((ViewPager) page.findViewById(R.id.pager)).getCurrentItem() == 0);
        // Question 9002 is the multiple choice answered with A alone, so its analysis shows both
        // the right answer and the chosen one.
        List<String> shown = StudyCenterTestSupport.texts(question(page, 9002).getView());
        assertTrue(shown.toString(), shown.contains("正确答案：AB"));
        assertTrue(shown.toString(), shown.contains("你的答案：A"));
    }

    /**
     * Throws instead of returning null, so a missing page fails with its id named rather than with
     * a NullPointerException later on.
     */
    private static QuestionViewFragment question(FragmentActivity page, long homeworkId) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QuestionViewFragment
                    && ((QuestionViewFragment) fragment).getQuestionInfo().homework.id == homeworkId) {
                return (QuestionViewFragment) fragment;
            }
        }
        throw new AssertionError("no page for " + homeworkId);
    }

    @Test
    public void aBlankHomeworkIsNotHandedIn() throws Exception {
        FragmentActivity page = open();
        int stored = BackendStandIn.rows("homeworkAnswers").size();
        ((QuestionAnswerActivity) page).submitHomework();
        // The toast uses a custom view, so its text is found through tv_toast_msg from the app
        // module's R, not the studycenter R.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.zaltenex.newclass.R.id.tv_toast_msg);
        assertEquals("亲，不能交空白作业哦", toast.getText().toString());
        assertEquals(stored, BackendStandIn.rows("homeworkAnswers").size());
    }

    /** Handing in with questions left open asks first, and nothing is handed in yet. */
    @Test
    public void unfinishedQuestionsAreShownBeforeHandingIn() throws Exception {
        FragmentActivity page = open();
        int stored = BackendStandIn.rows("homeworkAnswers").size();
        // Answering only the first of three questions leaves two open, the count the dialog's text
        // is expected to carry.
        choose(page, 0);
        ((QuestionAnswerActivity) page).submitHomework();
        await(() -> ShadowDialog.getLatestDialog() instanceof CommonListDialog);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(StudyCenterTestSupport.texts(ask.getWindow().getDecorView()).contains("亲，还有2道题目未完成哦"));
        assertTrue(StudyCenterTestSupport.texts(ask.getWindow().getDecorView()).contains("查看未做题目"));
        assertEquals(stored, BackendStandIn.rows("homeworkAnswers").size());
    }

    /** 答题卡 opens the answer card across the whole screen, its 关闭 inside the right edge. */
    @Test
    public void theAnswerCardFitsTheScreen() throws Exception {
        FragmentActivity page = open();
        page.findViewById(R.id.select_homework).performClick();
        // Idling the main looper runs the posted work that shows the dialog before the latest
        // dialog is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog card = ShadowDialog.getLatestDialog();
        View close = card.findViewById(R.id.close_btn);
        // getLocationInWindow fills at with x then y. at[0] plus the button's width is its right
        // edge, which must not pass the dialog window's width.
        int[] at = new int[2];
        close.getLocationInWindow(at);
        assertEquals(page.getWindow().getDecorView().getWidth(), card.getWindow().getDecorView().getWidth());
        assertTrue(at[0] + close.getWidth() <= card.getWindow().getDecorView().getWidth());
    }

    /** A fill-in answer stays at its own blank when an earlier blank is left empty. */
    @Test
    public void aSkippedBlankKeepsLaterAnswersInPlace() {
        // Three empty options give a topic with three blanks. setOptions builds the view's
        // children from them, and the test relies on child 1 being the second blank's EditText.
        Homework.Topic topic = new Homework.Topic();
        topic.optionList = Arrays.asList(new Homework.Option(), new Homework.Option(), new Homework.Option());
        // Built from the application context alone; no page or server is needed.
        QuestionOptionView blanks = new QuestionOptionView(RuntimeEnvironment.getApplication());
        blanks.setOptions(topic, 4);
        ((EditText) blanks.getChildAt(1)).setText("借方");
        // The expected list keeps the empty first blank as "" so that the answer stays at position
        // 1. It ends at the last filled blank, so the untouched third blank is not listed.
        assertEquals(Arrays.asList("", "借方"), blanks.getAnswers());
    }
}
