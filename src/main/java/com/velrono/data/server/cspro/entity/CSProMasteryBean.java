/*
 * Carries a mastery rate as a string and a study length as an int, both read-only.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class CSProMasteryBean implements Serializable {
    private String masteryRateStr;
    private int studyLength;

    public String getMasteryRateStr() {
        return masteryRateStr;
    }

    public int getStudyLength() {
        return studyLength;
    }
}
