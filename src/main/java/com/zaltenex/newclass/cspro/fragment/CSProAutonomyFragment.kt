/*
 * Shows the study stages of a goods item as tabs over a ViewPager, with one content fragment per
 * stage, and remembers the last chosen stage per user and goods. onViewCreated reads the arguments
 * and attaches a fresh presenter, then the first onResume asks the presenter for stages, and it
 * answers through showStages or showError. showStages hides the empty view, and bindStages builds
 * the pages and tabs, links them both ways and restores the stored stage. Each page change saves
 * the new stage id. The parent host is reached only through parentFragment casts, which do nothing
 * when the parent is another type.
 */
package com.zaltenex.newclass.cspro.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.velrono.data.server.cspro.entity.CSProStagesBean
import com.velrono.data.server.cspro.response.CSProTargetRes
import com.zaltenex.newclass.cspro.fragment.autonomy.CSProAutonomyContentFragment
import com.zaltenex.newclass.cspro.fragment.autonomy.mvp.StageContract
import com.zaltenex.newclass.cspro.fragment.autonomy.mvp.StagePresenterImpl
import com.zaltenex.newclass.cspro.listener.CSProHostFragment
import com.zaltenex.newclass.cspro.listener.CSProStagesView
import com.zaltenex.newclass.cspro.listener.IFirstLoadListener
import com.zaltenex.newclass.download.adapter.DownloadingPagerAdapter
import com.zaltenex.newclass.download.widget.CSProAutonomyTabItemView
import com.zaltenex.newclass.storage.PrefStore
import com.zaltenex.newclass.studycenter.category.model.CategoryTab
import com.zaltenex.newclass.utils.AccountHelper
import com.google.android.material.tabs.TabLayout
import com.lorlanex.android.platform.BaseFragment
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.CsproAutonomyBinding

class CSProAutonomyFragment : BaseFragment(), CSProStagesView, StageContract.StageView, IFirstLoadListener {
    private var binding: CsproAutonomyBinding? = null
    //一级类目
    private var categoryId = 0;
    private var categoryName = ""
    //二级类目
    private var secondCategoryId = 0;
    private var secondCategoryName = ""
    //商品
    private var goodsId = 0;
    private var goodsName: String = ""

    //订单id
    private var orderId = 0L
    //购买类型
    private var buyType = 0
    private var productId = 0L
    //是否显示向导
    var showGuide = true

    /**
     * Makes the stage list load on the first onResume after each view creation, not on every
     * return to this screen.
     */
    private var needsLoad = true

    private var stages: List<CSProStagesBean>? = null

    //viewPager 切换的Adapter
    private var pagerAdapter: DownloadingPagerAdapter? = null

    private var presenter: StageContract.StagePresenter? = null


    /**
     * This runs after onViewCreated has set needsLoad and attached the presenter, so loadData has
     * a presenter to call. Clearing the flag keeps later resumes of the same view from loading
     * again.
     */
    override fun onResume() {
        super.onResume()
        if (needsLoad) {
            loadData()
            needsLoad = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CsproAutonomyBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the onAttach in readArguments, which also detaches any earlier presenter when
        // the view is created again.
        presenter?.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        setupClickListeners()
        // A new view has no stage tabs yet, so the next onResume must load them again.
        needsLoad = true
    }

    private fun readArguments() {
        categoryId = arguments?.getInt("category_id") ?: 0
        categoryName = arguments?.getString("category_name") ?: ""
        secondCategoryId = arguments?.getInt("second_category_id") ?: 0
        secondCategoryName = arguments?.getString("second_category_name") ?: ""
        goodsId = arguments?.getInt("goods_id") ?: 0
        goodsName = arguments?.getString("goods_name") ?: ""
        // When the key or the arguments are missing, this yields false and replaces the field's
        // initial true.
        showGuide = arguments?.getBoolean("show_guide") ?: false
        orderId = arguments?.getLong("order_id") ?: 0L
        buyType = arguments?.getInt("buy_type") ?: 0
        productId = arguments?.getLong("intent_product_id") ?: 0L
        // The presenter is created and attached here. Any earlier presenter is detached first, and
        // the current one is detached in onDestroy.
        presenter?.onDetach()
        presenter = StagePresenterImpl()
        presenter?.onAttach(this)
    }

    private fun setupClickListeners() {
        binding?.tvSwitchFragment?.setOnClickListener {
            val parent = parentFragment as? CSProHostFragment
            parent?.setTargetType(1)
        }
    }

    fun notifyParentTarget(bean: CSProTargetRes.TargetBean?) {
        val parent = parentFragment as? CSProHostFragment
        parent?.showTarget(bean)
    }

    fun notifyParentVisibility(visible: Boolean) {
        val parent = parentFragment as? CSProHostFragment
        parent?.setLoading(visible)
    }

    /**
     * Forwards to the content fragment of the page on screen. If there is no adapter yet, or the
     * page is of another type, nothing happens.
     */
    override fun reloadData() {
        val selectIndex = binding?.viewpager?.currentItem ?: 0
        val fragment = pagerAdapter?.getFragment(selectIndex)
        (fragment as? CSProAutonomyContentFragment)?.reloadData()
    }

    private fun bindStages(result: List<CSProStagesBean>) {
        stages = result
        val stageFragments = mutableListOf<CategoryTab>()
        val stageTitles = mutableListOf<String>()

        result.forEach { stageBean ->
            val fragment = CSProAutonomyContentFragment.newInstance(
                categoryId, categoryName, secondCategoryId, secondCategoryName,
                goodsId, goodsName, showGuide, orderId, buyType, productId, stageBean.stage
            )
            stageFragments.add(CategoryTab(fragment, stageBean.stageName))
            stageTitles.add(stageBean.stageName)
        }

        pagerAdapter = DownloadingPagerAdapter(childFragmentManager, stageFragments, stageTitles)
        binding?.viewpager?.adapter = pagerAdapter
        // Keeps every stage page alive, so pages are not rebuilt as the user moves between distant
        // tabs.
        binding?.viewpager?.offscreenPageLimit = stageFragments.size

        // 使用自定义标签视图设置TabLayout
        setupTabs(context!!, binding?.tabLayout!!, binding?.viewpager!!, stageTitles)

        // Keeps the custom tab views and the stored stage in step with every page change. This
        // covers swipes and tab taps alike, because a tab tap moves the pager.
        binding?.viewpager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                updateTabSelection(position)
                saveSelectedStage(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // This runs last, after the tabs exist and the listener is added, so the restore can mark
        // a tab, and any page change it causes is saved again.
        selectStageFromStorage()
    }

    override fun showError(t: Throwable) {
        // Any failure, whatever its type, shows the empty view, and any tabs from an earlier load
        // are left as they are.
        showEmptyView()
    }

    /**
     * 选中缓存的阶段
     */
    private fun selectStageFromStorage() {
        // 读取保存的阶段ID
        val storedStageId = PrefStore.getInstance().getIntValue(context, getStageStorageKey())

        // With stages whose ids are 11, 12 and 13, a stored 12 gives index 1. A stored 99 gives
        // -1, which the clamp below turns into 0. A stored 0 only marks tab 0 and returns without
        // moving the pager.
        val targetIndex = when {
            // [边界 1] 如果存储为 0 (未设置/默认)，只选中第一个 Tab，不滚动
            storedStageId == 0 -> {
                updateTabSelection(0)
                return
            }

            // [正常逻辑] 尝试查找匹配的 ID
            else -> {
                stages?.indexOfFirst { it.stage == storedStageId } ?: 0
            }
        }
        // [边界 2] 最终修正 (Safety Clamp)
        // 确保索引不越界。如果 targetIndex 是 -1 (未找到) 或 >= size，强制归为 0
        val finalIndex = if (targetIndex < 0 || targetIndex >= (stages?.size ?: 0)) {
            0
        } else {
            targetIndex
        }

        // 统一执行选中和滚动操作
        updateTabSelection(finalIndex)
        // The tab is also marked directly because setCurrentItem on the page already shown does
        // not fire onPageSelected.
        binding?.viewpager?.setCurrentItem(finalIndex)
    }

    /**
     * 保存选中的阶段ID
     */
    private fun saveSelectedStage(position: Int) {
        // position always comes from a page built from stages. With no stages, 0 is stored, which
        // selectStageFromStorage reads as nothing saved.
        val stageBean = stages?.get(position)
        PrefStore.getInstance().putIntValue(context, getStageStorageKey(), stageBean?.stage ?: 0)
    }

    private fun getStageStorageKey(): String {
        // The key is scoped by user id and goodsId, so user 42 viewing goods 7 uses
        // 42_key_cspro_home_stage_id_7. Accounts and goods each keep their own choice.
        return "${AccountHelper.getUserId()}_key_cspro_home_stage_id_$goodsId"
    }

    /**
     * 更新标签选中状态
     */
    private fun updateTabSelection(selectedPosition: Int) {
        val tabCount = binding?.tabLayout?.tabCount ?: 0
        // Only tabs whose custom view is a CSProAutonomyTabItemView are updated. The tab at
        // selectedPosition is marked selected and all the others are cleared.
        for (i in 0 until tabCount) {
            val tab = binding?.tabLayout?.getTabAt(i)
            val customView = tab?.customView
            if (customView is CSProAutonomyTabItemView) {
                customView.setSelect(i == selectedPosition)
            }
        }
    }

    private fun hideEmptyView() {
        binding?.emptyScrollView?.visibility = View.GONE
    }

    private fun showEmptyView() {
        binding?.emptyScrollView?.visibility = View.VISIBLE
        binding?.emptyView?.showBgWithEmptyInCenter(
            R.mipmap.ic_empty_course, "暂无学习内容", Color.parseColor("#FFFFFF")
        )
    }


    override fun loadData() {
        // productId is narrowed with toInt, which keeps only its low 32 bits.
        presenter?.loadStages(categoryId, productId.toInt())
    }

    override fun showStages(result: List<CSProStagesBean>) {
        hideEmptyView()
        bindStages(result)

    }

    /**
     * 设置标签（使用自定义标签视图）
     */
    private fun setupTabs(
        context: Context,
        tabLayout: TabLayout,
        viewPager: ViewPager,
        tabTitles: List<String>
    ) {
        // Clearing first keeps a second bind from adding tabs after the old ones.
        tabLayout.removeAllTabs()

        for (i in tabTitles.indices) {
            val tab = tabLayout.newTab()
            // 使用 CSProAutonomyTabItemView.Builder 创建自定义视图
            tab.customView = CSProAutonomyTabItemView.Builder(context)
                .setText(tabTitles[i])
                .build(i)

            tab.text = tabTitles[i]
            tabLayout.addTab(tab)
        }

        // These two listeners link the pager and the tabs both ways: a swipe selects the tab, and
        // a tab tap moves the pager.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.setOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))
    }


}
