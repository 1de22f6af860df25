/*
 * Builds a playback record from the player's data source, stores it in the local upload-log table
 * off the main thread, and can then start the upload service to send stored records. doSeek casts
 * the data source to CSProVideoPlayerInfo, so the delegate works only with sources that implement
 * that interface. The save runs on an IO thread and its result is observed on the main thread,
 * where the service is started only after a successful save. Each save is added to the caller's
 * CompositeSubscription, so unsubscribing that composite drops pending work. init starts the
 * service for a record the data source already holds, when the network is available.
 */
package com.zaltenex.newclass.cspro.activity.video;

import android.content.Context;
import android.content.Intent;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBUploadVideoLog;
import com.velrono.data.server.cspro.entity.CSProVideoDPLog;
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

public class CSProVideoLogDelegate extends BaseVideoPresenter {
    /**
     * Extra values that doSeek copies into the log beyond VideoPlayInfo. The delegate's data
     * source must implement this interface, or the cast in doSeek throws ClassCastException.
     */
    public interface CSProVideoPlayerInfo extends VideoPlayPresenter.VideoPlayInfo {
        long getProductId();

        long getGoodsId();

        int getPathSource();

        int getResourceType();

        int getCategoryId();

        String getPlanDate();
    }

    public CSProVideoLogDelegate(Context context, CompositeSubscription subscriptions, VideoPlayPresenter.VideoPlayInfo dataSource) {
        super(context, subscriptions, dataSource);
    }

    /**
     * Builds the JSON payload synchronously, then saves and optionally uploads asynchronously, so
     * the method returns before the save has finished.
     */
    @Override
    public void doSeek(int status, final boolean upload) {
        final CSProVideoPlayerInfo info = (CSProVideoPlayerInfo) dataSource;
        CSProVideoDPLog log = new CSProVideoDPLog();
        log.resourceId = info.getResourceVideoId();
        log.resourceType = info.getResourceType();
        log.categoryId = info.getCategoryId();
        log.length = info.getVideoType();
        log.videoLength = info.getUploadIntervalSeconds();
        // Integer division by 1000 drops the fraction, so a position of 125900 gives 125.
        log.position = info.getCurrentPosition() / 1000;
        if (info.isUploadEnabled()) {
            log.type = 3;
        } else {
            log.type = 1;
        }

        log.startTime = info.getLastUploadTime();
        log.status = status;
        log.startPosition = info.getTotalDuration() / 1000;
        log.speed = info.getCurrentPlayRate();

        // A zero or negative product id is left out, so the field keeps the entity's default.
        if (info.getProductId() > 0) {
            log.productId = info.getProductId();
        }

        log.planDate = info.getPlanDate();
        log.pathSource = info.getPathSource();
        log.goodsId = info.getGoodsId();

        // Without a stored record there is nothing to attach the payload to, so the built log is
        // discarded and neither a save nor an upload happens.
        final DBUploadVideoLog uploadVideoLog = info.getUploadLog();
        if (uploadVideoLog == null) {
            return;
        }
        uploadVideoLog.setPlayStatus(status);
        uploadVideoLog.setUpLessonId(dataSource.getLessonId());
        uploadVideoLog.setUpUserId(AccountHelper.getUserId());
        uploadVideoLog.setUpStartTime(dataSource.getLastUploadTime());
        // The payload is serialized now, before the asynchronous save, so it reflects the values
        // read above.
        uploadVideoLog.setUpLoadJson(log.writeJson());
        uploadVideoLog.setSourceId(info.getResourceVideoId());
        // Source type 2, together with the user id, source id and start time, forms the key used
        // to look up an existing record below.
        uploadVideoLog.setSourceType(2);
        Logger.info(this, "CSPro updateDBUploadVideoLog: " + uploadVideoLog.toString() + " / " + uploadVideoLog.getPlayStatus() + " / " + log.length);
        subscriptions.add(
                Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        try {
                            // Runs on the IO thread because of subscribeOn below, and returns the
                            // stored record matching the four key fields, or null.
                            DBUploadVideoLog findDBUploadVideoLog = DataApiFactory.getInstance().getLocalDbApi().queryUploadVideoLog(
                                    uploadVideoLog.getUpUserId(),
                                    uploadVideoLog.getSourceId(),
                                    uploadVideoLog.getSourceType(),
                                    uploadVideoLog.getUpStartTime()
                            );

                            // A match on the key alone is not enough, because the speed comparer
                            // must also agree; otherwise uploadVideoLog keeps its own id and is
                            // saved as given.
                            if (findDBUploadVideoLog != null && SpeedLogComparer.INSTANCE.isSameSpeed(findDBUploadVideoLog, uploadVideoLog)) {
                                // 如果存在相同的上报日志就用该日志的id替换新上报的日志
                                uploadVideoLog.setId(findDBUploadVideoLog.getId());
                            }

                            DataApiFactory.getInstance().getLocalDbApi().saveUploadVideoLog(uploadVideoLog);

                            // Exactly one true value is emitted, and onNext is the only place that
                            // starts the upload service.
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            // A query or save failure goes to onError, which only logs it, so no
                            // upload is started for this call.
                            subscriber.onError(e);
                        }
                    }
                })
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.error(this, "saveDBUploadVideoLog onError: " + e.getMessage());
                            }

                            @Override
                            public void onNext(Boolean o) {
                                // The saved record's safe id is passed as the upload key extra,
                                // alongside its source id and source type.
                                if (upload) {
                                    //开启服务器上报记录
                                    startUploadService(
                                            context,
                                            dataSource.getLastUploadTime(),
                                            uploadVideoLog.getSourceId(),
                                            uploadVideoLog.getSourceType(),
                                            uploadVideoLog.getSafeId()
                                    );
                                }
                            }
                        })
        );
    }

    /**
     * Starts UploadService with the upload action and four extras: the lesson start time, source
     * id, source type and upload key.
     */
    private void startUploadService(Context context, long lessonStartTime, long sourceId, int sourceType, long uploadKey) {
        Intent intent = new Intent(context, UploadService.class);
        intent.setAction("command_upload_cspro_video_log");
        intent.putExtra("extra_lesson_start_time", lessonStartTime);
        intent.putExtra("extra_source_id", sourceId);
        intent.putExtra("extra_source_type", sourceType);
        intent.putExtra("extra_upload_key_id", uploadKey);
        try {
            // startService can throw SecurityException or IllegalStateException, for example when
            // newer Android versions refuse to start a service from the background; these are
            // logged instead of crashing the player.
            context.startService(intent);
        } catch (SecurityException | IllegalStateException e) {
            LogHelper.error("CSProVideoLogDelegate-uploadVideoLog", "\u4e0a\u62a5\u65e5\u5fd7\u670d\u52a1service\u542f\u52a8\u5f02\u5e38", e);
        }
    }

    /**
     * Resends a record the data source already holds. It is skipped entirely when no network is
     * available, or when the source or its record is null.
     */
    @Override
    public void init(Context context) {
        if (!NetworkType2.isNetworkAvailable(context)) {
            return;
        }
        if (dataSource != null && dataSource.getUploadLog() != null) {
            DBUploadVideoLog log = dataSource.getUploadLog();
            startUploadService(context, dataSource.getLastUploadTime(),
                    log.getSourceId(), log.getSourceType(), log.getSafeId());
        }
    }
}
