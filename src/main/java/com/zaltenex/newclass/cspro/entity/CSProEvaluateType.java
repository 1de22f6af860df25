package com.zaltenex.newclass.cspro.entity;

/**
 * The entrance evaluations of a personalised plan, with the type number the server uses.
 */
public enum CSProEvaluateType {
    TYPE_BASIC(1),
    TYPE_STUDY_PREFERENCE(2),
    TYPE_STUDY_STYLE(3),
    TYPE_BASIC_SUBJCET(4);

    private final int type;

    CSProEvaluateType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
