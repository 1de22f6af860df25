package com.velrono.data.db.entity;

import com.velrono.data.server.entity.Category;
import com.velrono.data.server.entity.Course;
import java.io.Serializable;

public class DBCourseRelation implements Serializable {
    private int categoryId;
    private int courseDownloadType;
    private int goodsId;
    private int courseId;
    private String courseName;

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

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public Course convertDBCourseToCourse(Category arg0, Object arg1) {
        return null;
    }
}
