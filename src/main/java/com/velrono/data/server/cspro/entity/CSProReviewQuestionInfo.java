package com.velrono.data.server.cspro.entity;

import java.io.Serializable;
import java.util.List;

public class CSProReviewQuestionInfo implements Serializable {
    private List<String> questionIds;
    private int reviewId;

    public List<String> getQuestionIds() {
        return questionIds;
    }

    public int getReviewId() {
        return reviewId;
    }
}
