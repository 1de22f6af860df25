/*
 * Live-session row in a study plan detail list with separate click listeners for entering the
 * session and for its replay, plus the plan state from StudyPlanItem; its view type is its own
 * layout id.
 */
package com.zaltenex.newclass.cspro.studyplan;

import android.view.View;

import com.lorlanex.android.studycenter.R;

/**
 * 学习详情直播节点 item
 */
public class StudyDetailLiveItem extends StudyPlanItem {
    public static final int LAYOUT_STUDY_DETAIL_LIVE = R.layout.cspro_item_study_detail_live;

    /**
     * Both getters return null until the matching setter has run.
     */
    private View.OnClickListener enterClickListener; // 进入点击监听器
    private View.OnClickListener replayClickListener; // 回放点击监听

    public void setEnterClickListener(View.OnClickListener enterClickListener) {
        this.enterClickListener = enterClickListener;
    }

    public void setReplayClickListener(View.OnClickListener replayClickListener) {
        this.replayClickListener = replayClickListener;
    }

    public View.OnClickListener getEnterClickListener() {
        return enterClickListener;
    }

    public View.OnClickListener getReplayClickListener() {
        return replayClickListener;
    }

    @Override
    public int type() {
        return LAYOUT_STUDY_DETAIL_LIVE;
    }
}
