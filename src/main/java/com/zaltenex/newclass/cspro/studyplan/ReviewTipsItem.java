/*
 * Study plan row that carries a tips string, a visibility flag and a StudyEventListener on top of
 * the plan, detail and click state inherited from StudyPlanItem; its view type is its own layout
 * id.
 */
package com.zaltenex.newclass.cspro.studyplan;

import com.lorlanex.android.studycenter.R;

/**
 * 复习提示
 */
public class ReviewTipsItem extends StudyPlanItem {
    public static final int LAYOUT_TASK_REVIEW_TIPS = R.layout.cspro_item_task_review_tips;
    private StudyEventListener studyEventListener;
    private String tips;

    /**
     * Starts true, so the row counts as visible until setVisible(false) is called.
     */
    private boolean visible = true;

    public void setStudyEventListener(StudyEventListener studyEventListener) {
        this.studyEventListener = studyEventListener;
    }

    public StudyEventListener getStudyEventListener() {
        return studyEventListener;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public int type() {
        return LAYOUT_TASK_REVIEW_TIPS;
    }
}
