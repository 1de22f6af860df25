/*
 * Polls the account service every 15 minutes while the network is connected, to learn whether this
 * device's session should be kicked out. When it should, it broadcasts a kick-out intent. doWork
 * needs both a device id and an auth token, then calls checkKickout with the user id, device id
 * and token. schedule and cancel share one unique-work name, so cancel stops the periodic job.
 * schedule keeps an existing job instead of restarting its period.
 */
package com.zaltenex.newclass.workers

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zaltenex.newclass.utils.SessionHelper
import com.lorlanex.android.account.api.AccountRepoFactory
import com.lorlanex.android.did.DeviceIdentifier
import com.yy.android.educommon.log.Logger
import java.util.concurrent.TimeUnit

class CheckKickoffWorker(var context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {
    override fun doWork(): Result {
        Log.d("CheckKickoffWorker", "CheckKickoffWorker start")
        var result = Result.failure()
        val deviceId = DeviceIdentifier.instance.getDeviceId(context)
        val userSecToken = SessionHelper.getAuthToken()
        // If either value is empty, this run ends with failure rather than retry, and no request
        // is made.
        if (deviceId.isEmpty() || userSecToken.isEmpty() ) {
            return result
        }
        // This stays retry unless a successful response arrives before subscribe returns. An
        // unsuccessful response also leaves retry.
        result = Result.retry()
        AccountRepoFactory.getInstance().accountApi
                .checkKickout(SessionHelper.getUserId(), deviceId, userSecToken)
                .subscribe(
                        {
                            if (it.isSuccessful) {
                                result = Result.success()
                            }
                            // doKick is read through a safe call, so a successful response with
                            // null data sends no broadcast. Any doKick other than 1 only marks
                            // success.
                            if (it.isSuccessful && it.data?.doKick == 1) {
                                // When data is present, msginfo is passed through gson.toJson into the
                                // kick_out_msg extra.
                                val intent = Intent("zaltenex.intent.action_KICK_OUT")
                                if (it.data != null) {
                                    val gson = com.google.gson.Gson()
                                    val msginfo = it.data.msginfo
                                    intent.putExtra("kick_out_msg", gson.toJson(msginfo))
                                }
                                context.sendBroadcast(intent)
                                result = Result.success()
                            }
                        },
                        {
                            // Errors are only logged, and result stays retry.
                            Logger.error(this, it.message)
                        }
                )
        return result
    }

    companion object {
        private const val TAG = "check_kick_off_worker"

        @JvmStatic
        fun cancel(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(TAG)
        }

        @JvmStatic
        fun schedule(context: Context) {
            val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            // 15 minutes is the shortest period WorkManager accepts for periodic work.
            val request = PeriodicWorkRequest.Builder(CheckKickoffWorker::class.java, 15L, TimeUnit.MINUTES)
                    .setConstraints(constraints)
                    .build()
            // KEEP leaves an already-enqueued job of this name untouched, so repeated schedule
            // calls do not reset its timing.
            WorkManager.getInstance(context)
                    .enqueueUniquePeriodicWork(TAG, ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }
}
