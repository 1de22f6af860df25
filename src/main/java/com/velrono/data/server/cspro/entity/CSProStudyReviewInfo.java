package com.velrono.data.server.cspro.entity;

import java.io.Serializable;
import java.util.List;

public class CSProStudyReviewInfo implements Serializable {
    private List<String> notMasteryList;
    private List<String> improvingList;
    private List<String> masteryList;
    private List<String> notStudyList;
    private int notStudyKnowledgeCount;
    private int notMasteredKnowledgeCount;
    private int improvingKnowledgeCount;
    private int masteryKnowledgeCount;
    private String tips;
    private int studyLength;
    private int homeworkCount;
    private int homeworkAccuracy;

    public List<String> getNotMasteryList() {
        return notMasteryList;
    }

    public List<String> getImprovingList() {
        return improvingList;
    }

    public List<String> getMasteryList() {
        return masteryList;
    }

    public List<String> getNotStudyList() {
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
