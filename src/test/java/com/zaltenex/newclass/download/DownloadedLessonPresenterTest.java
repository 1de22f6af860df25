/*
 * Tests DownloadedLessonPresenter directly against the DAO session and a recording view, with no
 * activity involved. Seeded lesson rows carry a lesson type, and relation rows tie a lesson to a
 * course under goods 7 and category 3. loadLessons reports through showLessons asynchronously, so
 * the test waits for the first call before checking the grouping. The same lesson is then deleted
 * from each of its two courses in turn, and each step checks the return value and whether the task
 * record for its download is still there.
 */
package com.zaltenex.newclass.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.halzhang.android.download.c;
import com.lorlanex.android.account.AccountTestSupport;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBLessonRelation;
import com.velrono.data.db.entity.DaoSession;
import com.velrono.data.models.LessonListModel;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.utils.AccountHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Downloaded lessons of a course: grouped live first, and a download kept while another course lists it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadedLessonPresenterTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AccountTestSupport.startBackend();
    }

    /**
     * Stores a lesson with only its ids, type and owner; the type decides which group the lesson
     * lands in.
     */
    private static void lesson(DaoSession session, int id, int type) {
        DBLesson lesson = new DBLesson();
        lesson.setLesson_id(id);
        lesson.setSafeLesson_id(id);
        lesson.setLessonType(type);
        lesson.setUserId(AccountHelper.getUserId());
        session.getDBLessonDao().insert(lesson);
    }

    /**
     * The relation holds the download id only as an int; goods 7 and category 3 must match the
     * arguments given to loadLessons and deleteLesson.
     */
    private static void relation(DaoSession session, int lessonId, int courseId, int downloadId) {
        DBLessonRelation relation = new DBLessonRelation();
        relation.setSafeLesson_id(lessonId);
        relation.setSafeLessonDownloadId(downloadId);
        relation.setGoodsId(7);
        relation.setCategoryId(3);
        relation.setCourseId(courseId);
        relation.setUserId(AccountHelper.getUserId());
        session.getDBLessonRelationDao().insert(relation);
    }

    /**
     * Records each list passed to showLessons in call order, so the test can read the first one;
     * showError turns any reported error into an AssertionError.
     */
    private static class View implements LessonListContract.LessonListView {
        final List<List<LessonListModel>> shown = new ArrayList<>();

        @Override
        public void showLessons(List<LessonListModel> models) {
            shown.add(models);
        }

        @Override
        public void showError(Throwable e) {
            throw new AssertionError(e);
        }

        @Override
        public void setPresenter(LessonListContract.LessonListPresenter presenter) {
        }

        @Override
        public boolean isActive() {
            return true;
        }
    }

    @Test
    public void groupsLiveLessonsFirstAndDeletesTheDownloadWithItsLastCourse() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((HqApp) app).initModulesOnStart();
        DaoSession session = DBManager.getInstance().getSession();
        // no lesson of earlier tests shares this task id (a lesson shared by another keeps its file)
        session.getDBLessonRelationDao().deleteAll();
        // The returned id is narrowed to int for the relation rows and passed as a long to
        // deleteLesson and c.
        long task = c.a(app).a(BackendStandIn.baseUrl() + "/files/videos/withdrawn-lesson.mp4", "video/edu5",
                "lesson.mp4", new File(app.getFilesDir(), "video").getAbsolutePath(), "lesson", null);
        // Lesson 101 is type 0 and 102 is type 1. Courses 21 and 22 both list 101 under the same
        // task, while only course 21 lists 102, with download id 0.
        lesson(session, 101, 0);
        lesson(session, 102, 1);
        relation(session, 101, 21, (int) task);
        relation(session, 101, 22, (int) task);
        relation(session, 102, 21, 0);

        View view = new View();
        DownloadedLessonPresenter presenter = new DownloadedLessonPresenter(view, session, c.a(app));
        // Asks for both lessons as seen from course 21.
        presenter.loadLessons(Arrays.asList(101, 102), 7, 3, 21);
        AccountTestSupport.await(() -> !view.shown.isEmpty());
        List<LessonListModel> groups = view.shown.get(0);
        // Two groups are expected: type 1 lesson 102 first and type 0 lesson 101 second, with 101
        // carrying its course-21 relation.
        assertEquals(2, groups.size());
        assertEquals(102, groups.get(0).getLessonList().get(0).getSafeLesson_id());
        assertEquals(101, groups.get(1).getLessonList().get(0).getSafeLesson_id());
        assertNotNull(groups.get(1).getLessonList().get(0).getmDBLessonRelation());

        // Deleting from course 21 returns false while course 22 still relates 101 to the task, and
        // the task record must remain. Deleting from course 22, the last relation, then returns
        // true and the record must be gone.
        assertFalse("another course still lists the lesson", presenter.deleteLesson(7, 3, 21, 101, task));
        assertNotNull(c.a(app).c(task));
        assertTrue(presenter.deleteLesson(7, 3, 22, 101, task));
        assertNull(c.a(app).c(task));
    }
}
