/*
 * Drives PaperQuestionAnswerActivity under Robolectric against a backend started once for the
 * class. A bare host activity calls startPaperWithRelation, and the intent it records opens the
 * paper page. The tests wait for the two-question pager, then pick options through each
 * QuestionViewFragment's option view and hand in with submitHomework. They read the backend's
 * paperAnswers rows from the count taken just before the hand-in, so rows from earlier tests are
 * skipped, and they check the report's texts and the answer card's mark colours. The last test
 * binds an AccuracyViewHolder directly with no page or server.
 */
package com.zaltenex.newclass.studycenter.homework;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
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

import com.google.gson.JsonObject;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.server.entity.AnswerDetail;
import com.velrono.data.server.studycenter.response.ExamReportDetailsRes;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.homework.activity.PaperQuestionAnswerActivity;
import com.zaltenex.newclass.studycenter.homework.adapter.ReportAdapter;
import com.zaltenex.newclass.studycenter.homework.adapter.report.AccuracyViewHolder;
import com.zaltenex.newclass.studycenter.homework.bean.report.ExamReportItem;
import com.zaltenex.newclass.studycenter.homework.widget.QuestionViewFragment;
import com.zaltenex.newclass.studycenter.mokao.questionset.WrongQuestionSetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** A mock exam paper, as the mock exam list opens it: its questions load and the hand-in reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class PaperQuestionAnswerActivityTest {

    /** The pages a test opened; closed after it, so that a late answer lays out no page of the next test. */
    private final List<ActivityController<?>> pages = new ArrayList<>();

    /**
     * Runs once for the class, so every test reads and writes the same backend tables; this is why
     * each test counts rows from a size taken before it acts rather than from zero.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    /**
     * Runs before each test, so each test starts signed in with the app's modules initialised on
     * the application Robolectric provides.
     */
    @Before
    public void signIn() {
        StudyCenterTestSupport.signIn();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
    }

    /**
     * Takes each page through pause, stop and destroy in that order. JUnit builds a new instance
     * for every test, so the list holds only this test's pages. Host activities built directly
     * with buildActivity are not in the list.
     */
    @After
    public void closePages() {
        for (ActivityController<?> page : pages) {
            page.pause().stop().destroy();
        }
    }

    /**
     * The controller is registered before setup, so closePages will tear the page down. setup
     * takes the activity to resumed, and visible attaches its window so views are laid out and can
     * be measured and shown.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> page = Robolectric.buildActivity(type, intent);
        pages.add(page);
        return page.setup().visible().get();
    }

    @Test
    public void thePaperIsHandedInWithItsGoodsAndTime() throws Exception {
        // The bare activity only serves as the caller of the static starter: Robolectric records
        // the intent it starts instead of launching it, and getNextStartedActivity hands that
        // intent back.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The stored hand-in is later expected to carry 711, 401 and 501 as paperId, productId and
        // goodsId.
        PaperQuestionAnswerActivity.startPaperWithRelation(host, 0, 0, 711, 401, 501, 1, 5, "全国大模考（一）", 11,
                0, 0, 0, "", 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        FragmentActivity page = open(PaperQuestionAnswerActivity.class, intent);
        ViewPager pager = page.findViewById(R.id.pager);
        // Questions load asynchronously, so the test polls until the adapter holds both questions;
        // picking any earlier would find no question fragments.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        pickForBoth(page, 0);
        // The new row will sit at this index. For example, with 3 rows already stored, get(3) is
        // this test's hand-in.
        int stored = BackendStandIn.rows("paperAnswers").size();
        ((PaperQuestionAnswerActivity) page).submitHomework();
        await(() -> BackendStandIn.rows("paperAnswers").size() == stored + 1);
        JsonObject handedIn = BackendStandIn.rows("paperAnswers").get(stored).getAsJsonObject();
        assertEquals("711", handedIn.get("paperId").getAsString());
        assertEquals("401", handedIn.get("productId").getAsString());
        assertEquals("501", handedIn.get("goodsId").getAsString());
        assertEquals("0", handedIn.get("isOnErrorList").getAsString());
        // jsonAnswerList is a single string, so the test only checks that it mentions 9301 rather
        // than parsing it.
        assertTrue(handedIn.get("jsonAnswerList").getAsString().contains("9301"));
        // the hand-in is found again and marked: the first question's answer A is right
        await(() -> answered(page, 9201) != null);
        // As in the homework tests, 2 marks a right answer and 1 a wrong one.
        assertEquals(2, answered(page, 9201).isRight);
        assertEquals(View.VISIBLE, page.findViewById(R.id.paper_report_view).getVisibility());
        // its report is counted from the stored hand-in: both answers right, the whole of the paper's 100 points
        View report = page.findViewById(R.id.paper_report_view);
        // texts returns a list, and contains compares whole entries, so one view's text must be
        // exactly the score followed by its line break.
        await(() -> StudyCenterTestSupport.texts(report).contains("100.0\n"));
        // The assertion message is the whole text list, so a failure shows what the report
        // actually held.
        assertTrue(StudyCenterTestSupport.texts(report).toString(), StudyCenterTestSupport.texts(report).contains("100.0/100\n"));
        // each figure has its word, the unanswered count's too
        assertTrue(StudyCenterTestSupport.texts(report).toString(), StudyCenterTestSupport.texts(report)
                .containsAll(java.util.Arrays.asList("得分", "正确率", "题数", "答对", "答错", "未答")));
    }

    @Test
    public void aWrongAnswerOfThePaperShowsInTheWrongSetOfItsSubject() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Everything else matches the first test; the hand-in happens in the same way before the
        // wrong set is opened.
        PaperQuestionAnswerActivity.startPaperWithRelation(host, 0, 0, 711, 405, 501, 1, 5, "全国大模考（一）", 11,
                0, 0, 0, "", 0);
        FragmentActivity page = open(PaperQuestionAnswerActivity.class,
                shadowOf(host).getNextStartedActivity());
        ViewPager pager = page.findViewById(R.id.pager);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // B is wrong for both questions
        pickForBoth(page, 1);
        int stored = BackendStandIn.rows("paperAnswers").size();
        ((PaperQuestionAnswerActivity) page).submitHomework();
        await(() -> BackendStandIn.rows("paperAnswers").size() == stored + 1);

        // The wrong set is started from the same bare host with a JSON argument naming position
        // 501 and category 110. It is opened through open, so it is closed after the test.
        WrongQuestionSetActivity.Companion.start(host,
                "{\"position\": 501, \"categories\": [{\"category\": 110, \"categoryName\": \"初级会计实务\", \"isInStudyPlan\": true}]}");
        Activity wrong = open(WrongQuestionSetActivity.class, shadowOf(host).getNextStartedActivity());
        View root = wrong.getWindow().getDecorView();
        // Polls for the paper's name because the set loads asynchronously. Only after that does it
        // check for the text with the count of 2, the number of questions answered wrong here.
        await(() -> StudyCenterTestSupport.texts(root).contains("全国大模考（一）"));
        assertTrue(StudyCenterTestSupport.texts(root).toString(), StudyCenterTestSupport.texts(root).contains("共2题"));
    }

    /** The mock report names its paper and marks each question under its group: the first right (blue), the second wrong (red). */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h1200dp")
    public void theReportNamesThePaperAndMarksEachQuestionOnItsCard() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PaperQuestionAnswerActivity.startPaperWithRelation(host, 0, 0, 711, 401, 501, 1, 5, "全国大模考（一）", 11,
                0, 0, 0, "", 0);
        FragmentActivity page = open(PaperQuestionAnswerActivity.class,
                shadowOf(host).getNextStartedActivity());
        ViewPager pager = page.findViewById(R.id.pager);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // A is right for both; B then changes the second to a wrong answer
        pickForBoth(page, 0);
        // pickForBoth leaves the second page current, and both question pages have views, so
        // question 9202's fragment can be found by its id and its option clicked.
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QuestionViewFragment && ((QuestionViewFragment) fragment).getQuestionInfo().homework.id == 9202) {
                ((ViewGroup) fragment.getView().findViewById(R.id.option_view)).getChildAt(1).performClick();
            }
        }
        ((PaperQuestionAnswerActivity) page).submitHomework();

        View report = page.findViewById(R.id.paper_report_view);
        // The report fills in after the hand-in returns; the test waits for the second group's
        // name before reading the rest.
        await(() -> StudyCenterTestSupport.texts(report).contains("判断题"));
        assertTrue(StudyCenterTestSupport.texts(report).toString(), StudyCenterTestSupport.texts(report).contains("全国大模考（一）")
                && StudyCenterTestSupport.texts(report).contains("单项选择题"));
        // The colours are compared as ARGB ints, the form mark returns.
        assertEquals(0xFF366DE8, mark(report, "单项选择题", "1"));
        assertEquals(0xFFD9001B, mark(report, "判断题", "2"));
    }

    /** The report's header row, shown unfolded (a single practice's) and then folded (a mock paper's), shows the score and total again. */
    @Test
    public void aReportHeaderFoldedAfterUnfoldedShowsItsScoreAgain() {
        // A throwaway FrameLayout parent and the exam report view type make the adapter return an
        // AccuracyViewHolder; no page or server is involved.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AccuracyViewHolder holder = (AccuracyViewHolder) new ReportAdapter(activity)
                .onCreateViewHolder(new android.widget.FrameLayout(activity), ReportAdapter.Companion.getExamReportType());
        ExamReportItem item = new ExamReportItem();
        // An empty response is enough, because the test checks only visibility and the rate label,
        // not any figures.
        item.setExamReport(new ExamReportDetailsRes());
        item.setExpanded(true);
        // Binding the same holder twice, first expanded and then folded, matches a recycled row;
        // the assertions require the folded bind to leave the score and total visible.
        holder.bind(activity, item, 0);
        item.setExpanded(false);
        holder.bind(activity, item, 0);
        assertEquals(View.VISIBLE, holder.getScoreText().getVisibility());
        assertEquals(View.VISIBLE, holder.getTotalQuestionText().getVisibility());
        assertEquals("正确率", holder.getRateLabelText().getText().toString());
    }

    /** The colour of the numbered mark on the answer card under the group's name. */
    private static int mark(View report, String group, String number) {
        // Goes from the group's title to its parent, taken as that group's card, then looks for
        // the number only inside that card's rv_question_type_content. This way a "1" or "2" in
        // another group is not picked up.
        View card = (View) com.lorlanex.android.account.AccountTestSupport.findByText(report, group).getParent();
        View mark = com.lorlanex.android.account.AccountTestSupport.findByText(card.findViewById(R.id.rv_question_type_content), number);
        // The cast requires the mark's background to be a GradientDrawable; its colour state
        // list's default colour is returned as an ARGB int.
        return ((android.graphics.drawable.GradientDrawable) mark.getBackground()).getColor().getDefaultColor();
    }

    /** Picks the option at the given place for both questions of the paper (9201, 9202), page by page. */
    private static void pickForBoth(FragmentActivity page, int option) {
        ViewPager pager = page.findViewById(R.id.pager);
        // Page i holds question 9201 + i, so i = 0 picks on 9201 and i = 1 on 9202. Each page is
        // made current first so its fragment has a view.
        for (int i = 0; i < 2; i++) {
            pager.setCurrentItem(i);
            // The fragment manager holds fragments for several pages at once, so the right one is
            // found by its question id rather than by position.
            for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof QuestionViewFragment
                        && ((QuestionViewFragment) fragment).getQuestionInfo().homework.id == 9201 + i) {
                    ((ViewGroup) fragment.getView().findViewById(R.id.option_view)).getChildAt(option).performClick();
                }
            }
        }
    }

    /** The answer detail the hand-in gave a question's topic, once it came back. */
    private static AnswerDetail answered(FragmentActivity page, long questionId) {
        // Returns null both when no fragment shows the question and when its first topic has no
        // answer detail yet; callers poll until the result is non-null. Only topic 0 is read.
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QuestionViewFragment && ((QuestionViewFragment) fragment).getQuestionInfo().homework.id == questionId) {
                return ((QuestionViewFragment) fragment).getQuestionInfo().homework.topicList.get(0).answerDetail;
            }
        }
        return null;
    }
}
