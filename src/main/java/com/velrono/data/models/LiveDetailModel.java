/*
 * Live details plus child lessons in a TreeMap, so iteration follows ascending Integer keys.
 */
package com.velrono.data.models;

import com.velrono.data.server.entity.CourseLiveDetail;
import java.io.Serializable;
import java.util.List;
import java.util.TreeMap;

public class LiveDetailModel implements Serializable {
    public List<CourseLiveDetail> liveDetails;
    public TreeMap<Integer,List<CourseLesson>> childLessonMap;
}
