/*
 * Keeps the parent video controller cover's behaviour unchanged and only supplies a portrait
 * controller layout.
 */
package com.zaltenex.newclass.interactivelesson.video.cover;

import android.content.Context;

import com.zaltenex.newclass.R;

/**
 * 视频播放器控制器，竖屏样式
 */
public class PortraitVideoControllerCover extends VideoControllerCover {
    public PortraitVideoControllerCover(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.intractive_lesson_video_controller_cover_portrait;
    }
}
