/*
 * Follows a student's path from StudyCenterFragment's course list to the goods detail, then
 * through 随堂练习 into QuestionSetActivity and on to its homework, wrong-question set, papers and
 * mock exams. It taps views and builds each started activity from the intent its shadow recorded.
 * Helper methods find views by their exact visible text (shown), climb from a text to its list row
 * (row) or to a clickable ancestor (tap). handInFirstLesson answers two seeded questions, one
 * right and one wrong, and submits them. The counts, accuracy and wrong-set entries checked
 * afterwards come from that hand-in. Every test restarts from the seed first.
 */
package com.zaltenex.newclass.studycenter.mokao;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.categorylist.StudyGoodsDetailActivity;
import com.zaltenex.newclass.studycenter.coursedetail.CourseRecordDetailActivity;
import com.zaltenex.newclass.studycenter.home.StudyCenterFragment;
import com.zaltenex.newclass.studycenter.homework.activity.ChapterQuestionAnswerActivity;
import com.zaltenex.newclass.studycenter.homework.activity.OldQuestionAnswerActivity;
import com.zaltenex.newclass.studycenter.homework.widget.QuestionViewFragment;
import com.zaltenex.newclass.studycenter.mokao.questionset.ExamDetailsActivity;
import com.zaltenex.newclass.studycenter.mokao.questionset.QuestionSetActivity;
import com.zaltenex.newclass.studycenter.mokao.questionset.WrongQuestionSetActivity;
import com.zaltenex.newclass.studycenter.mokao.questionset.WrongQuestionSetFragment;
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.QuestionSetItem;
import com.zaltenex.newclass.studycenter.mokao.questionset.fragment.ErrorCollectionHomeworkFragment;
import com.velrono.data.server.sc.entity.SCGoodsProductCategory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;


/** 学习 → the goods → 随堂练习: the subject's homework, papers and mock exams, as a student opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class QuestionSetFromGoodsTest extends StudyCenterTestSupport {

    /** Each test begins from the seed, without the hand-ins of the one before, nor an earlier test's tap in ClickUtils' static debounce. */
    @Before
    public void fromTheSeed() throws Exception {
        startBackend();
        // The field is static, so setLong gets null as its target. setAccessible lets the write
        // through whatever the field's access modifier is.
        java.lang.reflect.Field last = com.lorlanex.android.platform.utils.ClickUtils.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** Whether each subject page of the wrong set shows its count (each page loads its own). */
    private static boolean countsShown(FragmentActivity wrong) {
        // A page whose view is not created yet (getView() null) is skipped, so it counts as shown.
        // The method returns false only when a created page still has an empty count text. For
        // example, one page showing "1" plus one page not yet created gives true.
        for (Fragment subject : wrong.getSupportFragmentManager().getFragments()) {
            if (subject instanceof WrongQuestionSetFragment && subject.getView() != null
                    && ((TextView) subject.requireView().findViewById(R.id.tv_wqs_count)).getText().length() == 0) {
                return false;
            }
        }
        return true;
    }

    private static QuestionSetActivity openQuestionSet() throws Exception {
        // commitNow adds the fragment at once, so requireView() on the next line already has a
        // view.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StudyCenterFragment fragment = StudyCenterFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView courses = fragment.requireView().findViewById(R.id.recycler_view);
        await(() -> course(courses) != null);
        // course() is called again because the wait only reports that the row exists and does not
        // hand it back.
        course(courses).findViewById(R.id.study_goods_bean_content_layout).performClick();
        StudyGoodsDetailActivity goods = Robolectric.buildActivity(StudyGoodsDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        View root = goods.getWindow().getDecorView();
        await(() -> shown(root, "随堂练习") != null);
        shown(root, "随堂练习").performClick();
        // The intent started by tapping 随堂练习 is taken from the application's shadow, not from the
        // goods activity's shadow.
        Intent set = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(QuestionSetActivity.class, set).setup().visible().get();
    }

    /**
     * getChildCount counts only the rows laid out at that moment, not every adapter item. Each
     * row's texts are joined with newlines, so the title matches as a substring of one text view's
     * string.
     */
    private static View course(RecyclerView courses) {
        for (int i = 0; i < courses.getChildCount(); i++) {
            if (String.join("\n", texts(courses.getChildAt(i))).contains("Junior accountant full course")) {
                return courses.getChildAt(i);
            }
        }
        return null;
    }

    /** The list row (a child of a RecyclerView) under view that shows text. */
    private static View row(View view, String text) {
        // shown needs an exact text match. Climbing stops at the view whose parent is the
        // RecyclerView. If the top is reached with no list above, the parent is not a View and the
        // result is null.
        View found = shown(view, text);
        while (found != null && !(found.getParent() instanceof RecyclerView)) {
            found = found.getParent() instanceof View ? (View) found.getParent() : null;
        }
        return found;
    }

    /** Taps the tab a word names: the first clickable view that holds it. */
    private static void tap(View view) {
        // If no ancestor is clickable, the parent above the top view is not a View and the cast
        // throws.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Searches depth first and returns the first match in child order. Any subtree whose root is
     * not VISIBLE is skipped. The text must equal the TextView's text exactly. Only the views
     * below the starting view are checked for visibility, not its ancestors.
     */
    private static View shown(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static FragmentActivity handInFirstLesson(QuestionSetActivity set) throws Exception {
        // An index of 0 puts option A on the second question as well. That answer is wrong,
        // because the question needs both A and B.
        return handInFirstLesson(set, 0);
    }

    /** Answers the first lesson of the homework, A to the first question (right) and the option at second to the other (wrong: it needs A and B), and hands it in. */
    private static FragmentActivity handInFirstLesson(QuestionSetActivity set, int second) throws Exception {
        View root = set.getWindow().getDecorView();
        await(() -> row(root, "初级会计实务精讲") != null);
        // The seed starts the homework with none of its four questions done.
        assertTrue(texts(root).contains("已完成0/4"));
        // a homework whose lessons are not fetched yet opens them
        row(root, "初级会计实务精讲").performClick();
        await(() -> row(root, "第一讲 会计概述") != null);
        row(root, "第一讲 会计概述").performClick();
        // The lesson tap starts its answering page from the question set, so the intent is read
        // from that activity's shadow.
        Intent answer = shadowOf(set).getNextStartedActivity();
        assertEquals(OldQuestionAnswerActivity.class.getName(), answer.getComponent().getClassName());

        FragmentActivity page = Robolectric.buildActivity(OldQuestionAnswerActivity.class, answer).setup().visible().get();
        ViewPager pager = page.findViewById(R.id.pager);
        // Waits until the pager's adapter holds the lesson's two questions.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // A is right for the first question; the second needs A and B
        for (int i = 0; i < 2; i++) {
            // Moving to page i lets its question fragment exist. It is then picked by homework id:
            // 9001 for i = 0 and 9002 for i = 1. Option index 0 is tapped on the first question
            // and second on the other, so second = 1 answers B.
            pager.setCurrentItem(i);
            for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof QuestionViewFragment
                        && ((QuestionViewFragment) fragment).getQuestionInfo().homework.id == 9001 + i) {
                    ((ViewGroup) fragment.getView().findViewById(R.id.option_view)).getChildAt(i == 0 ? 0 : second).performClick();
                }
            }
        }
        ((OldQuestionAnswerActivity) page).submitHomework();
        return page;
    }

    @Test
    public void aHomeworkOpensItsLessonsAndTheHandInShowsItsReportAndCounts() throws Exception {
        QuestionSetActivity set = openQuestionSet();
        FragmentActivity page = handInFirstLesson(set);
        View report = page.findViewById(R.id.paper_report_view);
        // texts gives a list of strings, so contains needs an element equal to "50.0\n", trailing
        // newline included. One right answer of two gives 50.0.
        await(() -> texts(report).contains("50.0\n"));
        assertTrue(texts(report).toString(), texts(report).contains("50.0\n"));
        assertTrue(texts(report).toString(), texts(report).contains("查看解析") && texts(report).contains("完成"));
        // each figure has its word: the practice report counts the questions, those right and those wrong
        assertTrue(texts(report).toString(), texts(report).containsAll(java.util.Arrays.asList("题数", "答对", "答错")));
        // the report covers the page, from the title bar down
        int[] at = new int[2];
        // The report's top must lie in the top quarter of the window, and its height must exceed
        // half the window.
        report.getLocationInWindow(at);
        assertTrue("report at " + at[1], at[1] >= 0 && at[1] < page.getWindow().getDecorView().getHeight() / 4);
        assertTrue(report.getHeight() > page.getWindow().getDecorView().getHeight() / 2);

        // the question set counts the lesson's two questions handed in, in the homework and in the lesson
        View root = set.getWindow().getDecorView();
        // Two of the four questions handed in gives 已完成2/4.
        await(() -> texts(root).contains("已完成2/4"));
        // If the lesson rows are not shown on return, tapping the homework again opens them.
        if (row(root, "第一讲 会计概述") == null) {
            row(root, "初级会计实务精讲").performClick();
        }
        await(() -> row(root, "第一讲 会计概述") != null && texts(row(root, "第一讲 会计概述")).contains("已完成2/2"));
        // The second lesson was not touched, so it stays at 0 of 2 and its accuracy shows "--".
        // The first lesson shows 1 right of 2, which is 50.0%.
        assertTrue(texts(row(root, "第二讲 会计要素")).toString(), texts(row(root, "第二讲 会计要素")).contains("已完成0/2"));
        // the lesson's accuracy: one of its two answers right
        assertTrue(texts(row(root, "第一讲 会计概述")).toString(), texts(row(root, "第一讲 会计概述")).contains("正确率：50.0%"));
        assertTrue(texts(row(root, "第二讲 会计要素")).toString(), texts(row(root, "第二讲 会计要素")).contains("正确率：--"));
    }

    @Test
    public void aWrongAnswerOfTheHomeworkIsListedInTheWrongSetOfItsSubjectOnly() throws Exception {
        QuestionSetActivity set = openQuestionSet();
        FragmentActivity page = handInFirstLesson(set);
        await(() -> texts(page.findViewById(R.id.paper_report_view)).contains("50.0\n"));
        // Tapping this view starts WrongQuestionSetActivity from the question set.
        set.findViewById(R.id.v_qs_wrong_click).performClick();
        Intent intent = shadowOf(set).getNextStartedActivity();
        WrongQuestionSetActivity wrong = Robolectric.buildActivity(WrongQuestionSetActivity.class, intent).setup().visible().get();
        View root = wrong.getWindow().getDecorView();
        // Waits until both subject pages have loaded: one listing the lesson, one showing the
        // empty text, and every created page showing a count.
        await(() -> shown(root, "第一讲 会计概述") != null && shown(root, "暂无内容") != null && countsShown(wrong));
        // one page a subject of the goods: 初级会计实务 (110) holds the lesson's wrong question, 经济法基础 none
        int subjects = 0;
        for (Fragment subject : wrong.getSupportFragmentManager().getFragments()) {
            if (subject instanceof WrongQuestionSetFragment) {
                subjects++;
                SCGoodsProductCategory category = subject.requireArguments().getParcelable("sc_goods_product_category");
                List<String> shown = texts(subject.requireView());
                TextView count = subject.requireView().findViewById(R.id.tv_wqs_count);
                // Subject 110 must show the lesson, 共1题 and a count of 1. Any other subject must
                // show the empty text and a count of 0.
                if (category.category == 110) {
                    assertTrue(shown.toString(), shown.contains("第一讲 会计概述") && shown.contains("共1题"));
                    assertEquals("1", count.getText().toString());
                } else {
                    assertTrue(shown.toString(), shown.contains("暂无内容") && !shown.contains("第一讲 会计概述"));
                    assertEquals("0", count.getText().toString());
                }
            }
        }
        // The goods must give exactly two subject pages.
        assertEquals(2, subjects);
    }

    @Test
    public void theWrongSetsHomeworkTabListsTheHomeworkAndLessonOfTheWrongAnswer() throws Exception {
        QuestionSetActivity set = openQuestionSet();
        FragmentActivity page = handInFirstLesson(set);
        await(() -> texts(page.findViewById(R.id.paper_report_view)).contains("50.0\n"));
        // Builds the homework tab directly for subject 110 and exam 501, with the collection flag
        // off. The fragment is created through the Kotlin companion's newInstance.
        QuestionSetItem item = new QuestionSetItem();
        item.setCategoryId(110);
        item.setExamId(501);
        item.setCollection(false);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        ErrorCollectionHomeworkFragment tab = ErrorCollectionHomeworkFragment.Companion.newInstance(item);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View root = tab.requireView();
        await(() -> row(root, "初级会计实务精讲") != null);
        // The one wrong answer is counted both on the homework row and, once it is opened, on the
        // first lesson's row.
        assertTrue(texts(root).toString(), texts(root).contains("错题: 1"));
        row(root, "初级会计实务精讲").performClick();
        await(() -> row(root, "第一讲 会计概述") != null);
        assertTrue(texts(row(root, "第一讲 会计概述")).toString(), texts(row(root, "第一讲 会计概述")).contains("错题: 1"));
    }

    /** The wrong set opened from the question set after a hand-in, and its page of subject 110 (初级会计实务). */
    private static Fragment wrongSetOfSubject110(QuestionSetActivity set, FragmentActivity handedIn) throws Exception {
        // Pages are searched right after setup without waiting for their lists, so callers wait
        // for content themselves. No page for category 110 throws an AssertionError.
        await(() -> texts(handedIn.findViewById(R.id.paper_report_view)).contains("50.0\n"));
        set.findViewById(R.id.v_qs_wrong_click).performClick();
        Intent intent = shadowOf(set).getNextStartedActivity();
        FragmentActivity wrong = Robolectric.buildActivity(WrongQuestionSetActivity.class, intent).setup().visible().get();
        for (Fragment subject : wrong.getSupportFragmentManager().getFragments()) {
            if (subject instanceof WrongQuestionSetFragment && ((SCGoodsProductCategory) subject.requireArguments()
                    .getParcelable("sc_goods_product_category")).category == 110) {
                return subject;
            }
        }
        throw new AssertionError("no page of subject 110");
    }

    @Test
    public void theWrongSetsQuestionTypeTabCountsTheWrongAnswerByTypeAndRedoOpensIt() throws Exception {
        QuestionSetActivity set = openQuestionSet();
        Fragment subject = wrongSetOfSubject110(set, handInFirstLesson(set));
        View root = subject.requireView();
        await(() -> shown(root, "题型归类") != null);
        // tap climbs from the tab's text to its clickable ancestor.
        tap(shown(root, "题型归类"));
        // the wrong answer is to the second question, a multiple choice one
        await(() -> row(root, "多项选择题") != null);
        assertTrue(texts(row(root, "多项选择题")).toString(), texts(row(root, "多项选择题")).contains("错题: 1"));
        // 重做 is searched only inside the 多项选择题 row, and the intent comes from the fragment's
        // activity.
        shown(row(root, "多项选择题"), "重做").performClick();
        Intent redo = shadowOf(subject.requireActivity()).getNextStartedActivity();
        assertEquals(OldQuestionAnswerActivity.class.getName(), redo.getComponent().getClassName());
        FragmentActivity page = Robolectric.buildActivity(OldQuestionAnswerActivity.class, redo).setup().visible().get();
        await(() -> texts(page.getWindow().getDecorView()).contains("下列属于资产的有？"));
        assertTrue(texts(page.getWindow().getDecorView()).toString(), texts(page.getWindow().getDecorView()).contains("下列属于资产的有？"));
    }

    @Test
    public void aChaptersAnalysisInTheWrongSetShowsTheAnswerHandedIn() throws Exception {
        QuestionSetActivity set = openQuestionSet();
        // B to the second question (the seed's older answer to it is A)
        Fragment subject = wrongSetOfSubject110(set, handInFirstLesson(set, 1));
        // The answer button may not exist until the subject page has loaded, so the test waits for
        // it.
        await(() -> subject.requireView().findViewById(R.id.answer_btn) != null);
        subject.requireView().findViewById(R.id.answer_btn).performClick();
        Intent opened = shadowOf(subject.requireActivity()).getNextStartedActivity();
        assertEquals(ChapterQuestionAnswerActivity.class.getName(), opened.getComponent().getClassName());
        FragmentActivity chapter = Robolectric.buildActivity(ChapterQuestionAnswerActivity.class, opened).setup().visible().get();
        View root = chapter.getWindow().getDecorView();
        await(() -> texts(root).contains("下列属于资产的有？"));
        assertTrue(texts(root).toString(), texts(root).contains("你的答案：B") && !texts(root).contains("你的答案：A"));
    }

    /** A lesson row's 播放, beside its 做题, opens the lesson's course to play it. */
    @Test
    public void aLessonRowsPlayOpensItsCourse() throws Exception {
        QuestionSetActivity set = openQuestionSet();
        View root = set.getWindow().getDecorView();
        await(() -> row(root, "初级会计实务精讲") != null);
        row(root, "初级会计实务精讲").performClick();
        await(() -> row(root, "第一讲 会计概述") != null);
        View play = row(root, "第一讲 会计概述").findViewById(R.id.iv_sc_qs_play);
        // The play icon's content description is checked, and tapping it opens course 301.
        assertEquals("播放", play.getContentDescription());
        play.performClick();
        Intent course = shadowOf(set).getNextStartedActivity();
        assertEquals(CourseRecordDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(301, course.getIntExtra("extra_course_id", 0));
    }

    @Test
    public void theSubjectsPapersAndMockExamsAreListed() throws Exception {
        QuestionSetActivity set = openQuestionSet();
        View root = set.getWindow().getDecorView();
        await(() -> row(root, "初级会计实务精讲") != null);
        // tap reaches the clickable tab that holds the 试卷 text.
        tap(shown(root, "试卷"));
        await(() -> shown(root, "初级会计实务模拟卷") != null);
        // The subject's two papers are shown with none done.
        assertTrue(texts(root).toString(), texts(root).contains("已完成0/2"));
        // the paper's row is padded off the edges like the homework rows; its 做题 is a filled button that opens the paper
        View paper = row(root, "初级会计实务模拟卷");
        TextView doIt = paper.findViewById(R.id.tv_sc_qs_right_bt);
        assertEquals("做题", doIt.getText().toString());
        assertTrue(doIt.isSelected() && doIt.getBackground() != null);
        // Converts 12 dp to pixels, rounded. At a density of 2.0 that is 24 px: the title must
        // start 24 px from the row's left, and the button must end 24 px before its right edge.
        int edge = Math.round(12 * paper.getResources().getDisplayMetrics().density);
        assertEquals(edge, paper.findViewById(R.id.tv_sc_qs_content_title).getLeft());
        assertEquals(paper.getWidth() - edge, doIt.getRight());
        doIt.performClick();
        Intent opened = shadowOf(set).getNextStartedActivity();
        assertEquals(ExamDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The paper reaches ExamDetailsActivity as a serialized QuestionSetItem, with paper id
        // 803.
        assertEquals(803, ((QuestionSetItem) opened.getSerializableExtra("question_set_param")).getPaperId());
        tap(shown(root, "模考"));
        await(() -> shown(root, "全国大模考（一）") != null);
        assertTrue(texts(root).toString(), texts(root).contains("全国大模考（一）"));
        // a mock exam not yet answered (no accuracy) opens its details, each figure with its word
        tap(shown(root, "全国大模考（一）"));
        Intent details = shadowOf(set).getNextStartedActivity();
        assertEquals(ExamDetailsActivity.class.getName(), details.getComponent().getClassName());
        View page = Robolectric.buildActivity(ExamDetailsActivity.class, details).setup().visible().get().getWindow().getDecorView();
        await(() -> texts(page).contains("100.0"));
        // The texts are joined with no separator, so a figure and its word still match when they
        // sit in separate text views.
        String shown = String.join("", texts(page));
        assertTrue(shown, shown.contains("总分：100.0分") && shown.contains("时长：120分钟"));
    }
}
