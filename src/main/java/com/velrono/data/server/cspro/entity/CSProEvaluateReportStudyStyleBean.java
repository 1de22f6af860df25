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

    public String setLeftLabelAndValue(String arg0, int arg1) {
        return null;
    }

    public String setRightLableAndValue(String arg0, int arg1) {
        return null;
    }
}
