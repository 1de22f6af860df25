/*
 * Uploads stored reading logs in the background. A job enqueued by row id sends that one row. A
 * job enqueued by uid stamps all of that user's rows with status 3, writes them back and sends
 * them together. After the server replies, rows it accepted are deleted locally and rows it lists
 * as failed stay for a later run. The job returns Result.failure() when nothing was accepted.
 */
package com.lorlanex.android.ebook.stat

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.lorlanex.android.ebook.database.EBookDatabase
import com.lorlanex.android.ebook.net.EbookApiHolder
import com.lorlanex.android.ebook.stat.db.DBEBookReadLog
import com.lorlanex.android.ebook.stat.db.DBEBookReadLogDao
import com.lorlanex.android.ebook.util.EBookLog
import com.lorlanex.android.service.ServiceLocator

class EBookReadLogUploadWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        val readLogDao = EBookDatabase.getInstance().readLogDao
        val readLogList = ArrayList<DBEBookReadLog>()
        // The id key wins over uid. A missing key reads as 0, which sends the job down the uid
        // path.
        val id = inputData.getLong(UPDATE_STAT_UPLOAD_TYPE_ID, 0L)
        if (id > 0) {
            val dbReadLog = readLogDao.load(id)
            if (dbReadLog != null) {
                readLogList.add(dbReadLog)
            } else {
                // No row has this id, so the job fails without calling the server.
                return Result.failure()
            }
        } else {
            val uid = inputData.getLong(UPDATE_STAT_UPLOAD_TYPE_UID, 0L)
            // A job with neither a positive id nor a positive uid ends successfully without
            // touching the database or the network.
            if (uid <= 0) {
                return Result.success()
            }
            val uploadList = readLogDao.queryBuilder()
                    .where(DBEBookReadLogDao.Properties.Uid.eq(uid)).list()
            if (uploadList?.isNotEmpty() == true) {
                for (i in uploadList.indices) {
                    if (uploadList[i].status == 3 && uploadList[i].status == 2) {
                        continue
                    }
                    uploadList[i].status = 3
                }
                // The statuses are saved in one transaction before the request, so they persist
                // even if the upload later fails.
                readLogDao.updateInTx(uploadList)
                readLogList.addAll(uploadList)
            }
        }
        if (readLogList.isEmpty()) {
            return Result.success()
        }

        // A synchronous call is used here because doWork already runs on a background thread. The
        // rows are serialized to JSON with Gson.
        val response = EbookApiHolder.getEbookApi().saveBookLogs(ServiceLocator.getAccountService().sessionId, Gson().toJson(readLogList)).execute()
        if (response.isSuccessful) {
            val bookLogRes = response.body() ?: return Result.failure()
            if (bookLogRes.isSuccessful && bookLogRes.data != null) {
                // Partial success counts as success. For example, with 5 rows sent and 2 failed
                // uuids, the 3 accepted rows are deleted and the job succeeds.
                if (bookLogRes.data.failedBizUuidList.isNullOrEmpty() || bookLogRes.data.failedBizUuidList.size < readLogList.size) { // success
                    if (bookLogRes.data.failedBizUuidList.isNullOrEmpty()) { //接口上传成功
                        if (id > 0) {
                            // A single-id upload deletes its row only when the status is 2 or 3. A
                            // status 1 row, which IEBookStatImpl is still updating during reading,
                            // stays in the database.
                            if (readLogList[0].status == 2 || readLogList[0].status == 3) {
                                readLogDao.delete(readLogList[0])
                            }
                        } else {
                            readLogDao.deleteInTx(readLogList)
                        }
                    } else {
                        EBookLog.warn(this, "failedBizUuidList: " + bookLogRes.data.failedBizUuidList)
                        // Walking backwards keeps removeAt from shifting indices not yet visited.
                        // The rows that remain afterwards are the accepted ones, and they are
                        // deleted.
                        for (i in readLogList.size - 1 downTo 0) {
                            if (bookLogRes.data.failedBizUuidList.contains(readLogList[i].bizUuid)) {
                                readLogList.removeAt(i)
                            }
                        }
                        readLogDao.deleteInTx(readLogList)
                    }
                    return Result.success()
                }
            }
        }

        // Reached on HTTP error, an unsuccessful body, null data or a failedBizUuidList covering every row.
        return Result.failure()
    }

    companion object {

        const val UPDATE_STAT_UPLOAD_TYPE_ID = "id"

        const val UPDATE_STAT_UPLOAD_TYPE_UID = "uid"

        @JvmStatic
        fun enqueueById(context: Context, id: Long) {
            val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            val uploadWorkRequest = OneTimeWorkRequest.Builder(EBookReadLogUploadWorker::class.java).setInputData(Data.Builder()
                    .putLong(UPDATE_STAT_UPLOAD_TYPE_ID, id)
                    .build())
                    .setConstraints(constraints)
                    .build()
            // The unique name includes the id, so re-enqueueing the same row replaces its pending
            // request while other rows keep theirs.
            WorkManager.getInstance(context).enqueueUniqueWork("EBookReadLogUploadWorker-$id", ExistingWorkPolicy.REPLACE, uploadWorkRequest)
        }

        @JvmStatic
        fun enqueueByUid(context: Context, uid: Long) {
            val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            val uploadWorkRequest = OneTimeWorkRequest.Builder(EBookReadLogUploadWorker::class.java).setInputData(Data.Builder()
                    .putLong(UPDATE_STAT_UPLOAD_TYPE_UID, uid)
                    .build())
                    .setConstraints(constraints)
                    .build()
            // All uid uploads share one unique name, so a new request replaces any pending one,
            // whatever its uid.
            WorkManager.getInstance(context).enqueueUniqueWork("EBookReadLogUploadWorker-multi-upload", ExistingWorkPolicy.REPLACE, uploadWorkRequest)
        }

    }
}
