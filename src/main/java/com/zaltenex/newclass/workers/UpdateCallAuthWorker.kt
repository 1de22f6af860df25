/*
 * Pushes a call-auth state of 0 or 1 to the server for the current session token. enqueue stores
 * the value as input data under callAuthState and replaces any pending job of this name, so only
 * the latest requested state is sent.
 */
package com.zaltenex.newclass.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.velrono.data.DataApiFactory
import com.zaltenex.newclass.utils.SessionHelper

/**
 * 通话权限更新
 */
class UpdateCallAuthWorker(var context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        val callAuthState = inputData.getInt("callAuthState", -1)
        // Missing input reads as -1. Any value other than 0 or 1 fails without a network call.
        if (callAuthState != 0 && callAuthState != 1) {
            return Result.failure()
        }
        // Only the success callback changes this. The empty error handler leaves retry, as does a
        // response that arrives after subscribe returns.
        var result = Result.retry()
        val dataApi = DataApiFactory.getInstance()
        dataApi.serviceApi.updateCallAuthState(SessionHelper.getToken(), callAuthState).subscribe(
                {
                    result = Result.success()
                },
                {
                }
        )

        return result
    }

    companion object {
        @JvmStatic
        fun enqueue(context: Context, callAuthState: Int) {
            val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            val request = OneTimeWorkRequest.Builder(UpdateCallAuthWorker::class.java)
                    .setInputData(Data.Builder().apply { putInt("callAuthState", callAuthState) }.build())
                    .setConstraints(constraints)
                    .build()
            WorkManager.getInstance(context).enqueueUniqueWork("UpdateCallAuthWorker", ExistingWorkPolicy.REPLACE, request)
        }
    }
}
