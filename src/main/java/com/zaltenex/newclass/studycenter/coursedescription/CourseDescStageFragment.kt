/*
 * Shows a fragment that lists the course-description nodes passed in through its arguments, and
 * loads explanatory detail for whichever node the user taps. newInstance stores the parameters as
 * a parcelable, and onCreate reads them back. They supply both the list contents and the request
 * arguments. onCreateView builds the list and then attaches a presenter. A tap records the
 * selected node and position, and the presenter's show callbacks later add a detail node under
 * that recorded node. onDestroyView detaches and clears the presenter.
 */
package com.zaltenex.newclass.studycenter.coursedescription

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.entity.node.BaseNode as b
import com.velrono.data.server.sc.entity.StageExplainBean
import com.zaltenex.newclass.studycenter.coursedescription.mvp.StageExplainContract
import com.zaltenex.newclass.studycenter.coursedescription.mvp.StageExplainPresenterImpl
import com.zaltenex.newclass.studycenter.coursedescription.adapter.CourseDescAdapter
import com.zaltenex.newclass.studycenter.coursedescription.adapter.NodeCourseDescClassLoc
import com.zaltenex.newclass.studycenter.coursedescription.adapter.NodeCourseDescFirst
import com.zaltenex.newclass.studycenter.coursedescription.adapter.NodeCourseDescSecond
import com.zaltenex.newclass.studycenter.coursedescription.adapter.NodeCourseDescStageLoc
import com.zaltenex.newclass.studycenter.coursedescription.bean.CourseDescStageParams
import com.lorlanex.android.platform.BaseFragment
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.service.ServiceFactory
import com.lorlanex.android.studycenter.binding.StudyCenterFragmentCourseDescStageBinding

/**
 * 课程描述 - 阶段课程页
 */
class CourseDescStageFragment: BaseFragment(), StageExplainContract.StageExplainView {
    companion object {

        /**
         * 创建[CourseDescStageFragment]实例
         */
        fun newInstance(params: CourseDescStageParams): CourseDescStageFragment {
             return CourseDescStageFragment().apply {
                 arguments = Bundle().apply {
                     // The key must match the one read in onCreate, or params stays null and the
                     // list shows its empty view.
                     putParcelable("extra_params", params)
                 }
             }
        }
    }

    //阶段课程ViewBinding
    private lateinit var mBinding: StudyCenterFragmentCourseDescStageBinding

    //阶段课程Adapter
    private var adapter: CourseDescAdapter? = null

    //阶段课程Presenter
    private var presenter: StageExplainPresenterImpl? = null

    //课程描述数据Params
    private var params: CourseDescStageParams? = null

    //当前选中的Bean
    var selectedNode: b? = null

    //当前选中的Position
    var selectedPosition: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Without arguments, params remains null.
            params = it.getParcelable("extra_params")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = StudyCenterFragmentCourseDescStageBinding.inflate(inflater, container, false)
        // initViews runs before initData, so the presenter is still null while the list is built;
        // the delayed first-item click only works because the presenter exists by the time it
        // fires.
        initViews()
        initData()
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field makes the presenter?. calls in the click handler and in the delayed
        // runnable do nothing after the view is gone.
        presenter?.run {
            this.onDetach()
            presenter = null
        }
    }

    /**
     * 初始化Presenter层
     */
    private fun initData() {
        val presenter = StageExplainPresenterImpl()
        this.presenter = presenter
        presenter.onAttach(this)
    }

    /**
     * 初始化View视图
     */
    private fun initViews() {
        //初始化RecycleView
        mBinding.scRvCourseDesc.run {
            layoutManager = LinearLayoutManager(activity)
        }
        adapter = CourseDescAdapter { item, position ->
            when(item) {
                //item是父节点，记录选中项并加载说明
                is NodeCourseDescFirst -> {
                    // The node and position are stored before the request so the show callbacks
                    // know where to add the result; a second tap before the first reply replaces
                    // them, so that reply lands under the newer selection.
                    selectedNode = item
                    selectedPosition = position
                    // Any missing parameter or group id is sent as 0.
                    presenter?.loadClassExplain(
                        ServiceFactory.getAccountService().hqToken,
                            params?.category?.category?.toInt() ?: 0,
                            params?.position ?: 0,
                            item.groupInfo?.id ?: 0)
                }
                //item是子节点，记录选中项并加载说明
                is NodeCourseDescSecond -> {
                    selectedNode = item
                    selectedPosition = position
                    // Child nodes send their productType's productId and stageId instead of a
                    // group id.
                    presenter?.loadStageExplain(
                        ServiceFactory.getAccountService().hqToken,
                            params?.category?.category?.toInt() ?: 0,
                            params?.position ?: 0,
                            item.productType.productId,
                            item.productType.stageId)
                }
            }
        }
        //无数据时显示空视图，否则填充列表
        params?.items
        // A null or empty list leaves the adapter with no data, so itemCount is 0 and the
        // automatic first-item click below is skipped.
        if (params?.items.isNullOrEmpty()) {
            mBinding.scCourseDescStageStatusView.showEmptyView("暂无数据~")
        } else {
            adapter!!.setList(params!!.items)
        }
        mBinding.scRvCourseDesc.adapter = adapter
        mBinding.scRvCourseDesc.run {
            addItemDecoration(object: RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // A view that is no longer bound to an adapter position gets a negative value
                    // and is left with no offsets.
                    val position = parent.getChildAdapterPosition(view)
                    if (position < 0) {
                        return
                    }
                    val gridLayoutManager = parent.adapter
                    gridLayoutManager?.run {
                        when (gridLayoutManager.getItemViewType(position)) {
                            // View types 1 and 2 get 16dp on both sides plus 12dp on top; every
                            // other type gets only the 16dp sides, so it sits directly under the
                            // row above.
                            1,2 -> {
                                val dp16 = DensityUtils.dp2px(activity, 16f)
                                outRect.set(dp16, DensityUtils.dp2px(activity, 12f), dp16, 0)
                            }
                            else -> {
                                DensityUtils.dp2px(activity, 16f).apply {
                                    outRect.set(this, 0, this,
                                            0)
                                }
                            }
                        }
                    }
                }
            })
        }
        //RecycleView Initialization Complete
        //若列表第一项没有子节点，则延迟默认触发第一项的点击事件并展开
        if (adapter!!.itemCount > 0) {
            // getItem(0) is reached only when the guard above confirms at least one item.
            adapter!!.getItem(0).run {
                if (this.childNode.isNullOrEmpty()) {
                    // After 1000 ms the runnable calls the same listener a tap would, with item 0
                    // and position 0, and then expands position 0. If the view was destroyed
                    // first, the null presenter skips all of this.
                    mBinding.scRvCourseDesc.postDelayed ({
                        presenter?.let {
                            val itemClickListener = adapter!!.mIOnItemClickListener
                            itemClickListener.invoke(adapter!!.getItem(0), 0)
                            adapter!!.expand(0, true, true, 110)
                        }
                    }, 1000)
                }
            }
        }
    }

    /**
     * 有阶段课程详情，并更新列表项
     */
    override fun showStageExplain(result: StageExplainBean) {
        val node = selectedNode
        // selectedPosition starts at -1, so a result that arrives before any selection is dropped.
        if (selectedPosition >= 0 && node != null) {
            // The result is wrapped in a new node and added as a child of the selected node.
            adapter?.nodeAddData(node, NodeCourseDescClassLoc(result))

        }
    }

    /**
     * 有阶段课程详情，并更新列表项
     */
    override fun showClassExplain(result: StageExplainBean) {
        val node = selectedNode
        if (selectedPosition >= 0 && node != null) {
            adapter?.nodeAddData(node, NodeCourseDescStageLoc(result))

        }
    }

    /**
     * 无阶段课程详情
     */
    override fun showStageError(t: Throwable) {
    }

    /**
     * 无阶段课程详情
     */
    override fun showClassError(t: Throwable) {
    }


}
