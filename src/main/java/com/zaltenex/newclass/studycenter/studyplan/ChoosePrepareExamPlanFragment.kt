/*
 * Shows the exam categories a user can add to a study plan and mirrors each selection into the
 * shared StudyPlanViewModel. onCreate reads the ChooseFitStudyParams argument. onCreateView then
 * attaches a CategoryGroupPresenter, loads the cached category list for params.mode from a disk
 * cache, builds the adapter and hands the list to the presenter. The presenter answers through
 * showCategoryState, which replaces the groups and the selected positions and pushes a remark and
 * sorts. Adapter clicks update the selected positions and recompute both values. onDestroyView
 * detaches the presenter and closes the cache.
 */
package com.zaltenex.newclass.studycenter.studyplan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrono.data.server.sc.entity.SCGoodsProductCategory
import com.velrono.data.server.sc.entity.SCGoodsProductCategorySort
import com.zaltenex.newclass.studycenter.category.cache.GoodsCategoryCache
import com.zaltenex.newclass.studycenter.mp3lession.base.StudyCenterBaseFragment
import com.zaltenex.newclass.studycenter.studyplan.adapter.CategoryGroupAdapter
import com.zaltenex.newclass.studycenter.studyplan.bean.CategoryState
import com.zaltenex.newclass.studycenter.studyplan.bean.ChooseFitStudyParams
import com.zaltenex.newclass.studycenter.studyplan.bean.SCCategoryGroupBean
import com.zaltenex.newclass.studycenter.studyplan.bean.StudyPlanViewModel
import com.zaltenex.newclass.studycenter.studyplan.presenter.CategoryGroupContract
import com.zaltenex.newclass.studycenter.studyplan.presenter.CategoryGroupPresenter
import com.lorlanex.android.platform.cache.SimpleDiskLruCache
import com.lorlanex.android.studycenter.binding.ChoosePrepareExamPlanBinding

/**
 * 选择学习考试
 */
class ChoosePrepareExamPlanFragment : StudyCenterBaseFragment(), CategoryGroupContract.View2 {

    private lateinit var mBinding: ChoosePrepareExamPlanBinding
    private var adapter: CategoryGroupAdapter? = null
    private var presenter: CategoryGroupPresenter? = null
    private var params: ChooseFitStudyParams? = null //选择参考数据
    private var cache: SimpleDiskLruCache? = null
    private var productCategories: MutableList<SCGoodsProductCategory> = mutableListOf() //缓存的
    private var categoryGroups = mutableListOf<SCCategoryGroupBean>()
    /**
     * Every reader below treats these as positions into categoryGroups. The linked set ignores
     * duplicates and keeps insertion order, which decides the order of names in
     * selectedCategoryNames.
     */
    private var selectedIndexes = linkedSetOf<Int>()

    /**
     * Joins the selected groups' names with 、 in selection order and skips positions beyond the
     * current list. For example, selecting position 2 and then position 0 gives "name2、name0".
     */
    val selectedCategoryNames: String
        get() {
            val sb = StringBuilder()
            for (i in selectedIndexes) {
                if (i < categoryGroups.size) {
                    if (sb.isNotEmpty()) {
                        sb.append("、")
                    }
                    sb.append(categoryGroups[i].categoryName)
                }
            }
            return sb.toString()
        }

    /**
     * Builds one sort entry for each group whose category is positive and flags whether its
     * position is selected. Groups with category <= 0 are dropped, so this list can be shorter
     * than categoryGroups.
     */
    val categorySorts: List<SCGoodsProductCategorySort>
        get() = categoryGroups
            .mapIndexed { index, group ->
                if (group.category <= 0) {
                    return@mapIndexed null
                }
                SCGoodsProductCategorySort().apply {
                    category = group.category
                    isInStudyPlan = index in selectedIndexes
                    sort = group.sort
                }
            }
            .filterNotNull()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadParams()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The order matters: the presenter must exist before initViews calls loadCategoryGroups,
        // and initData must fill productCategories before that call.
        mBinding = ChoosePrepareExamPlanBinding.inflate(layoutInflater, container, false)
        createPresenter()
        initData()
        initViews()
        setupListeners()
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.onDetach()
        // The cache is created again in initData on the next onCreateView, so closing it here
        // matches the view's lifetime.
        cache?.closeQuietly()
    }

    override fun showCategoryState(model: CategoryState) {
        // Null lists and null entries are filtered out, so a missing model.groups leaves an empty
        // list instead of failing.
        categoryGroups = model.groups?.filterNotNull()?.toMutableList() ?: mutableListOf()
        selectedIndexes.clear()
        selectedIndexes.addAll(model.selectedIds.filterNotNull())
        StudyPlanViewModel.getInstance().setRemark(model.title)
        StudyPlanViewModel.getInstance().setCategorySorts(model.sorts?.filterNotNull())
        adapter?.let {
            // categoryGroups was reassigned rather than filled in place, so the adapter needs the
            // new list reference before it redraws.
            it.setData(categoryGroups)
            it.notifyDataSetChanged()
        }
    }

    override fun showError(t: Throwable) {
    }

    /**
     * 读取传入的参数
     */
    private fun loadParams() {
        // With no arguments, params stays null and getCacheKey then receives a null mode.
        arguments?.let {
            params = it.getParcelable("extra_params")
        }
    }

    private fun initData() {
        //考试列表加载逻辑
        cache = SimpleDiskLruCache.createDefault(activity)
        productCategories.clear()
        // The three lambdas let GoodsCategoryCache check for a cache, check for the key and read
        // the stored string. The !! calls assume the cache is non-null, which is what the first
        // lambda reports.
        productCategories.addAll(
            GoodsCategoryCache.loadCachedCategoryList({ cache != null },
                { cache!!.contains(GoodsCategoryCache.getCacheKey(params?.mode)) },
                { cache!!.getString(GoodsCategoryCache.getCacheKey(params?.mode)) })
        )
    }

    private fun initViews() {
        // The click callback uses item.selected to add or remove position i. It then republishes
        // the remark and sorts from the whole current selection.
        adapter = CategoryGroupAdapter(activity) { item: SCCategoryGroupBean, i: Int ->
            adapter?.notifyItemChanged(i)
            if (item.selected) {
                selectedIndexes.add(i)
            } else {
                selectedIndexes.remove(i)
            }
            StudyPlanViewModel.getInstance().setRemark(selectedCategoryNames)
            StudyPlanViewModel.getInstance().setCategorySorts(categorySorts)
        }
        // This runs after the adapter is assigned, so a showCategoryState reply finds an adapter
        // even if it arrives immediately.
        presenter?.loadCategoryGroups(productCategories)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
        mBinding.recyclerView.adapter = adapter

    }

    private fun setupListeners() {

    }

    private fun createPresenter() {
        presenter = CategoryGroupPresenter()
        // onAttach(this) is paired with presenter?.onDetach() in onDestroyView.
        presenter!!.onAttach(this)
    }


    companion object Factory {
        /**
         * Stores params under "extra_params", the key loadParams reads back. A null params is
         * stored as null, and the fragment then loads with no mode.
         */
        fun newInstance(params: ChooseFitStudyParams?): ChoosePrepareExamPlanFragment {
            val fragment = ChoosePrepareExamPlanFragment()
            val args = Bundle()
            args.putParcelable("extra_params", params)
            fragment.arguments = args
            return fragment
        }
    }
}
