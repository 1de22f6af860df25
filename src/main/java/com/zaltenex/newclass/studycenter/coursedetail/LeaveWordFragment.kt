/*
 * Lists the messages left on a lesson and keeps the host activity's message count up to date.
 * onCreateView inflates the binding, wires the base class's status, refresh and list views, then
 * creates the DiscussBoardPresenter. Every load path goes through requestData, which asks the
 * presenter for the lesson identified by the host's objId and obJType. The presenter answers
 * through onArticlesLoaded, onTotalCount or onLoadError. The host is captured in onAttach only if
 * the activity implements LeaveWordHost; without one, objId is 0 and the fragment shows its empty
 * view.
 */
package com.zaltenex.newclass.studycenter.coursedetail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean
import com.velrono.data.server.discover.entity.MessageLessonIntentInfo
import com.zaltenex.newclass.discover.AbsDiscoverFollowAuthorFragment
import com.zaltenex.newclass.discover.adapter.DiscoverBaseArticleListAdapter
import com.zaltenex.newclass.studycenter.coursedetail.adapter.LeaveWordAdapter
import com.zaltenex.newclass.studycenter.coursedetail.contract.DiscussBoardContract
import com.zaltenex.newclass.studycenter.coursedetail.contract.DiscussBoardPresenter
import com.zaltenex.newclass.utils.RouteNavigator
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout
import com.lorlanex.android.platform.widgets.pullrefresh.listener.CombinedRefreshListener
import com.lorlanex.android.studycenter.binding.CourseLeaveWordFragmentBinding
import de.greenrobot.event.EventBus

class LeaveWordFragment : AbsDiscoverFollowAuthorFragment<DiscussBoardPresenter>(), DiscussBoardContract.View2{
    /**
     * Implemented by the activity: it receives the total message count and supplies the lesson to
     * query.
     */
    interface LeaveWordHost {
        fun updateLeaveWordCount(count: Long)
        fun getMessageLessonInfo(): MessageLessonIntentInfo?
    }

    /** The same host under the course schedule pages' names. */
    interface CommentCountListener : LeaveWordHost {
        /**
         * Implementers supply these two methods, and the default overrides below route the
         * LeaveWordHost calls to them.
         */
        fun onCommentCountChanged(count: Long)
        fun getMessageIntentInfo(): MessageLessonIntentInfo?
        override fun updateLeaveWordCount(count: Long) = onCommentCountChanged(count)
        override fun getMessageLessonInfo(): MessageLessonIntentInfo? = getMessageIntentInfo()
    }

    private lateinit var binding: CourseLeaveWordFragmentBinding


    /**
     * Stays null unless the attached context implements LeaveWordHost.
     */
    private var host: LeaveWordHost? = null

    /**
     * Returns the host's lesson info, or a placeholder with objId 0 that requestData treats as
     * nothing to load.
     */
    private fun bindListeners(): MessageLessonIntentInfo {
        return host?.getMessageLessonInfo() ?: MessageLessonIntentInfo(0, 0, "")
    }
    /**
     * Assigns the base class's view fields from the binding and wires pull-to-refresh so that
     * refresh reloads the first page and load-more fetches the next. The isRegistered check keeps
     * a repeated call from registering twice; onDestroyView unregisters.
     */
    private fun onPullToRefresh() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        statusView = binding.statusView
        refreshLayout = binding.refreshLayout
        recyclerView = binding.refreshLayout.recyclerView
        tipView = binding.root.findViewById(com.lorlanex.android.studycenter.R.id.discover_recommend_notice_view)
        initRecyclerView()

        binding.refreshLayout.setRefreshListeners(object :
            CombinedRefreshListener {
            override fun onRefresh(baseRefreshLayout: HqwxRefreshLayout?) {
                requestData(true)
            }

            override fun onLoadMore(baseRefreshLayout: HqwxRefreshLayout?) {
                requestData(false)
            }
        })

        // The lesson info is read at click time, so the message page opens with whatever the host
        // reports then.
        binding.inputLayout.setOnClickListener { v ->
                RouteNavigator.startMessageDynamic(v.context, bindListeners())
        }

    }
    /**
     * If loadFirst is true, the list is replaced; if false, the new page is appended. For example,
     * with no host, objId is 0, so onNoData shows the empty view and the presenter is never
     * called.
     */
    private fun requestData(loadFirst: Boolean) {
        val lessonInfo = this.bindListeners()
        if (lessonInfo.objId == 0) {
            onNoData()
            return
        }
        presenter?.loadArticles(loadFirst, lessonInfo.objId, lessonInfo.obJType)
    }

    override fun loadData() {
        this.requestData(true)
    }

    override fun loadMoreData() {
        this.requestData(false)
    }

    override fun refreshData() {
        this.requestData(true)
    }

    fun startInitialLoad() {
        this.requestData(true)
    }

    /**
     * Forwarded to the host so it can show the count; it is dropped when there is no host.
     */
    override fun onTotalCount(totalCount: Long) {
        host?.updateLeaveWordCount(totalCount)
    }

    /**
     * Shows the error's message in the empty view; loadfromLocal is not used.
     */
    override fun onLoadError(loadfromLocal: Boolean, throwable: Throwable) {
        if (statusView != null) {
            statusView!!.setVisibility(View.VISIBLE)
            statusView!!.showEmptyView(throwable.message)
        }
    }
    override fun createAdapter(): DiscoverBaseArticleListAdapter {
        return LeaveWordAdapter(getActivity())
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LeaveWordHost) {
            host = context
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The binding must exist before onPullToRefresh reads its views. listType comes from
     * getListType (7 here).
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CourseLeaveWordFragmentBinding.inflate(inflater, container, false)
        return binding.root.also {
            readArguments(arguments)
            onPullToRefresh()
            initScrollHelpers()
            listType = getListType()
            presenter = createPresenter()
        }
    }
    /**
     * Undoes what onCreateView set up: the presenter is detached and the EventBus registration
     * made in onPullToRefresh is removed.
     */
    override fun onDestroyView() {
        presenter?.detachView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    override fun onNoData() {
        hideSkeleton()
        if (statusView != null) {
            statusView!!.setVisibility(View.VISIBLE)
            statusView!!.showEmptyView("暂无内容")
        }
    }

    fun 函数前缀(): String {
        return "录播课学习页"
    }

    fun 默认参数tabName(): String {
        return "录播课学习页：留言"
    }
    override fun createPresenter(): DiscussBoardPresenter {
        return DiscussBoardPresenter(this)
    }

    override fun getListType(): Int {
        return 7
    }
    /**
     * On a first load the adapter is cleared and the refresh finished; otherwise the load-more is
     * completed. The result is then appended and the whole list redrawn. For example, a first page
     * of 20 leaves 20 rows, and a following page of 20 leaves 40.
     */
    override fun onArticlesLoaded(loadFirst: Boolean, result: List<HomeDiscoverArticleItemBean>) {
        if (statusView != null) {
            statusView!!.setVisibility(View.GONE)
        }
        // the loaded page takes the loading placeholder rows' place
        hideSkeleton()
        if (loadFirst) {
            if (listAdapter != null) {
                listAdapter!!.clearData()
            }
            if (refreshLayout != null) {
                refreshLayout!!.finishRefresh()
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout!!.completeRefresh()
            }
        }

        if (listAdapter != null) {
            listAdapter!!.addData(result)
            listAdapter!!.notifyDataSetChanged()
        }
    }
    /**
     * Acts only when statusView exists: it hides the status view, then starts a refresh if enable
     * is true or finishes load-more if it is false.
     */
    override fun setPullEnabled(enable: Boolean) {
        if (statusView != null) {
            statusView!!.setVisibility(View.GONE)
            if (enable) {
                refreshLayout.startRefresh()
            } else {
                refreshLayout.finishLoadMore()
            }
        }
    }

    fun updateArticleAdapter() {}
    /**
     * Takes no arguments, so readArguments receives a null Bundle.
     */
    companion object {
        @JvmStatic
        fun newInstance(): LeaveWordFragment {
            return LeaveWordFragment()
        }
    }

    fun isDiscoverLocalCache(): Boolean {
        return true
    }
    fun 子类是否需要重写刷新() : Boolean {
        return false
    }
}
