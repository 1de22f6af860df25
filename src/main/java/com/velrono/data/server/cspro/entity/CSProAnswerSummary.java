package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

/** A paper's scores and counts, as its answer details report them. */
public class CSProAnswerSummary implements Serializable {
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
