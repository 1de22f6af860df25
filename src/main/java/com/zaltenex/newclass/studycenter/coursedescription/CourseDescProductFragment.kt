/*
 * Shows the course description for one product category as tabs, one per named stage. onCreate
 * reads CourseDescProductParams from the arguments. onCreateView then attaches a
 * CourseDescPresenterImpl and asks it to load stages with the account token, the category id and
 * the params position. Results come back through showStages or showError. A non-empty result is
 * kept and turned into CourseDescStageFragment tabs in a child pager, while an empty result or an
 * error shows the empty view. The presenter is detached in onDestroyView.
 */
package com.zaltenex.newclass.studycenter.coursedescription

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.entity.node.BaseNode as b
import com.velrono.data.server.sc.entity.SCCourseDescStageBean
import com.zaltenex.newclass.studycenter.category.adapter.FixedCategoryPagerAdapter
import com.zaltenex.newclass.studycenter.category.model.CategoryTab
import com.zaltenex.newclass.studycenter.coursedescription.bean.CourseDescProductParams
import com.zaltenex.newclass.studycenter.coursedescription.bean.CourseDescStageParams
import com.zaltenex.newclass.studycenter.coursedescription.mvp.CourseDescContract
import com.zaltenex.newclass.studycenter.coursedescription.mvp.CourseDescPresenterImpl
import com.zaltenex.newclass.utils.bindTabs
import com.lorlanex.android.platform.BaseFragment
import com.lorlanex.android.service.ServiceFactory
import com.lorlanex.android.studycenter.binding.StudyCenterFragmentCourseDescProductBinding

class CourseDescProductFragment : BaseFragment(), CourseDescContract.StageListView {

    private lateinit var mBinding: StudyCenterFragmentCourseDescProductBinding
    private var params: CourseDescProductParams? = null
    private var presenter: CourseDescPresenterImpl? = null
    /**
     * Each pair holds a stage and the node list shown in that stage's tab.
     */
    private var stages: List<Pair<SCCourseDescStageBean, MutableList<b>>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            params = it.getParcelable(EXTRA_PARAMS)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = StudyCenterFragmentCourseDescProductBinding.inflate(inflater, container, false)
        // initData runs after mBinding is assigned, so callbacks that touch loadingStatus find the
        // binding ready.
        initData()
        return mBinding.root
    }

    private fun initData() {
        presenter = CourseDescPresenterImpl()
        // The presenter is attached before the load starts, so results have a view to return to.
        presenter!!.onAttach(this)
        // Without params no load starts, and the loading view stays as it is.
        params?.let {
            // A missing category sends id 0.
            presenter!!.loadStages(ServiceFactory.getAccountService().hqToken, params!!.category?.category ?: 0, it.position)
        }
    }

    override fun showStages(result: List<Pair<SCCourseDescStageBean, MutableList<b>>>) {
        // Only a non-empty result replaces the loading view with tabs.
        if (result.size > 0) {
            mBinding.loadingStatus.hide()

            stages = result

            setupStageTabs()
        } else {
            mBinding.loadingStatus.showEmptyView("暂无数据~")
        }
    }

    override fun showError(t: Throwable) {
        // The error message becomes the empty-view text and may be null.
        mBinding.loadingStatus.showEmptyView(t.message)
    }

    private fun setupStageTabs() {
        val tabs: MutableList<CategoryTab> = ArrayList()
        val stageNames: MutableList<String> = ArrayList()
        stages?.forEach {
            // A null stage name becomes an empty string, and stages with empty names get no tab.
            val stageName = if (it.first is SCCourseDescStageBean) {
                (it.first as SCCourseDescStageBean).name ?: ""
            } else {
                ""
            }
            if (!TextUtils.isEmpty(stageName)) {
                val courseStageFragment =
                    params?.run { CourseDescStageFragment.newInstance(CourseDescStageParams(this).apply { items = it.second }) }
                if (courseStageFragment != null) {
                    // A tab and its name are added together, which keeps tabs and stageNames in
                    // the same order.
                    tabs.add(CategoryTab(courseStageFragment, stageName))
                    stageNames.add(stageName)
                }
            }
        }
        mBinding.scProductViewPager.adapter = FixedCategoryPagerAdapter(childFragmentManager, tabs)
        // The offscreen limit equals the tab count, so with 3 stages all 3 pages stay alive once
        // created.
        mBinding.scProductViewPager.offscreenPageLimit = stageNames.size
        mBinding.scProductTabLayout.setupWithViewPager(mBinding.scProductViewPager)
        // bindTabs receives the names in the same order as the pager's tabs.
        bindTabs(requireContext(), mBinding.scProductTabLayout, mBinding.scProductViewPager, stageNames)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is detached along with the view, and a recreated view attaches a new
        // presenter in initData.
        presenter?.onDetach()
    }

    companion object {

        private const val EXTRA_PARAMS = "extra_params"

        /**
         * The params travel in the argument bundle, so they survive fragment re-creation and are
         * read back in onCreate.
         */
        fun newInstance(params: CourseDescProductParams): CourseDescProductFragment {
            return CourseDescProductFragment().apply {
                val arguments = Bundle()
                arguments.putParcelable(EXTRA_PARAMS, params)
                this.arguments = arguments
            }
        }
    }
}
