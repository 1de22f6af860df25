package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class CSProSelfTaskFirstNodeBean implements Serializable {
    private String studyMethod;

    public CSProSelfTaskFirstNodeBean(String arg0, int arg1) {
    }

    public CSProSelfTaskFirstNodeBean() {
    }

    public String getStudyMethod() {
        return studyMethod;
    }
}
