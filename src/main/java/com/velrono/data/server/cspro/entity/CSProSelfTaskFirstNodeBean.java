package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class CSProSelfTaskFirstNodeBean implements Serializable {
    private String studyMethod;

    /** selfTaskType is the tab's kind; the row shows only the study method. */
    public CSProSelfTaskFirstNodeBean(String studyMethod, int selfTaskType) {
        this.studyMethod = studyMethod;
    }

    public CSProSelfTaskFirstNodeBean() {
    }

    public String getStudyMethod() {
        return studyMethod;
    }
}
