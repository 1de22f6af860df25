/*
 * Contract for a presenter that initialises with a context and seeks. VideoPlayInfo supplies
 * upload-log settings, lesson and video identity, and the current playback state and rate;
 * PositionListener reports seeks.
 */
package com.zaltenex.newclass.video;

import android.content.Context;

import com.velrono.data.db.entity.DBUploadVideoLog;

public interface VideoPlayPresenter {
    interface PositionListener {
        void onSeekTo(int position);
    }

    void seekTo(int position, boolean showProgress);

    void init(Context context);

    public interface VideoPlayInfo {
        DBUploadVideoLog getUploadLog();

        long getResourceVideoId();

        boolean isUploadEnabled();

        /**
         * 获取上传日志的上传间隔秒数
         */
        int getUploadIntervalSeconds();

        int getLessonId();

        String getVideoUrl();

        /**
         * 获取当前播放的主视频位置
         */
        long getCurrentPosition();

        long getTotalDuration();

        int getPlayState();

        int getVideoType();

        float getCurrentPlayRate();

        long getLastUploadTime();
    }
}
