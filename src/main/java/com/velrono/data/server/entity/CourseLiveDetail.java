/*
 * Bundles a stage live with its child lesson rows, the current lesson and a homework flag; index
 * is the one field behind an accessor pair and starts at 0.
 */
package com.velrono.data.server.entity;

import com.velrono.data.db.entity.DBLesson;
import java.io.Serializable;
import java.util.List;

public class CourseLiveDetail implements Serializable {
    public StageLive mStageLive;
    public List<DBLesson> mChildDBLessons;
    private int index;
    public boolean isHomework;
    public DBLesson mDbLesson;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}
