/*
 * Uploads locally stored study and playback records to the servers when started with one of three
 * intent actions, and discards each stored record once the server accepts it. onStartCommand
 * checks for network access and a login token, then picks an upload path from the action and
 * extras. Each path does the same steps: read records from the StudyDao database or from
 * PrefStore, turn them into request data with Gson, and send them through an RxJava request on the
 * io scheduler. On success the matching rows are deleted or the preference lists are cleared; on
 * failure the records stay where they are, so a later start sends them again. Only the lesson,
 * download and task uploads join the CompositeSubscription that onDestroy clears, so those are the
 * only requests cancelled on destroy.
 */
package com.zaltenex.newclass.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.velrono.data.DataApiFactory;
import com.velrono.data.database.DBManager;
import com.velrono.data.database.StudyDao;
import com.velrono.data.db.entity.DBUploadVideoLog;
import com.velrono.data.db.entity.DBUploadVideoLogDao;
import com.velrono.data.server.cspro.entity.CSProMaterialDPLog;
import com.velrono.data.server.cspro.entity.CSProVideoDPLog;
import com.velrono.data.server.cspro.response.CSProSaveVideoRecordRes;
import com.velrono.data.server.entity.VideoDPLog;
import com.velrono.data.server.response.SaveVideoLogRes;
import com.velrono.data.server.response.TaskFinishBatchUploadRes;
import com.velrono.data.server.response.VideoLogBatchUploadRes;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.studylog.LogHelper;
import com.zaltenex.newclass.utils.NetworkType2;
import com.zaltenex.newclass.utils.AccountHelper;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 上传服务
 *
 */
public class UploadService extends Service {
    /**
     * Every log tag in this class is built as "UploadService-<method>" from this prefix.
     */
    private static String logTag = "UploadService";
    /**
     * Callers set the intent action to one of the COMMAND_ values and add the EXTRA_ keys that
     * onStartCommand reads for that action.
     */
    public static final String EXTRA_LESSON_ID = "extra_lesson_id";
    public static final String EXTRA_LESSON_START_TIME = "extra_lesson_start_time";
    public static final String EXTRA_UPLOAD_KEY_ID = "extra_upload_key_id";
    public static final String COMMAND_UPLOAD_LESSON_LOG = "command_upload_lesson_log";
    public static final String COMMAND_UPLOAD_CSPRO_VIDEO_LOG = "command_upload_cspro_video_log";
    public static final String COMMAND_UPLOAD_CSPRO_MATERIAL_LOG = "command_upload_cspro_material_log";
    public static final String EXTRA_SOURCE_ID = "extra_source_id";
    public static final String EXTRA_SOURCE_TYPE = "extra_source_type";
    public static final String EXTRA_CSPRO_MATERIAL_LOG_UPLOAD_BEAN = "extra_cspro_material_log_upload_bean";

    /**
     * Written as the "b" field of every task-finish entry that batchUploadTaskFinishLog sends.
     */
    private static final int TASK_FINISH_SOURCE_TYPE = 2;

    /**
     * Created in onCreate and cleared in onDestroy. It holds only the requests added with
     * subscriptions.add, so the CSPro and material uploads are not in it and are not cancelled.
     */
    private CompositeSubscription subscriptions;

    /**
     * Returns null, so the service cannot be bound. It does its work only through startService
     * intents.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogHelper.info(String.format("%s-onCreate",logTag),  "上报学习记录服务UploadService-onCreate");
        // Android calls onCreate before the first onStartCommand, so this field is set before any
        // upload method adds to it.
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onDestroy() {
        // Unsubscribes the requests still held here, so their onNext callbacks do not delete rows
        // or touch prefs after the service is gone.
        subscriptions.clear();
        super.onDestroy();
        LogHelper.info(String.format("%s-onDestroy",logTag),  "上报学习记录服务UploadService-onDestroy");
    }

    /**
     * Every branch ends by returning the Service default, so no branch picks its own restart mode.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system may deliver a null intent when it restarts the service. There is no action to
        // dispatch in that case.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        String action = intent.getAction();
        if (COMMAND_UPLOAD_LESSON_LOG.equals(action)) {
            LogHelper.info(String.format("%s-onStartCommand",logTag),  "upload lesson log");
            // With no network or no token the method returns at once and touches no records, so
            // they stay stored for a later start.
            if (!NetworkType2.isNetworkAvailable(this) || TextUtils.isEmpty(AccountHelper.getToken())) {
                return super.onStartCommand(intent, flags, startId);
            }

            // A positive upload key id comes first. The default 0 means the extra was not set, and
            // the code then falls back to the lesson id and start time.
            long uploadId = intent.getLongExtra(EXTRA_UPLOAD_KEY_ID, 0);
            if (uploadId > 0) {
                LogHelper.info(String.format("%s-onStartCommand",logTag),  String.format("upload single lesson by upload id ,id=%s",uploadId));
                uploadByLogId(uploadId);
            } else {
                int lessonId = intent.getIntExtra(EXTRA_LESSON_ID, 0);
                // The start time is part of the key that uploadByLessonId uses to find the row. If
                // the extra is missing, the current time is used.
                long startTime = intent.getLongExtra(EXTRA_LESSON_START_TIME, System.currentTimeMillis());
                if (lessonId > 0) {
                    LogHelper.info(String.format("%s-onStartCommand",logTag),  String.format("upload single lesson,id==%s",lessonId));
                    uploadByLessonId(lessonId, startTime);
                } else {//未指定 lessonId，去检查上报待上报的任务
                    //批量上传录播课的 VideoDPLog
                    LogHelper.debug(String.format("%s-onStartCommand",logTag), "batch upload cspro video log");
                    batchUploadCSProVideoLog();
                    //批量上传直播课的 VideoDPLog
                    LogHelper.debug(String.format("%s-onStartCommand",logTag),"batch upload lessons");
                    batchUploadLessonLog();
                    //批量上传直播课下载的 VideoDPLog

                    LogHelper.debug(String.format("%s-onStartCommand",logTag),"batch upload download");
                    uploadDownloadLog();
                    //批量上传任务的完成记录
                    LogHelper.debug(String.format("%s-onStartCommand",logTag),"batch upload tasks");
                    batchUploadTaskFinishLog();
                }
            }
        } else if (COMMAND_UPLOAD_CSPRO_VIDEO_LOG.equals(action)) {
            LogHelper.info(String.format("%s-onStartCommand",logTag),  "upload cspro video log");
            // Uses the same network and token check as the lesson action.
            if (!NetworkType2.isNetworkAvailable(this) || TextUtils.isEmpty(AccountHelper.getToken())) {
                return super.onStartCommand(intent, flags, startId);
            }
            // A positive key id picks one row by its primary id. Otherwise the row is found by
            // source id, source type and start time. Unlike the lesson branch, a zero source id is
            // not rejected here.
            long uploadKeyId = intent.getLongExtra(EXTRA_UPLOAD_KEY_ID, 0);
            if (uploadKeyId > 0) {
                uploadCSProVideoLogByLogId(uploadKeyId);
            } else {
                long sourceId = intent.getLongExtra(EXTRA_SOURCE_ID, 0);
                int sourceType = intent.getIntExtra(EXTRA_SOURCE_TYPE, 0);
                long startTime = intent.getLongExtra(EXTRA_LESSON_START_TIME, System.currentTimeMillis());
                uploadCSProVideoLog(sourceId, sourceType,startTime);
            }
        } else if (COMMAND_UPLOAD_CSPRO_MATERIAL_LOG.equals(action)) {
            // The material action skips the network and token check. Its data comes from the
            // intent itself, not from the database.
            uploadCSProMaterialLog(intent);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Sends one CSPro record picked by row id. On success it posts CSPRO_UPDATE_STUDY_STATUS with
     * the category id, then deletes the row. On an error or an unsuccessful result the row is
     * kept.
     */
    @SuppressWarnings("unchecked")
    private void uploadCSProVideoLogByLogId(long id) {
        // The row holds the request as JSON text in getUpLoadJson, written earlier by the player
        // side.
        com.velrono.data.db.entity.DBUploadVideoLog uploadLog = DataApiFactory.getInstance().getStudyDao().getUploadVideoLogById(id);
        if (uploadLog == null){
            return;
        }
        final com.velrono.data.server.cspro.entity.CSProVideoDPLog videoLog = new Gson().fromJson(uploadLog.getUpLoadJson(),com.velrono.data.server.cspro.entity.CSProVideoDPLog.class);
        LogHelper.info(String.format("%s-uploadCSProVideoLogByLogId",logTag),String.format("学习记录上报日志-%s",uploadLog.getUpLoadJson()));
        // The request is not added to subscriptions, so onDestroy does not cancel it and its
        // callback can still run later.
        DataApiFactory.getInstance().getCSProApi().saveVideoRecord(AccountHelper.getToken(),
                videoLog.categoryId,
                videoLog.resourceId,
                videoLog.resourceType,
                videoLog.startTime,
                videoLog.status,
                videoLog.length,
                videoLog.position,
                videoLog.type,
                videoLog.speed,
                String.valueOf(videoLog.videoLength),
                videoLog.productId,
                videoLog.pathSource,
                videoLog.planDate,
                videoLog.goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProSaveVideoRecordRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogHelper.error(String.format("%s-uploadCSProVideoLogByLogId",logTag), "-onError:",e);
                    }

                    @Override
                    public void onNext(CSProSaveVideoRecordRes res) {
                        // Because of observeOn(mainThread), the EventBus post and the row delete
                        // both run on the main thread.
                        if (res.success) {
                            //上传完成后通知更新学习状态
                            EventData eventData = new EventData(EventType.CSPRO_UPDATE_STUDY_STATUS);
                            eventData.put("categoryId", videoLog.categoryId);
                            EventBus.getDefault().post(eventData);
                            // 删除数据库的数据
                            DataApiFactory.getInstance().getStudyDao().deleteUploadVideoLog(uploadLog.getSafeId());
                        } else {
                            LogHelper.error(String.format("%s-uploadCSProVideoLogByLogId",logTag), String.format("-onNext:%s",res.getMessage()));
                        }
                    }
                });
    }

    /**
     * Sends all of the user's pending lesson rows in one batch request, and deletes exactly the
     * rows that were sent once the server accepts the batch.
     */
    private void batchUploadLessonLog() {
        StudyDao studyDao = DataApiFactory.getInstance().getStudyDao();
        if (studyDao == null) {
            return;
        }
        Gson gh = new Gson();
        List<DBUploadVideoLog> uploadLogs ;
        try {
            // If the DAO call throws a RuntimeException, the fallback below queries greenDAO
            // directly instead.
            uploadLogs = studyDao.getUploadVideoLogs(AccountHelper.getUserId());
        } catch (RuntimeException e) {
            // greenDAO joins where and whereOr with AND. The query reads: rows of this user whose
            // SourceType is not 2 or is null, at most 10. Source type 2 marks the CSPro rows that
            // batchUploadCSProVideoLog handles, so the two batches do not overlap.
            uploadLogs = DBManager.getInstance().getUploadVideoLogDao().queryBuilder().where(DBUploadVideoLogDao.Properties.UpUserId.eq(AccountHelper.getUserId()))
                    .whereOr(DBUploadVideoLogDao.Properties.SourceType.notEq(2), DBUploadVideoLogDao.Properties.SourceType.isNull())
                    .limit(10).list();
            LogHelper.info(String.format("%s-batchUploadLessonLog",logTag),"RuntimeException", e);
        }
        // A null or empty result sends nothing.
        if (uploadLogs != null && uploadLogs.size() > 0) {
            // Kept as a final copy so the callback deletes the same rows that were serialized,
            // even if new rows are written in the meantime.
            final List<DBUploadVideoLog> _uploadLogs = uploadLogs;
            List<VideoDPLog> uploadList = new ArrayList<>();
            // Each row's JSON is parsed into a VideoDPLog, and the whole list is serialized again
            // as one JSON array. Two rows become "[{...},{...}]".
            for (DBUploadVideoLog log : uploadLogs) {
                uploadList.add(new Gson().fromJson(log.getUpLoadJson(), VideoDPLog.class));
            }
            String uploadJson = gh.toJson(uploadList);
            LogHelper.info(String.format("%s-batchUploadLessonLog",logTag),String.format("学习记录上报日志:%s",uploadJson));
            subscriptions.add(
                    DataApiFactory.getInstance().getServerApi().batchUploadVideoLog(AccountHelper.getToken(), uploadJson)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<VideoLogBatchUploadRes>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    LogHelper.error(String.format("%s-batchUploadLessonLog",logTag), "onError", e);
                                }

                                @Override
                                public void onNext(VideoLogBatchUploadRes res) {
                                    // Code 0 deletes the batch. Code 50001 with non-null data also
                                    // deletes the whole batch. Any other code only logs, so all
                                    // the rows are sent again next time.
                                    int code = res.mStatus.code;
                                    if (code == 0) {
                                        DataApiFactory.getInstance().getStudyDao().deleteUploadVideoLogs(_uploadLogs);
                                    } else if (code == 50001 && res.data != null) {
                                        DataApiFactory.getInstance().getStudyDao().deleteUploadVideoLogs(_uploadLogs);
                                    } else {
                                       LogHelper.error(String.format("%s-batchUploadLessonLog",logTag), String.format("onNext:%s",res.getMessage()));
                                    }
                                }
                            })
            );
        }
    }

    /**
     * Sends the finished-task ids that PrefStore keeps as one comma-separated string, and clears
     * that string when the server answers with data 1.
     */
    private void batchUploadTaskFinishLog() {
        LogHelper.info(String.format("%s-batchUploadTaskFinishLog",logTag), "batchUploadTaskFinishLog called ---------------");
        String idListLog = PrefStore.getInstance().getTaskFinishIds();
        if (TextUtils.isEmpty(idListLog)) {
            return;
        }
        // TextUtils.split on "12,x,7" gives three parts. "x" fails to parse and is only logged, so
        // the list holds task ids 12 and 7.
        final String[] idStringsLog = TextUtils.split(idListLog, ",");
        if (idStringsLog == null
                || idStringsLog.length <= 0 ) {
            return;
        }
        LogHelper.info(String.format("%s-batchUploadTaskFinishLog",logTag), String.format("  log size:%s",idStringsLog.length));
        List<TaskFinishLog> taskFinishLogList = new ArrayList<>(idStringsLog.length);
        int taskId;
        for (int i = 0; i < idStringsLog.length; i++) {
            try {
                taskId = Integer.valueOf(idStringsLog[i]);
                // Each entry is serialized as {"b":2,"task_id":id} through the SerializedName
                // annotations on TaskFinishLog.
                taskFinishLogList.add(new TaskFinishLog(taskId, TASK_FINISH_SOURCE_TYPE));
            } catch (NumberFormatException e) {
                LogHelper.info(String.format("%s-batchUploadTaskFinishLog",logTag), "upload task finish log number format error ", e);
            }
        }
        // If every id failed to parse, no request is made and the stored string stays as it is.
        if (taskFinishLogList.isEmpty()) {
            return;
        }

        final String taskFinishJson = new Gson().toJson(taskFinishLogList);
        LogHelper.info(String.format("%s-batchUploadTaskFinishLog",logTag), String.format("学习记录上报日志%s",taskFinishJson));
        subscriptions.add(
            DataApiFactory.getInstance().getServerApi().uploadFinishedTasks(AccountHelper.getToken(), taskFinishJson)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<TaskFinishBatchUploadRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogHelper.error(String.format("%s-batchUploadTaskFinishLog",logTag), "-onError:",e);
                    }

                    @Override
                    public void onNext(TaskFinishBatchUploadRes taskFinishBatchUploadRes) {
                        // Clearing removes the whole stored string, including any ids that failed
                        // to parse and were never sent.
                        if (taskFinishBatchUploadRes != null && taskFinishBatchUploadRes.data == 1) {
                            PrefStore.getInstance().clearTaskFinishIds();
                        } else if(taskFinishBatchUploadRes != null){
                            LogHelper.error(String.format("%s-batchUploadTaskFinishLog",logTag), String.format("-onNext:%s",taskFinishBatchUploadRes.getMessage()));
                        }
                    }
                })
        );
    }

    //上传下载的播放的日志
    private void uploadDownloadLog() {
        LogHelper.info(String.format("%s-uploadDownloadLog",logTag), "uploadDownloadLog called ---------------");
        // Comes back as an array, unlike the task ids, which come back as one string to split.
        final String[] idStrings = PrefStore.getInstance().getDownloadLogIds();
        if (idStrings == null
                || idStrings.length <= 0 ) {
            return;
        }
        LogHelper.info(String.format("%s-uploadDownloadLog",logTag),String.format("uploadDownloadLog-download log size: %s",idStrings.length));
        List<VideoDPLog> videoDPLogList = new ArrayList<>(idStrings.length);
        VideoDPLog videoDPLog;
        int lessonId;
        // Ids that are not numbers are skipped. For ["5","a","9"], entries for lessons 5 and 9 are
        // sent.
        for (int i = 0; i < idStrings.length; i++) {
            videoDPLog = new VideoDPLog();
            try {
                lessonId = Integer.valueOf(idStrings[i]);
                videoDPLog.lessonId = lessonId;
            } catch (NumberFormatException e) {
                continue;
            }
            videoDPLog.type = 2;
            videoDPLogList.add(videoDPLog);
        }
        // When nothing parsed, nothing is sent and the stored ids are left unchanged.
        if (videoDPLogList.isEmpty()) {
            return;
        }

        String uploadJson = new Gson().toJson(videoDPLogList);
        LogHelper.info(String.format("%s-uploadDownloadLog",logTag),"uploadDownloadLog-"+uploadJson);
        subscriptions.add(
                DataApiFactory.getInstance().getServerApi().batchUploadVideoLog(AccountHelper.getToken(), uploadJson)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<VideoLogBatchUploadRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                LogHelper.info(String.format("%s-uploadDownloadLog",logTag), "-onError: " ,e);
                                // On a network or parse error the original id strings, including
                                // any skipped ones, are written back.
                                PrefStore.getInstance().saveDownloadLogIds(idStrings);
                            }

                            @Override
                            public void onNext(VideoLogBatchUploadRes resp) {
                                // The success check and the 50001 check are separate. On a
                                // successful response whose code is not 50001, the ids are cleared
                                // and the message is still logged by the else branch.
                                if(resp != null && resp.isSuccessful()) {
                                    PrefStore.getInstance().clearDownloadLogIds();
                                }
                                if (resp != null && resp.mStatus.code == 50001) {
                                    // On 50001 the stored list is replaced with the data the
                                    // server returned, not with the ids that were sent.
                                    PrefStore.getInstance().saveDownloadLogIds(resp.data);
                                }else {
                                    LogHelper.error(String.format("%s-uploadByLessonId",logTag), String.format("onNext-%s",resp.getMessage()));
                                }
                            }
                        })
        );
    }

    /**
     * Sends one lesson record picked by row id through saveVideoLog, and deletes the row when the
     * status code is 0.
     */
    private void uploadByLogId(long logId) {
        final com.velrono.data.db.entity.DBUploadVideoLog uploadLog = DataApiFactory.getInstance().getStudyDao().getUploadVideoLogById(logId);
        if (uploadLog == null) {
            return;
        }
        // The parsed VideoDPLog supplies every request argument, including its own lessonId.
        // uploadByLessonId uses the caller's lesson id instead.
        final VideoDPLog videoLog = new Gson().fromJson(uploadLog.getUpLoadJson(), VideoDPLog.class);
        LogHelper.info(String.format("%s-uploadByLogId",logTag),"uploadByLogId-"+uploadLog.getUpLoadJson());
        subscriptions.add(
                DataApiFactory.getInstance().getServerApi().saveVideoLog(
                        AccountHelper.getToken(),
                        videoLog.lessonId,
                        videoLog.length,
                        videoLog.status,
                        videoLog.tutorType,
                        videoLog.position,
                        videoLog.startTime,
                        videoLog.video_src,
                        videoLog.type,
                        videoLog.goods_id,
                        videoLog.startPosition,
                        videoLog.classes,
                        videoLog.product_id,
                        videoLog.speed + "",
                        videoLog.play_length,
                        videoLog.course_id,
                        videoLog.resourceId,
                        videoLog.logBusinessType,
                        videoLog.groupId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<SaveVideoLogRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                LogHelper.error(String.format("%s-uploadByLogId",logTag), "onError:",e);
                            }

                            @Override
                            public void onNext(SaveVideoLogRes videoLogRes) {
                                // Any code other than 0 keeps the row for a later single or batch
                                // upload.
                                if (videoLogRes.mStatus.code == 0) {
                                    // 删除数据库的数据
                                    long id = uploadLog.getSafeId();
                                    DataApiFactory.getInstance().getStudyDao().deleteUploadVideoLog(id);
                                } else {
                                    LogHelper.error(String.format("%s-uploadByLogId",logTag), String.format("onNext:%s",videoLogRes.getMessage()));
                                }
                            }
                        })
        );
    }

    /**
     * Sends one material study record carried in the intent as a Serializable extra. No database
     * row is involved, so a success only posts the status-update event.
     */
    private void uploadCSProMaterialLog(Intent intent) {
        // The catch below covers exceptions thrown while the request is being built, such as a
        // ClassCastException when the extra has another type. Request failures go to onError
        // instead.
        try {
            final CSProMaterialDPLog materialDPLog = (CSProMaterialDPLog) intent.getSerializableExtra(EXTRA_CSPRO_MATERIAL_LOG_UPLOAD_BEAN);
            if (materialDPLog == null) {
                return;
            }
            LogHelper.info(String.format("%s-uploadCSProMaterialLog",logTag),String.format("学习记录上报日志:%s",materialDPLog.toString()));
            // The cast binds before the division, so the study length is cut to int and then
            // divided by 1000. A length of 95500 gives 95.
            int length = (int)materialDPLog.getStudyLength() / 1000;
            // Material records always send status 1, type 0 and position 0, with null speed and
            // null video length, whatever the bean holds.
            int status = 1;
            int type = 0;
            DataApiFactory.getInstance().getCSProApi().saveVideoRecord(AccountHelper.getToken(),
                    materialDPLog.getCateoryId(),
                    materialDPLog.getResourceId(),
                    materialDPLog.getResourceType(),
                    materialDPLog.getStartTime(),
                    status,
                    length,
                    0L,
                    type,
                    null,
                    null,
                    materialDPLog.getProductId(),
                    materialDPLog.getPathSource(),
                    materialDPLog.getPlanDate(),
                    materialDPLog.getGoodsId()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CSProSaveVideoRecordRes>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    LogHelper.error(String.format("%s-uploadCSProMaterialLog",logTag), "onError:",e);
                }

                @Override
                public void onNext(CSProSaveVideoRecordRes csProSaveVideoRecordRes) {
                    // A null response or an unsuccessful one posts no event. Only the unsuccessful
                    // one is logged.
                    if (csProSaveVideoRecordRes != null && csProSaveVideoRecordRes.isSuccessful()) {
                        //上传完成后通知更新学习状态
                        EventData eventData = new EventData(EventType.CSPRO_UPDATE_STUDY_STATUS);
                        eventData.put("categoryId", materialDPLog.getCateoryId());
                        EventBus.getDefault().post(eventData);
                    } else if(csProSaveVideoRecordRes != null){
                        LogHelper.error(String.format("%s-uploadCSProMaterialLog",logTag), String.format("onNext:%s",csProSaveVideoRecordRes.getMessage()));
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 批量上传 CSPro 的视频日志
    private void batchUploadCSProVideoLog() {
        // Unlike the lesson batch, each CSPro row is sent as its own saveVideoRecord request. Rows
        // succeed or fail one by one, and only accepted rows are deleted.
        List<DBUploadVideoLog> uploadLogs;
        try {
            uploadLogs = DataApiFactory.getInstance().getStudyDao().getCSProUploadVideoLogs(AccountHelper.getUserId());
        } catch (RuntimeException e) {
            LogHelper.info(String.format("%s-batchUploadCSProVideoLog",logTag), " RuntimeException:",e);
            uploadLogs = null;
            DBUploadVideoLogDao dao = DBManager.getInstance().getUploadVideoLogDao();
            if (dao != null) {
                // where with two conditions ANDs them: rows of this user with SourceType 2, at
                // most 10. This is the complement of the lesson batch query.
                uploadLogs = dao.queryBuilder().where(DBUploadVideoLogDao.Properties.SourceType.eq(2),
                        DBUploadVideoLogDao.Properties.UpUserId.eq(AccountHelper.getUserId()))
                        .limit(10).list();
            }
        }
        if (uploadLogs != null && uploadLogs.size() > 0) {
            // Every request is started inside the loop without waiting. For 10 rows, 10 requests
            // run at once on the io scheduler, and none of them is added to subscriptions.
            for (final DBUploadVideoLog uploadLog : uploadLogs) {
                final com.velrono.data.server.cspro.entity.CSProVideoDPLog videoLog = new Gson().fromJson(uploadLog.getUpLoadJson(),com.velrono.data.server.cspro.entity.CSProVideoDPLog.class);
                LogHelper.info(String.format("%s-batchUploadCSProVideoLog",logTag),String.format("学习记录上报日志:%s" ,uploadLog.getUpLoadJson()));
                DataApiFactory.getInstance().getCSProApi().saveVideoRecord(AccountHelper.getToken(),
                        videoLog.categoryId,
                        videoLog.resourceId,
                        videoLog.resourceType,
                        videoLog.startTime,
                        videoLog.status,
                        videoLog.length,
                        videoLog.position,
                        videoLog.type,
                        videoLog.speed,
                        String.valueOf(videoLog.videoLength),
                        videoLog.productId,
                        videoLog.pathSource,
                        videoLog.planDate,
                        videoLog.goodsId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<CSProSaveVideoRecordRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                LogHelper.error(String.format("%s-batchUploadCSProVideoLog",logTag), "-onError:",e);
                            }

                            @Override
                            public void onNext(CSProSaveVideoRecordRes res) {
                                // Unlike the single CSPro uploads, the batch path posts no
                                // CSPRO_UPDATE_STUDY_STATUS event after a success.
                                if (res.success) {
                                    // 删除数据库的数据
                                    DataApiFactory.getInstance().getStudyDao().deleteUploadVideoLog(uploadLog.getSafeId());
                                } else {
                                    LogHelper.error(String.format("%s-batchUploadCSProVideoLog",logTag), String.format("-onNext:%s" ,res.getMessage()));
                                }
                            }
                        });
            }
        }
    }

    /**
     * Finds the row by user id, lesson id and start time, so the caller must pass the same start
     * time that was used when the row was stored.
     */
    private void uploadByLessonId(int lessonId, long startTime) {
        final com.velrono.data.db.entity.DBUploadVideoLog uploadLog = DataApiFactory.getInstance().getStudyDao().getUploadVideoLog(
                AccountHelper.getUserId(), lessonId, startTime);
        if (uploadLog == null) {
            return;
        }
        Gson gh = new Gson();
        final VideoDPLog videoLog = gh.fromJson(uploadLog.getUpLoadJson(), VideoDPLog.class);
        LogHelper.info(String.format("%s-uploadByLessonId",logTag),String.format("学习记录上报日志:%s" ,uploadLog.getUpLoadJson()));
        subscriptions.add(
                DataApiFactory.getInstance().getServerApi().saveVideoLog(AccountHelper.getToken(),
                        lessonId, videoLog.length,
                        videoLog.status, videoLog.tutorType,
                        videoLog.position, videoLog
                                .startTime, videoLog.video_src,
                        videoLog.type, videoLog.goods_id,
                        videoLog.startPosition, videoLog
                                .classes, videoLog.product_id,
                        videoLog.speed + "",
                        videoLog.play_length,
                        videoLog.course_id,
                        videoLog.resourceId,
                        videoLog.logBusinessType,
                        videoLog.groupId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<SaveVideoLogRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                LogHelper.error(String.format("%s-uploadByLessonId",logTag), "onError",e);
                            }

                            @Override
                            public void onNext(SaveVideoLogRes videoLogRes) {
                                if (videoLogRes.mStatus.code == 0) {
                                    // 删除数据库的数据
                                    long id = uploadLog.getSafeId();
                                    DataApiFactory.getInstance().getStudyDao().deleteUploadVideoLog(id);
                                } else {
                                    LogHelper.error(String.format("%s-uploadByLessonId",logTag), String.format("onNext：%s",videoLogRes.getMessage()));
                                }
                            }
                        })
        );
    }

    // 录播课播放上传
    @SuppressWarnings("unchecked")
    private void uploadCSProVideoLog(final long sourceId,
                                     final int sourceType,
                                     long startTime) {
        // Looks up the row by user, source id, source type and start time, which is the same key
        // the CSPro action's extras supply.
        final com.velrono.data.db.entity.DBUploadVideoLog uploadLog =
                DataApiFactory.getInstance().getStudyDao().getCSProUploadVideoLog(AccountHelper.getUserId(), sourceId, sourceType, startTime);
        if (uploadLog == null){
            return;
        }
        final CSProVideoDPLog videoLog =
                new Gson().fromJson(uploadLog.getUpLoadJson(), CSProVideoDPLog.class);
        LogHelper.info(String.format("%s-uploadCSProVideoLog",logTag),String.format("学习记录上传日志:%s" ,uploadLog.getUpLoadJson()));
        // This request is not added to subscriptions, so it runs to completion even if the service
        // is destroyed.
        DataApiFactory.getInstance().getCSProApi().saveVideoRecord(AccountHelper.getToken(),
            videoLog.categoryId,
            videoLog.resourceId,
            videoLog.resourceType,
            videoLog.startTime,
            videoLog.status,
            videoLog.length,
            videoLog.position,
            videoLog.type,
            videoLog.speed,
            String.valueOf(videoLog.videoLength),
            videoLog.productId,
            videoLog.pathSource,
            videoLog.planDate,
            videoLog.goodsId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<CSProSaveVideoRecordRes>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    LogHelper.error(String.format("%s-uploadCSProVideoLog",logTag), "onError:",e);
                }

                @Override
                public void onNext(CSProSaveVideoRecordRes res) {
                    // Posts the status event before deleting the row, so anything reacting to the
                    // event runs while the row still exists.
                    if (res.success) {
                        //上传完成后通知更新学习状态
                        EventData eventData = new EventData(EventType.CSPRO_UPDATE_STUDY_STATUS);
                        eventData.put("categoryId", videoLog.categoryId);
                        EventBus.getDefault().post(eventData);
                        // 删除数据库的数据
                        long id = uploadLog.getSafeId();
                        DataApiFactory.getInstance().getStudyDao().deleteUploadVideoLog(id);
                    } else {
                        LogHelper.error(String.format("%s-uploadCSProVideoLog",logTag), String.format("onNext:%s",res.getMessage()));
                    }
                }
            });
    }

    /**
     * Parses the pending-upload entry stored at the given index. The format is "id,type" or
     * "id,type,subType,startTime". "15,1" gives (15,1,0,0), and "15,1,3,200" gives (15,1,3,200).
     */
    @Deprecated
    public static PendingUpload loadPendingUpload(int index) {
        final String strPending = PrefStore.getInstance().getPendingUpload(index);
        if (TextUtils.isEmpty(strPending)) {
            return null;
        }
        String[] strPendingSplit = strPending.split(",");
        // Any other part count returns null but leaves the entry stored, unlike the two cases
        // below, which remove it.
        if (strPendingSplit.length != 2
                && strPendingSplit.length != 4) {
            return null;
        }
        long uploadId;
        int type;
        int subType = 0;
        long startTime = 0;
        try {
            uploadId = Long.parseLong(strPendingSplit[0]);
            type = Integer.parseInt(strPendingSplit[1]);
            if (strPendingSplit.length == 4) {
                subType = Integer.parseInt(strPendingSplit[2]);
                startTime = Long.parseLong(strPendingSplit[3]);
            }
        } catch (NumberFormatException ignore) {
            PrefStore.getInstance().removePendingUpload(index);
            return null;
        }

        // A non-positive id or a type of -1 also removes the entry.
        if (uploadId <= 0 || type == -1) {
            PrefStore.getInstance().removePendingUpload(index);
            return null;
        }
        return new PendingUpload(uploadId, type, subType, startTime);
    }

    @Deprecated
    private static class PendingUpload {
        long uploadId;
        int type;
        int subType;
        long startTime;

        public PendingUpload(long uploadId, int type, int subType, long startTime) {
            this.uploadId = uploadId;
            this.type = type;
            this.subType = subType;
            this.startTime = startTime;
        }
    }

    /**
     * The Gson shape of one entry in the uploadFinishedTasks body. The SerializedName values set
     * the JSON keys.
     */
    private static class TaskFinishLog {
        @SerializedName("b")
        int type;
        @SerializedName("task_id")
        int taskId;

        public TaskFinishLog(int taskId, int type) {
            this.taskId = taskId;
            this.type = type;
        }
    }
}
