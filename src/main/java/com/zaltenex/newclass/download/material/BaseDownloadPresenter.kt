/*
 * Base presenter for the download screen that keeps the view callback, a download manager, a
 * subscription set and the goods and course data that subclasses work on. handleIntent must run
 * first: it creates the CompositeSubscription that subclass work checks for null, and it reads the
 * folder, category and goods extras. onDestroy clears that set and drops the view, so later
 * results reach no screen. Counting and size totals run through isSelectable and sizeOf, which
 * return false and 0 here, so both totals stay 0 unless a subclass overrides them.
 */
package com.zaltenex.newclass.download.material

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.velrono.data.courseschedule.entity.StageDetailInfo
import com.velrono.data.server.cspro.response.CSProDownloadMaterialRes
import com.velrono.data.server.sc.reponse.SCCourseDownloadGoodsListRes
import com.zaltenex.newclass.download.adapter.FlaggedValue
import com.zaltenex.newclass.download.bean.DownloadCategoryBean
import com.zaltenex.newclass.download.bean.DownloadGood
import com.zaltenex.newclass.download.util.DownloadTabs
import com.halzhang.android.download.c
import rx.subscriptions.CompositeSubscription

abstract class BaseDownloadPresenter : DownloadPresenter {
    protected var callback: DownloadView? = null
    /**
     * On the JVM the property setter would also be named setDownloadManager with the same
     * parameter type as the override below, so it is renamed to avoid the clash.
     */
    @set:JvmName("setDownloadManager3")
    protected var downloadManager: c? = null
    protected var subscriptions: CompositeSubscription? = null

    //要下载的商品信息
    protected var good: DownloadGood? = null
    protected var categoryBean: DownloadCategoryBean? = null // CSPro 下载
    //SC商品信息
    protected var product: SCCourseDownloadGoodsListRes.ProductsDTO? = null
    //CSPro商品信息
    protected var materialDetails: CSProDownloadMaterialRes.Details? = null
    //章节信息
    protected var stageDetail: StageDetailInfo? = null

    /**
     * These keep their defaults of -1, "", "" and 0 when the intent lacks the matching extra.
     */
    protected var resourceType = -1
    protected var categoryName = ""
    protected var folderName = ""
    protected var folderId = 0
    /**
     * Clearing the subscription set unsubscribes any running work, and nulling it makes the
     * subclass null checks skip new work until handleIntent runs again.
     */
    override fun onDestroy() {
        callback = null
        downloadManager = null
        if (subscriptions != null) {
            subscriptions!!.clear()
        }
        subscriptions = null

        product = null
        materialDetails = null
        stageDetail = null
    }

    override fun handleIntent(intent: Intent) {
        subscriptions = CompositeSubscription()

        resourceType = intent.getIntExtra(DownloadTabs.EXTRA_RESOURCE_TYPE, -1)
        // Missing string extras become "" so that later folder-name comparisons never meet null.
        categoryName = intent.getStringExtra(DownloadTabs.EXTRA_CATEGORY_NAME) ?: ""
        folderName = intent.getStringExtra(DownloadTabs.EXTRA_FOLDER_NAME) ?: ""
        folderId = intent.getIntExtra(DownloadTabs.EXTRA_FOLDER_ID, 0)
        good = intent.getParcelableExtra(DownloadTabs.EXTRA_DOWNLOAD_GOOD)
        categoryBean = intent.getParcelableExtra(DownloadTabs.EXTRA_CSPRO_CATEGORY_BEANS)
    }

    override fun setView(callback: DownloadView) {
        this.callback = callback
    }

    override fun setCourseSource(
        product: SCCourseDownloadGoodsListRes.ProductsDTO?,
        details: CSProDownloadMaterialRes.Details?,
        stageDetail: StageDetailInfo?
    ) {
        this.product = product
        this.materialDetails = details
        this.stageDetail = stageDetail
    }

    override fun setDownloadManager(downloadManager: c) {
        this.downloadManager = downloadManager
    }

    /**
     * 将每个结果包装成列表项后交给界面展示
     */
    protected open fun <T> transformFileBeans(
        result: List<T>,
        enabled: Boolean = true,
        expanded: Boolean = false,
    ) {
        // Every item gets the same enabled flag, and an empty result still reaches the view as an
        // empty list.
        val list: MutableList<FlaggedValue<T>> = ArrayList()
        for (r in result) {
            val e = FlaggedValue<T>()
            e.isEnabled = enabled
            e.value = r
            list.add(e)
        }
        callback?.showFileList(list, expanded)
    }

    /**
     * Counts the items whose value the subclass reports as selectable; for example, two selectable
     * values out of three give 2.
     */
    override fun countDownloading(beanNews: List<FlaggedValue<*>>): Int {
        var count = 0
        for (bean in beanNews) {
            val value = bean.value
            if (isSelectable(value)) {
                count++
            }
        }
        return count
    }

    protected open fun isSelectable(value: Any?) = false

    /**
     * Adds up sizeOf for each value; sizes of 1024 and 2048 give 3072.
     */
    override fun getTotalSize(select: List<FlaggedValue<*>>): Long {
        var total: Long = 0
        for (s in select) {
            total += sizeOf(s.value)
        }
        return total
    }

    protected open fun sizeOf(value: Any?) = 0L

    override fun startDownloads(
        select: List<FlaggedValue<*>>,
        context: Context,
    ) {

    }

    override fun deleteDownloads(beanNews: List<FlaggedValue<*>>) {

    }

    override fun openDownloadedFile(downloadedNewFileBean: FlaggedValue<*>, context: Activity) {

    }

    override fun refreshDownloadStatus(beanNews: List<FlaggedValue<*>>) {
    }
}
