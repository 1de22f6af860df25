package com.velrono.data.server.sc.entity;

import java.io.Serializable;
import java.util.List;

public class SCExamGuideBean implements Serializable {
    private String studyMethodResourceVideo;
    private String studyPlanResourceVideo;
    private String examGuidanceResourceVideo;
    private List<String> categoryFeatureList;

    public String getStudyMethodResourceVideo() {
        return studyMethodResourceVideo;
    }

    public String getStudyPlanResourceVideo() {
        return studyPlanResourceVideo;
    }

    public String getExamGuidanceResourceVideo() {
        return examGuidanceResourceVideo;
    }

    public List<String> getCategoryFeatureList() {
        return categoryFeatureList;
    }
}
