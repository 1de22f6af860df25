/*
 * Renders the blue share card for today's study report and fills it from one
 * CSProTodayStudyReportBean. The constructor inflates the layout into this view, caches every
 * child in bindView and sets the fixed background, so each later method can use the fields
 * directly. setReportContent is the single entry point: it picks four-item or two-item mode from
 * the bean's show-type list, routes each entry through setTodayDataItemViewData to an item view,
 * then fills the pie chart and knowledge count. setLayoutBackground overrides the
 * ShareImageContentView hook and gives both ConstraintLayout cards a drawable while keeping their
 * padding.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrono.data.server.cspro.entity.CSProTodayStudyReportBean;
import com.zaltenex.newclass.widget.ShareImageContentView;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.studycenter.R;

import java.util.List;

public class CSProShareTodayStudyReportConentView extends ShareImageContentView {
    private PieChartView mPieChartView;
    private CSProStudyReportTodayDataItemView mItem1;
    private CSProStudyReportTodayDataItemView mItem2;
    private CSProStudyReportTodayDataItemView mItem3;
    private CSProStudyReportTodayDataItemView mItem4;
    private TextView mTvTodayKnowledgeLabel;
    private TextView mTvKnowledgeCount;

    private CSProStudyReportTodayDataItemView mItem5;
    private RelativeLayout mRl5;
    private CSProStudyReportTodayDataItemView mItem6;
    private RelativeLayout mRl6;

    private ConstraintLayout mConstraintLayout1;
    private ConstraintLayout mConstraintLayout2;

    public CSProShareTodayStudyReportConentView(Context context) {
        this(context, null);
    }

    public CSProShareTodayStudyReportConentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSProShareTodayStudyReportConentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById calls in bindView, made on this, can reach them.
        LayoutInflater.from(context).inflate(R.layout.cspro_today_study_report_share_content_layout, this, true);
        bindView(this);
        setBackgroundColor(Color.parseColor("#458CF3"));
    }

    private void bindView(View view) {
        mItem1 = view.findViewById(R.id.item1);
        mItem2 = view.findViewById(R.id.item2);
        mItem3 = view.findViewById(R.id.item3);
        mItem4 = view.findViewById(R.id.item4);
        mPieChartView = view.findViewById(R.id.chart_view);
        mTvKnowledgeCount = view.findViewById(R.id.tv_knowledge_count);
        mTvTodayKnowledgeLabel = view.findViewById(R.id.tv_today_knowledge_label);

        mItem5 = view.findViewById(R.id.item5);
        mRl5 = view.findViewById(R.id.rl5);
        mItem6 = view.findViewById(R.id.item6);
        mRl6 = view.findViewById(R.id.rl6);

        mConstraintLayout1 = view.findViewById(R.id.constraint_layout1);
        mConstraintLayout2 = view.findViewById(R.id.constraint_layout2);
    }

    /**
     * Fallback fill for the four standard item views, with fixed type codes: video count is type
     * 1, file count type 2, homework question count type 3, paper count type 4. Visibility is not
     * touched here, so the item views keep whatever visibility they already had.
     */
    private void setDefaultData(CSProTodayStudyReportBean bean) {
        int studyTime1 = bean.getVideoCount();
        int studyTime2 = bean.getFileCount();
        int studyTime3 = bean.getHomeworkQuestionCount();
        int studyTime4 = bean.getPaperCount();
        mItem1.setData(studyTime1, 1, false);
        mItem2.setData(studyTime2, 2, false);
        mItem3.setData(studyTime3, 3, false);
        mItem4.setData(studyTime4, 4, false);
    }

    /**
     * Appends four slices in a fixed order (not studied, not mastered, improving, mastered), each
     * with its rate from the bean, a string label and a color resource. A null bean adds nothing.
     */
    private void setPieViewData(CSProTodayStudyReportBean bean) {
        if (bean != null) {
            Resources resources = getResources();
            mPieChartView.addItemType(new PieChartView.ItemType(
                    resources.getString(R.string.cspro_study_report_not_study),
                    bean.getNotStudyRate(), resources.getColor(R.color.cspro_study_report_not_study_color)));

            mPieChartView.addItemType(new PieChartView.ItemType(resources.getString(R.string.cspro_study_report_not_master),
                    bean.getNotMasteredRate(), resources.getColor(R.color.cspro_study_report_not_master_color)));


            mPieChartView.addItemType(new PieChartView.ItemType(resources.getString(R.string.cspro_study_report_improving),
                    bean.getImprovingRate(), resources.getColor(R.color.cspro_study_report_improving_color)));

            mPieChartView.addItemType(new PieChartView.ItemType(resources.getString(R.string.cspro_study_report_mastery),
                    bean.getMasteryRate(), resources.getColor(R.color.cspro_study_report_mastery_color)));

            // The text size is 12dp converted to pixels, so labels keep the same physical size
            // across screen densities.
            mPieChartView.setItemTextSize(DensityUtils.dpToPx(12.0f));
            mPieChartView.handleLineType();
            mPieChartView.setInnerRadius(0.6f, true);
        }
    }

    /**
     * Maps a zero-based slot to an item view: 0 to 3 go to mItem1 through mItem4 (four-item mode),
     * 4 and 5 go to mItem5 and mItem6 (two-item mode). Any other position finds no view and
     * returns without changing anything. The value is passed as setData's first argument and the
     * type as its second.
     */
    private void setTodayDataItemViewData(int position, int type, int value) {
        CSProStudyReportTodayDataItemView itemView = null;
        switch (position) {
            case 0:
                itemView = mItem1;
                break;
            case 1:
                itemView = mItem2;
                break;
            case 2:
                itemView = mItem3;
                break;
            case 3:
                itemView = mItem4;
                break;
            case 4:
                itemView = mItem5;
                break;
            case 5:
                itemView = mItem6;
                break;
            default:
                break;
        }

        if (itemView == null) {
            return;
        }

        itemView.setData(value, type, false);
    }

    public ConstraintLayout getConstraintLayout1() {
        return mConstraintLayout1;
    }

    public ConstraintLayout getConstraintLayout2() {
        return mConstraintLayout2;
    }

    /**
     * The four padding values are read before setBackground and written back after it, because
     * setting a background drawable that has its own padding replaces the view's padding. Without
     * this, the card content could shift. A null view or null drawable leaves everything
     * unchanged.
     */
    public void setChidViewBackgroud(View view, Drawable drawable){
        if(view != null && drawable != null) {
            int paddingBottom = view.getPaddingBottom();
            int paddingTop = view.getPaddingTop();
            int paddingRight = view.getPaddingRight();
            int paddingLeft = view.getPaddingLeft();
            view.setBackground(drawable);
            view.setPadding(paddingLeft, paddingTop , paddingRight, paddingBottom);
        }
    }

    /**
     * Both cards get the same card drawable, each through setChidViewBackgroud so their padding
     * survives.
     */
    @Override
    protected void setLayoutBackground() {
        setChidViewBackgroud(mConstraintLayout1,getResources().getDrawable(R.drawable.cspro_bg_study_report_cardview));
        setChidViewBackgroud(mConstraintLayout2,getResources().getDrawable(R.drawable.cspro_bg_study_report_cardview));
    }

    /**
     * A null bean does nothing. Any exception thrown inside the block is caught and printed, so
     * the card may be left partly filled.
     */
    public void setReportContent(CSProTodayStudyReportBean bean) {
        if (bean != null) {
            try {
                List<Pair<Integer, Integer>> showTypeList = bean.getShowTypeList();
                // Only lists of exactly 2 or 4 entries are honoured. For example, a 3-entry list
                // or a null list falls back to the four fixed counts.
                if (showTypeList == null || (showTypeList.size() != 2 && showTypeList.size() != 4)) {
                    //兜底样式,如果为空，或者既不包含2项数据也不包含4项数据，默认显示4项数据
                    setDefaultData(bean);
                } else {

                    // Both branches set the visibility of all six views, so a card switched
                    // between modes never shows leftovers from the previous mode.
                    if (showTypeList.size() == 2){
                        mRl5.setVisibility(View.VISIBLE);
                        mRl6.setVisibility(View.VISIBLE);
                        mItem1.setVisibility(View.GONE);
                        mItem2.setVisibility(View.GONE);
                        mItem3.setVisibility(View.GONE);
                        mItem4.setVisibility(View.GONE);
                    } else {
                        mRl5.setVisibility(View.GONE);
                        mRl6.setVisibility(View.GONE);
                        mItem1.setVisibility(View.VISIBLE);
                        mItem2.setVisibility(View.VISIBLE);
                        mItem3.setVisibility(View.VISIBLE);
                        mItem4.setVisibility(View.VISIBLE);
                    }

                    for (int i = 0; i < showTypeList.size(); i++) {
                        Pair<Integer, Integer> pair = showTypeList.get(i);
                        if (pair != null) {
                            //当数据项为2项时，从第4个索引开始，填充5和6；否则从第0个索引填充
                            int totalIndex = showTypeList.size() == 2 ? 4 : 0;
                            // pair.first is the type and pair.second the value. Both are unboxed
                            // Integers, so a null in either throws, and the catch below swallows
                            // it.
                            setTodayDataItemViewData(totalIndex + i, pair.first, pair.second);
                        }
                    }
                }
                // The pie chart and knowledge count are filled in both the fallback and the
                // list-driven paths.
                setPieViewData(bean);
                // For example, a total of 12 shows as "12个". Only after the text is set are the
                // count and its label made visible.
                mTvKnowledgeCount.setText(bean.getTotalKnowledgeCount() + "个");
                mTvKnowledgeCount.setVisibility(VISIBLE);
                mTvTodayKnowledgeLabel.setVisibility(VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
