/*
 * Carries a knowledge id as text and an int feedback method, both readable only through getters.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class CSProAssistKitFeedbackBean implements Serializable {
    private String knowledgeId;
    private int feedbackMethod;

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public int getFeedbackMethod() {
        return feedbackMethod;
    }
}
