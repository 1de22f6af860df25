/*
 * Fetches home banners of type 6 for a given second category and stores the first one as the
 * splash image. doWork downloads that banner's path through Glide and copies the file under
 * filesDir/splash. It saves the copy's absolute path in PrefStore and serializes the banner into a
 * disk cache under key_flash_banner. An empty result clears the stored path. Failures inside the
 * chain are logged only. enqueue passes the category id as input data and replaces any pending job
 * of the same name.
 */
package com.zaltenex.newclass.workers

import android.content.Context
import android.text.TextUtils
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.bumptech.glide.Glide
import com.velrono.data.DataApiFactory
import com.velrono.data.server.IServerApi
import com.velrono.data.server.response.HomeBannerRes
import com.zaltenex.newclass.storage.PrefStore
import com.lorlanex.android.platform.cache.SimpleDiskLruCache
import com.yy.android.educommon.log.Logger
import org.apache.commons.io.FileUtils
import org.apache.commons.io.FilenameUtils
import rx.Observable
import java.io.File

/**
 * 下载闪屏广告图
 */
class LoadSplashAdWorker(var context: Context, workerParameters: WorkerParameters)
    : Worker(context, workerParameters) {

    override fun doWork(): Result {
        val secondCategoryId = inputData.getInt(KEY_SECOND_CATEGORY_ID, -1)
        // Missing input reads as -1, and any id below 1 fails at once without a network call.
        if (secondCategoryId < 1) {
            return Result.failure()
        }

        val dataAPI = DataApiFactory.getInstance()
        val serverApi: IServerApi? = dataAPI.serverApi
        if (serverApi != null) {
            serverApi.getHomeBanners(secondCategoryId, BANNER_TYPE, 2)
                    .flatMap { response: HomeBannerRes? ->
                        try {
                            // Only the first banner is used. A null response or an empty list
                            // clears the stored splash path instead.
                            if (response != null && response.data.size > 0) {
                                val banner = response.data[0]
                                // A banner with an empty path changes nothing, leaving any earlier
                                // file and stored path in place.
                                if (!TextUtils.isEmpty(banner.path)) {
                                    // get() blocks this worker thread until Glide has the file,
                                    // and throws if the download fails.
                                    val file: File = Glide.with(context).downloadOnly().load(banner.path).submit().get()

                                    // The file name is the last segment of the URL path, e.g. a
                                    // path ending in img/a.png gives filesDir/splash/a.png.
                                    // Banners sharing a name overwrite the same file.
                                    val splashFile = File(context.filesDir, "splash/" + FilenameUtils.getName(banner.path))
                                    FileUtils.copyFile(file, splashFile)

                                    PrefStore.getInstance().setSplashImagePath(splashFile.absolutePath)

                                    val simpleCache = SimpleDiskLruCache.createDefault(context)
                                    simpleCache.putSerializable("key_flash_banner", banner)
                                    // The cache is created for this write alone and closed right
                                    // after it.
                                    simpleCache.closeQuietly()
                                }
                            } else {
                                PrefStore.getInstance().setSplashImagePath(null)
                            }
                        } catch (e: Exception) {
                            // Any exception here becomes an Observable error, so it reaches the
                            // logging callback below instead of escaping doWork.
                            return@flatMap Observable.error<Boolean>(e)
                        }

                        Observable.just(true)
                    }
                    .subscribe({}, { throwable: Throwable? ->
                        Logger.error(this@LoadSplashAdWorker, "load flash pics error.", throwable)
                    })

            // Success is returned whether or not the download and copy worked, since chain errors
            // are only logged.
            return Result.success()
        } else {
            return Result.failure()
        }
    }

    companion object {
        private const val KEY_SECOND_CATEGORY_ID = "secondCategoryId"
        private const val BANNER_TYPE = 6

        @JvmStatic
        fun enqueue(context: Context, secondCategoryId: Int) {
            val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            val request = OneTimeWorkRequest.Builder(LoadSplashAdWorker::class.java)
                    .setInputData(Data.Builder().apply { putInt(KEY_SECOND_CATEGORY_ID, secondCategoryId) }.build())
                    .setConstraints(constraints)
                    .build()
            WorkManager.getInstance(context).enqueueUniqueWork("LoadSplashAdWorker", ExistingWorkPolicy.REPLACE, request)
        }
    }
}
