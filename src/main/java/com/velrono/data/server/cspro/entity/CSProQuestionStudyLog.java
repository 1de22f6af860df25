/*
 * Log of answers to questions, filled only through setters. There are no getters, so its contents
 * are read only through serialization or reflection. The outer object names the category, type,
 * answer, product and resource. Each QuestionStudyLog in logs covers one question.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;
import java.util.List;

public class CSProQuestionStudyLog implements Serializable {
    private int categoryId;
    private int type;
    private long answerId;
    private long productId;
    private int resourceId;
    private int resourceType;
    private List<QuestionStudyLog> logs;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAnswerId(long answerId) {
        this.answerId = answerId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    /**
     * The list is stored by reference, not copied, so later changes the caller makes to it show in
     * this log.
     */
    public void setLogs(List<QuestionStudyLog> logs) {
        this.logs = logs;
    }

    /**
     * One question's id and topic id, its start and end times as strings, and its answers.
     */
    public static class QuestionStudyLog implements Serializable {
        private long qid;
        private long topicId;
        private String startTime;
        private String endTime;
        /**
         * The answer list may hold several entries; nothing here checks their count or format.
         */
        private List<String> answer;

        public void setQid(long qid) {
            this.qid = qid;
        }

        public void setTopicId(long topicId) {
            this.topicId = topicId;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setAnswer(List<String> answer) {
            this.answer = answer;
        }
    }
}
