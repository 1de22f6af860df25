/*
 * Holds the state shared by the grouped material presenters: the view, goods, categories,
 * resourceType, download manager and subscription set. restoreArguments must run before loadData,
 * because it creates the subscription set, and while that set is null a subclass's
 * subscriptions?.add chain is never built or subscribed. attachView and attachDownloadManager
 * supply the collaborators. showFragments turns a loaded two-level map into tabs, and onDestroy
 * cancels pending loads and drops the references.
 */
package com.zaltenex.newclass.download.fragment.material.grouped

import android.os.Bundle
import com.zaltenex.newclass.download.bean.DownloadCategoryBean
import com.zaltenex.newclass.download.bean.DownloadGood
import com.zaltenex.newclass.download.fragment.material.BaseDownloadListMaterialFragment
import com.zaltenex.newclass.download.fragment.video.lesson.ListPresenter
import com.zaltenex.newclass.download.fragment.video.lesson.ListView2
import com.zaltenex.newclass.studycenter.category.model.CategoryTab
import com.halzhang.android.download.c
import rx.subscriptions.CompositeSubscription

abstract class MaterialDownloadPresenter<T> : ListPresenter<T> {
    protected var callBack: ListView2? = null
    /**
     * 课程信息
     */
    protected var good: DownloadGood? = null
    protected var categories: ArrayList<DownloadCategoryBean>? = null
    /**
     * 管理 Rx 事件订阅
     */
    protected var subscriptions: CompositeSubscription? = null

    /**
     * 由调用者传入的下载管理器
     */
    protected var downloadManager : c? = null

    protected var resourceType: Int = -1

    /**
     * clear() unsubscribes every pending load but keeps the set usable, and callBack is nulled so
     * the view is not reached afterwards.
     */
    override fun onDestroy() {
        //取消异步任务
        callBack = null
        categories?.clear()
        categories = null
        good = null
        subscriptions?.clear()
    }

    override fun attachView(callBack: ListView2) {
        this.callBack = callBack
    }

    override fun attachDownloadManager(downloadManager: c) {
        this.downloadManager = downloadManager
    }

    override fun restoreArguments(arguments: Bundle?) {
        // Each call replaces the subscription set. A null bundle leaves good, categories and
        // resourceType as they were, while a missing key gives null or -1.
        subscriptions = CompositeSubscription()
        arguments?.run {
            good = getParcelable("extra_download_good")
            resourceType = getInt("extra_resource_type", -1)
            categories =
                getParcelableArrayList("extra_cspro_study_beans")
        }
    }

    /**
     * The default for subclasses that keep no grouped data always returns a new empty map.
     */
    override fun getListByCategory(categoryName: String): HashMap<String, List<T>> {
        return HashMap()
    }

    /**
     * 为每个分类创建列表页，并交给界面展示。
     */
    fun <T> showFragments(result: Map<String, Map<String, List<T>>>) {
        val categoryTabs: MutableList<CategoryTab> = ArrayList()
        val categoryNames: MutableList<String> = ArrayList()
        // There is one tab per key with a non-null value. Tab order follows the passed map's key
        // iteration order, which for the HashMaps built here is not query order.
        for (name in result.keys) {
            result[name] ?: continue
            val baseDownloadListMaterialFragment = BaseDownloadListMaterialFragment
                .newInstance(name, resourceType, good)
            val tab = CategoryTab(baseDownloadListMaterialFragment, name)
            categoryTabs.add(tab)
            categoryNames.add(name)
        }
        callBack?.showCategories(categoryTabs, categoryNames)
    }

}
