/*
 * Shows one knowledge row of a study report. It inflates its own layout into itself and looks up
 * the icon, name, data container and empty placeholder. bindData then either switches to the
 * placeholder or fills the icon and name from a CSProReportKnowledge. The last bound item is kept
 * so callers can read it back.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrono.data.server.cspro.entity.CSProReportKnowledge;
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes;
import com.lorlanex.android.studycenter.R;

public class CSProStudyReportKnowledgeItemView extends RelativeLayout {

    /**
     * Resource type that bindData treats as a placeholder row instead of real content.
     */
    public static final int TypeEmpty = -100;

    ImageView mIvType;
    TextView mTvTaskName;
    RelativeLayout mRlDataContainer;

    CSProReportKnowledge mKnowloegeItemBean;

    private CSProStudyPlanDetailRes.StudyPlanDetail mStudyPlanDetail;

    RelativeLayout mRlEmptyView;

    public CSProStudyReportKnowledgeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSProStudyReportKnowledgeItemView(Context context) {
        this(context, null);
    }

    public CSProStudyReportKnowledgeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, inflate returns this view itself, so the params adjusted below
        // are this view's own; with no parent yet they are null and fresh match-parent-width,
        // wrap-content params are made.
        View rootView = LayoutInflater.from(context).inflate(
                R.layout.layout_adapter_cspro_study_report_item, this, true);
        LayoutParams lp = (LayoutParams) rootView.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        } else {
            lp.width = LayoutParams.MATCH_PARENT;
            lp.height = LayoutParams.WRAP_CONTENT;
        }
        rootView.setLayoutParams(lp);

        // Must run after inflation, since the lookups search the children just added.
        initView();
    }

    public void bindData(int index, CSProReportKnowledge knowledgeBean) {
        // A null item is ignored, leaving the previous binding and visibility on screen.
        if (knowledgeBean == null) return;
        mKnowloegeItemBean = knowledgeBean;
        if (TypeEmpty == knowledgeBean.getResourceType()) {
            mRlDataContainer.setVisibility(GONE);
            mRlEmptyView.setVisibility(VISIBLE);
        } else {
            mRlDataContainer.setVisibility(VISIBLE);
            mRlEmptyView.setVisibility(GONE);
            // Type 1 gets the video icon; every other non-empty type gets the material icon.
            if (knowledgeBean.getResourceType() == 1) {
                mIvType.setImageResource(R.mipmap.cspro_ic_study_plan_kg_video);
            } else {
                mIvType.setImageResource(R.mipmap.cspro_ic_study_plan_kg_material);
            }
            mTvTaskName.setText(knowledgeBean.getName());
        }
    }

    public CSProReportKnowledge getKnowloegeItemBean() {
        return mKnowloegeItemBean;
    }

    protected void initView() {
        mIvType = findViewById(R.id.iv_type);
        mTvTaskName = findViewById(R.id.tv_task_name);
        mRlDataContainer = findViewById(R.id.rl_data_container);
        mRlEmptyView = findViewById(R.id.rl_empty_view);
    }
}
