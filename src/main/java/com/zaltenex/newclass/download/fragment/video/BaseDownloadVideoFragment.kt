/*
 * Shows downloaded video resources grouped by category, with one ViewPager page and one tab per
 * category, backed by a ListPresenter chosen by resource type. When the view is created, the
 * fragment makes a main-looper handler, registers with EventBus, reads its arguments and starts
 * the presenter. The presenter answers through the ListView2 callbacks, and showCategories either
 * builds the pager adapter or refreshes the current page. When from is 1 it uses
 * CategoryPagerAdapter, a disk cache and a CategorySortController, and study-plan events re-read
 * the cached category list to update which categories are checked.
 */
package com.zaltenex.newclass.download.fragment.video

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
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
import com.zaltenex.newclass.download.fragment.video.lesson.ListPresenter
import com.zaltenex.newclass.download.fragment.video.lesson.ListView2
import com.zaltenex.newclass.download.fragment.video.lesson.PresenterFactory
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

/**
 * 显示方式：
 * 采用 ViewPager 和 TabLayout,  adapter 采用
 * [DownloadingPagerAdapter] 及其子类。
 */
class BaseDownloadVideoFragment : AppBaseFragment(), ListView2 {

    private var binding: DownloadedMaterialBinding? = null

    private var viewPager: ViewPager? = null
    private var tabLayout: TabLayout? = null
    private var contentView: View? = null
    private var adapter: DownloadingPagerAdapter? = null
    /**
     * Created in onViewCreated and cleared in onDestroy; every message it receives runs
     * handlerCallback.
     */
    private var handler: Handler? = null
    /**
     * Replaced on every initArguments call, and the previous presenter is destroyed first.
     */
    private var controller: ListPresenter<*>? = null
    /**
     * 来源，区分学习中心/学习计划（1 为学习计划）
     */
    private var from: Int = 0

    /**
     * Supplies the values copied into categoryManager and the goodsId used to build the cache key.
     */
    private var good: DownloadGood? = null

    /**
     * Only created when from is 1 and an activity is attached; closed and nulled in onDestroyView.
     */
    private var cache: SimpleDiskLruCache? = null

    /**
     * Stays -1 when the argument is absent, and is passed as-is to PresenterFactory.
     */
    private var resourceType = -1

    /**
     * Filled from good in initStudyPlanArguments and later handed to CategorySortController.
     */
    private val categoryManager = CategoryPage()

    private var categoryController: CategorySortController? = null

    /**
     * The message content is ignored, so any message, including the empty one posted by
     * refreshCurrentPage, reloads through loadData(false).
     */
    private val handlerCallback = Handler.Callback {
        controller?.loadData(false)
        true
    }

    /**
     * 刷新当前页，并延时重新加载分类统计的数字
     */
    private fun refreshCurrentPage() {
        // Takes the page at the pager's current position, or position 0 when there is no pager;
        // the result is null before the adapter exists.
        val baseDownloadVideoListFragment = if (adapter != null)
            adapter!!.getFragment(if (viewPager != null) viewPager!!.currentItem else 0)
        else
            null
        if (baseDownloadVideoListFragment is BaseDownloadVideoListFragment) {
            baseDownloadVideoListFragment.refreshData()
        }
        // Messages are not merged, so two calls one second apart cause two reloads, at about 2 s
        // and 3 s.
        handler?.sendMessageDelayed(Message.obtain(), 2000L)
    }

    private fun initStudyPlanArguments() {
        val extras = arguments
        if (extras != null) {
            // The list may be absent, and then sorts becomes an empty list.
            val categoryList: List<SCGoodsProductCategory>? = extras.getParcelableArrayList("extra_cspro_study_beans")
            // Without an activity nothing is set up, not even the cache; without good the category
            // fields stay unset, but the cache is still created.
            activity?.let { ctx ->
                good?.let { g ->
                    categoryManager.sorts = categoryList ?: emptyList()
                    categoryManager.selected = g.flag
                    categoryManager.index = g.goodsId
                    categoryManager.total = g.goodsType
                    categoryManager.id = g.updateTime
                }
                cache = SimpleDiskLruCache.createDefault(ctx)
            }

        }
    }

    /**
     * from and good must be read before initStudyPlanArguments uses them, and contentView must
     * already be bound by bindViews for it to be hidden.
     */
    private fun initArguments() {
        val extras = arguments
        if (extras != null) {
            resourceType = extras.getInt("extra_resource_type", -1)
            from = extras.getInt("extra_from", 0)
            good = extras.getParcelable("extra_download_good")
            if (from == 1) {
                initStudyPlanArguments()
            } else {
                // Outside the study plan, the category manage icon bound as contentView is hidden.
                contentView?.visibility = View.GONE
            }
        }

        // Destroys the old presenter so that repeated calls do not leave it attached.
        controller?.onDestroy()
        controller = PresenterFactory.getPresenter(resourceType)
        controller?.attachView(this)
        // extras can be null here when the fragment has no arguments.
        controller?.restoreArguments(extras)
        controller?.attachDownloadManager(DownloadManager.getInstance(context?.applicationContext))
        // Results come back through the ListView2 callbacks, such as showCategories.
        controller?.loadData()
    }

    /**
     * 显示内容
     */
    private fun showContent() {
        binding?.includeDownloadedContent?.root?.visibility = View.VISIBLE
        binding?.includeDownloadedEmpty?.root?.visibility = View.GONE
    }
    /**
     * 显示空数据
     */
    private fun showEmpty() {
        binding?.includeDownloadedContent?.root?.visibility = View.GONE
        binding?.includeDownloadedEmpty?.root?.visibility = View.VISIBLE
    }


    override fun showLoadingDialog() {
        showLoading()
    }

    /**
     * Presenter callback that draws the categories through setupTabs.
     */
    override fun showCategories(
        fragments: List<CategoryTab>,
        tabs: List<String>,
        categorys: MutableList<Long>
    ) {
        setupTabs(fragments, tabs)
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }


    /**
     * 根据分类刷新界面：首次创建 adapter，之后仅刷新当前页。
     */
    private fun setupTabs(fragments: List<CategoryTab>, tabs:List<String>) {

        // An empty list shows the empty view and leaves any existing adapter untouched.
        if (fragments.isEmpty()) {
            showEmpty()
            return
        }
        showContent()
        // The adapter is built only once. If a second call brings a different list, for example 4
        // tabs after 3, only the current page is refreshed.
        if (adapter == null) {
            adapter =
                if (from == 1) CategoryPagerAdapter(childFragmentManager, fragments) else DownloadingPagerAdapter(childFragmentManager, fragments)
            viewPager?.adapter = adapter

            // Keeps every page alive; with 3 categories the limit is 3.
            viewPager?.offscreenPageLimit = fragments.size
            tabLayout?.setupWithViewPager(viewPager)
            // Relies on cache having been created in initStudyPlanArguments and on contentView
            // being bound; either being null throws at the !! below.
            if (from == 1 && adapter is CategoryPagerAdapter) {
                activity?.let {


                    // The first lambda reports the current page's category id, using page 0 when
                    // there is no pager. The second moves the pager to a category's page and
                    // ignores ids that are not found, which give a negative index.
                    categoryController = CategorySortController(
                        it,
                        contentView!!,
                        categoryManager,
                        cache!!,
                        childFragmentManager,
                        {(adapter as CategoryPagerAdapter).getCategoryId(viewPager?.currentItem ?: 0)},
                        {id ->
                            val index = (adapter as CategoryPagerAdapter).indexOfCategory(id)
                            if (index>=0){
                                viewPager?.currentItem=index
                            }
                        })

                }
            }

        } else {
            //仅刷新数据
            refreshCurrentPage()
        }

    }

    fun getController(): ListPresenter<*>? {
        return controller
    }
    protected fun getContentView(): View? {
        return contentView
    }
    protected fun getTabLayout(): TabLayout? {
        return tabLayout
    }
    protected fun getViewPager(): ViewPager? {
        return viewPager
    }

    /*--- Protected methods --------------------------------------------*/
    protected fun setViewPager(viewPager: ViewPager?) {
        this.viewPager = viewPager
    }
    protected fun setTabLayout(tabLayout: TabLayout?) {
        this.tabLayout = tabLayout
    }
    protected fun setContentView(contentView: View?) {
        this.contentView = contentView
    }

    /**
     * Must run after binding is inflated; the !! throws if binding or any of the three included
     * views is null.
     */
    fun bindViews(){
        viewPager = binding?.includeDownloadedContent?.downloadedCategoryPager!!
        tabLayout = binding?.includeDownloadedContent?.categoryTabs!!
        contentView = binding?.includeDownloadedContent?.categoryManageIcon!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated before bindViews so that the included views exist when they are bound.
        binding = DownloadedMaterialBinding.inflate(inflater, container, false)
        super.onCreateView(inflater, container, savedInstanceState)

        bindViews()

        return binding!!.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the main looper, so reloads triggered by the handler run on the UI thread.
        handler = Handler(Looper.getMainLooper(), handlerCallback)
        // Balanced by the unregister in onDestroyView.
        de.greenrobot.event.EventBus.getDefault().register(this)
        initArguments()
    }

    /**
     * Removing all messages with a null token stops a pending delayed reload from reaching a
     * destroyed presenter.
     */
    override fun onDestroy() {
        super.onDestroy()

        handler?.removeCallbacksAndMessages(null)
        handler = null

        controller?.onDestroy()
    }

    /**
     * Clearing the adapter makes the next showCategories build a new one. The closed cache is
     * recreated by initArguments on the next onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        de.greenrobot.event.EventBus.getDefault().unregister(this)
        adapter = null

        cache?.closeQuietly()
        cache = null
    }

    /**
     * 学习计划状态改变事件，类目发生改变
     * 更新categories
     */
    fun onEvent(event: EventData) {
        // EventBus delivers onEvent on the posting thread.
        when (event.key) {
            EventType.ON_STUDY_PLAN_SAVE_SUCCESS -> {
                if (from == 1 && adapter is CategoryPagerAdapter) {
                activity?.let {
                // The three lambdas check that the cache exists, check that the key exists, and
                // read the string; the key comes from good's goodsId.
                val p = GoodsCategoryCache.loadCachedCategoryList({cache!=null},{cache!!.contains(GoodsCategoryCache.getCacheKey(good?.goodsId))},{cache!!.getString(GoodsCategoryCache.getCacheKey(good?.goodsId))})
                // Only applied when the cached list matches the page count, for example 4 entries
                // for 4 pages; otherwise the event is ignored.
                if (p != null && p.isNotEmpty() && p.size == (adapter as CategoryPagerAdapter).getPageCount()) {
                    categoryController?.params?.sorts = GoodsCategoryCache.filterCategorySorts(p)

                    val checkedCategories = mutableListOf<Long>()
                    // Collects the category of each entry flagged as in the study plan; a null
                    // entry throws at the !! below.
                    for (index in p.indices) {
                        val s = p[index]!!
                        if (s.isIsInStudyPlan) {
                            checkedCategories.add(s.category)
                        }
                    }
                    (adapter as CategoryPagerAdapter).refreshCheckedCategories(checkedCategories)
                }
            }
        }
            }
            EventType.ON_STUDY_PLAN_CATRGORIES_CHANGE->{
                // The return leaves the whole onEvent without touching the adapter.
                if (adapter !is CategoryPagerAdapter||cache==null) return
                val cacheKey = GoodsCategoryCache.getCacheKey(good?.goodsId)
                if (cache!!.contains(cacheKey)){
                    val cachedData = cache!!.getString(cacheKey)
                    val p = GoodsCategoryCache.parseCategoryList(cachedData)
                    // As above, a size mismatch with the pages skips the update.
                    if (p != null && p.size == (adapter as CategoryPagerAdapter).getPageCount()) {
                        val lisrOfCheckedCategory = GoodsCategoryCache.toCategoryIds(p)

                        (adapter as CategoryPagerAdapter).refreshCheckedCategories(lisrOfCheckedCategory)
                    }
                }

            }
            else -> {}
        }
    }

    companion object FACTORY {
        /**
         * Stores arguments under the keys read by initArguments and initStudyPlanArguments; a null
         * categorys is left out, which gives empty sorts.
         */
        fun newInstance(good: DownloadGood?, resourceType: Int, from: Int, categorys: ArrayList<DownloadCategoryBean>? = null) : BaseDownloadVideoFragment{
            val fragment = BaseDownloadVideoFragment()
            val bundle = Bundle()
            bundle.putParcelable("extra_download_good", good)
            bundle.putInt("extra_resource_type", resourceType)
            bundle.putInt("extra_from", from)
            if (categorys != null)
                bundle.putParcelableArrayList("extra_cspro_study_beans", categorys)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 下载状态更新时，会发出这个通知
     * 用于更新 Tab 显示（如“下载中2"）
     */
    fun onEventMainThread(busMsg: BusMessage) {
        // Called on the main thread; both download keys reload the list through the presenter.
        when (busMsg.key) {
            MessageKey.KEY_DOWNLOAD_ALREADY_DOWNLOAD_UPDATE -> {
                controller?.loadData(false)
            }
            MessageKey.KEY_DOWNLOAD_ADD -> {
                controller?.loadData(false)
            }
            else -> {}
        }
    }

}
