/*
 * Binds one related knowledge point row in the review-question feedback list. The constructor
 * looks up the check box, name, homework count, study time and reserve icon once, and bindData
 * fills them from the item's ReviewKnowledge entry each time the row is reused. The reserve icon
 * carries the whole item as its tag and uses the item's own click listener, so that handler can
 * read the tapped row from the view.
 */
package com.zaltenex.newclass.cspro.holder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velrono.data.server.cspro.entity.CSProReviewQuestionReport;
import com.zaltenex.newclass.cspro.model.ReviewKnowledgeItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.studycenter.R;

/**
 * 复习题目反馈提示：相关知识点
 */
public class KnowledgePointHolder extends BaseRecycleViewHolder<ReviewKnowledgeItem> {
    private CheckBox checkIcon;
    private TextView knowledgeNameView;
    private TextView homeworkView;
    private TextView studyLengthView;
    private TextView reserveIcon;

    public KnowledgePointHolder(View itemView) {
        super(itemView);
        checkIcon = itemView.findViewById(R.id.check_icon);
        knowledgeNameView = itemView.findViewById(R.id.tv_knowledge_name);
        homeworkView = itemView.findViewById(R.id.tv_knowledge_homework);
        studyLengthView = itemView.findViewById(R.id.tv_knowledge_study_length);
        reserveIcon = itemView.findViewById(R.id.icon_reserve);
        // The check box only mirrors the data's checked flag, and making it non-clickable stops a
        // tap from toggling it on its own.
        checkIcon.setClickable(false);
    }

    @Override
    public void bindData(Context context, ReviewKnowledgeItem data, int position) {
        super.bindData(context, data, position);
        CSProReviewQuestionReport.ReviewKnowledgeList.ReviewKnowledge reviewKnowledge = data.getItemInfo();
        // Both branches set the visibility because holders are reused, and the icon must not keep
        // a previous row's state.
        if (data.getKnowledgeList() == null) {
            //没有知识点信息时隐藏图标
            reserveIcon.setVisibility(View.GONE);
        } else {
            //图标显示
            reserveIcon.setVisibility(View.VISIBLE);
        }
        // The tag is reset on every bind so the item's listener reads the current row's item and
        // not an older one.
        reserveIcon.setTag(data);
        reserveIcon.setOnClickListener(data.getClickListener());
        checkIcon.setChecked(reviewKnowledge.isChecked());
        knowledgeNameView.setText(reviewKnowledge.getResName());
        // The count is placed in front of a fixed suffix. For example, 3 gives "3道课后作业".
        homeworkView.setText(reviewKnowledge.getHomeWorkNum() + "道课后作业");
        studyLengthView.setText("用时" + reviewKnowledge.getMinute() + "分钟");
        // Both branches set a drawable, so a reused row never keeps the previous row's icon.
        if (reviewKnowledge.getType() == 1) {
            //视频
            homeworkView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cspro_icon_video, 0, 0, 0);
        } else {
            //其他类型使用资料图标
            homeworkView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cspro_icon_resource, 0, 0, 0);
        }
    }

}
