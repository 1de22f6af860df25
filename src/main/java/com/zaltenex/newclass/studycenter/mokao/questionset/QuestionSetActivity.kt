/*
 * Shows a question set as tabbed pages, one per category taken from JSON params in the launching
 * intent, and closes itself when those params are missing or null. onCreate inflates the layout,
 * then calls initView, initData, initListener and registerActionReceiver in that order. initData
 * registers with EventBus, parses the params, builds tabs and then creates the sort controller.
 * The pager adapter, disk cache and params are shared state. Broadcasts refresh the current page,
 * EventBus study-plan events re-read the cached category list keyed by the params position, and
 * onDestroy releases the receiver, EventBus and cache.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import com.zaltenex.newclass.base.AppBasePermissionActivity
import com.zaltenex.newclass.message.EventData
import com.zaltenex.newclass.message.EventType
import com.zaltenex.newclass.studycenter.category.adapter.CategoryPagerAdapter
import com.zaltenex.newclass.studycenter.category.cache.GoodsCategoryCache
import com.zaltenex.newclass.studycenter.category.listener.CategorySortController
import com.zaltenex.newclass.studycenter.category.model.CategoryPage
import com.zaltenex.newclass.studycenter.category.model.CategoryTab
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.QuestionSetParams
import com.zaltenex.newclass.studycenter.mokao.questionset.time.setMessageGravity
import com.lorlanex.android.platform.cache.SimpleDiskLruCache
import com.lorlanex.android.platform.widgets.CommonDialog
import com.lorlanex.android.studycenter.binding.QuestionSetBinding2
import com.sankuai.waimai.router.annotation.RouterUri

@RouterUri(path = ["/SCQuestionSet"])
open class QuestionSetActivity : AppBasePermissionActivity() {
    private lateinit var binding: QuestionSetBinding2

    /**
     * Category page state built in initPresenter and handed to the sort controller; stays null
     * when binding.categoryMgrImage is null.
     */
    private var categoryState: com.zaltenex.newclass.studycenter.category.model.CategoryPage? = null

    protected var params: QuestionSetParams? = null

    private var categorySortController: com.zaltenex.newclass.studycenter.category.listener.CategorySortController? = null

    /**
     * Opened in initPresenter, read by onEvent to reload the cached category list and closed in
     * onDestroy; stays null if setup never reached initPresenter.
     */
    private var cache: com.lorlanex.android.platform.cache.SimpleDiskLruCache? = null

    protected var pagerAdapter: CategoryPagerAdapter? = null

    /**
     * Filled by initTabs in category order before being passed to CategoryPagerAdapter.
     */
    private var tabs: MutableList<CategoryTab> = mutableListOf()

    // Forwards homework, collection and record broadcasts to the page currently shown.
    private val actionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the currently selected page is refreshed. When there are no pages,
            // getCurrentFragment returns null and the broadcast is dropped.
            when (intent.getAction()) {
                "action_homework_finish" -> {
                    val homeworkFragment = this@QuestionSetActivity.getCurrentFragment()
                    if (homeworkFragment != null) {
                        homeworkFragment.refreshCounts()
                    }
                }

                "action_collection_finish" -> {
                    val collectionFragment = this@QuestionSetActivity.getCurrentFragment()
                    if (collectionFragment != null) {
                        collectionFragment.refreshCollectionCount()
                    }
                }

                "action_save_quetion_record" -> {
                    val recordFragment = this@QuestionSetActivity.getCurrentFragment()
                    if (recordFragment != null) {
                        recordFragment.refreshTab()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = QuestionSetBinding2.inflate(LayoutInflater.from(this))
        setContentView(this.binding.root)
        this.initView()
        this.initData()
        this.initListener()
        this.registerActionReceiver()
    }

    protected open fun initView() {
    }

    fun initData() {
        // Registration happens before the params check, so even an activity that finishes below is
        // registered; onDestroy checks isRegistered before unregistering.
        de.greenrobot.event.EventBus.getDefault().register(this)
        val json = this.getIntent().getStringExtra("question_set_json")
        // A missing or empty extra closes the activity, but onCreate still goes on to initListener
        // and registerActionReceiver, because finish does not return early.
        if (TextUtils.isEmpty(json)) {
            this.finish()
        } else {
            val parsedParams = com.google.gson.Gson()
                .fromJson(json, QuestionSetParams::class.java)
            this.params = parsedParams
            // Gson yields null for input such as the JSON literal null, which also finishes the
            // activity.
            if (parsedParams == null) {
                this.finish()
            } else {
                // Tabs come first, so pagerAdapter is already set when the controller's callbacks
                // read it.
                this.initTabs()
                this.initPresenter()
            }
        }
    }

    private fun initPresenter() {
        val mgrImage = this.binding.categoryMgrImage
        if (mgrImage != null) {
            val page = CategoryPage()
            val questionSetParams = this.params!!
            var sorts = questionSetParams.getCategories()
            // A null category list becomes empty, so the page always carries a non-null sorts
            // list.
            if (sorts == null) {
                sorts = emptyList()
            }
            page.sorts = sorts
            page.selected = questionSetParams.getTotal()
            page.index = questionSetParams.getPosition()
            page.total = questionSetParams.getLevel()
            page.id = questionSetParams.getType().toLong()
            this.categoryState = page
            // The cache is created only on this path, so onEvent and onDestroy both treat it as
            // optional.
            this.cache = SimpleDiskLruCache.createDefault(this)
            val state = this.categoryState!!
            val diskCache = this.cache!!
            val fragmentManager = this.getSupportFragmentManager()
            this.categorySortController = CategorySortController(
                this, mgrImage, state, diskCache, fragmentManager, {
                    val adapter = this.pagerAdapter
                    if (adapter != null) {
                        adapter.getItemIdAt(this.binding.viewPager.currentItem)
                    } else {
                        0L
                    }
                },
                { categoryId ->
                    val adapter = this.pagerAdapter
                    val position = if (adapter != null) adapter.findPositionById(categoryId) else null
                    if (position != null && position >= 0) {
                        this.binding.viewPager.setCurrentItem(position)
                    }
                }
            )
        }
    }

    private fun initTabs() {
        val questionSetParams = this.params!!
        val categories = questionSetParams.getCategories()
        if (categories != null) {
            for (goodsCategory in categories) {
                // A blank name is filled from the cache and written back onto the category object.
                // The alias-or-name lookup wins when non-empty, otherwise getCategoryName is used.
                // For example, an empty alias lookup for category 5 falls back to
                // getCategoryName(5).
                if (TextUtils.isEmpty(goodsCategory.categoryName)) {
                    val resolvedName =
                        if (!TextUtils.isEmpty(
                                GoodsCategoryCache.getCategoryNameOrAlias(
                                    goodsCategory.category.toInt()
                                )
                            )
                        ) {
                            GoodsCategoryCache.getCategoryNameOrAlias(goodsCategory.category.toInt())
                        } else {
                            GoodsCategoryCache.getCategoryName(goodsCategory.category.toInt())
                        }
                    goodsCategory.categoryName = resolvedName
                }
                val tabName = goodsCategory.categoryName
                // A category still without a name, or whose fragment factory returns null, gets no
                // tab. Tab positions can then differ from indices in the params category list.
                if (tabName != null) {
                    val fragment =
                        QuestionSetFragment.Companion.newInstance(this.params, goodsCategory)
                    if (fragment != null) {
                        this.tabs.add(
                            CategoryTab(
                                fragment,
                                tabName,
                                goodsCategory.category,
                                goodsCategory.isIsInStudyPlan()
                            )
                        )
                    }
                }
            }
        }
        // The adapter is built even with zero tabs; getCurrentFragment then sees a count of 0 and
        // returns null.
        this.pagerAdapter =
            CategoryPagerAdapter(this.getSupportFragmentManager(), this.tabs)
        this.binding.viewPager.adapter = this.pagerAdapter
        this.binding.tabLayout.setupWithViewPager(this.binding.viewPager)
    }

    fun initListener() {
        val explainView = this.binding.explainView
        if (explainView != null) {
            explainView.setOnClickListener({
                this.showDescriptionDialog()
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // onCreate registers the receiver unconditionally, including when it finished early, so
        // this unregister has a matching registration.
        this.unregisterReceiver(this.actionReceiver)
        if (de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().unregister(this)
        }
        val diskCache = this.cache
        // Null when initPresenter never ran, hence the safe call.
        diskCache?.close()
    }

    // Re-reads the cached category order and study plan flags after the study plan changes.
    fun onEvent(eventData: EventData) {
        val eventType = eventData.key
        if (eventType != null) {
            when (eventType) {
                EventType.ON_STUDY_PLAN_SAVE_SUCCESS -> {
                    // The three lambdas tell the loader whether a cache exists, whether this set's
                    // key is stored and how to read it. The key comes from the params position,
                    // the same key the other event branch uses.
                    val categoryList = GoodsCategoryCache.loadCachedCategoryList(
                        { this@QuestionSetActivity.cache != null },
                        {
                            val diskCache = this@QuestionSetActivity.cache!!
                            diskCache.contains(GoodsCategoryCache.getCacheKey(this@QuestionSetActivity.params?.getPosition()))
                        },
                        {
                            val diskCache = this@QuestionSetActivity.cache!!
                            diskCache.getString(GoodsCategoryCache.getCacheKey(this@QuestionSetActivity.params?.getPosition()))
                        })
                    // The cached list is applied only when its size matches the page count. For
                    // example, 4 cached categories against 3 pages are ignored, so a list for a
                    // different set of pages never reaches the controller or adapter.
                    if (!categoryList.isNullOrEmpty() && categoryList.size == this.pagerAdapter?.getPageCount()) {
                        val sortController = this.categorySortController
                        if (sortController != null) {
                            val page = sortController.params
                            if (page != null) {
                                page.sorts = GoodsCategoryCache.filterCategorySorts(categoryList)
                            }
                        }
                        // Collects, in list order, the ids of categories flagged as in the study
                        // plan. With categories 11, 12 and 13 where only 12 and 13 are flagged,
                        // the adapter receives [12, 13].
                        val checkedIds = mutableListOf<Long>()
                        var index = 0
                        val count = categoryList.size
                        while (index < count) {
                            val goodsCategory = categoryList.get(index)!!
                            if (goodsCategory.isIsInStudyPlan()) {
                                checkedIds.add(goodsCategory.category)
                            }
                            index++
                        }
                        this.pagerAdapter?.setCheckedCategoryIds(checkedIds)
                    }
                }

                EventType.ON_STUDY_PLAN_CATRGORIES_CHANGE -> {
                    val adapter = this.pagerAdapter
                    // Needs both an adapter and a cache; otherwise the event is ignored.
                    if (adapter != null && this.cache != null) {
                        val questionSetParams = this.params
                        val cacheKey =
                            GoodsCategoryCache.getCacheKey(questionSetParams?.getPosition())
                        val diskCache = this.cache!!
                        if (diskCache.contains(cacheKey)) {
                            val json = diskCache.getString(cacheKey)
                            val categoryList = GoodsCategoryCache.parseCategoryList(json)
                            // Same size guard as the save branch: the ordered ids reach the
                            // adapter only when the cached list has exactly one entry per page.
                            if (categoryList != null && categoryList.size == adapter.getPageCount()) {
                                adapter.onCategoryIdsChanged(GoodsCategoryCache.toCategoryIds(categoryList))
                            }
                        }
                    }
                }

                else -> {
                }
            }
        }
    }

    private fun registerActionReceiver() {
        val filter = IntentFilter()
        filter.addAction("action_homework_finish")
        filter.addAction("action_save_quetion_record")
        filter.addAction("action_collection_finish")
        this.registerReceiver(this.actionReceiver, filter)
    }

    private fun getCurrentFragment(): QuestionSetFragment? {
        val adapter = this.pagerAdapter
        // Returns null when there is no adapter, when there are zero pages, or when the current
        // item is not a QuestionSetFragment.
        if (adapter != null && adapter.getCount() > 0) {
            val currentAdapter = this.pagerAdapter!!
            val viewPager = this.binding.viewPager
            val item = currentAdapter.getItem(viewPager.getCurrentItem())
            if (item is QuestionSetFragment) {
                return item
            }
        }
        return null
    }

    private fun showDescriptionDialog() {
        val builder = CommonDialog.Builder(this)
        builder.setTitle("题集说明")
        builder.setMessage("·您的做题记录、收藏夹、错题集内容在APP和网页端已同步保存\n\n·您购买的题库服务未包含在题集内，需下载使用题库APP\n\n·云私塾课程的做题内容请前往云私塾题集中查看\n\n·课程过期后，您将无法使用课后作业、试卷、模考")
        // The acknowledge button's listener does nothing on click.
        builder.setPositiveButton("知道了", AcknowledgeClickListener())
        val dialog = builder.create()
        dialog.setMessageGravity(3)
        dialog.show()
    }
}
