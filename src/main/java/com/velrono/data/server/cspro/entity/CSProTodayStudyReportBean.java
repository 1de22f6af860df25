/*
 * Holds today's study report: counts of videos, files, homework questions and papers, the study
 * length, a suggestion, a rate for each knowledge state with the total knowledge count, and the
 * knowledge points grouped by state. showTypeList is the one field with a setter, so the items to
 * show can be set after the rest has been received.
 */
package com.velrono.data.server.cspro.entity;

import android.util.Pair;
import java.io.Serializable;
import java.util.List;

public class CSProTodayStudyReportBean implements Serializable {
    /**
     * Each android.util.Pair holds two Integer objects in final fields. Either may be null, so
     * unboxing one needs a null check first.
     */
    private List<Pair<Integer,Integer>> showTypeList;
    private int videoCount;
    private int fileCount;
    private int homeworkQuestionCount;
    private int paperCount;
    private int studyLength;
    private String suggestion;
    /**
     * The four rates are stored as given, and nothing here checks that they add up to 100.
     */
    private int notStudyRate;
    private int notMasteredRate;
    private int improvingRate;
    private int masteryRate;
    private int totalKnowledgeCount;
    private List<CSProReportKnowledge> notMasteryList;
    private List<CSProReportKnowledge> improvingList;
    private List<CSProReportKnowledge> masteryList;
    private List<CSProReportKnowledge> notStudyList;

    public List<Pair<Integer,Integer>> getShowTypeList() {
        return showTypeList;
    }

    public void setShowTypeList(List<Pair<Integer,Integer>> showTypeList) {
        this.showTypeList = showTypeList;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public int getFileCount() {
        return fileCount;
    }

    public int getHomeworkQuestionCount() {
        return homeworkQuestionCount;
    }

    public int getPaperCount() {
        return paperCount;
    }

    public int getStudyLength() {
        return studyLength;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public int getNotStudyRate() {
        return notStudyRate;
    }

    public int getNotMasteredRate() {
        return notMasteredRate;
    }

    public int getImprovingRate() {
        return improvingRate;
    }

    public int getMasteryRate() {
        return masteryRate;
    }

    public int getTotalKnowledgeCount() {
        return totalKnowledgeCount;
    }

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
}
