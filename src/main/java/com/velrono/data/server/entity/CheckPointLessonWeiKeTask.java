/*
 * Carries a check point lesson's weiCourse entries, each a lesson id with a title, plus
 * relatedWeiCourse kept as plain strings.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;
import java.util.List;

public class CheckPointLessonWeiKeTask implements Serializable {
    public List<CheckPointLessonTaskWeiKe> weiCourse;
    public List<String> relatedWeiCourse;

    public static class CheckPointLessonTaskWeiKe implements Serializable {
        public int lessonId;
        public String title;
    }
}
