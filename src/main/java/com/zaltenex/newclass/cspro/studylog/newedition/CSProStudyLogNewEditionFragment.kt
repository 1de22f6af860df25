/*
 * Shows a user's self-task study history as a two-level expandable list, with date rows and task
 * rows beneath them. The fragment reads CSProParams from its arguments and asks
 * StudyLogDatePresenter for history on the first resume, on pull-to-refresh and on load-more. The
 * presenter answers through the StudyLogDateView methods, which replace or append date nodes in
 * treeItems, the same list the TreeAdapter holds. A local broadcast for a finished download asks
 * the presenter to open a knowledge list against that tree. The presenter and the receiver are set
 * up in onViewCreated and released in onDestroyView, so both live only as long as the view.
 */
package com.zaltenex.newclass.cspro.studylog.newedition

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.DataApiFactory
import com.velrono.data.server.cspro.entity.CSProSelfTskItemBean
import com.velrono.data.server.cspro.response.CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean
import com.zaltenex.newclass.cspro.entity.CSProParams
import com.zaltenex.newclass.cspro.selftask.adapter.SelfTaskItemDelegate
import com.zaltenex.newclass.cspro.studylog.datemode.StudyLogDateContract
import com.zaltenex.newclass.cspro.studylog.datemode.StudyLogDatePresenter
import com.zaltenex.newclass.cspro.studyplan.StudyPlanItem
import com.zaltenex.newclass.cspro.widget.CSProStudyPlanView
import com.zaltenex.newclass.faq.ui.tree.TreeAdapter
import com.zaltenex.newclass.faq.ui.tree.TreeNode
import com.zaltenex.newclass.faq.ui.tree.AdapterItem
import com.zaltenex.newclass.studycenter.callback.StudyPlanCache
import com.zaltenex.newclass.studycenter.callback.StudyPlanPresenter
import com.zaltenex.newclass.utils.UserHelper
import com.lorlanex.android.platform.BaseFragment
import com.lorlanex.android.platform.utils.LoadingDialogUtils
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout
import com.lorlanex.android.platform.widgets.pullrefresh.listener.CombinedRefreshListener
import com.lorlanex.android.studycenter.binding.CsproFragmentStudyLogNewEditionBinding
import com.yy.android.educommon.log.Logger

class CSProStudyLogNewEditionFragment : BaseFragment(), StudyLogDateContract.StudyLogDateView {

    private lateinit var binding: CsproFragmentStudyLogNewEditionBinding
    /**
     * Assigned in onViewCreated; the receiver and onDestroyView both use it, so neither may run
     * before that.
     */
    lateinit var presenter: StudyLogDatePresenter<StudyLogDateContract.StudyLogDateView>
    /**
     * Top-level date nodes; setupRecyclerView hands this same list to TreeAdapter, and both show
     * methods change it in place before calling setData.
     */
    private var treeItems: MutableList<TreeNode<*>> = ArrayList()
    private var adapter: TreeAdapter? = null
    /**
     * Null until readArguments runs, or when the arguments carry no params; while it is null,
     * loading, load-more and the study plan presenter are all skipped.
     */
    private var params: CSProParams? = null
    private var studyPlanPresenter: StudyPlanPresenter? = null
    /**
     * False at first and after showNoData, true after finishRefresh; the scroll listener shows the
     * no-more hint only while it is false.
     */
    private var isLoadingMore = false
    /**
     * Limits the blocking loading dialog to the first showLoading call of this fragment instance.
     */
    private var firstLoad = true
    /**
     * Makes onResume load history only once; later resumes keep the current list.
     */
    private var reloadOnResume = true

    /**
     * Hides the no-more hint when a date row with children is tapped, because expanding or
     * collapsing changes the list height; the next scroll event works it out again.
     */
    private val noMoreListener = object : StudyLogTimeItem.OnTimeItemClickListener {
        override fun onTimeItemClick() {
            binding.tvStudyLogNoMore.visibility = View.GONE
        }
    }

    /**
     * Forwards task-row actions to the study plan presenter's item listener; every branch does
     * nothing while studyPlanPresenter is null. Item taps and homework taps reach the same
     * onStudyEventClick and differ only in the last argument, 2 or 1.
     */
    private val itemClickListener = object : StudyLogTreeAdapter.ItemClickListener {
        override fun onItemClick(model: StudyPlanItem) {
            studyPlanPresenter?.itemListener?.onStudyEventClick(model.studyPlan, model.studyPlanDetail, 2)
        }

        override fun onHomeworkClick(model: StudyPlanItem) {
            studyPlanPresenter?.itemListener?.onStudyEventClick(model.studyPlan, model.studyPlanDetail, 1)
        }

        override fun onDownloadClick(model: StudyPlanItem) {
            studyPlanPresenter?.itemListener?.onItemClick(model)
        }

        override fun onLiveClick(model: StudyPlanItem) {
            // Live taps go to onItemLongClick, while both download actions share onItemClick.
            studyPlanPresenter?.itemListener?.onItemLongClick(model)
        }

        override fun onDownloadMaterialClick(model: StudyPlanItem) {
            studyPlanPresenter?.itemListener?.onItemClick(model)
        }

        override fun onHomeworkButtonClick(model: StudyPlanItem) {
            val plan = model.studyPlan
            studyPlanPresenter?.itemListener?.onItemBind(plan.date, model.studyPlanDetail)
        }
    }

    /**
     * Reacts only to the download success action registered in onViewCreated; the id falls back to
     * 0 when the extra is missing, and only positive ids reach openKnowledgeList together with the
     * live treeItems list.
     */
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "download.intent.action.SUCCESS") {
                val id = intent.getIntExtra("id", 0)
                if (id > 0) {
                    presenter.openKnowledgeList(id, treeItems)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CsproFragmentStudyLogNewEditionBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Undoes both registrations made in onViewCreated, one unregister for each view that was
     * created.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDetach()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver)
    }

    /**
     * On an error the list is replaced by the error view and the throwable is logged.
     */
    override fun onError(t: Throwable) {
        showLoadingView2()
        Logger.e(this, t)
    }

    override fun onResume() {
        super.onResume()
        // onResume runs after onViewCreated, so the adapter and params are already in place when
        // the first load starts.
        if (reloadOnResume) {
            loadStudyLog()
            reloadOnResume = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the presenter is attached before any load, and the arguments are read
        // before initStudyPlan because setupRecyclerView passes params to SelfTaskItemDelegate and
        // the study plan presenter is built from params.
        presenter = StudyLogDatePresenter<StudyLogDateContract.StudyLogDateView>(
            DataApiFactory.getInstance().productApi, requireContext()
        )
        presenter.onAttach(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction("download.intent.action.SUCCESS")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(refreshReceiver, intentFilter)
        readArguments()
        initStudyPlan()
    }

    override fun showLoading() {
        if (firstLoad) {
            LoadingDialogUtils.showLoadingDialog(activity)
            firstLoad = false
        }
    }

    /**
     * Hides the list and shows the error view; hideLoadingView3 reverses both steps.
     */
    override fun showLoadingView2() {
        binding.loadMoreRecyclerView.visibility = View.GONE
        binding.loadingStatusView.showErrorView()
    }

    override fun hideLoadingView3() {
        binding.loadMoreRecyclerView.visibility = View.VISIBLE
        binding.loadingStatusView.hide()
    }

    /**
     * 用新数据替换列表并展开第一项
     */
    override fun showSelfTaskHistory(data: Map<String, Map<String, List<CSProSelfTskItemBean>>>) {
        treeItems.clear()
        StudyPlanCache()
        // The outer map key becomes the date row's content, and the inner map groups beans by a
        // time string. Each bean takes that time, and only index 0 of its group gets isShowTime,
        // so in a group of three beans only the first shows the time.
        data.forEach { datas ->
            val date = TreeNode(datas.key)
            val items: Map<String, List<CSProSelfTskItemBean>> = datas.value
            items.forEach { beans ->
                beans.value.forEachIndexed { index, item ->
                    item.time = beans.key
                    item.isShowTime = index == 0
                    item.isStudyLog = true
                    TreeNode(item).apply {
                        // Children go into the date node's own children list, cast to mutable, and
                        // each child is linked back to its date node.
                        val selfTaskTreeNodes = date.children as MutableList<TreeNode<*>?>
                        setParent(date)
                        selfTaskTreeNodes.add(this)
                    }
                }

            }
            treeItems.add(date)
        }
        // setData is skipped while the adapter is null, which happens only before
        // setupRecyclerView has run.
        adapter?.setData(treeItems)
        expandFirstItem()
    }

    private fun loadStudyLog() {
        // Nothing is requested when params is null; categoryId is widened to Long for the
        // presenter.
        params?.apply {
            presenter.openSelfTaskHistory(
                categoryId.toLong(),
                UserHelper.getAuthorization(),
                productId
            )
        }
    }

    private fun readArguments() {
        arguments?.run {
            // Reads back the same "params" key that newInstance writes.
            params = getParcelable("params")
        }
    }

    private fun setupRecyclerView() {
        // The time item is registered first and the self-task delegate second; the delegate
        // receives params, so readArguments must already have run.
        val timeItem = StudyLogTimeItem()
        timeItem.setListener(noMoreListener)
        val itemDelegates: MutableList<AdapterItem<*>?> = ArrayList()
        itemDelegates.add(timeItem)
        itemDelegates.add(SelfTaskItemDelegate(params))
        adapter = TreeAdapter(treeItems, itemDelegates)
        binding.loadMoreRecyclerView.run {
            recyclerView.run {
                this.adapter = this@CSProStudyLogNewEditionFragment.adapter
                layoutManager = LinearLayoutManager(context)
            }
            // Pull-to-refresh reloads through loadStudyLog, and pushing past the end calls
            // loadMoreStudyLog.
            setRefreshListeners(object : CombinedRefreshListener {
                override fun onRefresh(refreshLayout: HqwxRefreshLayout?) {
                    loadStudyLog()
                }

                override fun onLoadMore(refreshLayout: HqwxRefreshLayout?) {
                    loadMoreStudyLog()
                }

            })
        }
        // Worked out again on every scroll event: the hint shows only at the bottom while
        // isLoadingMore is false, and is hidden in every other case.
        binding.loadMoreRecyclerView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (isScrolledToBottom(recyclerView) && !isLoadingMore) {
                    binding.tvStudyLogNoMore.visibility = View.VISIBLE
                } else {
                    binding.tvStudyLogNoMore.visibility = View.GONE
                }
            }
        })
    }

    private fun initStudyPlan() {
        setupRecyclerView()
        // The study plan presenter is built from the params fields and the activity, then handed a
        // new CSProStudyPlanView.
        params?.run {
            studyPlanPresenter = StudyPlanPresenter(
                activity,
                secondCategoryId,
                secondCategoryName,
                categoryId,
                categoryName,
                productId,
                goodsId,
                goodsName,
                orderId
            )
            val view = CSProStudyPlanView(requireContext())
            studyPlanPresenter?.setPlanView(view)
        }
    }

    private fun loadMoreStudyLog() {
        // Takes the same arguments as loadStudyLog; no page number is passed from here.
        params?.apply {
            presenter.loadMoreSelfTaskHistory(
                categoryId.toLong(),
                UserHelper.getAuthorization(),
                productId
            )
        }
    }

    private fun expandFirstItem() {
        // With no date nodes there is nothing to toggle.
        if (treeItems.size > 0) {
            adapter?.toggle(treeItems[0], 0)
        }
    }

    private fun isScrolledToBottom(recyclerView: RecyclerView?): Boolean {
        if (recyclerView == null) {
            return false
        }
        val computeVerticalScrollExtent = recyclerView.computeVerticalScrollExtent()
        val computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset()
        val computeVerticalScrollRange = recyclerView.computeVerticalScrollRange()
        // At the bottom, the visible extent plus the offset reaches the total range: an extent of
        // 800 and an offset of 1200 against a range of 2000 gives 2000 >= 2000, which is true. A
        // list shorter than the screen has offset 0 and an extent of at least the range, so it
        // also counts as at the bottom.
        return computeVerticalScrollExtent + computeVerticalScrollOffset >= computeVerticalScrollRange
    }

    /**
     * 将数据追加到列表末尾
     */
    override fun showSelfTasks(data: Map<String, Map<String, List<CSProSelfTskItemBean>>>) {
        // Appends: treeItems is not cleared and no item is toggled. A date key that already has a
        // node gets a second, separate node instead of being merged into it.
        StudyPlanCache()
        data.forEach { datas ->
            val date = TreeNode(datas.key)
            val items: Map<String, List<CSProSelfTskItemBean>> = datas.value
            items.forEach { beans ->
                beans.value.forEachIndexed { index, item ->
                    item.run {
                        time = beans.key
                        isShowTime = index == 0
                        isStudyLog = true
                    }
                    TreeNode(item).apply {
                        val selfTaskTreeNodes = date.children as MutableList<TreeNode<*>?>
                        setParent(date)
                        selfTaskTreeNodes.add(this)
                    }
                }

            }
            treeItems.add(date)
        }
        adapter?.setData(treeItems)
    }

    override fun showEmptyView() {
        // Sets the adapter again with whatever treeItems still holds; nothing is cleared here.
        adapter?.setData(treeItems)
    }

    override fun setStudyLogData(data: List<Pair<String, MutableList<KnowledgeListBean>>>) {
    }

    override fun addData(data: MutableList<Pair<String, MutableList<KnowledgeListBean>>>) {
    }

    /**
     * With no more pages, pushing for load-more is turned off, and a false isLoadingMore lets the
     * scroll listener show the no-more hint.
     */
    override fun showNoData() {
        isLoadingMore = false
        binding.loadMoreRecyclerView.setPushEnabled(false)
    }

    /**
     * Turns pushing for load-more back on and keeps the no-more hint hidden.
     */
    override fun finishRefresh() {
        isLoadingMore = true
        binding.loadMoreRecyclerView.setPushEnabled(true)
    }

    override fun stopRefresh() {
        // Hides the list and shows the empty-state view with its message.
        binding.loadMoreRecyclerView.visibility = View.GONE
        binding.loadingStatusView.showEmptyView("暂无学习记录")
    }

    override fun hideLoading() {
        // Closes the dialog and ends the refresh layout's refresh state.
        LoadingDialogUtils.hideLoadingDialog()
        binding.loadMoreRecyclerView.finishRefresh()
    }

    companion object {

        /**
         * Stores params under the "params" key that readArguments reads back.
         */
        @JvmStatic
        fun newInstance(params: CSProParams): CSProStudyLogNewEditionFragment {
            return CSProStudyLogNewEditionFragment().apply {
                this.arguments = Bundle().apply {
                    putParcelable("params", params)
                }
            }
        }

    }
}
