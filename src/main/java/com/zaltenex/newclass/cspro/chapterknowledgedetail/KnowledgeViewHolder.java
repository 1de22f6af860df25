/*
 * Holds the views of one knowledge tree row and is shared by the parent and child binders.
 * bindMasteryStatus maps the bean's mastery status text to a colored circle drawn behind the row.
 * applyCardBackground gives the whole row a rounded white background.
 */
package com.zaltenex.newclass.cspro.chapterknowledgedetail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.data.server.cspro.entity.CSProReviewReportByChapterBean;
import com.zaltenex.newclass.faq.ui.tree.AdapterItem;
import com.lorlanex.android.studycenter.R;

/**
 * 树状View的viewholder
 */
public class KnowledgeViewHolder extends AdapterItem.BaseViewHolder2 {
    /**
     * The inflated row itself, kept for applyCardBackground.
     */
    View rootView;
    ImageView iconView;
    ImageView bgCircleView;
    TextView nameView;

    public KnowledgeViewHolder(View convertView) {
        super(convertView);
        iconView = convertView.findViewById(R.id.iv_icon);
        bgCircleView = convertView.findViewById(R.id.iv_bg_circle);
        nameView = convertView.findViewById(R.id.tv_name);
        rootView = convertView;
    }

    /**
     * 设置掌握程度
     */
    public void bindMasteryStatus(CSProReviewReportByChapterBean.KnowledgeGraphVoListBean content) {
        // A null bean leaves the circle in whatever state a previous bind left it.
        if (content == null) {
            return;
        }

        // A null or empty status hides the circle with INVISIBLE, so it still takes its space and
        // the row layout does not shift.
        if (TextUtils.isEmpty(content.getMasteryStatus())) {
            // 隐藏背景
            bgCircleView.setVisibility(View.INVISIBLE);
        } else {
            // 设置背景
            bgCircleView.setVisibility(View.VISIBLE);
            // These four texts match the labels the activity uses for its status counts. Any other
            // non-empty status keeps the circle visible but clears its image.
            if ("未学习".equals(content.getMasteryStatus())) {
                bgCircleView.setImageResource(R.drawable.shape_cspro_circle_notstudy);
            } else if ("未掌握".equals(content.getMasteryStatus())) {
                bgCircleView.setImageResource(R.drawable.shape_cspro_circle_not_master);
            } else if ("待加强".equals(content.getMasteryStatus())) {
                bgCircleView.setImageResource(R.drawable.shape_cspro_circle_improving);
            } else if ("已掌握".equals(content.getMasteryStatus())) {
                bgCircleView.setImageResource(R.drawable.shape_cspro_circle_mastery);
            } else {
                // 清除背景
                bgCircleView.setImageDrawable(null);
            }
        }
    }

    /**
     * 设置卡片背景
     */
    public void applyCardBackground() {
        // Skipped when the holder has no root view.
        if (rootView != null) {
            rootView.setBackgroundResource(R.drawable.shape_white_round_5dp);
        }
    }
}
