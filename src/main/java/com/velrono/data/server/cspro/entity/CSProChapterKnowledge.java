/*
 * Forms a tree in which each node keeps its children as a list of the same type, beside a level,
 * ids, names, question ids and counts. Nothing here ties level to depth. setLevel is the only
 * setter, so a caller walking the tree can assign levels while every other field stays as
 * received.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;
import java.util.List;

public class CSProChapterKnowledge implements Serializable {
    private int level;
    /**
     * Never initialised here, so a node without children returns null rather than an empty list; a
     * recursive walk must check for null before iterating.
     */
    private List<com.velrono.data.server.cspro.entity.CSProChapterKnowledge> children;
    private long chapterId;
    private long knowledgeId;
    private long id;
    private List<String> questionIdList;
    private String knowledgeName;
    private String name;
    private int questionCount;
    /**
     * Both counts are plain ints with no check between them. For example, 3 right of 4 gives a 75%
     * rate, and a questionCount of 0 must be handled before dividing.
     */
    private int rightQuestionCount;
    private String chapterName;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<com.velrono.data.server.cspro.entity.CSProChapterKnowledge> getChildren() {
        return children;
    }

    public long getChapterId() {
        return chapterId;
    }

    public long getKnowledgeId() {
        return knowledgeId;
    }

    public long getId() {
        return id;
    }

    public List<String> getQuestionIdList() {
        return questionIdList;
    }

    public String getKnowledgeName() {
        return knowledgeName;
    }

    public String getName() {
        return name;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public int getRightQuestionCount() {
        return rightQuestionCount;
    }

    public String getChapterName() {
        return chapterName;
    }
}
