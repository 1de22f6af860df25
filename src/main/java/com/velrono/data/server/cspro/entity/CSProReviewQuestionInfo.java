/*
 * Pairs a review id with the ids of its questions, both read-only.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;
import java.util.List;

public class CSProReviewQuestionInfo implements Serializable {
    private List<Long> questionIds;
    private int reviewId;

    public List<Long> getQuestionIds() {
        return questionIds;
    }

    public int getReviewId() {
        return reviewId;
    }
}
