/*
 * Drives QuestionSetActivity, started from a host after signing in, and waits for the first
 * subject's chapters. One test answers a chapter's wrong questions in
 * CSProTopicSetHomeworkAnswerActivity and hands them in, then checks the stored answers and the
 * report. The other switches the subject tab, then the exam in the dropdown. viewWithText finds
 * views by shown text, tap by nearest clickable ancestor, and choose by the question's homework
 * id.
 */
package com.zaltenex.newclass.material;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.cspro.activity.question.CSProTopicSetHomeworkAnswerActivity;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.homework.widget.QuestionViewFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The question sets (reached by the router link /questionSet only): the user's exams in the
 * dropdown, one tab per subject of the chosen exam, and each subject's wrong questions and
 * favourites by chapter, which open to be answered and handed in.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionSetActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void aChaptersWrongQuestionsAreAnsweredHandedInAndMarked() throws Exception {
        QuestionSetActivity page = open();
        View root = page.getWindow().getDecorView();
        // The first exam and its two subjects, the wrong and favourite tabs, and the first
        // subject's chapter content must all be on screen.
        assertTrue(texts(root).containsAll(List.of("初级会计职称", "初级会计实务", "经济法基础", "错题", "收藏",
                "共2题", "解析", "第二章 会计基本假设")));

        // 做题 starts the answer activity; its intent is awaited, then the activity is built and
        // made visible.
        viewWithText(root, "做题").performClick();
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        CSProTopicSetHomeworkAnswerActivity answer = Robolectric.buildActivity(CSProTopicSetHomeworkAnswerActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().visible().get();
        ViewPager pager = answer.findViewById(R.id.pager);
        // The chapter holds two questions, matching the 共2题 shown above.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // New answers are counted from the rows already stored, since both tests of this class
        // share the backend.
        int stored = BackendStandIn.rows("homeworkAnswers").size();
        // the single choice right (it moves on by itself), the true-or-false one wrong
        choose(answer, 9201, 0);
        await(() -> pager.getCurrentItem() == 1);
        // Option index 1 of question 9202 is the wrong answer; choose finds the question by
        // homework id, not by page position.
        choose(answer, 9202, 1);
        // The bottom bar's middle text hands the answers in.
        answer.findViewById(R.id.bottom_bar_middle_text).performClick();
        await(() -> BackendStandIn.rows("homeworkAnswers").size() == stored + 2);
        // The stored rows follow answer order; isRight is 2 for the right answer and 1 for the
        // wrong one.
        assertEquals(2, BackendStandIn.rows("homeworkAnswers").get(stored).getAsJsonObject().get("isRight").getAsInt());
        assertEquals(1, BackendStandIn.rows("homeworkAnswers").get(stored + 1).getAsJsonObject().get("isRight").getAsInt());
        // the report: one right, one wrong
        TextView right = answer.findViewById(R.id.right_question_tv);
        // With one of two answers right, each count reads 1道 and the rate is 1 / 2 = 50%.
        await(() -> "1道\n答对".contentEquals(right.getText()));
        assertTrue(right.isShown());
        assertEquals("1道\n答错", ((TextView) answer.findViewById(R.id.error_question_tv)).getText().toString());
        assertEquals("50%", ((TextView) answer.findViewById(R.id.text_rate)).getText().toString());
    }

    @Test
    public void eachSubjectAndAnotherExamShowTheirOwnQuestionSets() throws Exception {
        QuestionSetActivity page = open();
        View root = page.getWindow().getDecorView();
        TabLayout subjects = page.findViewById(R.id.tab_layout);
        // Tab 1 is the second subject, 经济法基础, which has no wrong questions in the backend.
        subjects.getTabAt(1).select();
        await(() -> texts(root).contains("暂无错题~"));
        assertFalse(texts(root).contains("第一章 会计概述"));

        // the exam dropdown: choosing another exam closes it and lists that exam's subjects instead
        page.findViewById(R.id.text_current_category).performClick();
        // The exam dropdown panel; its first child is the list of exams.
        View panel = page.findViewById(R.id.list_filter_subject);
        await(() -> viewWithText(panel, "中级会计职称") != null);
        // the exams only, not their subjects
        assertEquals(2, ((RecyclerView) ((ViewGroup) panel).getChildAt(0)).getAdapter().getItemCount());
        // The exam's text view may not take clicks, so tap climbs to its clickable ancestor.
        tap(viewWithText(panel, "中级会计职称"));
        // The chosen exam brings two subject tabs, the first being 会计基础.
        await(() -> subjects.getTabCount() == 2 && "会计基础".equals(subjects.getTabAt(0).getText()));
        assertFalse(panel.isShown());
        assertEquals("中级会计职称", ((TextView) page.findViewById(R.id.text_current_category)).getText().toString());
        assertEquals("经济法基础", subjects.getTabAt(1).getText());
    }

    /** Goods 501's product 301, opened by its router link. */
    private static QuestionSetActivity open() throws Exception {
        // a chapter's tap goes through ClickUtils' static debounce, which an earlier test's tap may have set
        java.lang.reflect.Field last = com.lorlanex.android.platform.utils.ClickUtils.class.getDeclaredField("sLastClickTime");
        // The field is private and static, so it is opened by reflection and set with a null
        // target.
        last.setAccessible(true);
        last.setLong(null, 0L);
        StudyCenterTestSupport.signIn();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QuestionSetActivity.start(host, 301, 501);
        QuestionSetActivity page = Robolectric.buildActivity(QuestionSetActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        // The first chapter's title is the sign that the page has loaded.
        await(() -> texts(page.getWindow().getDecorView()).contains("第一章 会计概述"));
        return page;
    }

    private static View viewWithText(View view, String text) {
        // Only shown views whose whole text equals the target match, so hidden copies of the same
        // text are skipped.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Searches depth-first in child order, and the first match wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap goes to the nearest view that takes it. */
    private static void tap(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static void choose(Activity page, long homeworkId, int option) {
        // The answer pager hosts a QuestionViewFragment per question; the one whose question has
        // the given homework id is taken.
        for (Fragment fragment : ((androidx.fragment.app.FragmentActivity) page).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QuestionViewFragment
                    && ((QuestionViewFragment) fragment).getQuestionInfo().homework.id == homeworkId) {
                ((ViewGroup) fragment.getView().findViewById(R.id.option_view)).getChildAt(option).performClick();
                return;
            }
        }
        // Reached when no created page holds that question.
        throw new AssertionError("no page for " + homeworkId);
    }
}
