/*
 * Holds a study review: knowledge points split into four lists by state (not mastered, improving,
 * mastered, not studied), a count for each state, a tip, the study length, and the homework count
 * and accuracy. Every field is read-only through this class. Nothing here ties a count to the size
 * of its list.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;
import java.util.List;

public class CSProStudyReviewInfo implements Serializable {
    private List<CSProReportKnowledge> notMasteryList;
    private List<CSProReportKnowledge> improvingList;
    private List<CSProReportKnowledge> masteryList;
    private List<CSProReportKnowledge> notStudyList;
    private int notStudyKnowledgeCount;
    private int notMasteredKnowledgeCount;
    private int improvingKnowledgeCount;
    private int masteryKnowledgeCount;
    private String tips;
    private int studyLength;
    private int homeworkCount;
    /**
     * homeworkAccuracy is an int, so any fraction is held as a whole number, and its scale is not
     * set here.
     */
    private int homeworkAccuracy;

    public List<CSProReportKnowledge> getNotMasteryList() {
        return notMasteryList;
    }

    public List<CSProReportKnowledge> getImprovingList() {
        return improvingList;
    }

    public List<CSProReportKnowledge> getMasteryList() {
        return masteryList;
    }

    public List<CSProReportKnowledge> getNotStudyList() {
        return notStudyList;
    }

    public int getNotStudyKnowledgeCount() {
        return notStudyKnowledgeCount;
    }

    public int getNotMasteredKnowledgeCount() {
        return notMasteredKnowledgeCount;
    }

    public int getImprovingKnowledgeCount() {
        return improvingKnowledgeCount;
    }

    public int getMasteryKnowledgeCount() {
        return masteryKnowledgeCount;
    }

    public String getTips() {
        return tips;
    }

    public int getStudyLength() {
        return studyLength;
    }

    public int getHomeworkCount() {
        return homeworkCount;
    }

    public int getHomeworkAccuracy() {
        return homeworkAccuracy;
    }
}
