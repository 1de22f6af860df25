/*
 * Holds a list of CourseScheduleInfo; it is null until setInfos is called, and the getter returns
 * that same list.
 */
package com.zaltenex.newclass.studycenter.courseschedule.entity;

import com.velrono.data.courseschedule.entity.CourseScheduleInfo;

import java.util.List;

public class CourseScheduleInfoList {

    private List<CourseScheduleInfo> infos;

    public List<CourseScheduleInfo> getInfos() {
        return infos;
    }

    public void setInfos(List<CourseScheduleInfo> infos) {
        this.infos = infos;
    }
}
