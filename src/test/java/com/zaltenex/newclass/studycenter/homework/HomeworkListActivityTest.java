/*
 * Robolectric tests that walk the homework pages: a course list opened for one course, that
 * course's lesson list, the answer page, and the wrong-question pages reached from the course
 * list's title bar. Before each test the user signs in, the modules start, and course 700 is saved
 * to the local course store, so the course list can show its name. Each step captures the intent
 * the previous page started and builds the next activity from it. clickRow and ListView item
 * clicks do the tapping.
 */
package com.zaltenex.newclass.studycenter.homework;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.server.entity.Course;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.storage.DaoProvider;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.homework.activity.HomeworkCourseListActivity;
import com.zaltenex.newclass.studycenter.homework.activity.HomeworkListActivity;
import com.zaltenex.newclass.studycenter.homework.activity.OldQuestionAnswerActivity;
import com.zaltenex.newclass.studycenter.homework.activity.WrongHomeworkListActivity;
import com.zaltenex.newclass.studycenter.homework.widget.QuestionViewFragment;
import com.zaltenex.newclass.studycenter.wrongcollect.WrongCollectActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** A goods item's homework: its courses, a course's lessons that have questions, a lesson's answer page. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        StudyCenterTestSupport.signIn();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        // Course 700 in category 120 is saved with 1001. openCourses asks for course 700, so this
        // name is the text clickRow looks for.
        Course course = new Course();
        course.course_id = 700;
        course.name = "会计基础精讲";
        course.category_id = 120;
        DaoProvider.getInstance().getCourseDao().save(course, 1001);
    }

    /**
     * Starts HomeworkCourseListActivity from a plain host with course list [700] and 7001, then
     * builds and shows it from the captured intent.
     */
    private static Activity openCourses() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomeworkCourseListActivity.start(host, new ArrayList<>(Collections.singletonList(700)), 7001);
        return Robolectric.buildActivity(HomeworkCourseListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
    }

    /**
     * Waits until text appears anywhere in the window and finds the view that shows it. It then
     * climbs to the nearest clickable ancestor and clicks that, since the matched text view may
     * not take clicks itself. The loop needs some ancestor to be clickable.
     */
    private static void clickRow(Activity page, String text) throws InterruptedException {
        View root = page.getWindow().getDecorView();
        await(() -> texts(root).contains(text));
        View row = AccountTestSupport.findByText(root, text);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    @Test
    public void aCoursesLessonsWithQuestionsOpenTheirAnswerPage() throws Exception {
        Activity courses = openCourses();
        clickRow(courses, "会计基础精讲");

        // The click started the lesson list, and its target class is checked before the activity
        // is built from the intent.
        Intent lessonsIntent = shadowOf(courses).getNextStartedActivity();
        assertEquals(HomeworkListActivity.class.getName(), lessonsIntent.getComponent().getClassName());
        Activity lessons = Robolectric.buildActivity(HomeworkListActivity.class, lessonsIntent).setup().visible().get();
        // Idling the main looper lets the work queued on it finish before the list is counted.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = lessons.findViewById(R.id.list_view);
        // One lesson is listed and the second lesson's title is not on the page, because only
        // lessons with questions are listed.
        assertEquals(1, list.getCount());
        assertFalse(texts(lessons.getWindow().getDecorView()).contains("02. 第二讲 会计要素"));
        // Clicking the first row at position 0 must start OldQuestionAnswerActivity for that
        // lesson.
        list.performItemClick(list.getChildAt(0), 0, 0);

        Intent answer = shadowOf(lessons).getNextStartedActivity();
        assertEquals(OldQuestionAnswerActivity.class.getName(), answer.getComponent().getClassName());
    }

    /** Turning the screen keeps the lessons listed. */
    @Test
    public void theLessonsStayListedWhenTheScreenTurns() throws Exception {
        Activity courses = openCourses();
        clickRow(courses, "会计基础精讲");
        ActivityController<HomeworkListActivity> lessons = Robolectric.buildActivity(HomeworkListActivity.class,
                shadowOf(courses).getNextStartedActivity()).setup().visible();
        // recreate destroys the activity and builds it again, as a configuration change does. The
        // rebuilt page must still list the one lesson.
        lessons.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ListView) lessons.get().findViewById(R.id.list_view)).getCount());
    }

    @Test
    public void theWrongQuestionsListTheLessonsWithWrongAnswersAndRedoOnlyThose() throws Exception {
        // a hand-in of lesson 501 with the first option each: 9002 (A and B) is answered wrong
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Lesson 501 with questions 9001, 9002 and 9003.
        OldQuestionAnswerActivity.launch(host, 700, 501, new ArrayList<>(Arrays.asList(9001L, 9002L, 9003L)), 0L, 0, 1, 1, 7001, 0);
        FragmentActivity answer = Robolectric.buildActivity(OldQuestionAnswerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        ViewPager pager = answer.findViewById(R.id.pager);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // For each page, setCurrentItem makes the pager create that page's fragment. The fragment
        // whose question id is 9001 + i then gets its first option clicked.
        for (int i = 0; i < 3; i++) {
            pager.setCurrentItem(i);
            for (Fragment fragment : answer.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof QuestionViewFragment && ((QuestionViewFragment) fragment).getQuestionInfo().homework.id == 9001 + i) {
                    ((ViewGroup) fragment.getView().findViewById(R.id.option_view)).getChildAt(0).performClick();
                }
            }
        }
        ((OldQuestionAnswerActivity) answer).submitHomework();
        // Waiting for the report view ensures the hand-in is done before the wrong-question pages
        // are opened.
        await(() -> answer.findViewById(R.id.paper_report_view).getVisibility() == View.VISIBLE);

        // A new course list is opened. Its title bar's right text starts WrongCollectActivity,
        // which is built from the captured intent.
        Activity courses = openCourses();
        ((TitleBar) courses.findViewById(R.id.title_bar)).getRigTextView().performClick();
        Activity collection = Robolectric.buildActivity(WrongCollectActivity.class,
                shadowOf(courses).getNextStartedActivity()).setup().visible().get();
        clickRow(collection, "会计基础精讲");

        ActivityController<WrongHomeworkListActivity> wrongPage = Robolectric.buildActivity(WrongHomeworkListActivity.class,
                shadowOf(collection).getNextStartedActivity()).setup().visible();
        Activity wrong = wrongPage.get();
        View root = wrong.getWindow().getDecorView();
        // Waits for the course's wrong-question count, one wrong answer after the hand-in above.
        await(() -> texts(root).contains("1道错题"));
        // The assertion message is the whole text list, so a failure shows what the page held.
        assertTrue(texts(root).toString(), texts(root).contains("01. 第一讲 会计概述"));
        View row = AccountTestSupport.findByText(root, "01. 第一讲 会计概述");
        // Climbs from the lesson's text view to the row that is a direct child of the ListView, so
        // getPositionForView can find its position.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView lessons = (ListView) row.getParent();
        lessons.performItemClick(row, lessons.getPositionForView(row), 0);
        // The redo page is OldQuestionAnswerActivity again, and it must hold a single question,
        // the one answered wrong.
        FragmentActivity redo = Robolectric.buildActivity(OldQuestionAnswerActivity.class,
                shadowOf(wrong).getNextStartedActivity()).setup().visible().get();
        ViewPager questions = redo.findViewById(R.id.pager);
        await(() -> questions.getAdapter() != null && questions.getAdapter().getCount() > 0);
        assertEquals(1, questions.getAdapter().getCount());

        // turning the screen keeps the lessons listed under their tab
        wrongPage.recreate();
        // The tree is read from the rebuilt activity, because recreate replaces the old one.
        View turned = wrongPage.get().getWindow().getDecorView();
        await(() -> texts(turned).contains("01. 第一讲 会计概述"));
        assertTrue(texts(turned).toString(), texts(turned).contains("01. 第一讲 会计概述"));
    }
}
