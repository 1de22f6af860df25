/*
 * Reconciles the server's call-auth state with the locally stored one for a logged-in user. It
 * reads the server value by token and compares it with CallAuthStore. When the server holds 0
 * while the store holds 1, it writes 1. When the server holds 1 while the store holds 2, it writes
 * 0. Every other case emits an empty BooleanRes. The companion's enqueue schedules it as a single
 * network-bound job under a fixed unique name.
 */
package com.zaltenex.newclass.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.velrono.data.DataApiFactory
import com.velrono.data.server.response.BooleanRes
import com.zaltenex.newclass.utils.SessionHelper
import com.lorlanex.android.account.auth.CallAuthStore
import rx.Observable

/**
 * 通话权限更新
 */
class CheckAndUpdateCallAuthWorker(var context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        // Without a session there is nothing to sync, so the run reports success rather than
        // asking WorkManager to retry.
        if (!SessionHelper.isLoggedIn()) {
            return Result.success()
        }
        // This stays retry unless the success callback runs before subscribe returns. An error
        // also leaves retry, so WorkManager reschedules the job.
        var result = Result.retry()
        val dataApi = DataApiFactory.getInstance()
        val apiService = dataApi.serviceApi
        apiService.getCallAuthStateByUid(SessionHelper.getToken())
                .flatMap {
                    if (it.isSuccessful) {
                        // Example: server 0 with store 1 sends 1, and server 1 with store 2 sends
                        // 0. Server 1 with store 1, or a null data, makes no update call.
                        if (it.data != null && it.data.callAuthState == 0
                                && CallAuthStore.getCallAuthState(context) == 1) {
                            apiService.updateCallAuthState(SessionHelper.getToken(), 1)
                        } else {
                            if (it.data != null && it.data.callAuthState == 1
                                    && CallAuthStore.getCallAuthState(context) == 2) {
                                apiService.updateCallAuthState(SessionHelper.getToken(), 0)
                            } else {
                                Observable.just(BooleanRes())
                            }
                        }
                    } else {
                        // An unsuccessful read still flows into the success callback and ends as
                        // success, not retry.
                        Observable.just(BooleanRes())
                    }
                }
                .subscribe(
                        {
                            result = Result.success()
                        },
                        {
                            result = Result.retry()
                        }
                )

        return result
    }

    companion object {
        @JvmStatic
        fun enqueue(context: Context) {
            val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            val request = OneTimeWorkRequest.Builder(CheckAndUpdateCallAuthWorker::class.java)
                    .setConstraints(constraints)
                    .build()
            // REPLACE drops any queued or running job of this name, so only the latest request
            // runs.
            WorkManager.getInstance(context).enqueueUniqueWork("CheckAndUpdateCallAuthWorker", ExistingWorkPolicy.REPLACE, request)
        }
    }
}
