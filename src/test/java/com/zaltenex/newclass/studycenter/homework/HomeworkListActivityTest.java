package com.zaltenex.newclass.studycenter.homework;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.server.entity.Course;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.storage.DaoProvider;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.homework.activity.HomeworkCourseListActivity;
import com.zaltenex.newclass.studycenter.homework.activity.HomeworkListActivity;
import com.zaltenex.newclass.studycenter.homework.activity.OldQuestionAnswerActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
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
        Course course = new Course();
        course.course_id = 700;
        course.name = "会计基础精讲";
        course.category_id = 120;
        DaoProvider.getInstance().getCourseDao().save(course, 1001);
    }

    @Test
    public void aCoursesLessonsWithQuestionsOpenTheirAnswerPage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomeworkCourseListActivity.start(host, new ArrayList<>(Collections.singletonList(700)), 7001);
        Activity courses = Robolectric.buildActivity(HomeworkCourseListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        View root = courses.getWindow().getDecorView();
        await(() -> texts(root).contains("会计基础精讲"));
        View row = AccountTestSupport.findByText(root, "会计基础精讲");
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();

        Intent lessonsIntent = shadowOf(courses).getNextStartedActivity();
        assertEquals(HomeworkListActivity.class.getName(), lessonsIntent.getComponent().getClassName());
        Activity lessons = Robolectric.buildActivity(HomeworkListActivity.class, lessonsIntent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = lessons.findViewById(R.id.list_view);
        assertEquals(1, list.getCount());
        assertFalse(texts(lessons.getWindow().getDecorView()).contains("02. 第二讲 会计要素"));
        list.performItemClick(list.getChildAt(0), 0, 0);

        Intent answer = shadowOf(lessons).getNextStartedActivity();
        assertEquals(OldQuestionAnswerActivity.class.getName(), answer.getComponent().getClassName());
    }
}
