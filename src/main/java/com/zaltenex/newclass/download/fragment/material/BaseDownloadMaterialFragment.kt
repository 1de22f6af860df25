/*
 * Shows downloaded study materials as a tabbed ViewPager of categories, with the pages supplied by
 * a presenter that MaterialPresenterFactory picks by resource type. onCreateView inflates the
 * binding and finds the tab, pager and manage views, then onViewCreated registers for EventBus and
 * runs initData, which reads the arguments, attaches the presenter and starts loading. The
 * presenter calls back through showCategories, which builds the pager adapter on the first
 * non-empty result and on later results only refreshes the visible page. When opened with fromType
 * 1, a disk cache and CategorySortController add study-plan ordering, and EventBus events resync
 * the tabs from that cache.
 */
package com.zaltenex.newclass.download.fragment.material

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.velrono.data.server.sc.entity.SCGoodsProductCategory
import com.zaltenex.newclass.base.AppBaseFragment
import com.zaltenex.newclass.download.adapter.CategoryPagerAdapter
import com.zaltenex.newclass.download.adapter.DownloadingPagerAdapter
import com.zaltenex.newclass.download.bean.DownloadCategoryBean
import com.zaltenex.newclass.download.bean.DownloadGood
import com.zaltenex.newclass.download.fragment.material.grouped.MaterialPresenterFactory
import com.zaltenex.newclass.download.fragment.video.lesson.ExtendedListView
import com.zaltenex.newclass.download.fragment.video.lesson.ListPresenter
import com.zaltenex.newclass.message.BusMessage
import com.zaltenex.newclass.message.EventData
import com.zaltenex.newclass.message.EventType
import com.zaltenex.newclass.message.MessageKey
import com.zaltenex.newclass.studycenter.category.cache.GoodsCategoryCache
import com.zaltenex.newclass.studycenter.category.listener.CategorySortController
import com.zaltenex.newclass.studycenter.category.model.CategoryPage
import com.zaltenex.newclass.studycenter.category.model.CategoryTab
import com.halzhang.android.download.DownloadManager
import com.lorlanex.android.platform.cache.SimpleDiskLruCache
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout
import com.lorlanex.android.studycenter.binding.DownloadedMaterialBinding
import de.greenrobot.event.EventBus

/**
 * Downloaded materials, shown as category tabs.
 */
class BaseDownloadMaterialFragment : AppBaseFragment(), ExtendedListView {

    private var binding: DownloadedMaterialBinding? = null

    private var adapter: DownloadingPagerAdapter? = null

    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null
    private var categoryHelper: CategorySortController? = null
    private var cache: SimpleDiskLruCache? = null
    private var studyPlanView: View? = null
    /**
     * Holds the presenter built for resourceType; it is created and attached in initData and
     * released in onDestroy.
     */
    private var pendingId = 0L

    var downloadController: ListPresenter<*>? = null
        private set

    /**
     * Read from the "extra_resource_type" argument in initData, with -1 when the argument is
     * absent.
     */
    private var resourceType = -1
    /**
     * Read from "extra_from"; the value 1 turns on the study-plan flow, meaning the cache, the
     * CategoryPagerAdapter and the sort controller.
     */
    private var fromType = 0
    var downloadGood: DownloadGood? = null
    /**
     * Replaced by the list passed to setupViewPager on each call, including an empty list.
     */
    private var categoryIds: MutableList<Long> = ArrayList()
    private val categoryData: CategoryPage = CategoryPage()

    private fun showDataView() {
        binding?.includeDownloadedEmpty?.root?.visibility = View.GONE
        binding?.includeDownloadedContent?.root?.visibility = View.VISIBLE
    }

    /**
     * Shows the empty state with a fixed message, hides its secondary text and hides the content
     * area.
     */
    private fun showEmptyView() {
        binding?.includeDownloadedEmpty?.root?.visibility = View.VISIBLE
        binding?.includeDownloadedEmpty?.msgText?.text = "暂无资料讲义"
        binding?.includeDownloadedEmpty?.contentText?.visibility = View.GONE
        binding?.includeDownloadedContent?.root?.visibility = View.GONE
    }

    private fun initData() {
        arguments?.let {
            resourceType = it.getInt("extra_resource_type", -1)
            fromType = it.getInt("extra_from", 0)
            val list: java.util.ArrayList<DownloadCategoryBean>? = it.getParcelableArrayList("extra_cspro_study_beans")
            downloadGood = it.getParcelable("extra_download_good")
            // Only the study-plan flow builds the cache and category data, so any other flow hides
            // the manage icon.
            if (fromType == 1) {
                setStudyPlanBeans(list)
            } else {
                studyPlanView?.visibility = View.GONE
            }
        }
        // The presenter is attached before restoreArguments and loadData so that its callbacks,
        // such as showCategories, have this view to reach.
        downloadController = MaterialPresenterFactory.createPresenter(resourceType).also { it?.attachView(this) }
        downloadController?.restoreArguments(arguments)
        downloadController?.attachDownloadManager(DownloadManager.getInstance(context?.applicationContext))
        downloadController?.loadData()
    }

    private fun initViews() {
        binding?.includeDownloadedContent?.let {
            tabLayout = it.categoryTabs
            viewPager = it.downloadedCategoryPager
            studyPlanView = it.categoryManageIcon
        }
    }

    /**
     * Finds the fragment at the pager's current index, or index 0 if the binding is gone, and
     * refreshes it only when it is a BaseDownloadListMaterialFragment.
     */
    private fun refreshCurrentFragment() {
        val adapter = adapter
        val fragment = adapter?.getFragment(
                binding?.includeDownloadedContent?.downloadedCategoryPager?.currentItem ?: 0)
        if (fragment is BaseDownloadListMaterialFragment) {
            fragment.refreshParentData()
        }
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DownloadedMaterialBinding.inflate(inflater, container, false)
        initViews()
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregister the event subscriber
        EventBus.getDefault().unregister(this)
        downloadController?.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cache?.close()
        // Clearing the adapter makes the next setupViewPager call build a new adapter for the new
        // view rather than only refresh a page.
        adapter = null
    }

    /**
     * With EventBus 2, onEvent is delivered on the thread that posted the event. Both branches act
     * only when the pager uses a CategoryPagerAdapter, which happens only with fromType 1.
     */
    fun onEvent(message: EventData) {
        when (message.key) {
            EventType.ON_STUDY_PLAN_SAVE_SUCCESS -> {
                if (fromType == 1 && adapter is CategoryPagerAdapter) {
                    activity?.let {
                        // category list of this goods, taken from the disk cache
                        val list: List<SCGoodsProductCategory>? = GoodsCategoryCache.loadCachedCategoryList(
                                { cache != null },
                                { cache!!.contains(GoodsCategoryCache.getCacheKey(downloadGood?.goodsId)) },
                                { cache!!.getString(GoodsCategoryCache.getCacheKey(downloadGood?.goodsId)) })
                        if (list != null && list.isNotEmpty()) {
                            // The cached list is applied only when its size matches the pager's
                            // page count. For example, 4 cached categories against 4 pages updates
                            // the sorts and checks, while 3 against 4 changes nothing.
                            if (list.size == (adapter as CategoryPagerAdapter).getPageCount()) {
                                categoryHelper?.params?.sorts = (GoodsCategoryCache.filterCategorySorts(list))
                                val checkCategories: MutableList<Long> = mutableListOf()
                                // Gathers the category values flagged as in the study plan. For
                                // example, entries A, B and C with only A and C flagged give a
                                // list of the two values of A and C.
                                list.forEach {
                                    if (it.isIsInStudyPlan) {
                                        checkCategories.add(it.category)
                                    }
                                }
                                (adapter as CategoryPagerAdapter).refreshCheckedCategories(checkCategories)
                            }
                        }
                    }
                }
            }
            EventType.ON_STUDY_PLAN_CATRGORIES_CHANGE -> {
                if (adapter is CategoryPagerAdapter && cache != null) {
                    val cacheKey = GoodsCategoryCache.getCacheKey(downloadGood?.goodsId)
                    // Nothing happens unless the cache holds an entry for this goods' key and that
                    // entry parses to a list.
                    if (cache!!.contains(cacheKey)) {
                        val list = GoodsCategoryCache.parseCategoryList(cache!!.getString(cacheKey))
                        if (list != null) {
                            if (list.size == (adapter as CategoryPagerAdapter).getPageCount()) {
                                val categoryIds = GoodsCategoryCache.toCategoryIds(list)
                                (adapter as CategoryPagerAdapter).onCategoryIdsChanged(categoryIds)
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * This runs on the main thread under the EventBus onEventMainThread convention. A download
     * update makes the presenter reload with loadData(false).
     */
    fun onEventMainThread(message: BusMessage) {
        when (message.key) {
            MessageKey.KEY_DOWNLOAD_ALREADY_DOWNLOAD_UPDATE -> {
                downloadController?.loadData(false)
            }

            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // register the event subscriber
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initData()
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    private fun setupViewPager(fragments: List<CategoryTab>, tabs: MutableList<String>, categorys: MutableList<Long>) {
        categoryIds = categorys
        // An empty page list shows the empty view and leaves any existing adapter in place.
        if (fragments.isEmpty()) {
            showEmptyView()
            return
        }
        showDataView()
        if (adapter == null && viewPager != null && tabLayout != null) {
            val fragmentManager = childFragmentManager
            adapter = if (fromType == 1) {
                CategoryPagerAdapter(fragmentManager, fragments)
            } else {
                DownloadingPagerAdapter(fragmentManager, fragments)
            }
            adapter?.apply {
                viewPager?.adapter = this
            }
            // Setting the offscreen limit to the page count keeps every category page alive while
            // the user switches tabs.
            viewPager?.offscreenPageLimit = fragments.size
            tabLayout?.setupWithViewPager(viewPager)
            if (fromType == 1 && adapter is CategoryPagerAdapter) {
                activity?.let {
                    // The non-null assertions rely on setStudyPlanBeans having set the cache
                    // during the fromType 1 branch of initData. The first lambda returns the
                    // category id of the current page. The second lambda moves the pager to a
                    // category's index when that index is found and non-negative.
                    categoryHelper = CategorySortController(it, studyPlanView!!, categoryData, cache!!, fragmentManager, { ((adapter as CategoryPagerAdapter).getCategoryId((viewPager)?.currentItem ?: 0)) }) {
                        (adapter as CategoryPagerAdapter).indexOfCategory(it)?.let { index ->
                            if (index >= 0) viewPager?.setCurrentItem(index)
                        }
                    }
                }
            }
        } else {
            refreshCurrentFragment()
        }
    }

    override fun showCategories(fragments: List<CategoryTab>, tabs: List<String>, categorys: MutableList<Long>) {
        setupViewPager(fragments, tabs.toMutableList(), categorys)
    }

    companion object FACTORY {
        /**
         * The argument keys must match the ones read in initData. The list is stored only when it
         * is non-null, so initData then reads null for it.
         */
        fun newInstance(downloadGood: DownloadGood?, resourceType: Int, fromType: Int, list: java.util.ArrayList<DownloadCategoryBean>? = null) =
                BaseDownloadMaterialFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("extra_download_good", downloadGood)
                        putInt("extra_resource_type", resourceType)
                        putInt("extra_from", fromType)
                        list?.apply { putParcelableArrayList("extra_cspro_study_beans", this) }
                    }

                }
    }

    /**
     * Does nothing when the fragment has no activity. Otherwise it copies the list and several
     * downloadGood fields into categoryData, using an empty list or 0 when they are missing, and
     * opens the disk cache that the events and the sort controller read.
     */
    fun setStudyPlanBeans(list: ArrayList<DownloadCategoryBean>?) {
        activity?.let {
            categoryData.sorts = list ?: emptyList()
            categoryData.selected = downloadGood?.flag ?: 0
            categoryData.index = downloadGood?.goodsId ?: 0
            categoryData.total = downloadGood?.goodsType ?: 0
            categoryData.id = downloadGood?.updateTime ?: 0
            cache = SimpleDiskLruCache.createDefault(it)
        }
    }
}
