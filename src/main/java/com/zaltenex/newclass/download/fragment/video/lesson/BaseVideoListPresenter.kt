/*
 * Base class for the download list presenters, holding the view, the download manager, the goods,
 * the category beans and the subscriptions that subclasses use. restoreArguments must run before
 * loadData, because it creates the subscriptions that subclasses add their work to. onDestroy
 * undoes what restoreArguments and attachView set. showTabs turns a loaded two-level map into one
 * tab per top-level key.
 */
package com.zaltenex.newclass.download.fragment.video.lesson

import android.os.Bundle
import com.zaltenex.newclass.download.bean.DownloadCategoryBean
import com.zaltenex.newclass.download.bean.DownloadGood
import com.zaltenex.newclass.download.fragment.video.BaseDownloadVideoListFragment
import com.zaltenex.newclass.studycenter.category.model.CategoryTab
import rx.subscriptions.CompositeSubscription
import java.util.ArrayList
import java.util.HashMap

abstract class BaseVideoListPresenter<T> : ListPresenter<T> {
    protected var resourceType: Int = -1
    protected var view: ListView2? = null
    protected var downloadManager: com.halzhang.android.download.c? = null
    protected var goods: DownloadGood? = null
    protected var categories: ArrayList<DownloadCategoryBean>? = null
    protected var subscriptions: CompositeSubscription? = null

    override fun attachView(callBack: ListView2) {
        view = callBack
    }

    override fun attachDownloadManager(downloadManager: com.halzhang.android.download.c) {
        this.downloadManager = downloadManager
    }

    override fun restoreArguments(bundle: Bundle?) {
        // Created before the bundle check, so it exists even when the bundle is null; until this
        // runs, subscriptions?.add in subclasses skips its argument entirely and nothing is
        // subscribed.
        subscriptions = CompositeSubscription()
        if (bundle != null) {
            goods = bundle.getParcelable("extra_download_good")
            resourceType = bundle.getInt("extra_resource_type", -1)
            categories = bundle.getParcelableArrayList("extra_cspro_study_beans")
        }
    }

    override fun onDestroy() {
        view = null
        categories?.clear()
        categories = null
        goods = null
        // Clearing unsubscribes any running load, so its callbacks no longer reach the nulled
        // view.
        subscriptions?.clear()
    }

    /**
     * Returns an empty map by default; presenters that cache a grouped result override this to
     * read from that cache.
     */
    override fun getListByCategory(categoryName: String): HashMap<String, List<T>> {
        return HashMap()
    }

    /**
     * Tab order follows the HashMap's key order, not the order in which keys were added, and a key
     * mapped to null gets no tab.
     */
    fun <T> showTabs(result: HashMap<String, HashMap<String, List<T>>>) {
        val tabs = ArrayList<CategoryTab>()
        val titles = ArrayList<String>()
        result.keys.forEach { key->
            if (result[key] != null) {
                tabs.add(
                    CategoryTab(
                        BaseDownloadVideoListFragment.FACTORY.newInstance(
                            categoryName = key,
                            resourceType = resourceType,
                            good = goods
                        ),
                        key
                    )
                )
                titles += key
            }
        }
        view?.showCategories(tabs, titles)
    }
}
