/*
 * Reads and writes rows of the courses table, keyed by courseId and userId, turning rows into
 * Course objects through CourseRowMapper. saveAll runs the whole list in one transaction: it looks
 * up each course, then updates the existing row or inserts it through save. save also fills the
 * category name columns from the QaCategoryDao provided by DaoProvider, so categories stored
 * before the courses get their names recorded. Start and end times are written as strings of their
 * long values.
 */
package com.zaltenex.newclass.storage;

import android.database.Cursor;

import androidx.annotation.NonNull;

import com.velrono.data.server.entity.Course;

import java.util.ArrayList;
import java.util.List;

public class CourseDao extends TableDao {

    public List<Course> findByUserId(long userId) {
        return queryList("SELECT * From courses WHERE userId = ? ", new CourseRowMapper(), new Object[]{userId});
    }

    /**
     * courseIds is a comma-separated list, and each non-blank trimmed id gets one placeholder.
     * Example: " 12, ,34" gives "?,?" with args [userId, "12", "34"]. Only rows with end_time at
     * or after the current time, is_expired 0 and course_type 0 are returned. A null or all-blank
     * list leaves the IN list empty.
     */
    public List<Course> findByCourseIds(String courseIds, long userId) {
        String currentTimeStr = "" + System.currentTimeMillis();
        List<Object> args = new ArrayList<>();
        args.add(userId);
        StringBuilder placeholders = new StringBuilder();
        if (courseIds != null) {
            for (String id : courseIds.split(",")) {
                String trimmed = id.trim();
                if (trimmed.isEmpty()) {
                    continue;
                }
                if (placeholders.length() > 0) {
                    placeholders.append(",");
                }
                placeholders.append("?");
                // Arguments are added in placeholder order, with userId first because its "?"
                // precedes the IN list.
                args.add(trimmed);
            }
        }
        String sql = "SELECT * From courses" +
                " WHERE userId = ? AND end_time>=" + currentTimeStr + " AND is_expired=0 AND course_type = 0" +
                " AND courseId IN (" + placeholders + ")";
        return queryList(sql, new CourseRowMapper(), args.toArray());
    }

    /**
     * Returns null when the user has no course with this id.
     */
    public Course findByCourseId(int courseId, long userId) {
        String sql = "SELECT * From courses WHERE courseId = ? AND userId = ?";
        return queryOne(sql, new CourseRowMapper(), new Object[]{courseId, userId});
    }


    /**
     * A null or empty list does nothing. Writes go through executeSafely, so a failing statement
     * is logged and the rest still commit. Only an exception escaping elsewhere, such as from the
     * lookup, skips setTransactionSuccessful and rolls back the whole list.
     */
    public void saveAll(List<Course> courses, long userId) {
        if (courses != null && courses.size() > 0) {
            beginTransaction();
            try {
                for (Course course : courses) {
                    if (course == null) {
                        continue;
                    }
                    // 已存在则更新，否则插入
                    Course course2 = findByCourseId(course.course_id, userId);
                    if (course2 != null) {
                        // The update leaves category_name and second_category_name untouched, so
                        // existing rows keep their old names, while new rows get names looked up
                        // in save. course.type is written to the course_type column.
                        executeSafely("UPDATE courses SET name = ?,first_category = ?,second_category = ?,category_id = ?,class_type = ?,start_time = ?,end_time = ?, is_expired=?, sign_status=?, course_type=?, resource=?, show_priority=?,teacher_name=? WHERE courseId = ? AND userId = ?",
                                new Object[]{course.name,
                                        course.first_category,
                                        course.second_category,
                                        course.category_id,
                                        course.class_type,
                                        String.valueOf(course.start_time),
                                        String.valueOf(course.end_time),
                                        course.is_expired, course.sign_status, course.type, course.resource, course.show_priority, course.teacher_name, course.course_id, userId});
                    } else {
                        save(course, userId);
                    }
                }
                setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                endTransaction();
            }
        }
    }

    /**
     * REPLACE INTO overwrites any row that conflicts on a unique key. Each name lookup returns
     * null when the category is not stored. Both lookups run on the calling thread before the
     * statement executes.
     */
    public void save(@NonNull Course course, long userId) {
        executeSafely("REPLACE INTO courses" +
                        " (courseId,userId,name,first_category,second_category,category_id,class_type,category_name,second_category_name,start_time,end_time,is_expired,sign_status,course_type,resource,show_priority,teacher_name) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{course.course_id,
                        userId,
                        course.name,
                        course.first_category,
                        course.second_category,
                        course.category_id,
                        course.class_type,
                        DaoProvider.getInstance().getQaCategoryDao().getCategoryName(course.category_id),
                        DaoProvider.getInstance().getQaCategoryDao().getCategoryName(course.second_category),
                        String.valueOf(course.start_time),
                        String.valueOf(course.end_time),
                        course.is_expired, course.sign_status, course.type, course.resource, course.show_priority, course.teacher_name});
    }


    @Override
    public void clear() {
        deleteAll("courses");
    }

    /**
     * Reads every column by name, so it needs a SELECT that returns these columns. A missing
     * column makes getColumnIndex return -1; the read then throws, and the query helpers catch and
     * log it.
     */
    public static class CourseRowMapper implements RowMapper<Course> {
        @Override
        public Course mapRow(Cursor cursor) throws Exception {
            Course course = new Course();
            course.course_id = cursor.getInt(cursor.getColumnIndex("courseId"));
            course.name = cursor.getString(cursor.getColumnIndex("name"));
            course.first_category = cursor.getInt(cursor.getColumnIndex("first_category"));
            course.second_category = cursor.getInt(cursor.getColumnIndex("second_category"));
            course.category_id = cursor.getInt(cursor.getColumnIndex("category_id"));
            course.class_type = cursor.getInt(cursor.getColumnIndex("class_type"));
            course.category_name = cursor.getString(cursor.getColumnIndex("category_name"));
            course.second_category_name = cursor.getString(cursor.getColumnIndex("second_category_name"));
            course.start_time = cursor.getLong(cursor.getColumnIndex("start_time"));
            course.end_time = cursor.getLong(cursor.getColumnIndex("end_time"));
            course.is_expired = cursor.getInt(cursor.getColumnIndex("is_expired"));
            course.sign_status = cursor.getInt(cursor.getColumnIndex("sign_status"));
            course.type = cursor.getInt(cursor.getColumnIndex("course_type"));
            course.resource = cursor.getInt(cursor.getColumnIndex("resource"));
            course.show_priority = cursor.getDouble(cursor.getColumnIndex("show_priority"));
            course.teacher_name = cursor.getString(cursor.getColumnIndex("teacher_name"));

            return course;
        }
    }

}
