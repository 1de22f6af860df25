package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class CSProCheckStudyResult implements Serializable {
    private int flag;
    private int hasQuestions;
    private int hasKnowledgeLeft;

    public int getFlag() {
        return flag;
    }

    public int getHasQuestions() {
        return hasQuestions;
    }

    public int getHasKnowledgeLeft() {
        return hasKnowledgeLeft;
    }
}
