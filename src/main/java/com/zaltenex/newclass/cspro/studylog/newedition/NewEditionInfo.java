/*
 * Plain holder for one entry in a study-plan edition choice: a display label, a selected flag, the
 * plan item it stands for, and an optional per-course detail item.
 */
package com.zaltenex.newclass.cspro.studylog.newedition;

import com.zaltenex.newclass.cspro.studyplan.StudyDetailTaskItem;
import com.zaltenex.newclass.cspro.studyplan.StudyPlanItem;

public class NewEditionInfo {
    private String label;
    //选中
    private boolean selected;

    private StudyPlanItem edition; //大类
    private StudyDetailTaskItem detail;//详细各个课

    public void setLabel(String label) {
        this.label = label;
    }


    public StudyDetailTaskItem getDetail() {
        return detail;
    }


    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public StudyPlanItem getEdition() {
        return edition;
    }

    public void setEdition(StudyPlanItem edition) {
        this.edition = edition;
    }

    public void setDetail(StudyDetailTaskItem detail) {
        this.detail = detail;
    }
}
