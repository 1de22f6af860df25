/*
 * Plain Serializable payload, not a BaseRes, carried as the data of SCStudyPlanByGoodsIdRes: a
 * plan id, a plan name and an int haveStudyPlanService flag.
 */
package com.velrono.data.server.sc.reponse;

import java.io.Serializable;

public class StudyPlanBean implements Serializable {
    private long planId;
    private int haveStudyPlanService;
    private String planName;

    public long getPlanId() {
        return planId;
    }

    public int getHaveStudyPlanService() {
        return haveStudyPlanService;
    }

    public String getPlanName() {
        return planName;
    }
}
