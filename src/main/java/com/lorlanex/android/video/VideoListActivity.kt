/*
 * Shows a two-column grid of mall videos for the category id passed in the launching intent, with
 * the data paged in by a presenter that this activity creates and attaches in onCreate and
 * detaches in onDestroy. The presenter reports back through the VideoListView methods: showVideos
 * replaces the adapter contents, appendVideos adds a further page, and showError, hasMore and
 * onLoadFinished update the refresh layout and status view. Pull gestures and status-view taps are
 * forwarded to the presenter's refresh and loadNextPage. Tapping a grid item opens the mall video
 * home screen for that video.
 */
package com.lorlanex.android.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.velrono.data.DataApiFactory
import com.lorlanex.android.examchannel.homemall.EcActivityVideoListBinding
import com.lorlanex.android.examchannel.mall.MallVideo
import com.lorlanex.android.examchannel.mall.StrategyManager
import com.lorlanex.android.platform.BaseActivity
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.SpacingItemDecoration
import com.lorlanex.android.service.mall.video.MallVideoExtra
import com.lorlanex.android.service.mall.video.MallVideoRouter
import com.scwang.smartrefresh.layout.b.j
import com.scwang.smartrefresh.layout.d.e

class VideoListActivity : BaseActivity(), VideoListContract.VideoListView {

    companion object {
        private const val EXTRA_SECOND_CATEGORY_ID = "SECOND_CATEGORY_ID"

        @JvmStatic
        fun start(context: Context, secondCategoryId: Int) {
            val intent = Intent(context, VideoListActivity::class.java)
            intent.putExtra(EXTRA_SECOND_CATEGORY_ID, secondCategoryId)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: EcActivityVideoListBinding
    private lateinit var adapter: VideoListAdapter
    /**
     * Nullable because it is only created at the end of onCreate; the listeners set earlier use ?.
     * so they do nothing if they fire before then.
     */
    private var presenter: VideoListContract.VideoListPresenter<VideoListContract.VideoListView>? = null
    private var categoryId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EcActivityVideoListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra yields category 0, which is still passed on to the adapter, the strategy
        // lookups and the presenter.
        categoryId = intent.getIntExtra(EXTRA_SECOND_CATEGORY_ID, 0)

        // The adapter reports a 0-based position, which is sent on as a 1-based string, so the
        // first item gives "1". Missing strategy data falls back to id 0 and top 0.
        adapter = VideoListAdapter(categoryId) { videoId, position ->
            val strategyBean = StrategyManager.instance
                .getStrategyBean(categoryId, 8)

            MallVideoRouter.openMallVideoHome(
                this, MallVideoExtra(
                    videoId,
                    categoryId,
                    "备考乐园",
                    null,
                    (position + 1).toString(),
                    strategyBean?.id ?: 0,
                    strategyBean?.strategyTop ?: 0
                )
            )
        }

        // Two columns, with 11dp spacing converted to pixels for the current screen density.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                DensityUtils.dp2px(applicationContext, 11F),
                true
            )
        )
        binding.recyclerView.adapter = adapter

        binding.refreshLayout.e(true)
        binding.refreshLayout.r(true)
        // The listener's first callback reloads from the start and the second asks for the next
        // page, both through the presenter.
        binding.refreshLayout.a(object : e {
            override fun a(refreshLayout: j) {
                presenter?.refresh()
            }

            override fun b(refreshLayout: j) {
                presenter?.loadNextPage()
            }
        })

        // Tapping the status view, for example on the error view, asks for the next page rather
        // than doing a full refresh.
        binding.statusView.setOnClickListener {
            presenter?.loadNextPage()
        }
        val strategyId = StrategyManager.instance.getStrategyId(categoryId, 8)
        val strategyTop = StrategyManager.instance.getStrategyTop(categoryId, 8)
        // Strategy id and top are looked up with the same category and constant as in the click
        // handler, and are handed to the presenter with the data API.
        val presenter = VideoListPresenter<VideoListContract.VideoListView>(DataApiFactory.getInstance().discoverjApi,
            categoryId, strategyId, strategyTop
        )
        this.presenter = presenter
        // The view is attached before refresh so the presenter has somewhere to report results;
        // the loading view stays until showVideos hides it.
        presenter.onAttach(this)
        binding.statusView.showLoadingProgressBarView()
        presenter.refresh()
    }

    override fun onDestroy() {
        // Detaches the presenter before teardown, balancing the onAttach call in onCreate.
        presenter?.onDetach()
        super.onDestroy()
    }

    override fun onLoadFinished(success: Boolean) {
        binding.refreshLayout.d(true)
        if (success) {
            binding.refreshLayout.j()
        } else {
            binding.refreshLayout.h()
        }
    }

    /**
     * setVideos ignores an empty list, so the empty case below has to clear the adapter itself or
     * the old items would stay on screen.
     */
    override fun showVideos(homeMallVideos: MutableList<MallVideo>) {
        binding.refreshLayout.c()
        binding.statusView.hide()
        // An empty result clears any items already in the adapter and shows the empty view.
        if (homeMallVideos.isEmpty()) {
            adapter.clearVideos()
            adapter.notifyDataSetChanged()
            binding.statusView.showEmptyView()
        } else {
            adapter.setVideos(homeMallVideos)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onRefreshFailed(throwable: Throwable) {
        binding.refreshLayout.f()
    }

    override fun showError(throwable: Throwable) {
        binding.refreshLayout.c()
        // The error view only appears when nothing is listed; items already on screen stay visible
        // after a failed load.
        if (adapter.itemCount == 0) {
            binding.statusView.showErrorView()
        }
    }

    override fun hasMore() {
        binding.refreshLayout.d(false)
    }

    override fun appendVideos(homeMallVideos: MutableList<MallVideo>) {
        binding.refreshLayout.f()
        // addVideos ignores a null or empty page, yet the whole data set is still reported as
        // changed.
        adapter.addVideos(homeMallVideos)
        adapter.notifyDataSetChanged()
    }
}
