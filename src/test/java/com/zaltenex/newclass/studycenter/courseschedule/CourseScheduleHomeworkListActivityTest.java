/*
 * Covers a schedule's homework list page: its numbered rows, the answer page a row opens, the rows
 * surviving a rotation, and the message shown when there is no homework. The backend is started
 * once for the class, and each test signs in and initialises the app's modules first. The list
 * page is never launched directly. A plain host activity calls the page's own static start, the
 * intent Robolectric records is taken, and the page is built from that intent, so its extras are
 * exactly what start puts in them.
 */
package com.zaltenex.newclass.studycenter.courseschedule;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.velrono.data.db.entity.DBScheduleLesson;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A schedule's homework list: its lessons' homework, and the answer page a lesson opens. */
@RunWith(RobolectricTestRunner.class)
public class CourseScheduleHomeworkListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        StudyCenterTestSupport.signIn();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
    }

    /** The stage page opens the list from itself with the schedule's homework lessons. */
    private static Activity open(List<DBScheduleLesson> lessons) {
        // A bare activity stands in as the launcher, since start needs an activity to start the
        // list from.
        Activity stagePage = Robolectric.buildActivity(Activity.class).setup().get();
        CourseScheduleHomeworkListActivity.start(stagePage, lessons, 31, 501);
        // Robolectric records the started intent instead of launching it; getNextStartedActivity
        // hands it over and takes it off the queue.
        Intent started = shadowOf(stagePage).getNextStartedActivity();
        // setup runs create, start and resume; visible attaches the window so the list lays out
        // its rows and can take clicks.
        return Robolectric.buildActivity(CourseScheduleHomeworkListActivity.class, started).setup().visible().get();
    }

    @Test
    public void listsTheHomeworkAndOpensALessonsQuestions() throws Exception {
        DBScheduleLesson lesson = new DBScheduleLesson();
        lesson.setName("Accounting basics homework");
        lesson.setLessonId(501);
        // The hq lesson id, 501, is what the answer intent must carry.
        lesson.setHqLessonId(501);
        lesson.setScheduleId(31);
        List<DBScheduleLesson> lessons = new ArrayList<>(Collections.singletonList(lesson));
        Activity page = open(lessons);
        // The row's label is the lesson name with its position prefixed, "01. " for the first row.
        await(() -> texts(page.getWindow().getDecorView()).contains("01. Accounting basics homework"));

        ListView list = page.findViewById(com.lorlanex.android.studycenter.R.id.list_view);
        // Clicks the first row as the list itself would, passing its view, position 0 and id 0.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent answer = shadowOf(page).getNextStartedActivity();
        assertEquals(ScheduleLessonHomeworkAnswerActivity.class.getName(), answer.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the check instead of passing by accident.
        assertEquals(501, answer.getIntExtra("hqLessonId", 0));

        // The answer page is built from the captured intent, so it looks up questions with the
        // hqLessonId the list put in.
        Activity answerPage = Robolectric.buildActivity(ScheduleLessonHomeworkAnswerActivity.class, answer).setup().visible().get();
        await(() -> texts(answerPage.getWindow().getDecorView()).toString().contains("会计的基本职能是？"));
        assertTrue(texts(answerPage.getWindow().getDecorView()).toString().contains("核算与监督"));
    }

    /** Turned to landscape, the recreated list still shows the schedule's homework. */
    @Test
    public void theHomeworkStaysWhenTheDeviceTurns() throws Exception {
        // This lesson has only a name and a schedule id; the rotation check needs nothing else.
        DBScheduleLesson lesson = new DBScheduleLesson();
        lesson.setName("Accounting basics homework");
        lesson.setScheduleId(31);
        Activity stagePage = Robolectric.buildActivity(Activity.class).setup().get();
        CourseScheduleHomeworkListActivity.start(stagePage, new ArrayList<>(Collections.singletonList(lesson)), 31, 501);
        ActivityController<CourseScheduleHomeworkListActivity> page = Robolectric.buildActivity(
                CourseScheduleHomeworkListActivity.class, shadowOf(stagePage).getNextStartedActivity()).setup().visible();

        // Adds the landscape qualifier to the current configuration, so the next configuration
        // change reports landscape.
        RuntimeEnvironment.setQualifiers("+land");
        // The controller delivers the change, and the test name expects the page to be recreated
        // by it; page.get() afterwards returns the current instance.
        page.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration()).visible();
        await(() -> texts(page.get().getWindow().getDecorView()).contains("01. Accounting basics homework"));
        assertTrue(texts(page.get().getWindow().getDecorView()).contains("01. Accounting basics homework"));
    }

    @Test
    public void aScheduleWithNoHomeworkSaysSo() {
        // An empty list is checked right after setup with no await, so the empty message must
        // already be on screen once setup is done.
        Activity page = open(new ArrayList<>());
        assertTrue(texts(page.getWindow().getDecorView()).contains("老师暂未下发作业"));
    }
}
