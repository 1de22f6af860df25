/*
 * Public, mutable explanation of one stage: text fields for course form, purpose, teachers, update
 * month and remarks, plus three counts.
 */
package com.velrono.data.server.sc.entity;

import java.io.Serializable;

public class StageExplainBean implements Serializable {
    /** where the class is held */
    public String description;
    public String courseForm;
    public String studyPurpose;
    public String teacherNames;
    /**
     * Boxed Integer, like singleCategoryTime and lessonHourTotal, so an absent count is null
     * rather than 0, and unboxing it throws.
     */
    public Integer lessonNum;
    public Integer singleCategoryTime;
    public Integer lessonHourTotal;
    public String predictUpdateMonth;
    public String topicProductRemark;
    public String masterProductRemark;
}
