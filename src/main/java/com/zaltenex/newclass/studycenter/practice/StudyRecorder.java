/*
 * Records per-topic answer timing, then uploads the collected study log for a class.
 */
package com.zaltenex.newclass.studycenter.practice;

import com.velrono.data.server.cspro.entity.CSProQuestionStudyLog;
import com.velrono.data.server.entity.Homework;

public interface StudyRecorder {

    /**
     * 记录某个子题目作答情况
     */
    void recordTopic(Homework homework);
    /**
     * Logs the topic at index with explicit start and end timestamps.
     */
    void recordTopicTime(Homework homework, int index, long startTime, long endTime);

    /**
     * 根据记录将练习作答情况上传到服务器
     */
    void uploadStudyLog(CSProQuestionStudyLog log, long classId);
}
