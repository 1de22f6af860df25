/*
 * Holds two labelled int values at opposite ends of one scale. Each setter stores its label and
 * value, recomputes maxValue and returns the label. For example, setting left to 30 and then right
 * to 70 gives a maxValue of 100.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class CSProEvaluateReportStudyStyleBean implements Serializable {
    private int leftValue;
    private int rightValue;
    private int maxValue;
    private String leftLabel;
    private String rightLable;

    public int getLeftValue() {
        return leftValue;
    }

    public int getRightValue() {
        return rightValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public String getLeftLabel() {
        return leftLabel;
    }

    public String getRightLable() {
        return rightLable;
    }

    /** Sets one end of the pair; the bar's scale is the two values together. */
    public String setLeftLabelAndValue(String label, int value) {
        this.leftLabel = label;
        this.leftValue = value;
        // Recomputed on every set, so calling only the left setter with 30 leaves maxValue at 30,
        // because rightValue is still 0.
        this.maxValue = leftValue + rightValue;
        return label;
    }

    public String setRightLableAndValue(String label, int value) {
        this.rightLable = label;
        this.rightValue = value;
        this.maxValue = leftValue + rightValue;
        return label;
    }
}
