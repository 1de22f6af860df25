/*
 * Wraps a course schedule, null until set, as one row of the goods detail list. type reports
 * GoodsDetailTypeRegistry.COURSE_SCHEDULE whatever schedule it holds.
 */
package com.zaltenex.newclass.mall.goodsdetail.courseschedule;

import com.velrono.data.courseschedule.entity.CourseScheduleInfo;
import com.zaltenex.newclass.mall.goodsdetail.typefactory.GoodsDetailTypeRegistry;
import com.lorlanex.android.platform.model.ListItem;

/**
 * The goods detail list's course schedule row: the schedule's stage groups.
 */
public class CourseScheduleModel implements ListItem {

    private CourseScheduleInfo courseScheduleInfo;

    public CourseScheduleInfo getCourseScheduleInfo() {
        return courseScheduleInfo;
    }

    public void setCourseScheduleInfo(CourseScheduleInfo courseScheduleInfo) {
        this.courseScheduleInfo = courseScheduleInfo;
    }

    @Override
    public int type() {
        return GoodsDetailTypeRegistry.COURSE_SCHEDULE;
    }
}
