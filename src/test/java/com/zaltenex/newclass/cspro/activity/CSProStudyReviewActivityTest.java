/*
 * Tests the study review page that a plan's check opens, together with the review question page it
 * starts. Each test launches the page through start from a bare host, with either a check result
 * parsed from JSON or null, and builds it from the fired intent. The hand-in test follows control
 * through three pages: the review page, the question page, and the report on that question page,
 * which it answers through CSProHomeworkAnswerActivityTest.answerAndHandIn. It reads what was
 * stored through BackendStandIn.rows, then comes back to the review page, whose button changes
 * after the next check. The other tests check a tab's colours, the mastered tab's list and the
 * pixels the pie chart draws.
 */
package com.zaltenex.newclass.cspro.activity;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.server.cspro.entity.CSProCheckStudyResult;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.cspro.activity.question.CSProHomeworkAnswerActivityTest;
import com.zaltenex.newclass.cspro.activity.question.CSProReviewQuestionAnswerActivity;
import com.zaltenex.newclass.cspro.widget.CSProNewBaseReportLayout;
import com.zaltenex.newclass.cspro.widget.CSProPieChart;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The study review that a plan's check opens: its review questions are answered, handed in and reported. */
@RunWith(RobolectricTestRunner.class)
public class CSProStudyReviewActivityTest {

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
     * The check found review questions due: the page offers the review; its questions, handed in,
     * get the server's review report, and the page follows the server's next check (today's tasks).
     */
    @Test
    public void reviewQuestionsAreHandedInAndReported() throws Exception {
        Activity plan = Robolectric.buildActivity(Activity.class).setup().get();
        // The check result is built straight from JSON with the values this test treats as review
        // questions being due, while the other tests pass null.
        CSProCheckStudyResult due = new Gson().fromJson("{\"flag\": 1, \"hasQuestions\": 2, \"hasKnowledgeLeft\": 1}",
                CSProCheckStudyResult.class);
        // The ids here, category 120 and goods 3301 among them, pick the backend data the later
        // assertions expect, such as the 45-minute study length.
        CSProStudyReviewActivity.start(plan, 120, "初级会计实务", 3301, "初级会计私教班", 11, "初级会计", 5001L, due);
        Activity review = Robolectric.buildActivity(CSProStudyReviewActivity.class,
                shadowOf(plan).getNextStartedActivity()).setup().visible().get();
        TextView begin = review.findViewById(R.id.text_begin_review);
        // the layout reads 开始复习 before the review info has come: only with its study data does the button act
        await(() -> texts(review.getWindow().getDecorView()).contains("45分钟\n学习时长")
                && "开始复习".contentEquals(begin.getText()));
        assertEquals("开始复习", begin.getText().toString());
        // While the review is offered, the jump link to today's task is shown as well; the end of
        // the test checks that it is hidden after the hand-in.
        assertTrue(review.findViewById(R.id.text_jump_today_task).isShown());

        begin.performClick();
        // The click starts the question page only after a request, so the test waits until an
        // intent is queued; peek leaves it in place for getNextStartedActivity below.
        await(() -> shadowOf(review).peekNextStartedActivity() != null);
        Intent questions = shadowOf(review).getNextStartedActivity();
        assertEquals(CSProReviewQuestionAnswerActivity.class.getName(), questions.getComponent().getClassName());
        // 41 is the reviewId the page passed on, and the report row stored later must carry the
        // same id.
        assertEquals(41, questions.getIntExtra("reviewId", 0));
        CSProReviewQuestionAnswerActivity page = Robolectric.buildActivity(CSProReviewQuestionAnswerActivity.class,
                questions).setup().visible().get();
        // Answers and submits the page's questions, returning the marked answers; the first one's
        // id is what ties the report to this hand-in.
        JsonArray marked = CSProHomeworkAnswerActivityTest.answerAndHandIn(page);

        // Both conditions are needed: one row in csproReviewQuestionReports, and the report drawn
        // on the page.
        await(() -> BackendStandIn.rows("csproReviewQuestionReports").size() == 1
                && texts(page.getWindow().getDecorView()).contains("共3道题"));
        // Only one report row exists at this point, so index 0 is this hand-in's report; 2 right
        // out of 3 is 66.7%, shown below rounded to 67%.
        JsonObject report = BackendStandIn.rows("csproReviewQuestionReports").get(0).getAsJsonObject();
        assertEquals("41", report.get("reviewId").getAsString());
        assertEquals(marked.get(0).getAsJsonObject().get("id").getAsString(), report.get("userAnswerHomeWorkId").getAsString());
        // 2 of the 3 answered right
        assertTrue(texts(page.getWindow().getDecorView()).containsAll(List.of("复习报告", "共3道题",
                "答对2道题，正确率67%，重新复习本次题目的知识点")));

        // a question of the report's answer card opens its analysis, which offers the answered questions' study kits
        View kit = page.findViewById(R.id.view_study_kit);
        // Before any answer card is tapped, the study kit entry is hidden.
        assertFalse(kit.isShown());
        View card = page.findViewById(R.id.tv_total_count);
        // tv_total_count sits somewhere inside the answer card, so climbing parents up to the
        // CSProNewBaseReportLayout finds that card's own recycler_view rather than another view
        // with the same id.
        while (!(card instanceof CSProNewBaseReportLayout)) {
            card = (View) card.getParent();
        }
        RecyclerView cards = card.findViewById(R.id.recycler_view);
        // One card for each of the 3 questions.
        await(() -> cards.getChildCount() == 3);
        cards.getChildAt(0).performClick();
        // Tapping a card opens its analysis, and only then does the kit entry become shown.
        await(kit::isShown);
        kit.performClick();
        // The kit click starts CSProAssisKitActivity directly, so the intent is taken without
        // waiting.
        Intent kits = shadowOf(page).getNextStartedActivity();
        assertEquals(CSProAssisKitActivity.class.getName(), kits.getComponent().getClassName());
        // feed_back_list carries the answered questions' study kits, and the test expects two
        // entries.
        assertEquals(2, ((List<?>) kits.getSerializableExtra("feed_back_list")).size());

        // The review page stays alive behind the question page, so its button can change to 開始今日任务
        // without a relaunch; the wait covers the request that changes it.
        await(() -> "开始今日任务".contentEquals(begin.getText()));
        assertEquals("开始今日任务", begin.getText().toString());
        // With today's tasks as the next step, the separate jump link is hidden.
        assertFalse(review.findViewById(R.id.text_jump_today_task).isShown());
    }

    /** The knowledge tab tapped shows picked (white words on blue), the others not. */
    @Test
    public void theTappedKnowledgeTabShowsPicked() {
        Activity plan = Robolectric.buildActivity(Activity.class).setup().get();
        // A null check result is enough for this test.
        CSProStudyReviewActivity.start(plan, 120, "初级会计实务", 3301, "初级会计私教班", 11, "初级会计", 5001L, null);
        Activity review = Robolectric.buildActivity(CSProStudyReviewActivity.class,
                shadowOf(plan).getNextStartedActivity()).setup().visible().get();
        // Clicking rl_not_master picks that tab; the first child of each tab is the label whose
        // colour is read below.
        review.findViewById(R.id.rl_not_master).performClick();
        TextView picked = (TextView) ((android.view.ViewGroup) review.findViewById(R.id.rl_not_master)).getChildAt(0);
        TextView other = (TextView) ((android.view.ViewGroup) review.findViewById(R.id.rl_mastery)).getChildAt(0);
        // The colours are compared as ARGB ints: 0xFFFFFFFF is opaque white and 0xFF333333 is an
        // opaque dark grey.
        assertEquals(0xFFFFFFFF, picked.getCurrentTextColor());
        assertEquals(0xFF333333, other.getCurrentTextColor());
    }

    /** Each group 今日知识点 counts lists its knowledge points: 已掌握 lists the three mastered ones. */
    @Test
    public void theMasteredTabListsTheCountedKnowledge() throws Exception {
        Activity plan = Robolectric.buildActivity(Activity.class).setup().get();
        CSProStudyReviewActivity.start(plan, 120, "初级会计实务", 3301, "初级会计私教班", 11, "初级会计", 5001L, null);
        Activity review = Robolectric.buildActivity(CSProStudyReviewActivity.class,
                shadowOf(plan).getNextStartedActivity()).setup().visible().get();
        // This text appears once the study data has loaded, so the checks that follow read a
        // filled page.
        await(() -> texts(review.getWindow().getDecorView()).contains("45分钟\n学习时长"));
        // the study data's title reads, its mark and the tips' mark are dots, not grey squares
        assertTrue(texts(review.findViewById(R.id.title_study_data)).contains("学习数据"));
        // getCreatedFromResId reports which drawable resource the robot icon came from, so the
        // check names the resource instead of comparing pixels.
        assertEquals(R.drawable.cspro_study_review_item_icon,
                shadowOf(((android.widget.ImageView) review.findViewById(R.id.iv_robot)).getDrawable()).getCreatedFromResId());
        // The mastered tab's list loads on tap; one of its three points is awaited, then all three
        // are checked.
        review.findViewById(R.id.rl_mastery).performClick();
        await(() -> texts(review.getWindow().getDecorView()).contains("会计等式"));
        assertTrue(texts(review.getWindow().getDecorView()).containsAll(List.of("会计的职能", "会计基本假设", "会计等式")));
    }

    /** 今日知识点 draws the subject's knowledge points as slices in the colours of 未学习, 未掌握, 待提升 and 已掌握. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void todaysKnowledgeChartDrawsItsSlices() throws Exception {
        Activity plan = Robolectric.buildActivity(Activity.class).setup().get();
        CSProStudyReviewActivity.start(plan, 120, "初级会计实务", 3301, "初级会计私教班", 11, "初级会计", 5001L, null);
        Activity review = Robolectric.buildActivity(CSProStudyReviewActivity.class,
                shadowOf(plan).getNextStartedActivity()).setup().visible().get();
        CSProPieChart chart = review.findViewById(R.id.pie_chart_view);
        // The chart needs data, must be shown, and must be laid out with a non-zero width, or
        // createBitmap below would be given a zero size and throw.
        await(() -> chart.getData() != null && chart.isShown() && chart.getWidth() > 0);

        // NATIVE graphics mode on this test makes draw paint real pixels into this ARGB_8888
        // bitmap.
        Bitmap drawn = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(drawn));
        Set<Integer> colours = new HashSet<>();
        // Every pixel's colour goes into a set, so a slice counts as drawn if any pixel has
        // exactly its colour; anti-aliased edges add other colours without hurting the check.
        for (int y = 0; y < drawn.getHeight(); y++) {
            for (int x = 0; x < drawn.getWidth(); x++) {
                colours.add(drawn.getPixel(x, y));
            }
        }
        for (int colour : new int[]{R.color.cspro_study_report_not_study_color, R.color.cspro_study_report_not_master_color,
                R.color.cspro_study_report_improving_color, R.color.cspro_study_report_mastery_color}) {
            // getColor turns each resource id into its ARGB value, and the hex string is the
            // failure message that names the missing colour.
            assertTrue(Integer.toHexString(review.getColor(colour)), colours.contains(review.getColor(colour)));
        }
        // the picked slice's marker reads on a card of its own, not straight over the slices
        TextView marker = ((View) chart.getMarker()).findViewById(R.id.tv_tk_time);
        // The marker's text comes from the picked slice's data, and the line break is part of the
        // expected text.
        assertEquals("待提升1个，\n已学习1.0%", marker.getText().toString());
        // A non-null background on the marker's parent is the card the marker sits on.
        assertTrue(((View) marker.getParent()).getBackground() != null);
    }
}
