/*
 * Logs course-schedule video playback the way CourseVideoLogDelegate does. After the base class
 * fills a VideoDPLog, this class overwrites the log's resourceId with the data source's resource
 * video id, read through VideoLogHost and narrowed to int. VideoLogHost adds no members of its
 * own.
 */
package com.zaltenex.newclass.studycenter.courseschedule.video;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velrono.data.server.entity.VideoDPLog;
import com.zaltenex.newclass.studycenter.CourseVideoLogDelegate;

import rx.subscriptions.CompositeSubscription;

public class CourseScheduleVideoLogDelegate extends CourseVideoLogDelegate
{
    public CourseScheduleVideoLogDelegate(@NonNull Context context, @NonNull CompositeSubscription compositeSubscription, @NonNull VideoLogHost host) {
        super(context, compositeSubscription, host);
    }

    @Override
    protected void fillVideoLog(@NonNull VideoDPLog videoDPLog) {
        super.fillVideoLog(videoDPLog);
        videoDPLog.resourceId = (int) ((VideoLogHost) dataSource).getResourceVideoId();
    }

    public interface VideoLogHost extends CourseVideoLogDelegate.VideoLogProvider {
    }
}
