/*
 * Turns the current playback state into a VideoDPLog, stores it as JSON in a local
 * DBUploadVideoLog row, and hands that row to MP3PlayLogUpLoadService for sending. doSeek reads
 * its values from dataSource when dataSource also implements VideoLogParams. It saves the row on
 * the IO scheduler and, if asked to and only after the save succeeds, starts the service on the
 * main thread. init starts the same service for a row already attached to dataSource, but only
 * while the network is connected.
 */
package com.zaltenex.newclass.studycenter.mp3lession.mp3player

import android.content.Context

import com.velrono.data.DataApiFactory
import com.velrono.data.db.entity.DBUploadVideoLog
import com.velrono.data.server.entity.VideoDPLog
import com.zaltenex.newclass.studycenter.mp3lession.service.MP3PlayLogUpLoadService
import com.zaltenex.newclass.video.BaseVideoPresenter
import com.zaltenex.newclass.video.VideoPlayPresenter
import com.lorlanex.android.platform.utils.NetworkUtils
import com.lorlanex.android.service.ServiceFactory
import com.yy.android.educommon.log.Logger

import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * Presenter that takes its context, subscriptions and data source from BaseVideoPresenter and
 * overrides its doSeek and init hooks to record and send play logs.
 */
class PlayLogUploader(
    context: Context?,
    subscription: CompositeSubscription?,
    dataSource: VideoPlayPresenter.VideoPlayInfo?
) : BaseVideoPresenter(context, subscription, dataSource) {
    override fun doSeek(status: Int, upload: Boolean) {
        // The safe cast gives null when dataSource is not a VideoLogParams, and each field below
        // then takes its fallback: 0, or 1 for position, or 1.0f for speed.
        val logParams =  dataSource as? VideoLogParams
        val videoLog = VideoDPLog()
        videoLog.lessonId = logParams?.lessonId ?: 0
        videoLog.length = logParams?.videoType ?: 0
        videoLog.position = logParams?.currentPosition ?: 1
        videoLog.play_length = logParams?.uploadIntervalSeconds ?: 0
        // length and play_length are stored swapped
        val length = videoLog.length
        videoLog.length = videoLog.play_length
        videoLog.play_length = length
        // type is 3 when uploading is enabled and 1 otherwise, including when logParams is null.
        videoLog.type = if (logParams?.isUploadEnabled == true) 3 else 1
        videoLog.startTime = logParams?.lastUploadTime ?: 0
        videoLog.status = status
        videoLog.startPosition = logParams?.totalDuration ?: 0
        videoLog.product_id = logParams?.productId ?: 0
        videoLog.speed =
            logParams?.currentPlayRate ?: 1.0f
        val dbUploadVideoLog = logParams?.uploadLog
        if (dbUploadVideoLog != null) {
            videoLog.video_src = logParams?.videoSrc ?: 0
            videoLog.tutorType = logParams?.tutorType ?: 0
            videoLog.goods_id = logParams?.goodsId ?: 0
            dbUploadVideoLog.upLessonId = logParams?.lessonId ?: 0
            dbUploadVideoLog.upUserId = ServiceFactory.getAccountService().getUid()
            dbUploadVideoLog.upStartTime = logParams?.lastUploadTime ?: 0
            // This JSON snapshot is what MP3PlayLogUpLoadService later parses back into a
            // VideoDPLog, so every videoLog field must be set before this call.
            dbUploadVideoLog.upLoadJson = videoLog.writeJson()
            Logger.debug(
                this,
                "updateDBUploadVideoLog: " + dbUploadVideoLog.toString() + " / " + dbUploadVideoLog.playStatus + " / " + logParams?.videoType
            )
            // The save runs on the IO scheduler and its result arrives on the main thread, and the
            // service is started only from onNext, so a failed save never triggers an upload.
            subscriptions.add(
                Observable.create<Boolean>(SaveLogOnSubscribe(dbUploadVideoLog))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Subscriber<Boolean?>() {
                        override fun onCompleted() {
                        }

                        override fun onError(e: Throwable) {
                            Logger.debug(this, "saveDBUploadVideoLog onError: " + e.message)
                        }

                        override fun onNext(aBoolean: Boolean?) {
                            if (upload) {
                                // The row's safeId is passed as uploadKeyId. The service looks
                                // rows up by that id when it is positive, and otherwise by lesson
                                // id plus start time.
                                startUploadService(
                                    context,
                                    dataSource.lastUploadTime,
                                    dbUploadVideoLog.upLessonId,
                                    dbUploadVideoLog.safeId,
                                    logParams?.productId ?: 0,
                                    logParams?.productType ?: 0,
                                    logParams?.duration ?: 0
                                )
                            }
                        }
                    })
            )
        }
    }

    /**
     * SecurityException and IllegalStateException thrown while starting the service are logged,
     * not propagated, so a refused start leaves the saved row in the database.
     */
    private fun startUploadService(
        context: Context,
        startTime: Long,
        lessonId: Int,
        uploadKeyId: Long,
        productId: Int,
        productType: Int,
        duration: Long
    ) {
        try {
            MP3PlayLogUpLoadService.start(
                context,
                lessonId,
                startTime,
                productId,
                productType,
                duration,
                uploadKeyId
            )
        } catch (e: SecurityException) {
            Logger.error(this, e)
        } catch (e: IllegalStateException) {
            Logger.error(this, e)
        }
    }

    override fun init(context: Context?) {
        if (NetworkUtils.isNetworkConnected(context)) {
            dataSource?.let {
                // Because let is inline, this return leaves init entirely, not just the let block.
                if (it.uploadLog == null) {
                    return
                }
                val logParams = it as? VideoLogParams
                startUploadService(
                    context!!,
                    it.lastUploadTime,
                    it.uploadLog.safeUpLessonId,
                    it.uploadLog.safeId,
                    logParams?.productId ?: 0,
                    logParams?.productType ?: 0,
                    logParams?.duration ?: 0
                )
            }
        }
    }

    interface VideoLogParams : VideoPlayPresenter.VideoPlayInfo {
        val productId: Int

        val goodsId: Int

        val tutorType: Int

        val videoSrc: Int

        val duration: Long

        val productType: Int
    }

    /**
     * Wraps the blocking local database write so it can run on a scheduler. On success it emits
     * true once and then completes; any Exception goes to onError instead.
     */
    private class SaveLogOnSubscribe(private val log: DBUploadVideoLog) :
        Observable.OnSubscribe<Boolean> {
        override fun call(subscriber: Subscriber<in Boolean>) {
            try {
                val api = DataApiFactory.getInstance()
                api.localDbApi.saveUploadVideoLog(log)
                subscriber.onNext(true)
                subscriber.onCompleted()
            } catch (e: Exception) {
                subscriber.onError(e)
            }
        }
    }
}
