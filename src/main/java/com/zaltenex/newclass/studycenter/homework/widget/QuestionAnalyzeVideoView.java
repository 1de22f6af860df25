/*
 * Plays a homework's analysis video inline in a 16:9 box sized from the screen width. At first a
 * placeholder with the video name and a play button covers it, and the inherited media controller
 * stays hidden. Tapping play builds a one-entry play list from the video's url and name, swaps the
 * placeholder for the controller and starts playback. The controller's cast button passes the same
 * url to CastPlayControlActivity, and the name reaches the placeholder whether setHomeworkVideo
 * runs before or after initViews.
 */
package com.zaltenex.newclass.studycenter.homework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.BasePlayListItem;
import base.VideoDefinition;

import com.velrono.data.server.entity.Homework;
import com.zaltenex.newclass.cast.CastPlayControlActivity;
import com.zaltenex.newclass.video.VideoItemView;
import com.zaltenex.newclass.video.VideoMediaController;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.studycenter.R;

/** 问题分析视频视图，继承于VideoItemView  */
public class QuestionAnalyzeVideoView extends VideoItemView {
    /**
     * Null until setHomeworkVideo is called; play and cast taps do nothing while it is null.
     */
    private Homework.HomeworkVideo mHomeworkVideo;
    private TextView mVideoNameText;
    private RelativeLayout mVideoDefaultView;
    private ImageView mVideoPlayBtn;
    /**
     * Margins read in initViewSize and put back by setViewSize whenever the height is not
     * MATCH_PARENT.
     */
    private int marginLeft, marginRight;

    public QuestionAnalyzeVideoView(@NonNull Context context) {
        super(context);
    }

    public QuestionAnalyzeVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionAnalyzeVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViewSize() {
        // Inside a LinearLayout the width excludes the side margins. Example: a 1080px screen with
        // 30px margins gives 1020px wide and 1020*9/16 = 573px tall (integer division). Otherwise
        // the full screen width is used.
        if (getLayoutParams() != null && (getLayoutParams() instanceof LinearLayout.LayoutParams)) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
            videoWidth = DensityUtils.getScreenWidth(getContext()) - layoutParams.leftMargin - layoutParams.rightMargin;
            marginLeft = layoutParams.leftMargin;
            marginRight = layoutParams.rightMargin;
        } else {
            videoWidth = DensityUtils.getScreenWidth(getContext());
        }
        videoHeight = videoWidth * 9 / 16;
        setViewSize(this, ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // 现有的控制器不适用
        mMediaController.setVisibility(View.GONE);

        // The portrait cast button is set up on the hidden controller and becomes reachable once
        // play reveals the controller.
        mMediaController.showPortraitCast();
        mMediaController.setOnCastViewClickListener(new VideoMediaController.OnCastViewClickListener() {
            @Override
            public void onCastViewClicked(View anchorView) {
                if (mHomeworkVideo != null) {
                    CastPlayControlActivity.start(anchorView.getContext(), mHomeworkVideo.url);
                }
            }
        });

        // Inflated without a parent; its layout params are supplied explicitly by addView below.
        mVideoDefaultView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_question_analyze_video_default, null);
        mVideoNameText = mVideoDefaultView.findViewById(R.id.video_name);
        mVideoPlayBtn = mVideoDefaultView.findViewById(R.id.btn_video_play_icon);
        mVideoPlayBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHomeworkVideo != null) {
                    BasePlayListItem playListItem = new BasePlayListItem();
                    playListItem.addSupportVideoDefinition(new VideoDefinition(3, mHomeworkVideo.url));
                    playListItem.setName(mHomeworkVideo.name);

                    // The placeholder is hidden and the controller shown before playback starts,
                    // so the controls are in place when the video begins.
                    mVideoDefaultView.setVisibility(GONE);
                    mMediaController.setVisibility(VISIBLE);
                    startPlay(playListItem);
                }
            }
        });
        // Added after the views created by super.initViews, so it follows them in this view's
        // child order.
        addView(mVideoDefaultView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        if (mHomeworkVideo != null) {
            mVideoNameText.setText(mHomeworkVideo.name);
        }
    }

    @Override
    protected void screenToHorizontal() {
        super.screenToHorizontal();
    }

    @Override
    protected void screenToVertical() {
        super.screenToVertical();
    }

    /**
     * If initViews has already built the placeholder, the name is shown at once; otherwise
     * initViews fills it in from the stored video.
     */
    public void setHomeworkVideo(Homework.HomeworkVideo homeworkVideo) {
        this.mHomeworkVideo = homeworkVideo;
        if (mVideoNameText != null) {
            mVideoNameText.setText(homeworkVideo.name);
        }
    }

    @Override
    protected void setViewSize(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (!(layoutParams instanceof LinearLayout.LayoutParams)) {
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(width, height);
            }
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
            return;
        }

        // Outside a LinearLayout only the size is set above. A MATCH_PARENT height drops the
        // side margins; any other height restores the ones saved in initViewSize.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
        if (height == ViewGroup.LayoutParams.MATCH_PARENT) {
            params.leftMargin = 0;
            params.rightMargin = 0;
        } else {
            params.leftMargin = marginLeft;
            params.rightMargin = marginRight;
        }
        params.height = height;
        params.width = width;
        view.setLayoutParams(params);
    }
}
