/*
 * Counts how much of a video has been played by sampling the player's position. A TimeKeeperBean
 * holds the lesson id, the resume position and the accumulated total. updateDurationInner adds the
 * forward movement since the last sample to both a per-session counter and the total, and
 * getTimeKeeperBean writes these back into the same bean. Sampling does nothing until setVideoView
 * supplies a player; pause, getVideoPlayTime and getTimeKeeperBean are where samples are taken. A
 * separate PlayTimer supplies getDuration. reset zeroes the counters and creates a fresh upload
 * log object.
 */
package io.vov.vitamio.caidao;

import android.util.Log;

import base.IVideoView;

import com.velrono.data.db.entity.DBUploadVideoLog;
import com.lorlanex.android.platform.utils.PlayTimer;
import com.yy.android.educommon.log.Logger;

/**
 * 视频播放过程中的时间统计
 */
public class TimeKeeper {
    public static final int MODE_NET_VIDEO = 2;
    public static final int MODE_NATIVE_VIDEO = 1;
    /**
     * 保存播放视频时的必要信息
     */
    private TimeKeeperBean mTimeKeeperBean;
    /**
     * 开始计时时的播放位置，从播放器获取
     */
    private long mKeeperStartTime;
    /**
     * 本次播放时长
     */
    private long mTempDuration;
    /**
     * 总的播放时长
     */
    private long mTotalDuration;
    private IVideoView mVideoView;
    private PlayTimer mTimer;

    private DBUploadVideoLog mDBUploadVideoLog;

    public TimeKeeper(TimeKeeperBean bean) {
        this.mTimeKeeperBean = bean;
        if (mTimeKeeperBean != null) {
            // With a null bean the counters stay at 0 until setTimeKeeperBean supplies one.
            mKeeperStartTime = mTimeKeeperBean.getCurrentPosition();
            mTempDuration = 0L;
            mTotalDuration = mTimeKeeperBean.getTotalPlayTime();
        }
        mDBUploadVideoLog = new DBUploadVideoLog();
        mTimer = new PlayTimer();
    }

    private void updateDuration() {
        updateDurationInner();
    }

    /**
     * 更新播放时间
     */
    private void updateDurationInner() {
        if (mVideoView == null) {
            Logger.d(this, "the object of mVideoView inTimeKeeper is null!");
            return;
        }
        Log.e("updateDurationInner", "updateDurationInner mVideoView.getCurrentPosition() = " + mVideoView.getCurrentPosition() + "  mKeeperStartTime = " + mKeeperStartTime);

        // Only forward movement counts. For example, with a start of 10000 ms and a position of
        // 25000 ms, 15000 ms is added to both counters, while a seek back to 5000 ms adds 0.
        long destance = mVideoView.getCurrentPosition() - mKeeperStartTime;

        // 播放时长不能小于0
        if (destance < 0) {
            destance = 0;
        }
        long tempDuration = destance;
        mTempDuration += tempDuration;
        mTotalDuration += tempDuration;
        long currentPosition = mVideoView.getCurrentPosition();
        // A position of 0 leaves the start point unchanged, so the next sample still measures from
        // the last non-zero position.
        if (currentPosition == 0) return;
        mKeeperStartTime = currentPosition;
    }

    public void completed() {
        mTimer.stop();
    }

    public DBUploadVideoLog getDBUploadVideoLog() {
        if (mDBUploadVideoLog == null) {
            mDBUploadVideoLog = new DBUploadVideoLog();
        }
        return mDBUploadVideoLog;
    }

    /**
     * 计时器累计的时长
     */
    public long getDuration() {
        return mTimer.getDuration();
    }

    public TimeKeeperBean getTimeKeeperBean() {
        if (mTimeKeeperBean == null) {
            return null;
        } else {
            // The method samples first, so the returned bean includes play time up to now; it
            // returns the held instance itself, not a copy.
            updateDuration();
            if (mVideoView != null) {
                mTimeKeeperBean.setCurrentPosition(mVideoView.getCurrentPosition());
            }
            mTimeKeeperBean.setTotalPlayTime(mTotalDuration);
            return mTimeKeeperBean;
        }
    }

    /**
     * 本次播放视频时长
     */
    public long getVideoPlayTime() {
        updateDuration();
        return mTempDuration;
    }

    public void onDestroy() {
        mTimer.stop();
        mVideoView = null;
    }

    public void pause() {
        Logger.info("VideoPlay", "timer pause");
        // Repeated pauses do not pause the timer again or take another sample.
        if (!mTimer.isPaused()) {
            mTimer.pause();
            updateDuration();
        }
    }

    public void reset() {
        mDBUploadVideoLog = new DBUploadVideoLog();
        Logger.info("VideoPlay", "timer reset");
        mTimer.pause();
        mTimer.reset();
        if (mVideoView != null) {
            // With a player attached, the start is pushed to Integer.MAX_VALUE. The next sample
            // then clamps to 0 and only moves the start to the real position, instead of counting
            // everything from 0.
            mKeeperStartTime = Integer.MAX_VALUE;
        } else {
            mKeeperStartTime = 0L;
        }
        mTempDuration = 0L;
        mTotalDuration = 0L;
    }

    /**
     * 重设当前播放时间
     */
    public void resetStartTime(long keeperStartTime) {
        if (mVideoView == null) {
            Logger.d(this, "the object of mVideoView inTimeKeeper is null!");
            return;
        }
        mKeeperStartTime = keeperStartTime;
    }

    /**
     * 从本次播放时长中扣除指定时间
     */
    public void resetTempDuration(long time) {
        // The time is subtracted directly; for example, 30000 minus 5000 leaves 25000.
        mTempDuration -= time;
    }

    public void resume() {
        Logger.info("VideoPlay", "timer resume");
        mTimer.resume();
    }

    public void setDBUploadVideoLog() {
        mDBUploadVideoLog = new DBUploadVideoLog();
    }

    public void setTimeKeeperBean(TimeKeeperBean timeKeeperBean) {
        if (timeKeeperBean == null) return;
        // A null bean, or one with the same lesson id, is ignored, so the running counters keep
        // accumulating for that lesson instead of being reloaded from the bean.
        if (mTimeKeeperBean != null && timeKeeperBean.getLessonId() == mTimeKeeperBean.getLessonId()) return;

        mTimeKeeperBean = timeKeeperBean;
        mKeeperStartTime = mTimeKeeperBean.getCurrentPosition();
        mTempDuration = 0L;
        mTotalDuration = mTimeKeeperBean.getTotalPlayTime();
    }

    public void setVideoView(IVideoView videoView) {
        mVideoView = videoView;
    }
}
