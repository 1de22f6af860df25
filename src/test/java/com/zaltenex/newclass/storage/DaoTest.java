/*
 * Tests QaCategoryDao and CourseDao on the app's own database under Robolectric, using rows built
 * by hand. The category() helper fills the fields that the category queries read. The @After
 * method clears both tables because the database outlives a test in this JVM.
 */
package com.zaltenex.newclass.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.velrono.data.server.entity.Category;
import com.velrono.data.server.entity.Course;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    /**
     * The name is "c" followed by the id, so the name looked up for id 11 is "c11".
     */
    private static Category category(long id, long parent, long level, long sort, int shown) {
        Category category = new Category();
        category.id = id;
        category.name = "c" + id;
        category.parent_id = parent;
        category.level = level;
        category.sort = sort;
        category.is_show = shown;
        return category;
    }

    /** The app's database outlives the test in this JVM: leave no made-up rows to a later start. */
    @After
    public void clearTheTables() {
        new QaCategoryDao().clear();
        new CourseDao().clear();
    }

    @Test
    public void categoriesAreReplacedByIdAndVisibleOnesComeBySortDescending() {
        QaCategoryDao dao = new QaCategoryDao();
        // the app's start fills the store from the bundled category list
        dao.clear();
        // The list holds a null among its five entries, and saveAll must skip it. That leaves four
        // stored rows: ids 1, 2, 3 and 11.
        dao.saveAll(Arrays.asList(category(1, 0, 1, 5, 1), category(2, 0, 1, 9, 1), null,
                category(3, 0, 1, 7, 0), category(11, 1, 2, 1, 1)));
        // Saving id 1 again with sort 10 replaces the row rather than adding one, so the count
        // below stays at 4.
        dao.save(category(1, 0, 1, 10, 1));

        assertEquals(4, dao.count());
        // Visible level-1 rows are 1 (sort 10) and 2 (sort 9). Row 3 is hidden because its is_show
        // is 0, and row 11 is level 2. Sorted descending, 1 comes first. With the old sort of 5,
        // row 2 would have led.
        assertEquals(Arrays.asList(1L, 2L), Arrays.asList(
                dao.findVisibleByLevel(1).get(0).id, dao.findVisibleByLevel(1).get(1).id));
        assertEquals("c11", dao.getCategoryName(11));
        assertNull(dao.getCategoryName(99));
    }

    @Test
    public void coursesAreKeptPerUserAndUpdatedInPlace() {
        CourseDao dao = new CourseDao();
        Course course = new Course();
        course.course_id = 5;
        course.name = "old";
        course.category_id = 1;
        course.end_time = Long.MAX_VALUE;
        // The second save has the same course_id and user, so it updates the row. The expired
        // course is a separate row, giving two rows for user 1.
        dao.saveAll(Arrays.asList(course), 1L);
        course.name = "new";
        dao.saveAll(Arrays.asList(course), 1L);
        Course expired = new Course();
        expired.course_id = 6;
        expired.is_expired = 1;
        expired.category_id = 1;
        expired.end_time = Long.MAX_VALUE;
        dao.saveAll(Arrays.asList(expired), 1L);

        assertEquals(2, dao.findByUserId(1L).size());
        assertEquals("new", dao.findByCourseId(5, 1L).name);
        // User 2 has no copy of course 5.
        assertNull(dao.findByCourseId(5, 2L));
        // The ids string holds spaces and empty pieces and still gives a result: only one of the
        // two courses comes back.
        assertEquals(1, dao.findByCourseIds("5, 6,,", 1L).size());
    }

    @Test
    public void aCourseSavedAgainKeepsItsType() {
        CourseDao dao = new CourseDao();
        Course course = new Course();
        course.course_id = 7;
        course.type = 1;
        course.category_id = 1;
        course.end_time = Long.MAX_VALUE;
        dao.saveAll(Arrays.asList(course), 3L);
        dao.saveAll(Arrays.asList(course), 3L);

        // The type survives the second save.
        assertEquals(1, dao.findByCourseId(7, 3L).type);
        // findByCourseIds still returns nothing for this course, even though findByCourseId finds
        // it.
        assertEquals(0, dao.findByCourseIds("7", 3L).size());
    }
}
