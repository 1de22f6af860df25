/*
 * Declares what a download screen asks of its presenter: choosing the source with handleIntent or
 * setCourseSource, attaching the view and download manager, and loading with refresh. It also
 * covers starting, deleting, sizing, counting and opening downloads, and releasing with onDestroy.
 * DownloadPresenterFactory returns implementations of it, and the presenters shown report back
 * through DownloadView methods.
 */
package com.zaltenex.newclass.download.material

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.velrono.data.courseschedule.entity.StageDetailInfo
import com.velrono.data.server.cspro.response.CSProDownloadMaterialRes
import com.velrono.data.server.sc.reponse.SCCourseDownloadGoodsListRes
import com.zaltenex.newclass.download.adapter.FlaggedValue
import com.halzhang.android.download.c

interface DownloadPresenter {
    fun handleIntent(intent: Intent)
    fun setCourseSource(
        goodsBean: SCCourseDownloadGoodsListRes.ProductsDTO?,
        categoryBean: CSProDownloadMaterialRes.Details?,
        stageBean: StageDetailInfo?
    )

    fun refresh()
    fun openDownloadedFile(downloadedNewFileBean: FlaggedValue<*>, context: Activity)
    fun setView(view: DownloadView)
    fun setDownloadManager(downloadManager: c)
    fun startDownloads(select: List<FlaggedValue<*>>, context: Context)
    fun deleteDownloads(select: List<FlaggedValue<*>>)
    fun getTotalSize(select: List<FlaggedValue<*>>): Long
    fun refreshDownloadStatus(list: List<FlaggedValue<*>>)
    fun countDownloading(list: List<FlaggedValue<*>>): Int
    fun onDestroy()
}
