package com.zaltenex.newclass.faq.c;

import java.io.Serializable;

/**
 * Question asked from a course lesson (live, record or a course-schedule stage). The lesson's
 * place is kept so the question can be traced back to it; source ("live" or "record") is the
 * inherited field.
 */
public class CourseCommitParams extends FaqRequestParams implements Serializable {
    public int lessonId;
    public int hqLessonId;
    public int categoryId;
    public int secondCategoryId;
    public int goodsId;
    public long productId;
    public long orderId;
    public int position = -1;
    public int courseScheduleId;
    public int scheduleId;
    public int stageGroupId;
    public int stageId;
    public long resourceId;
    public long resourceVideoId;
    public int chapterIndex = -1;
    public int sectionIndex = -1;
    public int knowledgeIndex = -1;
    public int paragraphIndex = -1;
    public int questionIndex = -1;
}
