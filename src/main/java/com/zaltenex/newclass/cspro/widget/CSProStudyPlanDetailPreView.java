/*
 * Shows one study-plan task row built from a CSProSelfTskItemBean. The constructor inflates the
 * row layout and caches its views. bindData chooses between two sections: the live section (title,
 * teacher, time range) or the knowledge section, whose tag, length text and second text depend on
 * whether the item is a paper and on its resource type. Every branch sets the visibility of all
 * three detail views, so a reused row never keeps details from an earlier item. The divider is
 * resolved last, from the final visibilities.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrono.data.server.cspro.entity.CSProSelfTskItemBean;
import com.lorlanex.android.platform.utils.DateFormatUtils;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.utils.FileSizeUtils;
import com.lorlanex.android.studycenter.R;


public class CSProStudyPlanDetailPreView extends RelativeLayout {

    ViewGroup mLayoutLive;
    TextView mTvLiveName;
    TextView mTvLiveTime;
    TextView mTvLiveTeacherName;

    ViewGroup mLayoutKnowledge;
    TextView mTvKnowledgeName;
    TextView mTvStudyLength;
    TextView mTvKnowledgeTag;
    ImageView mIvLine;
    TextView mTv2;
    private CSProSelfTskItemBean mStudyPlanDetail;

    public CSProStudyPlanDetailPreView(Context context) {
        this(context, null);
    }

    public CSProStudyPlanDetailPreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSProStudyPlanDetailPreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_adapter_cspro_study_plan_detail_pre, this, true);
        initView();
    }

    private void initView() {
        // The knowledge section is bound to the layout_video id and is used for papers, videos,
        // handouts and other non-live items.
        mLayoutKnowledge = findViewById(R.id.layout_video);
        mLayoutLive = findViewById(R.id.layout_live);
        mTvLiveName = findViewById(R.id.tv_live_name);
        mTvLiveTime = findViewById(R.id.tv_live_time);
        mTvLiveTeacherName = findViewById(R.id.tv_teacher_name);
        mTvKnowledgeName = findViewById(R.id.tv_knowledge_name);
        mTvStudyLength = findViewById(R.id.tv_study_length);
        mTvKnowledgeTag = findViewById(R.id.tv_tag);
        mIvLine = findViewById(R.id.line1);
        mTv2 = findViewById(R.id.tv_2);
    }

    /**
     * A null item returns early and leaves the row showing whatever it was bound to before.
     */
    public void bindData(int position, CSProSelfTskItemBean studyPlanDetail) {
        if (studyPlanDetail == null) {
            return;
        }
        mStudyPlanDetail = studyPlanDetail;
        if (mStudyPlanDetail.isLiveType()) {
            mLayoutKnowledge.setVisibility(View.GONE);
            mLayoutLive.setVisibility(View.VISIBLE);
            mTvLiveName.setText(studyPlanDetail.getTitle());
            mTvLiveTeacherName.setText("授课老师:" + studyPlanDetail.getTeacherName());
            // The start is formatted with dateTimeFormat, which includes the date, and the end
            // with DateUtils2.formatTime, so the range reads as a full start time followed by an
            // end time.
            mTvLiveTime.setText("直播时间: " + DateFormatUtils.dateTimeFormat.format(Long.valueOf(studyPlanDetail.getBeginTime()))
                    + "-" + DateUtils2.formatTime(studyPlanDetail.getEndTime()));
        } else {
            mLayoutKnowledge.setVisibility(View.VISIBLE);
            mLayoutLive.setVisibility(View.GONE);
            mTvKnowledgeName.setText(studyPlanDetail.getObjName());

            // Papers always show a tag: resource type 7 gets the review-and-report label and any
            // other type the paper label. The question count and suggested answer time each appear
            // only when greater than zero, so a paper with 0 questions and 0 estimate shows only
            // its tag.
            if (mStudyPlanDetail.isPaperType()) {
                mTvKnowledgeTag.setVisibility(VISIBLE);
                if (studyPlanDetail.getResourceType() == 7) {
                    mTvKnowledgeTag.setText("回顾与报告");
                } else {
                    mTvKnowledgeTag.setText("试卷");
                }
                if (mStudyPlanDetail.getPaperQuestionNum() > 0) {
                    mTvStudyLength.setVisibility(VISIBLE);
                    mTvStudyLength.setText("题数: " + mStudyPlanDetail.getPaperQuestionNum() + "个");
                } else {
                    mTvStudyLength.setVisibility(GONE);
                }
                if (mStudyPlanDetail.getEstimateTime() > 0) {
                    mTv2.setVisibility(VISIBLE);
                    mTv2.setText("建议答题时间：" + DateUtils2.formatDuration(mStudyPlanDetail.getEstimateTime()));
                } else {
                    mTv2.setVisibility(GONE);
                }
            } else {
                // Outside papers, resource type 1 is a video with a duration line, and type 2 is a
                // handout with a PDF format line and a formatted file size. Any other type hides
                // the tag and both detail lines.
                if (studyPlanDetail.getResourceType() == 1) {
                    mTvKnowledgeTag.setVisibility(VISIBLE);
                    mTvKnowledgeTag.setText("视频");
                    mTvStudyLength.setVisibility(VISIBLE);
                    mTvStudyLength.setText("时长 " + DateUtils2.formatDuration(mTvStudyLength.getContext(), studyPlanDetail.getEstimateTime()));
                    mTv2.setVisibility(GONE);
                } else if (studyPlanDetail.getResourceType() == 2) {
                        mTvKnowledgeTag.setVisibility(VISIBLE);
                        mTvKnowledgeTag.setText("讲义");
                        mTv2.setVisibility(VISIBLE);
                        mTv2.setText("格式：PDF");
                        mTvStudyLength.setText("讲义大小： " + FileSizeUtils.formatSize(studyPlanDetail.getSize()));
                    mTvStudyLength.setVisibility(VISIBLE);
                }else {
                    mTvStudyLength.setVisibility(GONE);
                    mTvKnowledgeTag.setVisibility(GONE);
                    mTv2.setVisibility(GONE);
                }
            }

            // The divider separates the two detail texts, so it appears only when both are
            // visible. For example, a video (second text hidden) shows no divider.
            if (mTv2.getVisibility() == VISIBLE && mTvStudyLength.getVisibility() == VISIBLE) {
                mIvLine.setVisibility(VISIBLE);
            } else {
                mIvLine.setVisibility(GONE);
            }
        }
    }
}
