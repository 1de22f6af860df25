/*
 * Gathers a homework result: mastery changes, chapter knowledge, answer timing, an auto-remove
 * flag and a score summary.
 */
package com.velrono.data.server.entity;

import com.velrono.data.server.cspro.entity.CSProChapterKnowledge;
import com.velrono.data.server.cspro.entity.CSProMasteryChangeInfo;
import java.io.Serializable;
import java.util.List;

public class HomeworkAnswerDetail implements Serializable {
    public List<CSProMasteryChangeInfo> masteryChangeInfos;
    public List<CSProChapterKnowledge> chapters;
    public HomeworkAnswerInfo homeworkAnswerInfo;
    /** Whether the auto-remove of mastered wrong questions is running (the auto-remove state call's answer). */
    public boolean autoRemoveState;
    public AnswerSummary answerSummary;

    /**
     * Scores are strings, with totalScore read only through its getter, while question counts and
     * rightRate are ints.
     */
    public static class AnswerSummary implements Serializable {
        private String totalScore;
        public String userScore;
        public int totalQuestionNum;
        public int rightRate;
        public int totalRightNum;
        public int totalWrongNum;
        public int noAnswerNum;

        public String getTotalScore() {
            return totalScore;
        }
    }

    public static class HomeworkAnswerInfo implements Serializable {
        /**
         * usetime is an int beside a long end_time.
         */
        public int usetime;
        public long end_time;
    }
}
