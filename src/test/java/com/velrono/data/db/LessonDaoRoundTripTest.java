/*
 * Initialises the local database API with the application context, which getLocalDbApi needs
 * first. The test saves a lesson under user 1001 and reads it back. It checks that another user
 * does not see the lesson, updates its status, and clears the user's cache.
 */
package com.velrono.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.velrono.data.DataApiFactory;
import com.velrono.data.database.StudyDao;
import com.velrono.data.db.entity.DBLesson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Insert, query, update and delete of a lesson through the local database API, its greenDAO
 * session and DBLessonDao.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonDaoRoundTripTest {

    @Test
    public void lessonRoundTrip() {
        DataApiFactory.getInstance().initDbApi(RuntimeEnvironment.getApplication());
        StudyDao dao = DataApiFactory.getInstance().getLocalDbApi();

        DBLesson lesson = new DBLesson();
        lesson.setLesson_id(77);
        lesson.setTitle("Depreciation");
        // The second argument is the user key; lessons are stored per user, so the same lesson id
        // under 1002 reads back as null.
        dao.saveLesson(lesson, 1001L);

        DBLesson stored = dao.getLesson(1001L, 77);
        assertNotNull(stored);
        assertEquals("Depreciation", stored.getTitle());
        assertNull(dao.getLesson(1002L, 77));

        // updateLessonState changes the status of the stored row without a full save, and
        // getStatus on a fresh read returns 2.
        dao.updateLessonState(1001L, 77, 2);
        assertEquals(2, dao.getLesson(1001L, 77).getStatus());

        // Clearing by user id removes the lesson, so the next read finds nothing.
        dao.clearLessonCache(1001L);
        assertNull(dao.getLesson(1001L, 77));
    }
}
