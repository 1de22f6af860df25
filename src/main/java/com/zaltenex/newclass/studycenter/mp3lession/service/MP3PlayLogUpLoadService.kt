/*
 * Started service that sends one stored play log to the server and deletes the local copy once the
 * server reports status code 0. start packs the lesson id, start time, product data and an upload
 * key id into an intent carrying ACTION_UPLOAD_LESSON_LOG, and onStartCommand ignores null intents
 * and other actions. handleIntent prefers a positive upload key id and looks the row up by that
 * id; otherwise it looks the row up by user, lesson id and start time. Both paths parse the row's
 * JSON back into a VideoDPLog, take product id, type and duration from the intent, and keep the
 * request in subscriptions.
 */
package com.zaltenex.newclass.studycenter.mp3lession.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

import com.velrono.data.DataApiFactory
import com.velrono.data.db.entity.DBUploadVideoLog
import com.velrono.data.server.entity.VideoDPLog
import com.velrono.data.server.response.SaveVideoLogRes
import com.lorlanex.android.service.ServiceFactory
import com.yy.android.educommon.log.Logger

import com.google.gson.Gson

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.Subscriber

class MP3PlayLogUpLoadService : Service() {
    /**
     * Created in onCreate and cleared in onDestroy. Clearing unsubscribes pending requests, so
     * their rows are not deleted and stay stored for a later start.
     */
    private var subscriptions: CompositeSubscription? = null
    private fun handleIntent(intent: Intent) {
        val uploadKeyId = intent.getLongExtra(EXTRA_UPLOAD_KEY_ID, 0)
        val productId = intent.getIntExtra(EXTRA_PRODUCT_ID, 0)
        val productType = intent.getIntExtra(EXTRA_PRODUCT_TYPE, 0)
        val duration = intent.getLongExtra(EXTRA_DURATION, 0)
        // Missing extras read as 0, so an intent with neither a positive key id nor a positive
        // lesson id does nothing. Example: key id 0 and lesson id 12 lead to a lookup by lesson 12
        // and the given start time.
        if (uploadKeyId > 0) {
            Logger.info(this, "upload single lesson by upload id ,id=$uploadKeyId")
            uploadByUploadId(uploadKeyId, productId, productType, duration)
        } else {
            val lessonId = intent.getIntExtra(EXTRA_LESSON_ID, 0)
            if (lessonId > 0) {
                Logger.info(this, "upload single lesson,id=$lessonId")
                // When the start time extra is absent, the current time is used in its place.
                uploadByLessonId(
                    lessonId,
                    intent.getLongExtra(EXTRA_LESSON_START_TIME, System.currentTimeMillis()),
                    productId,
                    productType,
                    duration
                )
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        subscriptions = CompositeSubscription()
    }

    override fun onDestroy() {
        subscriptions!!.clear()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent == null) return super.onStartCommand(intent, flags, startId)
        val action = intent.action
        when (action) {
            ACTION_UPLOAD_LESSON_LOG -> {
                handleIntent(intent)
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Looks the row up by the current uid, lesson id and start time, and sends nothing when no row
     * matches or subscriptions is null. No observeOn is applied, so the subscriber's delete runs
     * on the IO scheduler thread.
     */
    private fun uploadByLessonId(
        lessonId: Int,
        startTime: Long,
        productId: Int,
        productType: Int,
        duration: Long
    ) {
        val accountService = ServiceFactory.getAccountService()
        val uid = accountService.getUid()
        val sessionId = ServiceFactory.getAccountService().getSessionId()
        var log: DBUploadVideoLog? =
            DataApiFactory.getInstance().localDbApi.getUploadVideoLog(uid, lessonId, startTime)
        if (log != null) {
            val videoLog: VideoDPLog =
                Gson().fromJson(log.getUpLoadJson(), VideoDPLog::class.java)
            if (subscriptions != null) {
                subscriptions!!.add(
                    DataApiFactory.getInstance().bookApi
                        .saveVideoLog(
                            sessionId,
                            lessonId,
                            videoLog.length.toLong(),
                            videoLog.status,
                            videoLog.tutorType,
                            videoLog.position,
                            videoLog.startTime,
                            videoLog.video_src,
                            videoLog.type,
                            videoLog.goods_id,
                            videoLog.startPosition,
                            videoLog.classes,
                            productId,
                            productType,
                            duration,
                            videoLog.speed.toString(),
                            videoLog.play_length
                        )
                        .subscribeOn(Schedulers.io())
                        .subscribe(UploadSuccessSubscriber(log))
                )
            }
        }
    }

    /**
     * Looks the row up by its id, and the lesson id sent comes from the parsed JSON rather than
     * from the intent. Results are observed on the main thread, so the local delete in
     * LessonUploadSubscriber runs there.
     */
    private fun uploadByUploadId(
        uploadKeyId: Long,
        productId: Int,
        productType: Int,
        duration: Long
    ) {
        var log = DataApiFactory.getInstance().localDbApi.getUploadVideoLogById(uploadKeyId)
        if (log != null) {
            val videoLog: VideoDPLog =
                Gson().fromJson(log.getUpLoadJson(), VideoDPLog::class.java)
            val sessionId = ServiceFactory.getAccountService().getSessionId()
            subscriptions!!.add(
                DataApiFactory.getInstance().bookApi
                    .saveVideoLog(
                        sessionId,
                        videoLog.lessonId,
                        videoLog.length.toLong(),
                        videoLog.status,
                        videoLog.tutorType,
                        videoLog.position,
                        videoLog.startTime,
                        videoLog.video_src,
                        videoLog.type,
                        videoLog.goods_id,
                        videoLog.startPosition,
                        videoLog.classes,
                        productId,
                        productType,
                        duration,
                        videoLog.speed.toString(),
                        videoLog.play_length
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LessonUploadSubscriber(log))
            )
        }
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Deletes the uploaded row by safeId only when the response and its status are present and the
     * code is 0. Any other response, or an error, leaves the row stored.
     */
    internal class LessonUploadSubscriber(private val log: DBUploadVideoLog?) :
        Subscriber<SaveVideoLogRes?>() {
        override fun onCompleted() {}
        override fun onError(e: Throwable) {
            Logger.error(this, e)
        }

        override fun onNext(res: SaveVideoLogRes?) {
            if (res != null && res.mStatus != null && res.mStatus.code == 0) {
                DataApiFactory.getInstance().localDbApi.deleteUploadVideoLog(log!!.safeId)
            }
        }
    }

    /**
     * Applies the same delete-on-code-0 rule as LessonUploadSubscriber and is used by the
     * lesson-id path.
     */
    internal class UploadSuccessSubscriber(private val log: DBUploadVideoLog?) :
        Subscriber<SaveVideoLogRes?>() {
        override fun onCompleted() {}
        override fun onError(e: Throwable) {
            Logger.error(this, e)
        }

        override fun onNext(res: SaveVideoLogRes?) {
            if (res != null && res.mStatus != null && res.mStatus.code == 0) {
                DataApiFactory.getInstance().localDbApi.deleteUploadVideoLog(log!!.safeId)
            }
        }
    }

    companion object {
        /**
         * Action and extra keys shared by start and handleIntent; a key changed on only one side
         * makes the reader fall back to its default value.
         */
        const val ACTION_UPLOAD_LESSON_LOG = "mp3_upload_lesson_log"
        const val EXTRA_PRODUCT_ID = "mp3_lesson_product_id"
        const val EXTRA_PRODUCT_TYPE = "mp3_lesson_product_type"
        const val EXTRA_DURATION = "mp3_lesson_duration"
        const val EXTRA_UPLOAD_KEY_ID = "mp3_upload_key_id"
        const val EXTRA_LESSON_ID = "mp3_lesson_id"
        const val EXTRA_LESSON_START_TIME = "mp3_lesson_start_time"

        /**
         * Both lessonId and uploadKeyId always go into the intent, and the service uses the lesson
         * id only when uploadKeyId is not positive. Starting an already running service just
         * delivers another onStartCommand.
         */
        fun start(
            context: Context,
            lessonId: Int,
            startTime: Long,
            productId: Int,
            productType: Int,
            duration: Long,
            uploadKeyId: Long
        ) {
            val intent = Intent(context, MP3PlayLogUpLoadService::class.java)
            intent.putExtra(EXTRA_LESSON_ID, lessonId)
            intent.putExtra(EXTRA_LESSON_START_TIME, startTime)
            intent.putExtra(EXTRA_PRODUCT_ID, productId)
            intent.putExtra(EXTRA_PRODUCT_TYPE, productType)
            intent.putExtra(EXTRA_DURATION, duration)
            intent.putExtra(EXTRA_UPLOAD_KEY_ID, uploadKeyId)
            intent.action = ACTION_UPLOAD_LESSON_LOG
            context.startService(intent)
        }
    }
}
