/*
 * Draws the knowledge-mastery pie chart, with an empty-state text as the alternative. The
 * constructor inflates the layout into this view and caches the chart, the text and the bottom
 * group. Each setPieViewData call clears the chart's slices and rebuilds them. When all three
 * counts are zero, it draws a single empty-colored ring without a title and shows the not-started
 * text. Otherwise it hides that text, shows the bottom group and draws three slices with a title
 * and leader lines. The animation starts only when asked.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.studycenter.R;

public class CSProStudyReportKnowledgeDistributionBottomLayout extends ConstraintLayout {
    private PieChartView mPieChartView;
    private TextView mTvNotBeginStudy;
    private Group mBottomLayout;

    public CSProStudyReportKnowledgeDistributionBottomLayout(Context context) {
        this(context, null);
    }

    public CSProStudyReportKnowledgeDistributionBottomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSProStudyReportKnowledgeDistributionBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.cspro_widget_study_report_knowledge_distribution_bottom_layout,this,true);
        bindView(this);
    }

    private void bindView(View view) {
        mPieChartView = view.findViewById(R.id.pie_chart_view);
        mTvNotBeginStudy = view.findViewById(R.id.tv_not_begin_study);
        mBottomLayout = view.findViewById(R.id.bottom_layout);
    }

    /**
     * The empty check requires all three counts to be exactly zero. For example, (0, 0, 1) draws
     * three slices, two of them with zero weight.
     */
    public void setPieViewData(int notMaster, int inprove, int mastery,  boolean isAnim) {
        Log.e("TAG","CSProStudyReportKnowledgeDistributionBottomLayout setPieViewData:"+this);
        if (notMaster == 0 && inprove == 0 && mastery == 0) {
            mTvNotBeginStudy.setVisibility(VISIBLE);
            mBottomLayout.setVisibility(GONE);
            // Slices are cleared before adding new ones, so calling this again, for instance after
            // a data refresh, does not stack slices from earlier calls.
            mPieChartView.removeItemTypeList();
            mPieChartView.setDrawTitle(false);
            Resources resources = getResources();
            // One slice with weight 1 and an empty label fills the whole ring as a placeholder.
            mPieChartView.addItemType(new PieChartView.ItemType("",
                    1, resources.getColor(R.color.cspro_study_report_empty_color), true));
            mPieChartView.setItemTextSize(DensityUtils.dpToPx(12.0f));
            mPieChartView.setInnerRadius(0.6f, false);
            if (isAnim) {
                mPieChartView.startAnim();
            }
        } else {
            mTvNotBeginStudy.setVisibility(GONE);
            mBottomLayout.setVisibility(VISIBLE);
            mPieChartView.removeItemTypeList();
            mPieChartView.setDrawTitle(true);
            Resources resources = getResources();
            // The start angle is set to 0 only in this branch. The empty branch keeps whatever
            // angle the chart already had.
            mPieChartView.setDefaultStartAngle(0);
            //未掌握
            mPieChartView.addItemType(new PieChartView.ItemType(resources.getString(R.string.cspro_study_report_not_master),
                    notMaster, resources.getColor(R.color.cspro_study_report_not_master_color),true));
            //提升中
            mPieChartView.addItemType(new PieChartView.ItemType(resources.getString(R.string.cspro_study_report_improving),
                    inprove, resources.getColor(R.color.cspro_study_report_improving_color),true));
            mPieChartView.addItemType(new PieChartView.ItemType(resources.getString(R.string.cspro_study_report_mastery),
                    mastery, resources.getColor(R.color.cspro_study_report_mastery_color),true));
            mPieChartView.setItemTextSize(DensityUtils.dpToPx(12.0f));
            // Leader lines are set up only for the three-slice case. The placeholder ring has no
            // label to point to.
            mPieChartView.handleLineType();
            mPieChartView.setInnerRadius(0.6f, false);
            // With isAnim false, the chart shows the new slices without animating them, as in the
            // empty branch.
            if (isAnim) {
                mPieChartView.startAnim();
            }
        }
    }
}
