/*
 * Shows study-log entries, each paired with a String, in a pull-to-refresh, load-more list driven
 * by StudyLogDatePresenter. onCreate reads CSProParams from the arguments and builds the
 * presenter. onViewCreated wires the list, attaches the presenter and starts the first load, and
 * onDestroyView detaches it and leaves EventBus. Refresh, a tap on the status view and a
 * CSPRO_UPDATE_STUDY_STATUS event all go through requestStudyLog, while load-more calls
 * loadMoreStudyLogs. The presenter answers through the view methods, which switch between the
 * list, its loading indicators and the status view.
 */
package com.zaltenex.newclass.cspro.studylog.datemode

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.DataApiFactory
import com.velrono.data.server.cspro.entity.CSProSelfTskItemBean
import com.velrono.data.server.cspro.response.CSProStudyLogRes
import com.zaltenex.newclass.cspro.entity.CSProParams
import com.zaltenex.newclass.message.EventData
import com.zaltenex.newclass.message.EventType
import com.zaltenex.newclass.utils.UserHelper
import com.lorlanex.android.platform.BaseFragment
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.pullrefreshlist.PullLoadMoreRecyclerView
import com.lorlanex.android.studycenter.binding.CsproFragmentStudyLogDateBinding
import com.yy.android.educommon.log.Logger
import de.greenrobot.event.EventBus

class CSProStudyLogDateFragment : BaseFragment(), StudyLogDateContract.StudyLogDateView {
    /**
     * Stays null when there are no arguments or no params entry. Every load call is wrapped in
     * params?.run, so nothing is requested then.
     */
    private var params: CSProParams? = null
    /**
     * Assigned only in onViewCreated, and only when params is non-null.
     */
    lateinit var adapter: StudyLogDateAdapter
    lateinit var presenter: StudyLogDatePresenter<StudyLogDateContract.StudyLogDateView>
    private lateinit var binding: CsproFragmentStudyLogDateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            params = getParcelable<CSProParams>(ARGUMENTS_PARAMS)
        }
        presenter = StudyLogDatePresenter<StudyLogDateContract.StudyLogDateView>(
            DataApiFactory.getInstance().productApi,
            requireContext()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Paired with EventBus.getDefault().unregister(this) in onDestroyView, so onEvent is only live while the view
        // exists.
        EventBus.getDefault().register(this)
        binding = CsproFragmentStudyLogDateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus calls this for every EventData posted while the fragment is registered. Keys other
     * than CSPRO_UPDATE_STUDY_STATUS are ignored.
     */
    fun onEvent(message: EventData) {
        when (message.key) {
            EventType.CSPRO_UPDATE_STUDY_STATUS -> {
                requestStudyLog()
            }
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.loadMoreRecyclerView.recyclerView.run {
            layoutManager =
                LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)
            addItemDecoration(ItemOffsetDecoration())
        }

        binding.loadMoreRecyclerView.setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.PullLoadListener {
            override fun onLoadMore() {
                params?.run {
                    // UserHelper.getAuthorization() is read again on every call, not cached with
                    // params.
                    presenter.loadMoreStudyLogs(categoryId.toLong(), UserHelper.getAuthorization(), productId)
                }
            }

            override fun onRefresh() {
                requestStudyLog()
            }
        })

        params?.run {
            // The adapter is set on the RecyclerView before onAttach and loadStudyLogs, so the
            // data callbacks find it in place.
            adapter = StudyLogDateAdapter(params = this)
            binding.loadMoreRecyclerView.recyclerView.adapter = adapter
            presenter.onAttach(this@CSProStudyLogDateFragment)
            presenter.loadStudyLogs(categoryId.toLong(), UserHelper.getAuthorization(), productId)
        }

        binding.loadingStatusView.setOnClickListener {
            // Brings the list back from the error or empty state first, so the reload has a
            // visible list to fill.
            showContentView()
            requestStudyLog()
        }
    }

    private fun requestStudyLog() {
        params?.run {
            presenter.loadStudyLogs(categoryId.toLong(), UserHelper.getAuthorization(), productId)
        }
    }

    override fun showNoData() {
        // Turns load-more off in the list; finishRefresh sets it back to true.
        binding.loadMoreRecyclerView.setHasMore(false)
    }

    override fun setStudyLogData(data: List<Pair<String, MutableList<CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean>>>) {
        // setStudyLogData and addData both redraw the whole list with notifyDataSetChanged after
        // passing the data to the adapter.
        adapter.setData(data)
        adapter.notifyDataSetChanged()
    }

    override fun addData(data: MutableList<Pair<String, MutableList<CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean>>>) {
        adapter.addData(data)
        adapter.notifyDataSetChanged()
    }

    override fun finishRefresh() {
        binding.loadMoreRecyclerView.setHasMore(true)
    }

    override fun stopRefresh() {
        // Hides the list and shows the status view with an empty-records message; showContentView
        // reverses this.
        binding.loadMoreRecyclerView.visibility = View.GONE
        binding.loadingStatusView.showEmptyView("暂无学习记录")
    }

    override fun showLoading() {
        binding.loadMoreRecyclerView.setRefreshing(true)
    }

    override fun hideLoading() {
        // Clears both the pull-refresh spinner and the load-more footer, because the same
        // hideLoading ends either kind of request.
        binding.loadMoreRecyclerView.setRefreshing(false)
        binding.loadMoreRecyclerView.setPullLoadMoreCompleted()
    }

    /**
     * To the presenter, showLoadingView2 means the error view and hideLoadingView3 means the list
     * shown again.
     */
    override fun showLoadingView2() = showErrorView()

    override fun hideLoadingView3() = showContentView()

    fun showErrorView() {
        binding.loadMoreRecyclerView.visibility = View.GONE
        binding.loadingStatusView.showErrorView()
    }

    fun showContentView() {
        binding.loadMoreRecyclerView.visibility = View.VISIBLE
        binding.loadingStatusView.hide()
    }

    override fun onError(t: Throwable) {
        // Hides the list behind the error view and logs the throwable. The list returns only
        // through showContentView, for example on a tap of the status view.
        showErrorView()
        Logger.error(this, t)
    }

    override fun showSelfTasks(data: Map<String, Map<String, List<CSProSelfTskItemBean>>>) {
    }

    override fun showSelfTaskHistory(data: Map<String, Map<String, List<CSProSelfTskItemBean>>>) {
    }

    override fun showEmptyView() {
    }

    companion object {

        @JvmStatic
        fun newInstance(params: CSProParams): CSProStudyLogDateFragment {
            return CSProStudyLogDateFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("params", params)
                }
            }
        }

        const val ARGUMENTS_PARAMS = "params"
    }

    /**
     * Gives every item the same left and right inset and no top or bottom offset. outRect.set
     * replaces whatever the super call wrote.
     */
    class ItemOffsetDecoration internal constructor() : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // 15dp inset on the left and right of every item
            DensityUtils.dpToPx(15f).run {
                outRect.set(this, 0, this, 0)
            }
        }
    }
}
