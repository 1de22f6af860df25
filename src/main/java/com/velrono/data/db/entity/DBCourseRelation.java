/*
 * Holds one stored course row: its own key id, the category, download type, goods and course ids,
 * and the course name. It can also turn itself into a Course. Every field except id and courseName
 * is a primitive int, so an unset value is 0. The DAO stores those ints in NOT NULL columns, while
 * courseName may be null.
 */
package com.velrono.data.db.entity;

import com.velrono.data.server.entity.Category;
import com.velrono.data.server.entity.Course;

/**
 * Table DBCOURSE_RELATION; DAO: DBCourseRelationDao.
 */
public class DBCourseRelation implements java.io.Serializable {
    private Long id;
    private int categoryId;
    private int courseDownloadType;
    private int goodsId;
    private int courseId;
    private String courseName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCourseDownloadType() {
        return courseDownloadType;
    }

    public void setCourseDownloadType(int courseDownloadType) {
        this.courseDownloadType = courseDownloadType;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    /** The course of this row, in its subject category (may be null) under the named exam category. */
    public Course convertDBCourseToCourse(Category category, Object secondCategoryName) {
        // Only courseId, courseName and categoryId are copied; id, goodsId and courseDownloadType
        // do not reach the Course.
        Course course = new Course();
        course.course_id = courseId;
        course.name = courseName;
        course.category_id = categoryId;
        // With a null category, category_name and second_category keep whatever the new Course
        // gave them.
        if (category != null) {
            course.category_name = category.name;
            // The category's parent_id becomes second_category through an int cast.
            course.second_category = (int) category.parent_id;
        }
        // Any object is accepted and its toString result used, so a null argument gives a null
        // second_category_name.
        course.second_category_name = secondCategoryName == null ? null : secondCategoryName.toString();
        return course;
    }
}
