/*
 * Builds the review-question report screen on top of CSProNewBaseReportLayout. The constructor
 * connects the start-study and back buttons to an EventListener, hides mTvMore and lets
 * mRecyclerView wrap its content. handleBottomLayout inflates the review bottom bar into
 * mBottomLayout. setData fills mCardAdapter with the answered questions and works out the tips
 * figure from the question count and correct rate. Both button callbacks pass
 * getSelectedKnowledgeList(), which here yields a fresh empty list.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.cspro.entity.CSProReviewQuestionReport;
import com.zaltenex.newclass.cspro.adapter.CSProReviewQuestionReportAdapter;
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 复习章节题 - 做题报告
 */
public class CSProReviewQuestionReportLayout extends CSProNewBaseReportLayout {

    private View mReviewLayout;
    private View mRecommendLayout;
    private RecyclerView mRecommendRecyclerView;

    private CSProReviewQuestionReportAdapter<ListItem> mReviewAdapter;
    private RecyclerView mReviewRecyclerView;
    private TextView mSelectedTaskText;
    private TextView mStudyText;
    private CSProReviewQuestionReportAdapter<ListItem> mRecommendAdapter;

    /**
     * Null until setEventListener is called; both click handlers check for null, so clicks before
     * then do nothing.
     */
    private EventListener mEventListener;

    public CSProReviewQuestionReportLayout(@NonNull Context context) {
        this(context, null);
    }

    public CSProReviewQuestionReportLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSProReviewQuestionReportLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // mStudyText is assigned only in bindView, so bindView must have run before this point or
        // this call throws NullPointerException.
        mStudyText.setOnClickListener(v -> {
            if (mEventListener != null) {
                mEventListener.onClickStartTodayStudy(getSelectedKnowledgeList());
            }
        });


        mTitleTv.setText("复习报告");

        mBackIv.setOnClickListener(view -> {
            if (mEventListener != null) {
                mEventListener.onBackButtonClick(getSelectedKnowledgeList());
            }
        });

        mTvMore.setVisibility(GONE);
        // The layout params object is changed in place, so requestLayout is needed for the list to
        // be measured again and sized to its items.
        mRecyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mRecyclerView.requestLayout();
    }

    @Override
    protected void bindView(View parent) {
        super.bindView(parent);
        mReviewRecyclerView = parent.findViewById(R.id.review_recycle_view);
        mReviewLayout = parent.findViewById(R.id.review_layout);
        mRecommendLayout = parent.findViewById(R.id.recommend_layout);
        mRecommendRecyclerView = parent.findViewById(R.id.recommend_recycle_view);
        mSelectedTaskText = parent.findViewById(R.id.text_tips);
        mStudyText = parent.findViewById(R.id.text_begin_study);
    }

    /**
     * Returns a new empty list on every call, so both listener callbacks currently receive an
     * empty, independent list.
     */
    public List<CSProReviewQuestionReport.ReviewKnowledgeList.ReviewKnowledge> getSelectedKnowledgeList() {
        return new ArrayList<>();
    }

    @Override
    protected void handleBottomLayout() {
        // attachToRoot is true, so the inflated bar becomes a child of mBottomLayout and no result
        // needs adding by hand.
        LayoutInflater.from(getContext()).inflate(R.layout.cspro_layout_review_question_report_bottom, mBottomLayout, true);
    }

    public void setData(ArrayList<QuestionInfo> data, int correctRate) {
        // Null data returns without touching the adapter or the texts; an empty list shows a total
        // of 0 and a tips figure of 0.
        if (data == null) return;
        mCardAdapter.setData(data);
        mCardAdapter.notifyDataSetChanged();

        mTvTotalCount.setText("共" + data.size() + "道题");
        // Counts correct answers with integer division, so the rate is taken as a whole
        // percentage: 7 questions at 60 gives 420 / 100 = 4.
        String hintContent = "" + (data.size() * correctRate) / 100;
        setTips(hintContent, correctRate, getTipsStringResourceId());
    }

    @Override
    protected int getTipsStringResourceId() {
        return R.string.cspro_rereview_question_report_tips;
    }

    public interface EventListener {
        void onClickStartTodayStudy(List<CSProReviewQuestionReport.ReviewKnowledgeList.ReviewKnowledge> selectedKnowledgeList);
        void onBackButtonClick(List<CSProReviewQuestionReport.ReviewKnowledgeList.ReviewKnowledge> selectedKnowledgeList);
    }

    public void setEventListener(EventListener eventListener) {
        this.mEventListener = eventListener;
    }
}
