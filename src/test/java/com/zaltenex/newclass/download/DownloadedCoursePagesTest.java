/*
 * Drives the downloaded-course screens end to end under Robolectric. Each test signs in and seeds
 * lesson and lesson-relation rows into the DAO session. It then starts a screen from a bare host
 * activity and builds each following screen from the intent the previous one started. Every
 * relation carries goods 77 and category 120, the keys the category, course and lesson pages pass
 * down through their intent extras. Tests that need a finished lesson first wait until the
 * download manager reports status 200 for its task. Two tests recreate a page to check that its
 * lesson list survives the rebuild, and one follows the help center's download entry.
 */
package com.zaltenex.newclass.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.halzhang.android.download.DownloadManager;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBLessonRelation;
import com.velrono.data.db.entity.DaoSession;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.download.bean.DownloadGood;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.coursedetail.CourseRecordDownloadActivity;
import com.zaltenex.newclass.utils.AccountHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The downloaded courses of a good: its subjects, a subject's courses and a course's lessons, each
 * counting only the lessons whose download finished.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadedCoursePagesTest {

    /**
     * Runs once before any test in the class, so the backend behind baseUrl() is up before the
     * first file is requested.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    /**
     * Inserts a lesson titled 第<id>讲 and a relation tying it to the download id under the given
     * course, both owned by the signed-in user; call it only after signIn, so that getUserId
     * returns that user.
     */
    private static void lesson(DaoSession session, int lessonId, int courseId, long downloadId) {
        DBLesson lesson = new DBLesson();
        lesson.setLesson_id(lessonId);
        lesson.setSafeLesson_id(lessonId);
        lesson.setTitle("第" + lessonId + "讲");
        lesson.setNewDownloadId(downloadId);
        lesson.setUserId(AccountHelper.getUserId());
        session.getDBLessonDao().insert(lesson);
        DBLessonRelation relation = new DBLessonRelation();
        relation.setSafeLesson_id(lessonId);
        relation.setLessonDownloadId(downloadId);
        // The download id goes into the relation twice: once as the long and once narrowed to int.
        relation.setSafeLessonDownloadId((int) downloadId);
        // Goods 77 and category 120 match the goodsId of the DownloadGood built in the tests and
        // the extra_category_id asserted after the subject click.
        relation.setGoodsId(77);
        relation.setCategoryId(120);
        relation.setCourseId(courseId);
        relation.setUserId(AccountHelper.getUserId());
        session.getDBLessonRelationDao().insert(relation);
    }

    @Test
    public void walksFromTheSubjectToTheCourseToItsLessons() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // In each test that does both, sign-in comes before initModulesOnStart.
        StudyCenterTestSupport.signIn();
        ((HqApp) app).initModulesOnStart();
        DownloadManager downloads = DownloadManager.getInstance(app);
        long done = downloads.a(BackendStandIn.baseUrl() + "/files/materials/lesson-301-handout.pdf", "video/edu5",
                "lesson.mp4", new File(app.getFilesDir(), "video").getAbsolutePath(), "lesson", null);
        // Only this task is awaited to status 200, so lesson 3101 is the one lesson the pages are
        // expected to count as downloaded.
        StudyCenterTestSupport.await(() -> downloads.getDownloadInfo(done).status == 200);
        // This task points at a file the backend lacks and is never awaited; its lesson 3102
        // shares course 31 with 3101, so the pages must leave it out.
        long missing = downloads.a(BackendStandIn.baseUrl() + "/files/videos/withdrawn-lesson.mp4", "video/edu5",
                "gone.mp4", new File(app.getFilesDir(), "video").getAbsolutePath(), "gone", null);
        DaoSession session = DBManager.getInstance().getSession();
        lesson(session, 3101, 31, done);
        lesson(session, 3102, 31, missing);

        DownloadGood good = new DownloadGood();
        good.goodsId = 77;
        good.goodsName = "会计实务";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadedCategoryActivity.start(host, good);
        DownloadedCategoryActivity subjects = Robolectric.buildActivity(DownloadedCategoryActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView subjectList = subjects.findViewById(R.id.recycler_view);
        // One row is expected: category 120, whose label counts one downloaded lesson out of the
        // two seeded.
        StudyCenterTestSupport.await(() -> subjectList.getChildCount() == 1);
        assertTrue(StudyCenterTestSupport.texts(subjectList).contains("已下载1"));

        // Robolectric does not launch a started activity itself, so the intent is read back from
        // the shadow and used to build the next page.
        subjectList.getChildAt(0).performClick();
        Intent coursesIntent = shadowOf(subjects).getNextStartedActivity();
        assertEquals(120, coursesIntent.getIntExtra("extra_category_id", 0));
        DownloadedCourseActivity courses = Robolectric.buildActivity(DownloadedCourseActivity.class, coursesIntent)
                .setup().get();
        RecyclerView courseList = courses.findViewById(R.id.recycler_view);
        // One row again: course 31, which holds both seeded lessons.
        StudyCenterTestSupport.await(() -> courseList.getChildCount() == 1);

        courseList.getChildAt(0).performClick();
        Intent lessonsIntent = shadowOf(courses).getNextStartedActivity();
        // Only 3101 is passed on, because 3102's download never finished.
        assertEquals(Arrays.asList(3101), lessonsIntent.getIntegerArrayListExtra("extra_lesson_ids"));
        assertEquals(31, lessonsIntent.getIntExtra("extra_course_id", 0));
        AlreadyDownloadDetailActivity lessons = Robolectric.buildActivity(AlreadyDownloadDetailActivity.class,
                lessonsIntent).setup().get();
        // The list view is checked for null first, because the lesson page that holds it may not
        // be attached yet when polling begins.
        StudyCenterTestSupport.await(() -> lessons.findViewById(R.id.list_view) != null
                && ((ListView) lessons.findViewById(R.id.list_view)).getCount() == 1);
        // The title found anywhere in the window is the one the lesson helper built for 3101.
        assertTrue(StudyCenterTestSupport.texts(lessons.getWindow().getDecorView()).contains("第3101讲"));
    }

    @Test
    public void theLessonPickerKeepsTheCoursesLessonsWhenRecreated() throws Exception {
        StudyCenterTestSupport.signIn();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        // Only a lesson row is stored here, with course 33 set on the lesson itself and no
        // relation or download, and the picker is expected to list it for course 33.
        DBLesson stored = new DBLesson();
        stored.setLesson_id(3301);
        stored.setSafeLesson_id(3301);
        stored.setCourse_id(33);
        stored.setTitle("第3301讲");
        DBManager.getInstance().getSession().getDBLessonDao().insert(stored);
        com.velrono.data.server.entity.Course course = new com.velrono.data.server.entity.Course();
        course.course_id = 33;
        course.name = "经济法";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // start takes the course followed by goods 77 and category 120.
        CourseRecordDownloadActivity.start(host, course, 77, 120);
        ActivityController<CourseRecordDownloadActivity> picker = Robolectric.buildActivity(
                CourseRecordDownloadActivity.class, shadowOf(host).getNextStartedActivity()).setup();

        // recreate destroys the activity and rebuilds it from its saved state; the count is then
        // read with no await, so the rebuilt list must already hold the lesson when recreate
        // returns.
        picker.recreate();
        RecyclerView list = picker.get().findViewById(R.id.course_record_download_frg_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void deletesTheCheckedCoursesDownloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StudyCenterTestSupport.signIn();
        ((HqApp) app).initModulesOnStart();
        DownloadManager downloads = DownloadManager.getInstance(app);
        long done = downloads.a(BackendStandIn.baseUrl() + "/files/materials/accounting-notes.pdf", "video/edu5",
                "notes.mp4", new File(app.getFilesDir(), "video").getAbsolutePath(), "notes", null);
        StudyCenterTestSupport.await(() -> downloads.getDownloadInfo(done).status == 200);
        // no lesson of earlier tests shares this task id (a lesson shared by another keeps its file)
        DBManager.getInstance().getSession().getDBLessonRelationDao().deleteAll();
        // Lesson 3201 in course 32 is now the only relation pointing at the finished task.
        lesson(DBManager.getInstance().getSession(), 3201, 32, done);

        DownloadGood good = new DownloadGood();
        good.goodsId = 77;
        good.goodsName = "会计实务";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadedCategoryCourseActivity.start(host, good);
        DownloadedCategoryCourseActivity page = Robolectric.buildActivity(DownloadedCategoryCourseActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        StudyCenterTestSupport.await(() -> list.getChildCount() == 1);

        ((com.lorlanex.android.platform.widgets.TitleBar) page.findViewById(R.id.title_bar)).getRightCustomViewContainer().performClick();
        // After the title bar's right view, tv_select and tv_delete are clicked in that order
        // against the single course row.
        page.findViewById(R.id.tv_select).performClick();
        page.findViewById(R.id.tv_delete).performClick();
        // The row leaving the list is awaited first; after that the task must have no download
        // info, since no other relation refers to it.
        StudyCenterTestSupport.await(() -> list.getChildCount() == 0);
        assertEquals(null, downloads.getDownloadInfo(done));
    }

    @Test
    public void theHelpCentersDownloadLinkOpensTheDownloads() throws Exception {
        // This test only signs in; it starts no downloads and seeds no rows.
        StudyCenterTestSupport.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.zaltenex.newclass.ui.help.helpcenter.HelpActivity.start(host);
        Activity help = Robolectric.buildActivity(com.zaltenex.newclass.ui.help.helpcenter.HelpActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        android.view.View root = help.getWindow().getDecorView();
        // The help content may fill in after setup, so the entry's text is awaited before it is
        // searched for.
        StudyCenterTestSupport.await(() -> StudyCenterTestSupport.texts(root).contains("Download lessons"));
        android.view.View item = com.lorlanex.android.account.AccountTestSupport.findByText(root, "Download lessons");
        // Walks up from the text view to the row that is a direct child of the grid, because
        // performItemClick needs that row and its position; if no ancestor is an AdapterView, the
        // walk ends in an exception instead of looping.
        while (!(item.getParent() instanceof android.widget.AdapterView)) {
            item = (android.view.View) item.getParent();
        }
        android.widget.AdapterView<?> grid = (android.widget.AdapterView<?>) item.getParent();
        grid.performItemClick(item, grid.getPositionForView(item), 0);
        Intent opened = shadowOf(help).getNextStartedActivity();
        // Only the class of the started component is checked, not its extras.
        assertEquals(AlreadyDownloadActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aRecreatedLessonPageStillListsItsLessons() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StudyCenterTestSupport.signIn();
        ((HqApp) app).initModulesOnStart();
        DownloadManager downloads = DownloadManager.getInstance(app);
        long done = downloads.a(BackendStandIn.baseUrl() + "/files/materials/lesson-301-handout.pdf", "video/edu5",
                "lesson.mp4", new File(app.getFilesDir(), "video").getAbsolutePath(), "lesson", null);
        StudyCenterTestSupport.await(() -> downloads.getDownloadInfo(done).status == 200);
        // The relation for lesson 3301 in course 33 points at the finished task.
        lesson(DBManager.getInstance().getSession(), 3301, 33, done);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // launch takes the lesson ids, then the goods, category and course ids, the same extras
        // the course page sent in the first test.
        AlreadyDownloadDetailActivity.launch(host, new ArrayList<>(Arrays.asList(3301)), 77, 120, 33);
        ActivityController<AlreadyDownloadDetailActivity> page = Robolectric.buildActivity(
                AlreadyDownloadDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // as on a rotation: the pager's lesson page comes back from the saved state
        page.recreate();
        // Polls the recreated activity's views with the same null guard as the first test.
        StudyCenterTestSupport.await(() -> page.get().findViewById(R.id.list_view) != null
                && ((ListView) page.get().findViewById(R.id.list_view)).getCount() == 1);
        assertTrue(StudyCenterTestSupport.texts(page.get().getWindow().getDecorView()).contains("第3301讲"));
    }
}
