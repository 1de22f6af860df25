/*
 * Pairs a question id with whether it is collected; it is Serializable, has no setters and does
 * not extend BaseRes.
 */
package com.velrono.data.server.studycenter.response;

import java.io.Serializable;

public class SCQuestionCollectionStatus implements Serializable {
    private int questionId;
    private boolean isCollect;

    public int getQuestionId() {
        return questionId;
    }

    public boolean isCollect() {
        return isCollect;
    }
}
