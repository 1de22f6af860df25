/*
 * A group of stages with its ID, its name, an isGroup flag held as an int rather than a boolean,
 * and the StageDetailInfo list it contains, exposed through getters only.
 */
package com.velrono.data.courseschedule.entity;

import java.io.Serializable;
import java.util.List;

public class StageGroupInfo implements Serializable {
    private List<StageDetailInfo> stages;
    private int isGroup;
    private int id;
    private String name;

    public List<StageDetailInfo> getStages() {
        return stages;
    }

    public int getIsGroup() {
        return isGroup;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
