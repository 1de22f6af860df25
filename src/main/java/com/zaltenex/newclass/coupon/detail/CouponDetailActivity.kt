/*
 * Shows a coupon's detail and the goods it applies to, loaded through CouponDetailPresenter by a
 * coupon id or coupon instance id read from the launching intent. The presenter calls back into
 * the view methods: onModelLoaded installs a fresh CouponAdapter2 over the model's groups,
 * onGoodsListLoaded appends load-more pages to group 2, and the failure callbacks end the refresh
 * and log. While discounted-limit goods are listed, RefreshHandler redraws the visible rows with a
 * "time" payload once a second. Dragging and onStop halt that loop, while a settled scroll,
 * onResume and each data load restart it.
 */
package com.zaltenex.newclass.coupon.detail

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.DataApiFactory
import com.velrono.data.server.entity.GoodsGroupListBean
import com.zaltenex.newclass.coupon.detail.CouponDetailContract.CouponDetailPresenterContract
import com.zaltenex.newclass.coupon.detail.CouponDetailContract.CouponDetailViewContract
import com.zaltenex.newclass.coupon.detail.groups.CouponGoodsGroups
import com.zaltenex.newclass.order.logisticsinfo.CouponDetailBinding2
import com.lorlanex.android.platform.BaseActivity
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.WeakHandler
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout
import com.lorlanex.android.platform.widgets.pullrefresh.listener.OnLoadMoreListener
import com.lorlanex.android.platform.widgets.pullrefresh.listener.OnRefreshListener
import com.lorlanex.android.service.ServiceFactory
import com.sankuai.waimai.router.annotation.RouterUri
import com.yy.android.educommon.log.Logger

@RouterUri(path = ["/couponDetailAct"])
class CouponDetailActivity : BaseActivity(), CouponDetailViewContract {
    private lateinit var binding: CouponDetailBinding2
    private lateinit var presenter: CouponDetailPresenterContract<CouponDetailViewContract>
    private lateinit var mRefreshHandler: RefreshHandler
    private var adapter: CouponAdapter2? = null
    private var model: CouponGoodsGroups? = null

    /**
     * loadData prefers couponId over couponInstId, and the presenter can set couponId later
     * through setCouponId.
     */
    private var couponId: Long = 0
    private var couponInstId: Long = 0

    /**
     * Each tick notifies only the visible range with the "time" payload, so goods cards update in
     * place; for example, first 3 and last 7 give 5 rows. It then schedules the next tick only
     * while discounted goods remain. If there is no RecyclerView or adapter yet, it returns
     * without rescheduling.
     */
    inner class RefreshHandler internal constructor(activity: CouponDetailActivity?) :
        WeakHandler<CouponDetailActivity?>(activity) {
        override fun handleMessage(activity: CouponDetailActivity?, msg: Message?) {
            activity?.apply {
                if (binding.smartRefreshLayout.recyclerView == null) {
                    return
                }
                if (binding.smartRefreshLayout.recyclerView.adapter == null) {
                    return
                }
                val layoutManager =
                    binding.smartRefreshLayout.recyclerView.layoutManager as LinearLayoutManager
                val last = layoutManager.findLastVisibleItemPosition()
                val first = layoutManager.findFirstVisibleItemPosition()
                val count = last - first + 1
                binding.smartRefreshLayout.recyclerView.adapter!!.notifyItemRangeChanged(
                    first, count, "time"
                )

                maybeStartAutoRefresh()
            }
        }
    }

    private fun hasDiscountedGoods(): Boolean {
        return adapter?.hasDiscountedLimit() ?: false
    }

    /**
     * When both ids are zero or negative, no request is made.
     */
    private fun loadData() {
        if (couponId > 0) {
            presenter.loadCouponDetail(ServiceFactory.getAccountService().hqToken, couponId)
        } else if (couponInstId > 0) {
            presenter.loadCouponInstDetail(ServiceFactory.getAccountService().hqToken, couponInstId)
        }
    }

    /**
     * A pending message 0 is removed before a new one is sent, so repeated calls from scrolling,
     * resume and loads keep a single tick scheduled. resume() pairs with the stop() in
     * stopAutoRefresh.
     */
    private fun startAutoRefresh() {
        if (mRefreshHandler.hasMessages(0)) {
            mRefreshHandler.removeMessages(0)
        }

        mRefreshHandler.resume()
        mRefreshHandler.sendMessageDelayed(mRefreshHandler.obtainMessage(0), 1000)
    }

    private fun maybeStartAutoRefresh() {
        if (hasDiscountedGoods()) {
            startAutoRefresh()
        }
    }

    private fun stopAutoRefresh() {
        mRefreshHandler.stop()
    }

    override fun onLoadMoreFailed(throwable: Throwable) {
        binding.smartRefreshLayout.completeRefresh()
        Logger.logError(this, "onGetMoreGoodsFailure: ", throwable)
    }

    /**
     * The page is added to group 2, which is the group hasDiscountedLimit scans, so newly loaded
     * discounted goods can start the timer. If no model has arrived yet, the page is dropped.
     */
    override fun onGoodsListLoaded(list: MutableList<GoodsGroupListBean>) {
        binding.smartRefreshLayout.completeRefresh()
        model?.addGoodsToGroup(2, list)
        binding.smartRefreshLayout.recyclerView.adapter?.notifyDataSetChanged()

        maybeStartAutoRefresh()
    }

    override fun onCouponGoodsFailed(throwable: Throwable) {
        binding.smartRefreshLayout.finishRefresh()
        Logger.logError(this, "onGetCouponAndGoodsFailure: ", throwable)
    }

    override fun setCouponId(couponId: Long) {
        this.couponId = couponId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CouponDetailBinding2.inflate(layoutInflater)
        setContentView(binding.getRoot())

        // This is an inherited field used by the base activity's loading display, and it is set
        // before any load starts.
        mLoadingDataStatusView = binding.loadingDataStatusView

        binding.smartRefreshLayout.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.smartRefreshLayout.recyclerView.addItemDecoration(SpacingDecoration())
        binding.smartRefreshLayout.setLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(smartRefreshLayout: HqwxRefreshLayout?) {
                // Load more always pages by couponId, even when the screen was opened by
                // couponInstId.
                presenter.loadMoreGoods(ServiceFactory.getAccountService().hqToken, couponId)
            }
        })
        binding.smartRefreshLayout.setRefreshListener(object : OnRefreshListener {
            override fun onRefresh(smartRefreshLayout: HqwxRefreshLayout?) {
                loadData()
            }
        })
        binding.smartRefreshLayout.recyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }

            // Ticks pause while the user drags and restart once the list is idle, so redraws only
            // run on a list at rest.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    stopAutoRefresh()
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    maybeStartAutoRefresh()
                }

                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        // The handler must exist before loadData, because the load callbacks call
        // maybeStartAutoRefresh.
        mRefreshHandler = RefreshHandler(this)
        this.couponId = intent.getLongExtra("couponId", 0)
        this.couponInstId = intent.getLongExtra("couponInstId", 0)
        presenter = CouponDetailPresenter(DataApiFactory.getInstance().otherjApi)
        presenter.onAttach(this)
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        maybeStartAutoRefresh()
    }

    override fun onStop() {
        super.onStop()
        stopAutoRefresh()
    }

    /**
     * Once the adapter has rows, a reload keeps the list visible instead of covering it with the
     * loading view.
     */
    override fun showLoadingView() {
        val hasData: Boolean = (adapter?.itemCount ?: 0) != 0
        if (hasData) {
            return
        }
        super.showLoadingView()
    }

    /**
     * The presenter switches pull-up load more on and off through this method and
     * finishRefreshing.
     */
    override fun startRefreshing() {
        binding.smartRefreshLayout.setPushEnabled(true)
    }

    override fun finishRefreshing() {
        binding.smartRefreshLayout.setPushEnabled(false)
    }

    /**
     * Every full load replaces the adapter, so a pull-to-refresh rebuilds the list rather than
     * merging into it.
     */
    override fun onModelLoaded(model: CouponGoodsGroups) {
        binding.smartRefreshLayout.finishRefresh()
        this.model = model
        adapter = CouponAdapter2()
        adapter?.let {
            it.sectionGroups = model.groups
        }
        binding.smartRefreshLayout.recyclerView.adapter = adapter

        maybeStartAutoRefresh()
    }

    /**
     * Gives every row 15dp side margins and a 10dp top gap, widened to 20dp for view type 3. With
     * no adapter the type is null, and the 10dp gap applies.
     */
    class SpacingDecoration internal constructor() : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.left = DensityUtils.dp2px(15f)
            outRect.right = DensityUtils.dp2px(15f)
            val viewPosition = parent.getChildAdapterPosition(view)
            val adapter = parent.adapter
            val itemType = adapter?.getItemViewType(viewPosition)
            // section title rows (view type 3) get a larger top gap
            if (itemType == null || itemType != 3) {
                outRect.top = DensityUtils.dp2px(10f)
            } else {
                outRect.top = DensityUtils.dp2px(20f)
            }
        }
    }

    companion object {

        /**
         * FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context. Each launcher sets
         * only one id extra, and that extra decides which loadData branch runs.
         */
        @JvmStatic
        fun startByCouponId(context: Context, id: Long) {
            val intent = Intent(context, CouponDetailActivity::class.java)
            intent.putExtra("couponId", id)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startByCouponInstId(context: Context, id: Long) {
            val intent = Intent(context, CouponDetailActivity::class.java)
            intent.putExtra("couponInstId", id)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
