/*
 * Plain holder passing the chapter nodes, the live course details and the lessons grouped by an
 * integer key.
 */
package com.zaltenex.newclass.studycenter.coursedetail.bean;

import com.velrono.data.models.CourseLesson;
import com.velrono.data.server.entity.CourseLiveDetail;

import java.util.List;
import java.util.TreeMap;

public class LiveDetailBundle {
    public List<com.chad.library.adapter.base.entity.node.BaseNode> chapters;
    public List<CourseLiveDetail> liveDetails;
    /**
     * A TreeMap, so iterating the groups runs in ascending key order.
     */
    public TreeMap<Integer, List<CourseLesson>> groupedLessons;
}
