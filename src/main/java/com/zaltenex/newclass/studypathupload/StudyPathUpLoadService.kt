/*
 * Runs queued upload work in the background. Each intent with the upload action names a stored
 * study-path log by id. The log is read from the local database, copied into a learningAction
 * report and sent through scheduleApi. When the report succeeds, the stored row is deleted. The
 * error callback is empty, so on failure the row stays in the database.
 */
package com.zaltenex.newclass.studypathupload

import android.content.Intent
import androidx.core.app.SafeJobIntentService
import com.velrono.data.DataApiFactory
import com.velrono.data.server.cspro.entity.CSProStudyStateRequestEntity
import com.zaltenex.newclass.utils.AccountHelper
import com.yy.android.educommon.log.Logger
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * 上传学习动作服务
 */
class StudyPathUpLoadService : SafeJobIntentService() {
    var subscriptions: CompositeSubscription? = null
    override fun onCreate() {
        super.onCreate()
        subscriptions = CompositeSubscription()
    }

    override fun onDestroy() {
        super.onDestroy()
        subscriptions?.clear()
        subscriptions = null
    }

    override fun onHandleWork(intent: Intent) {
        // Intents with no action or with any other action are ignored.
        intent.action?.let {
            when (it) {
                ACTION_UPLOAD_STUDY_PATH_LOG -> {
                    Logger.debug(this, "upload study path")
                    // The default 0 stands for a missing extra, and the > 0 check drops it along
                    // with any negative id, so only positive ids are looked up.
                    val uploadDataId = intent.getLongExtra(EXTRA_UPLOAD_KEY_ID, 0)
                    if (uploadDataId > 0) {
                        Logger.info(this, "upload study path by upload id ,id=$uploadDataId")
                        uploadStudyPathLog(uploadDataId)
                    }
                }
            }
        }
    }

    private fun uploadStudyPathLog(uploadDataId: Long) {
        // A null result, as for an id whose row was already deleted after an earlier upload, ends
        // the work without a request.
        val studyPathLog = DataApiFactory.getInstance().localDbApi.getStudyPathLog(uploadDataId)
        if (null != studyPathLog) {
            val entity = CSProStudyStateRequestEntity()
            val attrs = CSProStudyStateRequestEntity.Attrs()
            attrs.goodsId = studyPathLog.goodsId
            attrs.productId = studyPathLog.productId
            attrs.teacherId = studyPathLog.teacherId
            attrs.videoPosition = studyPathLog.videoPosition
            attrs.watchType = studyPathLog.watchType
            attrs.resourceType = studyPathLog.resourceType
            attrs.resourceId = studyPathLog.resourceId
            attrs.actionType = studyPathLog.actionType
            attrs.oldSpeed = studyPathLog.oldSpeed
            attrs.newSpeed = studyPathLog.newSpeed
            // Only attrs come from the stored log. uid, type, reportTime and platform are filled
            // at send time, so reportTime is when the upload runs, not when the action was
            // recorded.
            entity.uid = AccountHelper.getUserId()
            entity.type = "learningAction"
            entity.reportTime = System.currentTimeMillis()
            entity.attrs = attrs
            entity.platform = "1"


            Logger.debug(this, "上报 $entity")
            // Only the first callback does anything; the error and completion callbacks are empty.
            DataApiFactory.getInstance().scheduleApi.reportStudyState(entity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // 上报成功后删除数据库数据
                        val studyDao = DataApiFactory.getInstance().localDbApi
                        // The row is removed by the safeId of the same log that was read, not by
                        // the id taken from the intent.
                        studyDao.deleteUserData(studyPathLog.safeId)
                    }, {}, {})
        }

    }

    companion object {
        const val ACTION_UPLOAD_STUDY_PATH_LOG = "command_upload_study_path_log"
        const val EXTRA_UPLOAD_KEY_ID = "extra_upload_key_id"
    }
}
