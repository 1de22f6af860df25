package com.zaltenex.newclass.studycenter;

import android.content.Context;

import com.velrono.data.server.entity.VideoDPLog;
import com.zaltenex.newclass.video.VideoPlayPresenter;

import rx.subscriptions.CompositeSubscription;

/**
 * The study log of a recorded course's lesson: as a course's log, with the lesson's own course id
 * (the provider's getCourseId) in course_id.
 */
public class CourseRecordVideoLogDelegate extends CourseVideoLogDelegate {
    public CourseRecordVideoLogDelegate(Context context, CompositeSubscription subscriptions,
                                        VideoPlayPresenter.VideoPlayInfo videoInfo) {
        super(context, subscriptions, videoInfo);
    }

    @Override
    protected void fillVideoLog(VideoDPLog videoLog) {
        super.fillVideoLog(videoLog);
        videoLog.course_id = ((VideoLogProvider) dataSource).getCourseId();
    }
}
