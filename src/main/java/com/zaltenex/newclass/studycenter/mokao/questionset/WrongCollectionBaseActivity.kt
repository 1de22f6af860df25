/*
 * Reads a question-set JSON from the launching intent and builds one pager tab per named subject,
 * asking the subclass for each tab's fragment. It also wires a category-sort control to the same
 * pager. onCreate inflates the binding and calls initData, which registers with EventBus, parses
 * the params, runs setupViewPager and then initCategoryController. That order matters because the
 * controller's callbacks read categoryAdapter and the pager. Study-plan events re-read a cached
 * category list, keyed by params.position, and push the ids into the adapter. onDestroy
 * unregisters from EventBus and then closes the disk cache.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.velrono.data.server.sc.entity.SCGoodsProductCategory
import com.zaltenex.newclass.message.EventData
import com.zaltenex.newclass.message.EventType
import com.zaltenex.newclass.studycenter.category.adapter.CategoryPagerAdapter
import com.zaltenex.newclass.studycenter.category.cache.GoodsCategoryCache
import com.zaltenex.newclass.studycenter.category.listener.CategorySortController
import com.zaltenex.newclass.studycenter.category.model.CategoryPage
import com.zaltenex.newclass.studycenter.category.model.CategoryTab
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.QuestionSetParams
import com.zaltenex.newclass.base.AppBasePermissionActivity
import com.lorlanex.android.platform.cache.SimpleDiskLruCache
import com.lorlanex.android.studycenter.binding.WrongQuestionSetBinding

/**
 * 错题/收藏题集页面基类
 */
abstract class WrongCollectionBaseActivity : AppBasePermissionActivity() {
    /**
     * Assigned in onCreate before initData, so every later method can use it; reading it any
     * earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: WrongQuestionSetBinding

    protected var params: QuestionSetParams? = null // 页面显示参数
    protected var categoryAdapter: CategoryPagerAdapter? = null
    /**
     * Created only in initCategoryController when the layout has the management view; otherwise it
     * stays null, which the event handlers check for.
     */
    private var cache: SimpleDiskLruCache? = null
    private var categoryData: CategoryPage? = null // 分类管理相关数据
    private var categoryController: CategorySortController? = null // 分类管理相关控制逻辑
    /**
     * Filled by setupViewPager and handed to the adapter; it keeps only subjects that got a name
     * and a non-null fragment, so its indices can differ from params.categories.
     */
    protected var categoryList: MutableList<CategoryTab> = ArrayList() // 分类列表


    /**
     * Returning null leaves that subject without a tab.
     */
    abstract fun createFragment(category: SCGoodsProductCategory): Fragment?

    /**
     * 获取有名称的科目ID列表
     */
    private val categoryIds: List<Long>
        get() {
            // Resolves a name the same way setupViewPager does (own name, else a non-empty alias,
            // else the cached name) but does not write it back; ids are kept only when the
            // resolved name is non-null.
            val result: MutableList<Long> = ArrayList()
            val currentCategories: List<SCGoodsProductCategory>? = params?.categories
            if (currentCategories != null) {
                for (category in currentCategories) {
                    var name = category.name
                    if (TextUtils.isEmpty(category.name)) {
                        // The alias lookup runs twice, once to test it and once to take it.
                        name = if (!TextUtils.isEmpty(GoodsCategoryCache.getCategoryNameOrAlias(category.category.toInt()))) {
                            GoodsCategoryCache.getCategoryNameOrAlias(category.category.toInt())
                        } else {
                            GoodsCategoryCache.getCategoryName(category.category.toInt())
                        }
                    }
                    if (name != null) {
                        result.add(category.category)
                    }
                }
            }
            return result
        }

    private fun initCategoryController() {
        // Without this view, categoryData, cache and categoryController all stay null.
        val categoryView: ImageView? = binding.viewCategoryMgr
        if (categoryView != null) {
            val page = CategoryPage()
            // Params fields are copied under different names: total goes to selected, position to
            // index, level to total and type to id.
            page.sorts = params!!.categories.orEmpty()
            page.selected = params!!.total
            page.index = params!!.position
            page.total = params!!.level
            page.id = params!!.type.toLong()
            categoryData = page
            cache = SimpleDiskLruCache.createDefault(this)
            // The first lambda reports the id of the visible tab (0 when there is no adapter); the
            // second moves the pager to the tab with a given id and does nothing when
            // findPositionById gives a negative position.
            categoryController = CategorySortController(this,
                categoryView,
                categoryData!!,
                cache!!,
                supportFragmentManager,
                { categoryAdapter?.getItemIdAt(binding.viewPager.currentItem) ?: 0L },
                { cgId -> categoryAdapter?.findPositionById(cgId)?.takeIf { it >= 0 }?.let { binding.viewPager.currentItem = it } }
            )
        }
    }

    /**
     * Returns null when there is no adapter or the visible page is another fragment type;
     * getItem's result is asserted non-null.
     */
    protected fun getCurrentFragment(): WrongCollectionBaseFragment? {
        if (categoryAdapter == null) {
            return null
        }
        val fragment: Fragment = categoryAdapter?.getItem(binding.viewPager.currentItem)!!
        if (fragment is WrongCollectionBaseFragment) {
            return fragment
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WrongQuestionSetBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        initData()
    }

    /**
     * EventBus is unregistered before the cache is closed, so no handler can reach a closed cache.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().unregister(this)
        }
        cache?.close()
    }

    /**
     * EventBus delivers events to this method by its name; keys other than the two study-plan
     * events are ignored.
     */
    fun onEvent(message: EventData) {
        when (message.key) {
            EventType.ON_STUDY_PLAN_SAVE_SUCCESS -> {
                // The three lambdas let the loader check that the cache exists, check that the key
                // is present and then read it; the key comes from params?.position.
                val allCategoryItems: List<SCGoodsProductCategory>? =
                    GoodsCategoryCache.loadCachedCategoryList(
                        { cache != null },
                        { cache!!.contains(GoodsCategoryCache.getCacheKey(params?.position)) },
                        { cache!!.getString(GoodsCategoryCache.getCacheKey(params?.position)) }
                    )
                if (allCategoryItems != null) {
                    val categoryList: List<SCGoodsProductCategory> = allCategoryItems
                    // Sorts are replaced only when the cached list is non-empty and matches the
                    // controller's current size. For example, 5 cached against 4 current changes
                    // nothing, and a null controller also fails the size test.
                    if (categoryList.isNotEmpty()
                        && categoryList.size == categoryController?.params?.sorts?.size
                    ) {
                        categoryController?.params?.sorts =
                            GoodsCategoryCache.filterCategorySorts(categoryList)
                        // Checked ids come from the full cached list, not from the filtered sorts.
                        val studyPlanCheckedCategoryIdList: MutableList<Long> = ArrayList()
                        for (scGoodsProductCategory in allCategoryItems) {
                            if (scGoodsProductCategory.isIsInStudyPlan) {
                                studyPlanCheckedCategoryIdList.add(scGoodsProductCategory.category)
                            }
                        }
                        // 更新加入学习计划的科目选中状态
                        if (categoryAdapter != null) {
                            categoryAdapter?.setCheckedCategoryIds(studyPlanCheckedCategoryIdList)
                        }
                    }
                }
            }

            EventType.ON_STUDY_PLAN_CATRGORIES_CHANGE -> {
                if (categoryAdapter != null && cache != null) {
                    val cacheKey = GoodsCategoryCache.getCacheKey(params?.position)
                    if (cache!!.contains(cacheKey)) {
                        val jsonStr = cache!!.getString(cacheKey)
                        val categoryList: List<SCGoodsProductCategory> =
                            GoodsCategoryCache.parseCategoryList(jsonStr)
                        // The refresh runs only when the counts match. With 6 cached subjects but
                        // 5 pages (one skipped for lacking a name), nothing is refreshed.
                        if (categoryList.size == categoryAdapter?.getPageCount()) {
                            // 当计划选中科目发生变化时, 刷新当前tab栏的科目
                            categoryAdapter?.onCategoryIdsChanged(
                                GoodsCategoryCache.toCategoryIds(
                                    categoryList
                                )
                            )
                        }
                    }
                }
            }

            else -> {}
        }
    }


    fun getCurrentCategory(): SCGoodsProductCategory? {
        if (!params!!.categories.isNullOrEmpty()) {
            // Looks up the category whose id matches the current tab's id, so categories that
            // setupViewPager skipped do not shift the result. Throws if params is still null.
            val currentId = categoryAdapter?.getItemIdAt(binding.viewPager.currentItem) ?: return null
            // With duplicate ids, the first match wins.
            return params!!.categories?.firstOrNull { it.category == currentId }
        }
        return null
    }

    fun initData() {
        // Registration comes before the early finish() calls, so onDestroy still unregisters a
        // finished activity.
        de.greenrobot.event.EventBus.getDefault().register(this)

        var questionSetJson = intent.getStringExtra("question_set_json")
        // A missing or empty extra finishes the activity before any adapter exists, so
        // categoryAdapter stays null.
        if (TextUtils.isEmpty(questionSetJson)) {
            finish()
            return
        }
        params = com.google.gson.Gson().fromJson(questionSetJson, QuestionSetParams::class.java)
        // fromJson can yield null, for example for the JSON literal null; that also finishes the
        // activity.
        if (params == null) {
            finish()
            return
        }

        setupViewPager()
        initCategoryController()
    }

    private fun setupViewPager() {
        // 设置科目分类
        val categories = params!!.categories
        if (categories != null) {
            for (scGoodsProductCategory in categories) {
                // The resolved name is written into the params objects themselves, so later
                // readers such as getCurrentCategory see it.
                if (TextUtils.isEmpty(scGoodsProductCategory.categoryName)) {
                    scGoodsProductCategory.categoryName = if (!TextUtils.isEmpty(GoodsCategoryCache.getCategoryNameOrAlias(scGoodsProductCategory.category.toInt()))) {
                        GoodsCategoryCache.getCategoryNameOrAlias(scGoodsProductCategory.category.toInt())
                    } else {
                        GoodsCategoryCache.getCategoryName(scGoodsProductCategory.category.toInt())
                    }
                }
                // A subject whose name is still null gets no tab. For subjects A, B (no name
                // found) and C, there are two tabs, and pager index 1 is C.
                if (scGoodsProductCategory.categoryName != null) {
                    val fragment: Fragment = createFragment(scGoodsProductCategory) ?: continue
                    categoryList.add(
                        CategoryTab(
                            fragment,
                            scGoodsProductCategory.categoryName,
                            scGoodsProductCategory.category,
                            scGoodsProductCategory.isIsInStudyPlan
                        )
                    )
                }
            }
        }

        // 设置ViewPager
        categoryAdapter = CategoryPagerAdapter(supportFragmentManager, categoryList)
        binding.viewPager.adapter = categoryAdapter
        // The tab layout takes its titles from the adapter, one per CategoryTab.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

}
