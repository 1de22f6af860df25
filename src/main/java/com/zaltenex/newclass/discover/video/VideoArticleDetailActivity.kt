/*
 * Plays a video article and lets the user step through other videos of the same second-level
 * category, which the presenter fetches in pages. Presenter callbacks fill articleList, and the
 * floating button moves currentPage forward in a cycle, reloads the detail through loadInitialData
 * and may request another page. Playback events run a one-second handler loop that feeds
 * PlayDurationTimer. Its figures go to DiscoverAnalytics when the user switches video or leaves,
 * and the timer is then reset. isLoadingPage and hasMore keep the prefetch check from asking again
 * while a request is pending or after the list has ended.
 */
package com.zaltenex.newclass.discover.video

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.view.View

import base.IBaseVideoView

import com.velrono.data.DataApiFactory
import com.velrono.data.server.discover.entity.ArticleInfo
import com.velrono.data.server.mall.bean.StrategyBean
import com.zaltenex.newclass.discover.ArticleDetailActivity
import com.zaltenex.newclass.discover.stat.DiscoverAnalytics
import com.zaltenex.newclass.discover.util.DiscoverRouter
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.lorlanex.android.base.module.ModuleBaseActivity
import com.lorlanex.android.discover.R
import com.lorlanex.android.service.ServiceLocator
import com.sankuai.waimai.router.annotation.RouterUri
import com.yy.android.educommon.log.Logger

@RouterUri(path = ["/articleDetailAct"])
class VideoArticleDetailActivity : ArticleDetailActivity(), VideoArticleContract.View2, IBaseVideoView.OnPlayEventListener {

    private lateinit var presenter: VideoArticleContract.Presenter<VideoArticleContract.View2>
    private var fab: ExtendedFloatingActionButton? = null

    private var handler: ModuleBaseActivity.ActivityHandler? = null

    /**
     * Read from the intent extra of the same name, with 1 as the default; getVideoTypeLabel reads
     * it.
     */
    private var scene = 1

    /**
     * Comes from the intent, then is replaced by the loaded article's own category when
     * onArticleLoaded requests the first list.
     */
    private var secondCategoryId: Int = 0

    private val prefetchThreshold = 3
    /**
     * Index in articleList of the article being shown; the fab advances it, and appendArticlesPage
     * overwrites it with the presenter's value.
     */
    private var currentPage: Int = 0
    private val articleList = mutableListOf<ArticleInfo>()
    private var hasMore: Boolean = true
    /**
     * Cleared by both append callbacks and by failure, so a later check can retry after an error.
     */
    private var isLoadingPage: Boolean = false

    // Requests the next page once only a few unplayed articles remain
    private fun sendFirstComment() {
        // Example: with 10 articles and currentPage 7, left is 3, which meets the threshold of 3
        // and triggers a load; at currentPage 6 nothing is requested.
        val index = currentPage
        if (!hasMore || isLoadingPage) return
        val left = articleList.size - index
        if (left <= prefetchThreshold) {
            isLoadingPage = true
            presenter.loadArticles(secondCategoryId)
        }
    }

    override fun appendArticles(articleInfoList: List<ArticleInfo>) {
        isLoadingPage = false
        // Unlike appendArticlesPage, this leaves currentPage and the fab as they are and runs no
        // further prefetch check.
        articleList.addAll(articleInfoList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fab = findViewById(R.id.fab)
        fab?.setOnClickListener {
            stopVideoPlayback()

            val articleId = this.articleId
            val articleInfo = articleInfo
            val title = articleInfo.title
            val videoDuration = articleInfo.videoDuration
            val visitDuration = PlayDurationTimer.getInstance().totalDuration
            val secondCategoryName = ServiceLocator.getAppService().getDictText(articleInfo.secondCategoryId.toInt())
            val authorName = articleInfo.author.name
            // Accumulated time is in milliseconds, so dividing by 1000 reports seconds; the final
            // true marks a switch to the next video, while onDestroy sends false.
            val totalDuration = PlayDurationTimer.getInstance().getAccumulatedTime() / 1000
            DiscoverAnalytics.trackVideoEffect(
                    articleId, title, videoDuration, visitDuration,
                    secondCategoryName, authorName, totalDuration, true)

            // The timer and tick loop are cleared before switching, so the next video's report
            // starts from zero.
            PlayDurationTimer.getInstance().reset()
            handler?.removeCallbacksAndMessages(null)
            // Wraps to the first article after the last one: with 5 articles, index 4 goes to 0.
            currentPage = (currentPage + 1) % articleList.size
            this.articleId = articleList[currentPage].id
            loadInitialData()
            // Moving forward leaves fewer articles ahead, so this may fetch the next page.
            sendFirstComment()
        }
        scene = intent.getIntExtra("scene", 1)
        val pagingOffset = intent.getIntExtra("pagingOffset", 0)
        secondCategoryId = intent.getIntExtra("secondCategoryId", 0)
        // Registering here lets onMediaStart and onMediaPause drive the one-second tick; onDestroy
        // removes the listener.
        playerLayout.playController.commonVideoView.addOnPlayEventListener(this)
        handler = ModuleBaseActivity.ActivityHandler(this)

        val discoverApi = DataApiFactory.getInstance().discoverjApi
        presenter = VideoArticlePresenter(discoverApi, scene, articleId, pagingOffset)
        presenter.onAttach(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        playerLayout.playController.commonVideoView.removeOnPlayEventListener(this)
        handler?.removeCallbacksAndMessages(null)
        presenter.onDetach()
        // Reports the final viewing figures for the current article, if one was loaded, before the
        // timer is reset.
        articleInfo?.let { articleInfo ->
            val title = articleInfo.title
            val videoDuration = articleInfo.videoDuration
            val visitDuration = PlayDurationTimer.getInstance().totalDuration
            val secondCategoryName = ServiceLocator.getAppService().getDictText(articleInfo.secondCategoryId.toInt())
            val authorName = articleInfo.author.name
            val totalDuration = PlayDurationTimer.getInstance().getAccumulatedTime() / 1000
            DiscoverAnalytics.trackVideoEffect(
                    articleId, title, videoDuration, visitDuration,
                    secondCategoryName, authorName, totalDuration, false)
        }
        PlayDurationTimer.getInstance().reset()
    }

    // Records the playback position once per second while playing
    override fun onHandleMessage(activity: Activity?, msg: Message?) {
        super.onHandleMessage(activity, msg)
        // The position is divided by 1000 to get seconds; the message posts itself again every
        // 1000 ms until a pause, a switch or destroy clears the handler queue.
        PlayDurationTimer.getInstance().updateTotalDuration(playerLayout.playController.currentPosition / 1000)
        handler?.sendMessageDelayed(Message.obtain(), 1000)
    }

    override fun onMediaPause() {
        handler?.removeCallbacksAndMessages(null)
        // Adds the time since markStart to the accumulated total that the reports read.
        PlayDurationTimer.getInstance().accumulateElapsed()
    }

    override fun onMediaStart() {
        // Sends one message at once to start the loop in onHandleMessage.
        handler?.sendMessage(Message.obtain())
        PlayDurationTimer.getInstance().markStart()
    }

    override fun getVideoTypeLabel(): String {
        // Scene 1 selects the first label; any other scene value selects the second.
        return if (scene == 1) "发现社区视频" else "备考乐园视频"
    }

    override fun markNoMoreData() {
        hasMore = false
    }

    override fun onArticleListFailure(throwable: Throwable) {
        isLoadingPage = false
        Logger.error(this, "onGetArticleListFailure: ", throwable)
    }

    override fun onArticleLoaded(info: ArticleInfo?) {
        super.onArticleLoaded(info)
        // Starts the first list request only while no articles are held and the loaded article has
        // content type 2.
        if (articleList.isEmpty() && info != null && info.contentType == 2) {
            secondCategoryId = info.secondCategoryId.toInt()
            presenter.loadArticles(secondCategoryId)
        }
    }

    override fun appendArticlesPage(articleInfoList: List<ArticleInfo>, currentPage: Int) {
        isLoadingPage = false
        articleList.addAll(articleInfoList)
        // A page with fewer than two articles hides the fab; otherwise the fab is shown and shrunk
        // after 1500 ms.
        if (articleInfoList.size < 2) {
            fab?.visibility = View.GONE
        } else {
            fab?.visibility = View.VISIBLE
            fab?.postDelayed({ fab!!.shrink() }, 1500)
        }
        // The this prefix is needed because the parameter shadows the field; the prefetch check
        // then uses the new index.
        this.currentPage = currentPage
        sendFirstComment()
    }

    companion object {

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, articleId: Long, openedFromNotification: Boolean = false, openPageType: Int = 0,
                  videoPlaybackPosition: Long = 0, scene: Int = 1,
                  pagingOffset: Int = -1, belongPage: String? = null, belongSeat: String? = null,
                  seatNum: String? = null, bizStrategy: StrategyBean? = null) {
            DiscoverRouter.openArticleDetailFull(context, articleId, openedFromNotification, openPageType,
                    videoPlaybackPosition, scene, pagingOffset,
                    belongPage, belongSeat, seatNum, bizStrategy)
        }

        @JvmStatic
        @JvmOverloads
        fun startDefault(context: Context, articleId: Long) {
            // Leaves every remaining option at its default.
            start(context, articleId, false)
        }
    }
}
