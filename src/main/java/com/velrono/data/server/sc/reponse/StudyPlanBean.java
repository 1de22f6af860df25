package com.velrono.data.server.sc.reponse;

import java.io.Serializable;

public class StudyPlanBean implements Serializable {
    private long planId;
    private String haveStudyPlanService;
    private String planName;

    public long getPlanId() {
        return planId;
    }

    public String getHaveStudyPlanService() {
        return haveStudyPlanService;
    }

    public String getPlanName() {
        return planName;
    }
}
