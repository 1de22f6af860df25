/*
 * Shared base for study plan rows: it stores the plan and plan detail a row belongs to, the row's
 * position, a background resource and two click listeners, all set through setters and read back
 * by the code that binds the row. Subclasses supply type() from ListItem and may add their own
 * listeners.
 */
package com.zaltenex.newclass.cspro.studyplan;

import android.view.View;

import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes;
import com.velrono.data.server.cspro.response.CSProStudyPlanRes;
import com.lorlanex.android.platform.model.ListItem;

public abstract class StudyPlanItem implements ListItem {
    private View.OnClickListener clickListener;
    private View.OnClickListener downloadMaterialListener;
    protected CSProStudyPlanRes.StudyPlan studyPlan; // 所属的学习计划

    protected CSProStudyPlanDetailRes.StudyPlanDetail studyPlanDetail; // 所属学习计划的详情
    /**
     * Holds whatever was last set; nothing here updates it when rows are added or removed, so
     * callers must reset it themselves.
     */
    private int position;
    /** a row background resource; 0 keeps the layout's own */
    protected int backgroundRes;

    /**
     * There is no public setter, so only subclasses and classes in this package can assign
     * backgroundRes; rows leave it at 0 unless one of them does.
     */
    public int getBackgroundRes() {
        return backgroundRes;
    }

    public void setStudyPlan(CSProStudyPlanRes.StudyPlan studyPlan) {
        this.studyPlan = studyPlan;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public CSProStudyPlanRes.StudyPlan getStudyPlan() {
        return studyPlan;
    }

    public CSProStudyPlanDetailRes.StudyPlanDetail getStudyPlanDetail() {
        return studyPlanDetail;
    }

    public void setStudyPlanDetail(CSProStudyPlanDetailRes.StudyPlanDetail studyPlanDetail) {
        this.studyPlanDetail = studyPlanDetail;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** Told when the row's material download is tapped. */
    public void setDownloadMaterialListener(View.OnClickListener downloadMaterialListener) {
        this.downloadMaterialListener = downloadMaterialListener;
    }

    public View.OnClickListener getDownloadMaterialListener() {
        return downloadMaterialListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
