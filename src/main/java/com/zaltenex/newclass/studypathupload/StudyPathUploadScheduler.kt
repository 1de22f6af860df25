/*
 * Enqueues a study-path upload. scheduleUpload wraps the log id in an intent with the upload
 * action and extra, and enqueueWork hands it to StudyPathUpLoadService, printing and swallowing
 * any exception.
 */
@file:JvmName("StudyPathUploadScheduler")

package com.zaltenex.newclass.studypathupload

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService

/**
 * 上传学习轨迹
 */
fun scheduleUpload(context: Context, uploadDataId: Long) {
    val uploadIntent = Intent()
    uploadIntent.action = StudyPathUpLoadService.ACTION_UPLOAD_STUDY_PATH_LOG
    uploadIntent.putExtra(StudyPathUpLoadService.EXTRA_UPLOAD_KEY_ID, uploadDataId)
    enqueueWork(context, uploadIntent)
}

private fun enqueueWork(context: Context, work: Intent) {
    try {
        JobIntentService.enqueueWork(context, StudyPathUpLoadService::class.java, 302, work)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
