/*
 * Gathers the exam guide's resources. The study method and exam guidance entries are full
 * SCExamGuideResourceVideoBean objects, the study plan is only a ResourceInfo, and there is a list
 * of category feature entries plus an allHide flag. Every getter and setter reads or assigns
 * directly, with no checks.
 */
package com.velrono.data.server.sc.entity;

import java.io.Serializable;
import java.util.List;

public class SCExamGuideBean implements Serializable {
    private SCExamGuideResourceVideoBean studyMethodResourceVideo;
    /**
     * Typed as the nested ResourceInfo, so it carries only a download address and a name, with no
     * playUrl or optType.
     */
    private SCExamGuideResourceVideoBean.ResourceInfo studyPlanResourceVideo;
    private SCExamGuideResourceVideoBean examGuidanceResourceVideo;
    private List<SCExamGuideResourceVideoBean> categoryFeatureList;
    /**
     * Stored independently: setting it does not clear the other fields, and null fields do not set
     * it.
     */
    private boolean allHide;

    public SCExamGuideResourceVideoBean getStudyMethodResourceVideo() {
        return studyMethodResourceVideo;
    }

    public void setStudyMethodResourceVideo(SCExamGuideResourceVideoBean studyMethodResourceVideo) {
        this.studyMethodResourceVideo = studyMethodResourceVideo;
    }

    public SCExamGuideResourceVideoBean.ResourceInfo getStudyPlanResourceVideo() {
        return studyPlanResourceVideo;
    }

    public void setStudyPlanResourceVideo(SCExamGuideResourceVideoBean.ResourceInfo studyPlanResourceVideo) {
        this.studyPlanResourceVideo = studyPlanResourceVideo;
    }

    public SCExamGuideResourceVideoBean getExamGuidanceResourceVideo() {
        return examGuidanceResourceVideo;
    }

    public void setExamGuidanceResourceVideo(SCExamGuideResourceVideoBean examGuidanceResourceVideo) {
        this.examGuidanceResourceVideo = examGuidanceResourceVideo;
    }

    public List<SCExamGuideResourceVideoBean> getCategoryFeatureList() {
        return categoryFeatureList;
    }

    public void setCategoryFeatureList(List<SCExamGuideResourceVideoBean> categoryFeatureList) {
        this.categoryFeatureList = categoryFeatureList;
    }

    public boolean isAllHide() {
        return allHide;
    }

    public void setAllHide(boolean allHide) {
        this.allHide = allHide;
    }
}
