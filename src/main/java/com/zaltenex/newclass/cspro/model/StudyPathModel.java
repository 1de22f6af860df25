/*
 * Holds study paths grouped under StudyPathLabel keys together with one study status bean; both
 * are set independently, start null, and are returned as stored.
 */
package com.zaltenex.newclass.cspro.model;

import android.util.Pair;

import com.velrono.data.server.cspro.response.CSProStudyPathRes;
import com.velrono.data.server.cspro.response.CSProStudyStatusRes;

import java.util.List;

public class StudyPathModel {

    /**
     * 按标签分组的学习路径数据
     */
    private List<Pair<StudyPathLabel, List<CSProStudyPathRes.StudyPathBean>>> pathGroups;

    /**
     * 学习状态
     */
    private CSProStudyStatusRes.StudyStatusBean studyStatus;

    /**
     * Each Pair keeps its label in first and that group's paths in second; list order is as set,
     * and nothing here merges equal labels or checks for empty groups.
     */
    public List<Pair<StudyPathLabel, List<CSProStudyPathRes.StudyPathBean>>> getPathGroups() {
        return pathGroups;
    }

    public CSProStudyStatusRes.StudyStatusBean getStudyStatus() {
        return studyStatus;
    }

    public void setPathGroups(List<Pair<StudyPathLabel, List<CSProStudyPathRes.StudyPathBean>>> pathGroups) {
        this.pathGroups = pathGroups;
    }

    public void setStudyStatus(CSProStudyStatusRes.StudyStatusBean studyStatus) {
        this.studyStatus = studyStatus;
    }
}
