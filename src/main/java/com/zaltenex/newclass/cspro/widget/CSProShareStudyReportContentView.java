/*
 * Fills a shareable study-report view, a subclass of BaseShareStudyReportContentView, from one
 * CSProStudyReportBean. bindView adds the segment container and two bottom layouts to the base
 * class's view lookups. addMiddleView inflates the middle section into the base's mClContainer.
 * setStudyReportShareData rebuilds the progress rows, hands the counts to the pie and study-length
 * layouts, and sets the user name, category and avatar through the base's fields and helpers.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.velrono.data.server.cspro.entity.CSProStduyReportStudyProgressBean;
import com.velrono.data.server.cspro.entity.CSProStudyReportBean;
import com.zaltenex.newclass.utils.CategoryUtils;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.studycenter.R;

public class CSProShareStudyReportContentView extends BaseShareStudyReportContentView {
    private LinearLayout mLlSegmentedviewContainer;
    private CSProStudyReportKnowledgeDistributionBottomLayout mKnowledgeDistributionBottomLayout;
    private CSProStudyReportStudyLengthBottomLayout mReportStudyLengthBottomLayout;

    public CSProShareStudyReportContentView(Context context) {
        super(context);
    }

    public CSProShareStudyReportContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CSProShareStudyReportContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);
        mLlSegmentedviewContainer = view.findViewById(R.id.ll_segmentedview_container);
        mKnowledgeDistributionBottomLayout = view.findViewById(R.id.cspro_study_report_knowledge_distribution_bottom_layout);
        mReportStudyLengthBottomLayout = view.findViewById(R.id.study_length_bottom_layout);
    }

    @Override
    public void addMiddleView() {
        // attachToRoot is true, so the middle section becomes a child of mClContainer.
        LayoutInflater.from(getContext()).inflate(R.layout.include_cspro_share_study_report_middle_layout, mClContainer, true);
    }

    public void setStudyReportShareData(CSProStudyReportBean bean, boolean isShareImage) {
        if (bean == null) {
            return;
        }

        setStudyProgressData(bean);
        // Counts are passed as not-mastered, improving, then mastered, with false as the last
        // flag.
        mKnowledgeDistributionBottomLayout.setPieViewData(bean.getNotMasteredKnowledgeCount(), bean.getImprovingKnowledgeCount(), bean.getMasteryKnowledgeCount(), false);
        mReportStudyLengthBottomLayout.setStudyRoportData(bean, isShareImage);

        // An empty user name leaves mTvUsername showing whatever text it already had.
        if (!TextUtils.isEmpty(bean.getUserName())) {
            mTvUsername.setText(bean.getUserName());
        }
        long categoryId = bean.getCategory();
        // Only the boolean passed to showCategory depends on the id being 0. The category name is
        // resolved the same way in both branches.
        if (categoryId == 0) {
            showCategory(false, getCategoryName(categoryId, bean.getCategoryName()), bean.getSecondCategoryName());
        } else {
            showCategory(true, getCategoryName(categoryId, bean.getCategoryName()), bean.getSecondCategoryName());
        }
        loadAvatar(bean.getAvatar());
    }

    private void setStudyProgressData(CSProStudyReportBean bean) {
        if (bean == null) {
            return;
        }
        // Cleared first so that repeated calls replace the rows instead of stacking them.
        mLlSegmentedviewContainer.removeAllViews();

        // Rows are added in a fixed order, video, live, homework then paper, as types 6, 7, 4 and
        // 5. Rows whose total is not positive are skipped, so the container holds zero to four
        // rows.
        setSegmentBarData(bean.getTotalVideoCount(), bean.getFinishVideoCount(), 6);
        setSegmentBarData(bean.getTotalLiveCount(), bean.getFinishLiveCount(), 7);
        setSegmentBarData(bean.getTotalHomeworkCount(), bean.getFinishHomeworkCount(), 4);
        setSegmentBarData(bean.getTotalPaperCount(), bean.getFinishPaperCount(), 5);
    }

    private void setSegmentBarData(int totalCount, int finishCount, int type) {
        if (totalCount <= 0) {
            return;
        }
        CSProStduyReportStudyProgressBean segmentBarData = new CSProStduyReportStudyProgressBean();
        segmentBarData.setType(type);
        segmentBarData.setMaxValue(totalCount);
        segmentBarData.setValue(finishCount);
        CSProSegmentedBarLayout segmentedBarLayout = new CSProSegmentedBarLayout(getContext());
        // Only rows after the first added one get 7dp of top padding. Example: video total 0 and
        // live total 3 makes the live row first, with no padding.
        if (mLlSegmentedviewContainer.getChildCount() > 0) {
            segmentedBarLayout.setPadding(0, DensityUtils.dp2px(7), 0, 0);
        }
        // isShareImage is always true here, so every row is end-aligned.
        segmentedBarLayout.setSegmentBarData(segmentBarData, true);
        mLlSegmentedviewContainer.addView(segmentedBarLayout);
    }

    /**
     * A non-empty categoryName wins. Otherwise id 0 gives "" and any other id is looked up in
     * CategoryUtils after a cast to int.
     */
    private String getCategoryName(long category, String categoryName) {
        if (!TextUtils.isEmpty(categoryName)) {
            return categoryName;
        }
        if (category == 0) {
            return "";
        }
        return CategoryUtils.getCategoryName((int) category);
    }

}
