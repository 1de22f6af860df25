/*
 * Saves a snapshot of video playback progress to the local database and can then start
 * UploadService to send it. doSeek builds a VideoDPLog through fillVideoLog, wraps its JSON in a
 * DBUploadVideoLog keyed by user, lesson and start time, and saves it on an io thread. On the main
 * thread it then calls uploadLessonLog if the upload flag is set. init starts the same upload when
 * the page opens, but only on Wi-Fi and only when the data source already holds an upload log.
 * Both doSeek and fillVideoLog cast the inherited dataSource to VideoLogProvider, so it must
 * implement that interface.
 */
package com.zaltenex.newclass.studycenter;

import android.content.Context;
import android.content.Intent;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBUploadVideoLog;
import com.velrono.data.server.entity.VideoDPLog;
import com.zaltenex.newclass.service.UploadService;
import com.zaltenex.newclass.studycenter.studylog.LogHelper;
import com.zaltenex.newclass.studycenter.studylog.speed.SpeedLogComparer;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.NetworkType2;
import com.zaltenex.newclass.video.BaseVideoPresenter;
import com.zaltenex.newclass.video.VideoPlayPresenter;
import com.yy.android.educommon.log.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Helper for controllers that need to upload video logs.
 */

public class CourseVideoLogDelegate extends BaseVideoPresenter {
    public CourseVideoLogDelegate(Context context,
                                  CompositeSubscription subscriptions,
                                  VideoPlayPresenter.VideoPlayInfo videoInfo) {
        super(context, subscriptions, videoInfo);
    }

    /**
     * Update upload information
     * @param lastPlayStatus last playStatus
     */
    @Override
    public void doSeek(int lastPlayStatus, boolean upload) {
        // A dataSource that does not implement VideoLogProvider makes this cast throw
        // ClassCastException before anything is saved.
        VideoLogProvider videoLogProvider = (VideoLogProvider) dataSource;
        int lessonID = videoLogProvider.getLessonId();
        long startTime = videoLogProvider.getLastUploadTime();
        // When the lesson id or the last upload time is 0, nothing is saved and no upload starts.
        if (lessonID != 0 && startTime != 0) {
            VideoDPLog videoLog = new VideoDPLog();
            fillVideoLog(videoLog);
            // The status is set after fillVideoLog because fillVideoLog never writes this field.
            videoLog.status = lastPlayStatus;

            DBUploadVideoLog dbUploadVideoLog = new DBUploadVideoLog();
            dbUploadVideoLog.setUpLessonId(lessonID);
            dbUploadVideoLog.setUpUserId(AccountHelper.getUserId());
            dbUploadVideoLog.setUpStartTime(startTime);
            dbUploadVideoLog.setUpLoadJson(videoLog.writeJson());

            Logger.info(this, "updateDBUploadVideoLog: " + dbUploadVideoLog.toString()
                    + " / " + dbUploadVideoLog.getPlayStatus()
                    + " / " + videoLogProvider.getVideoType());
            // The subscription goes into the shared CompositeSubscription, so unsubscribing that
            // group also drops the pending save callback.
            subscriptions.add(Observable.create(new Observable.OnSubscribe<Boolean>() {
                        @Override
                        public void call(Subscriber<? super Boolean> subscriber) {
                            try {
                                // This looks up an earlier row for the same user, lesson and start
                                // time.
                                final DBUploadVideoLog uploadVideoLog = DataApiFactory.getInstance().getLocalDbApi().queryUploadVideoLog(dbUploadVideoLog.getUpUserId(), dbUploadVideoLog.getUpLessonId(), dbUploadVideoLog.getUpStartTime());
                                if (uploadVideoLog != null) {
                                    // The existing id is copied only when the speeds match, so the
                                    // save targets that row. If there is no earlier row, or the
                                    // speed differs, the new object keeps whatever id it was built
                                    // with.
                                    if (SpeedLogComparer.INSTANCE.isSameSpeed(uploadVideoLog, dbUploadVideoLog)) {
                                        dbUploadVideoLog.setId(uploadVideoLog.getId());
                                    }
                                }
                                DataApiFactory.getInstance().getLocalDbApi().saveUploadVideoLog(dbUploadVideoLog);
                                subscriber.onNext(true);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                // An exception from the query or the save ends here, and onError
                                // only logs it, so no upload follows.
                                subscriber.onError(e);
                            }
                        }
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Boolean>() {
                                @Override
                                public void onNext(Boolean result) {
                                    // The start time is read again from dataSource here, not taken
                                    // from the startTime captured before the save.
                                    if (upload) {
                                        uploadLessonLog(context,
                                                dataSource.getLastUploadTime(),
                                                dbUploadVideoLog.getUpLessonId(),
                                                dbUploadVideoLog.getSafeId());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Logger.error(this, "saveDBUploadVideoLog onError: " + e.getMessage());
                                }

                                @Override
                                public void onCompleted() {

                                }
                            }));
        }
    }

    /**
     * Copies the provider's state into videoLog. If the lesson id is 0, only lessonId is written
     * and every other field keeps its prior value.
     */
    protected void fillVideoLog(VideoDPLog videoLog) {
        VideoLogProvider videoLogProvider = (VideoLogProvider) dataSource;
        int lessonID = videoLogProvider.getLessonId();
        videoLog.lessonId = lessonID;
        if (videoLog.lessonId == 0) {
            return;
        }
        // Converts milliseconds to whole seconds with integer division: 125400 ms becomes 125.
        videoLog.position = videoLogProvider.getCurrentPosition() / 1000;
        // The type is 3 when upload is enabled and 1 otherwise.
        if (videoLogProvider.isUploadEnabled()) {
            videoLog.type = 3;
        } else {
            videoLog.type = 1;
        }
        videoLog.video_src = videoLogProvider.getVideoSrc();
        videoLog.tutorType = videoLogProvider.getTutorType();
        videoLog.startTime = videoLogProvider.getLastUploadTime();
        videoLog.goods_id = videoLogProvider.getGoodsId();
        // startPosition takes the total duration in seconds, not the current position.
        videoLog.startPosition = videoLogProvider.getTotalDuration() / 1000;
        videoLog.product_id = videoLogProvider.getHqProductId();
        videoLog.speed = videoLogProvider.getCurrentPlayRate();

        videoLog.length = videoLogProvider.getUploadIntervalSeconds();
        videoLog.play_length = videoLogProvider.getVideoType();
        // A play_length over length by at most 5 is clamped down to length. With length 60, a
        // value of 63 becomes 60, while 66 stays 66.
        if (videoLog.play_length > videoLog.length && videoLog.play_length <= videoLog.length + 5) {
            videoLog.play_length = videoLog.length;
        }

        // course_id gets the same HQ product id as product_id; getCourseId is not read here.
        videoLog.course_id = videoLogProvider.getHqProductId();
    }

    // 上报学习日志
    private void uploadLessonLog(Context context, long fromTime, int lessonId, long uploadKeyIndex) {
        // The lesson id and key extras are added only when dataSource has an upload log. The start
        // time is always sent.
        Intent intent = new Intent(context, UploadService.class);
        intent.setAction("command_upload_lesson_log");
        if (dataSource.getUploadLog() != null) {
            intent.putExtra("extra_lesson_id", lessonId);
            intent.putExtra("extra_upload_key_id", uploadKeyIndex);
        }
        intent.putExtra("extra_lesson_start_time", fromTime);
        // If startService throws SecurityException or IllegalStateException, the error is logged,
        // so the caller keeps running without the upload.
        try {
            context.startService(intent);
        } catch (SecurityException | IllegalStateException e) {
            LogHelper.error("CourseVideoLogDelegate-uploadVideoLog", "上报日志服务service启动异常", e);
        }
    }

    @Override
    public void init(Context context) {
        boolean connInWifi = NetworkType2.isWifi(context);
        // An upload on open needs all three: a Wi-Fi connection, a non-null dataSource, and an
        // existing upload log.
        if (connInWifi && dataSource != null && dataSource.getUploadLog() != null) {
            uploadLessonLog(context, dataSource.getLastUploadTime(), dataSource.getUploadLog().getSafeUpLessonId(), dataSource.getUploadLog().getSafeId());
        }
    }

    /**
     * Adds the ids that fillVideoLog reads on top of the playback info that VideoPlayInfo
     * provides.
     */
    public interface VideoLogProvider extends VideoPlayPresenter.VideoPlayInfo {
        int getVideoSrc();
        int getTutorType();
        int getGoodsId();
        int getHqProductId();
        int getCourseId();
    }
}
