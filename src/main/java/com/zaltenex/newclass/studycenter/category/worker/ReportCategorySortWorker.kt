/*
 * Uploads a saved category sort choice to the server in the background. enqueue schedules a
 * one-time WorkManager job that runs only once a network connection is available. doWork reads the
 * JSON stored under "key_save_category_sort" in a disk LRU cache, decodes it into a CategoryItem,
 * and sends its name, position, duration and count with the account token. A true data flag in the
 * response ends the work as success, while a missing body, a false flag or any exception asks
 * WorkManager to retry.
 */
package com.zaltenex.newclass.studycenter.category.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.velrono.data.DataApiFactory
import com.zaltenex.newclass.studycenter.category.model.CategoryItem
import com.google.gson.Gson
import com.lorlanex.android.platform.cache.SimpleDiskLruCache
import com.lorlanex.android.service.ServiceFactory

class ReportCategorySortWorker(var context: Context, workerParameters: WorkerParameters): Worker(context, workerParameters) {
    override fun doWork(): Result {
        val cache = SimpleDiskLruCache.newInstance(context)
        try {
            // With no saved entry there is nothing to upload, so the work ends as success instead
            // of retrying.
            if (!cache.contains("key_save_category_sort")) {
                return Result.success()
            }
            val cacheData = cache.getString("key_save_category_sort")
            val sort = Gson().fromJson(cacheData, CategoryItem::class.java)
            // execute() runs the request synchronously, which fits here because doWork already
            // runs off the main thread.
            val booleanRes = DataApiFactory.getInstance().bookApi
                    .saveGoodsPlanCategorySort(
                            ServiceFactory.getAccountService().hqToken,
                            sort.name,
                            sort.position,
                            sort.duration,
                            sort.count
                    ).execute()
                    .body()
            return if (booleanRes != null && booleanRes.data) {
                Result.success()
            } else {
                Result.retry()
            }
        } catch (e: Exception) {
            return Result.retry()
        } finally {
            // The cache is closed on every exit path: the early return, both result branches and
            // the catch.
            cache.close()
        }
    }

    companion object {
        /**
         * 请求细分类上报接口
         */
        @JvmStatic
        fun enqueue(context: Context) {
            val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            // Each call enqueues a new, independent request, and nothing here merges it with
            // requests already pending.
            val request = OneTimeWorkRequest.Builder(ReportCategorySortWorker::class.java)
                    .setConstraints(constraints)
                    .build()
            WorkManager.getInstance(context).enqueue(request)
        }
    }
}
