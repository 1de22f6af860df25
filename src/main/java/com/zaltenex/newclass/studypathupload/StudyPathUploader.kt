/*
 * Builds study-path records from a page's values, stores them in the local database and optionally
 * queues them for upload. A page supplies values either through the logger's LogParamProvider or
 * through the nested one, which the second constructor adapts. saveRecord copies the provider's
 * values into a DBUploadStudyPathLog and saves it on the IO scheduler. When upload is true, it
 * then passes the log's safeId to scheduleUpload on the main thread. uploadCachedLog queues the
 * provider's pending log only while the network is connected, and StudyPathUpLoadService then
 * sends it and deletes it.
 */
package com.zaltenex.newclass.studypathupload

import android.content.Context
import com.velrono.data.DataApiFactory
import com.velrono.data.db.entity.DBUploadStudyPathLog
import com.zaltenex.newclass.utils.NetworkType2
import com.yy.android.educommon.log.Logger
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class StudyPathUploader(
        mContext: Context,
        mStudyPathLogParamValueGetter: StudyPathLogger.LogParamProvider,
        mCompositeSubscription: CompositeSubscription
) : AbstractStudyPathLogger(mContext, mStudyPathLogParamValueGetter, mCompositeSubscription) {

    /**
     * A page's study-path values under the names the cspro pages give them; the uploader reads
     * them through the logger's own provider. Members a page does not give have defaults.
     */
    interface LogParamProvider {
        fun getProductId(): Long
        fun getGoodsId(): Int
        fun getResourceId(): Long
        fun getPendingLog(): DBUploadStudyPathLog? = null
        fun getResourceType(): Int = 0
        fun getProgress(): Int = 0
        fun getAction(): String = ""
        fun getActionName(): String = getAction()
        fun getActionType(): Int = 0
        fun getStudyStatus(): Int = 0
        fun getLessonId(): Int = 0
        fun getLessonName(): String? = null
        fun getLogType(): Int = 0
        fun getRemark(): String? = null
        fun getDuration(): Int = 0
        fun getExtraInfo(): String? = null
        fun getExtraType(): Int = 0
    }

    /**
     * The adapter reads the page's provider on every call, so it follows the provider's current
     * values; watch type and teacher id are always 0 and both speeds are always null.
     */
    constructor(context: Context, provider: LogParamProvider, subscriptions: CompositeSubscription) : this(
            context, object : StudyPathLogger.LogParamProvider {
        override fun getStudyPathLog(): DBUploadStudyPathLog? = provider.getPendingLog()
        override fun getPlayPosition(): Int = provider.getProgress()
        override fun getResourceType(): Int = provider.getResourceType()
        override fun getWatchType(): Int = 0
        override fun getTeacherId(): Int = 0
        override fun getGoodsId(): Int = provider.getGoodsId()
        override fun getProductId(): Long = provider.getProductId()
        override fun getResourceId(): Long = provider.getResourceId()
        // getActionName defaults to getAction, so a page that only gives getAction still supplies
        // the action name stored in the log.
        override fun getActionType(): String = provider.getActionName()
        override fun getOldSpeed(): String? = null
        override fun getNewSpeed(): String? = null
    }, subscriptions)

    /**
     * Nothing is saved here. The id belongs to a log the provider already holds, and nothing
     * happens when offline or when the provider returns null.
     */
    override fun uploadCachedLog(context: Context?) {
        if (NetworkType2.isNetworkConnected(context)) {
            val log = valueProvider.getStudyPathLog()
            log?.let {
                enqueueUpload(this.context, it.safeId)
            }
        }
    }

    override fun saveRecord(state: Int, upload: Boolean) {
        val log = DBUploadStudyPathLog()
        log.goodsId = valueProvider.getGoodsId()
        log.productId = valueProvider.getProductId()
        log.teacherId = valueProvider.getTeacherId()
        // Integer division truncates: a position of 65400 is stored as 65, and anything under 1000
        // is stored as 0.
        log.videoPosition = valueProvider.getPlayPosition() / 1000
        log.watchType = valueProvider.getWatchType()
        log.resourceType = valueProvider.getResourceType()
        log.resourceId = valueProvider.getResourceId()
        val actionType = valueProvider.getActionType()
        log.actionType = actionType
        // Speeds are copied only for the speed-change action, and a null speed leaves the log's
        // field at its default; with the adapter constructor both speeds are null.
        if (actionType == "播放速度切换") {
            val oldSpeed = valueProvider.getOldSpeed()
            if (oldSpeed != null) {
                log.oldSpeed = oldSpeed
            }
            val newSpeed = valueProvider.getNewSpeed()
            if (newSpeed != null) {
                log.newSpeed = newSpeed
            }
        }

        Logger.debug(TAG, "保存数据 = $log")
        // The subscription joins the shared set, so if that set is cleared before onNext is
        // delivered, the upload step is not run.
        subscriptions.add(Observable.create(Observable.OnSubscribe<Boolean> { subscriber ->
                    // 保存记录到数据库
                    val studyDao = DataApiFactory.getInstance().localDbApi
                    studyDao.saveStudyPathLog(log)
                    // onNext is emitted once and onCompleted is never called; an exception from
                    // saveStudyPathLog goes to the empty error callback, and no upload is queued.
                    subscriber.onNext(java.lang.Boolean.TRUE)
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // This runs only after saveStudyPathLog has returned, so safeId is read from
                    // the log as it stands after the save.
                    if (upload) {
                        enqueueUpload(context, log.safeId)
                    }
                }, {}, {})
        )
    }

    private fun enqueueUpload(context: Context, id: Long) {
        scheduleUpload(context, id)
    }

    companion object {
        private const val TAG = "StudyPathUpLoadDelegate"
    }
}
