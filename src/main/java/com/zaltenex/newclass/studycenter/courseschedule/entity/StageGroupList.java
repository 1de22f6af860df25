package com.zaltenex.newclass.studycenter.courseschedule.entity;

import com.velrono.data.courseschedule.entity.StageGroupInfo;

import java.util.List;

public class StageGroupList {
    /**
     * Stays null until setGroups is called, so callers must check before iterating.
     */
    private List<StageGroupInfo> groups;

    public List<StageGroupInfo> getGroups() {
        return groups;
    }

    public void setGroups(List<StageGroupInfo> groups) {
        this.groups = groups;
    }
}
