/*
 * Tests the weekly study report reached from the daily study report. openWeekReport rewrites the
 * backend seed so that one stored report, the goods figures and two day lengths fall in the
 * current week, and restarts BackendStandIn on that file. It then opens the daily report, taps its
 * bottom link and builds the weekly page from the intent that fires. page finds subject 120's
 * fragment. After each test, the seed property is cleared and the backend restarted, so the
 * rewritten file does not carry over.
 */
package com.zaltenex.newclass.cspro.activity;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.cspro.activity.question.CSProHomeworkAnswerActivity;
import com.zaltenex.newclass.cspro.fragment.CSProNewStudyReportFragment;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.homework.widget.QuestionViewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/** The weekly study report, opened from the study report's "查看上周学习报告": this week's report, and its homework entry (the unfinished questions, handed in). */
@RunWith(RobolectricTestRunner.class)
public class CSProWeekStudyReportTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
    }

    @After
    public void seedAgain() throws Exception {
        // Clearing backend.seed before start means the next start does not read the rewritten
        // file.
        System.clearProperty("backend.seed");
        BackendStandIn.start();
    }

    @Test
    public void showsThisWeeksFiguresAndKnowledge() throws Exception {
        CSProNewStudyReportFragment page = openWeekReport();
        CSProNewStudyReportActivity weekly = (CSProNewStudyReportActivity) page.getActivity();
        // Both texts are awaited, because the week summary and the tips fill in from loaded data.
        await(() -> "本周共学习2天".contentEquals(((TextView) weekly.findViewById(R.id.tv_user_week_day)).getText())
                && "周三学习40分钟".contentEquals(page.getTipsText()));
        assertEquals("本周共学习2天", ((TextView) weekly.findViewById(R.id.tv_user_week_day)).getText().toString());
        assertEquals("60分钟 (超80%学员)", ((TextView) weekly.findViewById(R.id.tv_user_study_length)).getText().toString());
        // the day of last week, stored after this week's days, is not among them
        assertEquals("周三学习40分钟", page.getTipsText().toString());
        // The 6 points are 3 mastered, 2 to strengthen and 1 not mastered.
        assertEquals("本周共学习了6个知识点，已掌握知识点3个，待加强知识点2个，未掌握知识点1个。",
                ((TextView) page.getView().findViewById(R.id.tv_study_knowledge_qk_msg)).getText().toString());
        assertEquals("本周完成了1道课后作业", ((TextView) page.getView().findViewById(R.id.tv_study_progress_msg)).getText().toString());
    }

    @Test
    public void homeworkEntryOpensTheUnfinishedQuestionsToHandIn() throws Exception {
        CSProNewStudyReportFragment page = openWeekReport();
        // Each child of study_progress_context_layout is one progress entry.
        ViewGroup progress = page.getView().findViewById(R.id.study_progress_context_layout);
        // the second entry is the homework (type 4): its counts are links
        progress.getChildAt(1).findViewById(R.id.tv_update_count).performClick();
        // a loading dialog may show first: wait for the one with the choices
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view) != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view)).getChildCount() == 4);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView choices = dialog.findViewById(R.id.recycler_view);
        // Index 2 of the four choices is 未学完, and its label is checked before the click.
        View unfinished = choices.getChildAt(2);
        assertEquals("未学完", ((TextView) unfinished.findViewById(R.id.text_item_name)).getText().toString());
        unfinished.performClick();

        Intent homework = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(CSProHomeworkAnswerActivity.class.getName(), homework.getComponent().getClassName());
        // The unfinished questions are 9002 and 9003, passed as a serializable list; the long
        // literals box to Long, so equals compares like with like.
        assertEquals(Arrays.asList(9002L, 9003L), homework.getSerializableExtra("questionIds"));

        // the two are answered (the first option each) and handed in: the server marks them
        CSProHomeworkAnswerActivity answering = Robolectric.buildActivity(CSProHomeworkAnswerActivity.class, homework)
                .setup().visible().get();
        ViewPager pager = answering.findViewById(R.id.pager);
        // Both questions must be in the pager before any answering starts.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // Rows are counted first, so the two new marked answers sit at stored and stored + 1.
        int stored = BackendStandIn.rows("homeworkAnswers").size();
        for (long id : new long[] {9002, 9003}) {
            for (Fragment f : answering.getSupportFragmentManager().getFragments()) {
                // Only the fragment whose question has this id gets its first option clicked.
                if (f instanceof QuestionViewFragment && ((QuestionViewFragment) f).getQuestionInfo().homework.id == id) {
                    ((ViewGroup) f.getView().findViewById(R.id.option_view)).getChildAt(0).performClick();
                }
            }
            // Each question is submitted on its own.
            answering.onSubmitButtonClick();
            // After a submit, either the pager moves to item 1 or a row is stored; either one lets
            // the loop go on to the next question.
            await(() -> pager.getCurrentItem() == 1 || BackendStandIn.rows("homeworkAnswers").size() > stored);
        }
        await(() -> BackendStandIn.rows("homeworkAnswers").size() == stored + 2);
        JsonArray marked = BackendStandIn.rows("homeworkAnswers");
        assertEquals(stored + 2, marked.size());
        // The first answer is stored with isRight 1 and the second with isRight 2.
        assertEquals(1, marked.get(stored).getAsJsonObject().get("isRight").getAsInt());
        assertEquals(2, marked.get(stored + 1).getAsJsonObject().get("isRight").getAsInt());
    }

    /** Opens the study report, taps "查看上周学习报告" and waits for the subject 120's weekly page. */
    private static CSProNewStudyReportFragment openWeekReport() throws Exception {
        // the server holds this week's figures: the seed's of the week of 2026-12-14 moved to it
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend-seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject tables = seed.getAsJsonObject("tables");
        // The week bounds come from DateUtils2, so the rewritten rows fall in whatever week the
        // test runs in.
        String start = DateUtils2.getWeekStartDate();
        String end = DateUtils2.getWeekEndDate();
        // Only index 1 of csproDatedStudyReports is moved into this week.
        JsonObject report = tables.getAsJsonArray("csproDatedStudyReports").get(1).getAsJsonObject();
        report.addProperty("startDate", start);
        report.addProperty("endDate", end);
        JsonObject figures = tables.getAsJsonArray("csproGoodsStatistics").get(0).getAsJsonObject();
        figures.addProperty("beginDate", start);
        figures.addProperty("endDate", end);
        // The first day takes the week's start and the second its end: two days in the week,
        // matching 本周共学习2天.
        JsonArray days = tables.getAsJsonArray("csproDayStudyLengths");
        days.get(0).getAsJsonObject().addProperty("dateForChart", start);
        days.get(1).getAsJsonObject().addProperty("dateForChart", end);
        // The rewritten seed goes to a temporary file that is deleted when the JVM exits.
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // backend.seed names the file that BackendStandIn.start reads, so this restart picks up
        // the rewritten data.
        System.setProperty("backend.seed", file.getPath());
        BackendStandIn.start();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CSProNewStudyReportActivity.start(host, 0, 3301L, "初级会计", null, 11, "初级会计", true, null);
        CSProNewStudyReportActivity daily = Robolectric.buildActivity(CSProNewStudyReportActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        // tv_bottom is the 查看上周学习报告 link, and it starts another CSProNewStudyReportActivity.
        page(daily).getView().findViewById(R.id.tv_bottom).performClick();
        CSProNewStudyReportActivity weekly = Robolectric.buildActivity(CSProNewStudyReportActivity.class,
                shadowOf(daily).getNextStartedActivity()).setup().visible().get();
        CSProNewStudyReportFragment page = page(weekly);
        // A non-empty knowledge message shows the weekly data has arrived.
        await(() -> ((TextView) page.getView().findViewById(R.id.tv_study_knowledge_qk_msg)).length() > 0);
        return page;
    }

    private static CSProNewStudyReportFragment page(CSProNewStudyReportActivity report) throws InterruptedException {
        // A one-slot array lets the lambda hand back its result, since locals captured by a lambda
        // must be effectively final.
        CSProNewStudyReportFragment[] page = new CSProNewStudyReportFragment[1];
        await(() -> {
            for (Fragment f : report.getSupportFragmentManager().getFragments()) {
                // Only subject 120's fragment with a created view is taken; the activity's other
                // fragments are skipped.
                if (f instanceof CSProNewStudyReportFragment && f.getArguments().getInt("intent_category_id") == 120
                        && f.getView() != null) {
                    page[0] = (CSProNewStudyReportFragment) f;
                }
            }
            // Returning true once the fragment is found ends the wait.
            return page[0] != null;
        });
        return page[0];
    }
}
