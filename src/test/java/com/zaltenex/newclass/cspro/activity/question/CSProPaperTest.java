/*
 * Robolectric tests follow a study plan's paper task from start to end against a test backend: its
 * details page, the step on to answering, handing in, the report and analysis that follow, the
 * consolidation exercise, and the study path log. Each page is started through its static starter
 * from a bare activity and then built from the intent that starter recorded. Hand-ins are checked
 * through the rows the backend stores under csproPaperAnswers and studyActions, counted from a
 * baseline because the backend lasts the whole class. Helpers at the end tap options, find shown
 * dialogs and collect the knowledge ids of the study kit opened from an analysis.
 */
package com.zaltenex.newclass.cspro.activity.question;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBUploadStudyPathLog;
import com.velrono.data.db.entity.DBUploadStudyPathLogDao;
import com.velrono.data.server.cspro.entity.CSProAssistKitFeedbackBean;
import com.velrono.data.server.cspro.entity.CSProResource;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.cspro.activity.CSProAssisKitActivity;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.homework.widget.QuestionViewFragment;
import com.zaltenex.newclass.studypathupload.StudyPathUpLoadService;

import java.util.ArrayList;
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

/** A study plan's paper task, as the plan opens it: its details page, then answering and handing it in. */
@RunWith(RobolectricTestRunner.class)
public class CSProPaperTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // One backend for the class; stored rows from earlier tests remain, which is why each
        // check counts from a baseline.
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        // Every test runs as a signed-in user, because the pages fetch and hand in for that user.
        StudyCenterTestSupport.signIn();
    }

    @Test
    public void detailsShowThePaperAndStartItsAnswering() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The 0L after 3301 is the user answer id; zero means there is no earlier answer, so the
        // details page stays open, whereas 55L in the next test hands on at once.
        CSProPaperDetailsActivity.Companion.start(host, 801, 120, 11, 5001L, 801, "会计要素章节测试", 3301, 0L,
                new CSProResource(), 2, null, 0L, "初级会计", "初级会计", "初级会计实务");
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity details = Robolectric.buildActivity(CSProPaperDetailsActivity.class, intent).setup().visible().get();

        TextView title = details.findViewById(R.id.tv_title);
        // The title is set once the paper loads, so it is awaited before the rows are read.
        await(() -> "会计要素章节测试".contentEquals(title.getText()));
        RecyclerView rows = details.findViewById(R.id.recycler_view);
        assertEquals(3, rows.getAdapter().getItemCount());
        // Scrolling lays out the third row; a RecyclerView has no views for rows off screen, so
        // its text could not be read before this.
        rows.scrollToPosition(2);
        // Two questions and a 30-minute limit are the paper as the backend serves it.
        await(() -> texts(rows).contains("本卷共2题，限时30分钟"));
        assertTrue(texts(rows).toString(), texts(rows).contains("本卷共2题，限时30分钟"));
        // a paper with no year shows no year line
        assertFalse(texts(rows).toString(), texts(rows).toString().contains("年份"));

        // The start button opens answering for paper 801 and finishes the details page, so it is
        // not left in the back stack.
        details.findViewById(R.id.sc_tv_exam_details_center).performClick();
        Intent answer = shadowOf(details).getNextStartedActivity();
        assertEquals(CSProPaperQuestionAnswerActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(801, answer.getIntExtra("paperId", 0));
        assertTrue(details.isFinishing());
    }

    /** A paper answered before on another device (no local record) goes on at once to answering, under the user's answer. */
    @Test
    public void continuingAnsweredPaperOpensItsAnswering() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A user answer id of 55 makes the details page go on at once; the id reaches the answer
        // page as the string extra userAnswerId.
        CSProPaperDetailsActivity.Companion.start(host, 801, 120, 11, 5001L, 801, "会计要素章节测试", 3301, 55L,
                new CSProResource(), 2, null, 0L, "初级会计", "初级会计", "初级会计实务");
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity details = Robolectric.buildActivity(CSProPaperDetailsActivity.class, intent).setup().visible().get();
        // The page finishes after it has loaded, so the finish is awaited before the started
        // intent is read.
        await(details::isFinishing);

        Intent answer = shadowOf(details).getNextStartedActivity();
        assertEquals(CSProPaperQuestionAnswerActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("55", answer.getStringExtra("userAnswerId"));
    }

    @Test
    public void answersAreHandedInWithThePaper() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The answer page is started directly, skipping details, with the same paper values.
        CSProPaperQuestionAnswerActivity.startPaperQuestionAnswer(host, 801, 120, 11, 5001L, 801, "会计要素章节测试",
                3301, new CSProResource(), 2, null, 0L);
        Intent intent = shadowOf(host).getNextStartedActivity();
        FragmentActivity page = Robolectric.buildActivity(CSProPaperQuestionAnswerActivity.class, intent).setup().visible().get();
        ViewPager pager = page.findViewById(R.id.pager);
        // Two questions, 9001 and 9003, are expected once the adapter is set.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // the paper's name, set as it loads, is its report's title
        assertEquals("会计要素章节测试", ((TextView) page.findViewById(R.id.name_tv)).getText().toString());
        // Page 0 holds question 9001 and page 1 holds 9003; each page's fragment is looked up only
        // after the pager moves and the looper idles.
        for (int i = 0; i < 2; i++) {
            pager.setCurrentItem(i);
            // Lets the pager build the page it has just moved to before its fragment is searched.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof QuestionViewFragment && fragment.getView() != null
                        && ((QuestionViewFragment) fragment).getQuestionInfo().homework.id == (i == 0 ? 9001 : 9003)) {
                    ((ViewGroup) fragment.getView().findViewById(R.id.option_view)).getChildAt(0).performClick();
                }
            }
        }
        // The study kit entry stays hidden until the paper has been handed in and analysed.
        assertFalse(page.findViewById(R.id.view_study_kit).isShown());
        // Baseline of stored paper answers; this hand-in is the row at this index.
        int stored = BackendStandIn.rows("csproPaperAnswers").size();
        ((CSProPaperQuestionAnswerActivity) page).submitHomework();
        await(() -> BackendStandIn.rows("csproPaperAnswers").size() == stored + 1);
        JsonObject handedIn = BackendStandIn.rows("csproPaperAnswers").get(stored).getAsJsonObject();
        assertEquals("801", handedIn.get("paperId").getAsString());
        assertEquals("5001", handedIn.get("productId").getAsString());
        String answers = handedIn.get("jsonAnswerList").getAsString();
        // The answer list names the questions by topic id, 9101 and 9103, for questions 9001 and
        // 9003.
        assertTrue(answers, answers.contains("9101") && answers.contains("9103"));

        // 3 s after the hand-in the page asks for its answer details, marks its questions and tells the plan
        java.util.function.BooleanSupplier told = () -> shadowOf(RuntimeEnvironment.getApplication())
                .getBroadcastIntents().stream().anyMatch(sent -> "action_homework_finish".equals(sent.getAction()));
        // The finish broadcast is found among the intents the application has sent so far.
        await(told);
        assertTrue(told.getAsBoolean());
        // No toast means no error message was shown during the hand-in and its reload.
        assertNull(ShadowToast.getTextOfLatestToast());
        // then it reloads in analysis mode and shows the report of the stored hand-in
        TextView right = page.findViewById(R.id.right_question_tv);
        // The report fills in only after the reload, so its right-count is awaited.
        await(() -> right.getText().toString().startsWith("2"));
        assertEquals("2道\n答对", right.getText().toString());
        assertEquals("0道\n未答", ((TextView) page.findViewById(R.id.none_question_tv)).getText().toString());
        // Both questions answered right score the full 4.0 of 4.0, so each is worth 2 points here.
        assertEquals("4.0/4.0", ((TextView) page.findViewById(R.id.text_score)).getText().toString());
        String handedInAt = ((TextView) page.findViewById(R.id.desc_tv)).getText().toString();
        // The hand-in time is formatted as year-month-day hour:minute; the duration after it is
        // not pinned, since it depends on how long the test took.
        assertTrue(handedInAt, handedInAt.matches("交卷时间：\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}  \\|  用时：.*"));
        // With no question left open, the consolidation exercise button stays gone.
        assertEquals(View.GONE, page.findViewById(R.id.text_exercise).getVisibility());
        // the score and rate rings are worded, the answer sheet has its title and no grey picture
        assertTrue(texts(page.getWindow().getDecorView()).containsAll(List.of("得分", "正确率", "答题卡")));
        // The answer sheet's picture is hidden while the sheet shows its title.
        assertFalse(page.findViewById(R.id.card_icon).isShown());

        // its analysis offers the study kits of the answered questions' knowledge points (9001's and 9003's)
        assertEquals(List.of("501", "502"), kitsOpenedFromAnalysis(page, page.findViewById(R.id.text_all_analyze)));
    }

    /** A paper handed in with a question left open offers its consolidation exercise, which is answered and handed in. */
    @Test
    public void consolidationExerciseIsHandedIn() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CSProPaperQuestionAnswerActivity.startPaperQuestionAnswer(host, 801, 120, 11, 5001L, 801, "会计要素章节测试",
                3301, new CSProResource(), 2, null, 0L);
        FragmentActivity paper = Robolectric.buildActivity(CSProPaperQuestionAnswerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        ViewPager pager = paper.findViewById(R.id.pager);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // Question 9001 is a single choice, so the tap moves on.
        tapFirstOption(paper, 9001); // the page moves on to the last question, left open
        TextView handIn = paper.findViewById(R.id.bottom_bar_middle_text);
        // The middle bottom button reads as the hand-in button once the last page is reached.
        assertEquals("交卷", handIn.getText().toString());
        int stored = BackendStandIn.rows("csproPaperAnswers").size();
        // With a question still open, the hand-in asks first, through a dialog with a list of
        // choices.
        handIn.performClick();
        Dialog unfinished = ShadowDialog.getLatestDialog();
        RecyclerView choices = unfinished.findViewById(R.id.recycler_view);
        // Lets the dialog's RecyclerView lay out its rows so that getChildAt returns them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The second row is the choice that goes on with the hand-in despite the open question.
        assertEquals("继续提交", ((TextView) choices.getChildAt(1).findViewById(R.id.text_item_name)).getText().toString());
        choices.getChildAt(1).performClick();
        await(() -> BackendStandIn.rows("csproPaperAnswers").size() == stored + 1);

        // 3 s later the page reloads into the report of the hand-in, which offers the exercise
        TextView right = paper.findViewById(R.id.right_question_tv);
        await(() -> right.getText().length() > 0);
        // One right and one left open: question 9002 was never answered.
        assertEquals("1道\n答对", right.getText().toString());
        assertEquals("1道\n未答", ((TextView) paper.findViewById(R.id.none_question_tv)).getText().toString());
        View exercise = paper.findViewById(R.id.text_exercise);
        // A question left open makes the report offer the consolidation exercise.
        assertEquals(View.VISIBLE, exercise.getVisibility());
        assertEquals("巩固练习", ((TextView) exercise).getText().toString());
        exercise.performClick();
        // peek leaves the intent in place, so it can be read again to build the exercise page.
        java.util.function.Supplier<Intent> started = () -> shadowOf(paper).peekNextStartedActivity();
        await(() -> started.get() != null);
        assertEquals(CSProConsolidationExerciseActivity.class.getName(), started.get().getComponent().getClassName());

        FragmentActivity page = Robolectric.buildActivity(CSProConsolidationExerciseActivity.class, started.get()).setup().visible().get();
        ViewPager questions = page.findViewById(R.id.pager);
        // The exercise holds one question, 9002, the one left open in the paper.
        await(() -> questions.getAdapter() != null && questions.getAdapter().getCount() == 1);
        tapFirstOption(page, 9002);
        // As on the paper, the study kit entry is hidden before the exercise is handed in.
        assertFalse(page.findViewById(R.id.view_study_kit).isShown());
        page.findViewById(R.id.bottom_bar_middle_text).performClick();
        await(() -> BackendStandIn.rows("csproPaperAnswers").size() == stored + 2);
        JsonObject handedIn = BackendStandIn.rows("csproPaperAnswers").get(stored + 1).getAsJsonObject();
        // The exercise hand-in is stored as the next row, with source 202.
        assertEquals("202", handedIn.get("source").getAsString());
        assertTrue(handedIn.get("jsonAnswerList").getAsString().contains("9102"));
        // the hand-in's events also reach pages still open (an earlier test's too), whose reloads may show a loading dialog after this one
        await(() -> dialogShowing("你已经成功提交巩固练习题啦") != null);
        Dialog done = dialogShowing("你已经成功提交巩固练习题啦");
        // The message prints the texts of the latest dialog, so a failure shows which dialog was
        // on top.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString(), done != null);
        // its analysis offers the study kit of the exercise's question (9002's knowledge point)
        assertEquals(List.of("502"), kitsOpenedFromAnalysis(page, button(done, "查看解析")));
    }

    /** Leaving a plan's paper task logs the action on the study path under the task's resource. */
    @Test
    public void leavingPlanPaperLogsItsResource() throws Exception {
        CSProResource task = new CSProResource(); // as the study plan hands a paper task on
        task.setResourceId(9701);
        // Resource type 3 is set on the task as the plan hands it on; the log is checked only for
        // the resource id.
        task.setResourceType(3);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CSProPaperQuestionAnswerActivity.startPaperQuestionAnswer(host, 801, 120, 11, 5001L, 801, "会计要素章节测试",
                3301, task, 2, null, 0L);
        FragmentActivity paper = Robolectric.buildActivity(CSProPaperQuestionAnswerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        ViewPager pager = paper.findViewById(R.id.pager);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        DBUploadStudyPathLogDao logs = DBManager.getInstance().getSession().getDBUploadStudyPathLogDao();
        // Baseline of local study path logs; leaving the page should add exactly one.
        long before = logs.count();
        paper.findViewById(R.id.left_text).performClick(); // nothing answered: the page closes at once
        assertTrue(paper.isFinishing());
        // The log row is written after the page finishes, so its count is awaited.
        await(() -> logs.count() == before + 1);
        // The newest log by id is the one the page just wrote.
        DBUploadStudyPathLog log = logs.queryBuilder().orderDesc(DBUploadStudyPathLogDao.Properties.Id).limit(1).unique();

        // the upload job the page enqueued, run as the system runs it
        int sent = BackendStandIn.rows("studyActions").size();
        // Reflection with setAccessible calls the service's onHandleWork directly on a created
        // service, giving it the upload action and the log's id as the system's enqueued work
        // would.
        java.lang.reflect.Method work = StudyPathUpLoadService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(Robolectric.buildService(StudyPathUpLoadService.class).create().get(),
                new Intent(StudyPathUpLoadService.ACTION_UPLOAD_STUDY_PATH_LOG)
                        .putExtra(StudyPathUpLoadService.EXTRA_UPLOAD_KEY_ID, log.getSafeId()));
        // The upload posts one study action to the backend; counting from sent keeps rows from
        // earlier tests out of the check.
        await(() -> BackendStandIn.rows("studyActions").size() == sent + 1);
        JsonObject stored = BackendStandIn.rows("studyActions").get(sent).getAsJsonObject();
        // The uploaded action carries the task's resource id, 9701, not the paper id.
        assertEquals(9701L, stored.get("resourceId").getAsLong());
    }

    /** Taps the given button into the page's analysis, then its study kit button: the kits' knowledge points the kit page is opened with. */
    private static List<String> kitsOpenedFromAnalysis(FragmentActivity page, View analysis) throws InterruptedException {
        // The study kit view is read from the page, not the dialog, because the analysis shows it
        // on the page.
        View kit = page.findViewById(R.id.view_study_kit);
        analysis.performClick();
        // The kit entry appears only after the analysis loads, so it is awaited before the tap.
        await(kit::isShown);
        kit.performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(CSProAssisKitActivity.class.getName(), opened.getComponent().getClassName());
        List<String> knowledge = new ArrayList<>();
        // The kit page receives the feedback beans as a serializable list under feed_back_list;
        // only each bean's knowledge id is kept, in order.
        for (CSProAssistKitFeedbackBean bean : (List<CSProAssistKitFeedbackBean>) opened.getSerializableExtra("feed_back_list")) {
            knowledge.add(bean.getKnowledgeId());
        }
        return knowledge;
    }

    /** The shown dialog whose texts hold text, else null. */
    private static Dialog dialogShowing(String text) {
        // Shown dialogs include ones dismissed since, so isShowing filters them, and the first one
        // that is still showing and has the text wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    /** The view of the dialog that shows text. */
    private static View button(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the given text, ignoring case;
        // get(0) throws when no view in the dialog matches.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** Taps the first option of the question whose page is built. */
    private static void tapFirstOption(FragmentActivity page, long questionId) {
        // Idles first so the pager has built its current pages; fragments with no view, or for
        // another question, are skipped, so nothing is tapped if the question's page does not
        // exist.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QuestionViewFragment && fragment.getView() != null
                    && ((QuestionViewFragment) fragment).getQuestionInfo().homework.id == questionId) {
                ((ViewGroup) fragment.getView().findViewById(R.id.option_view)).getChildAt(0).performClick();
            }
        }
    }
}
