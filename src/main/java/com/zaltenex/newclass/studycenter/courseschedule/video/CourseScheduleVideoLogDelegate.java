package com.zaltenex.newclass.studycenter.courseschedule.video;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velrono.data.db.entity.DBUploadVideoLog;
import com.velrono.data.server.entity.VideoDPLog;
import com.zaltenex.newclass.studycenter.CourseVideoLogDelegate;

import rx.subscriptions.CompositeSubscription;

public class CourseScheduleVideoLogDelegate extends CourseVideoLogDelegate
{
    public CourseScheduleVideoLogDelegate(@NonNull Context context, @NonNull CompositeSubscription compositeSubscription, @NonNull VideoLogHost host) {
        super(context, compositeSubscription, host);
    }

    /**
     * The host is cast to VideoLogHost, so it must implement that interface. The long video id is
     * narrowed to int.
     */
    @Override
    protected void fillVideoLog(@NonNull VideoDPLog videoDPLog) {
        super.fillVideoLog(videoDPLog);
        videoDPLog.resourceId = (int) ((VideoLogHost) dataSource).getResourceVideoId();
    }

    /**
     * The schedule player's view of the playing lesson; the log's own names read the same values.
     */
    public interface VideoLogHost extends CourseVideoLogDelegate.VideoLogProvider {
        String getCurPlayUrl();

        long getStartPlayPosition();

        long getStartPlayTime();

        int getPlayType();

        int getPlaySubType();

        int getProductId();

        int getPlayDuration();

        DBUploadVideoLog getDBUploadVideoLog();

        int getVideoPlayTime();

        boolean isLocalVideo();

        int getClarity();

        long getVideoId();

        default DBUploadVideoLog getUploadLog() {
            return getDBUploadVideoLog();
        }

        default long getResourceVideoId() {
            return getVideoId();
        }

        default boolean isUploadEnabled() {
            return isLocalVideo();
        }

        default int getUploadIntervalSeconds() {
            return getPlayDuration();
        }

        default String getVideoUrl() {
            return getCurPlayUrl();
        }

        default long getTotalDuration() {
            return getStartPlayPosition();
        }

        default int getPlayState() {
            return getPlayType();
        }

        default int getVideoType() {
            return getVideoPlayTime();
        }

        default long getLastUploadTime() {
            return getStartPlayTime();
        }

        default int getVideoSrc() {
            return getPlayType();
        }

        default int getTutorType() {
            return getPlaySubType();
        }

        default int getVideoType2() {
            return getClarity();
        }
    }
}
