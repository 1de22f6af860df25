/*
 * Keeps three sequences aligned by index: the articles list, the adapter rows built from it, and
 * the shared player's play list. showInitialVideos replaces all three and showMoreVideos extends
 * all three, both driven by the presenter's answers. When the pager-snapped list settles, playAt
 * moves the player's single container view into that page's row and plays the matching play list
 * item. Like and follow answers from the presenter, and comment events from the event bus, update
 * the articles and rebind only the affected visible rows with a payload. onCreateView attaches the
 * presenter and registers on the bus, and onDestroyView undoes both before the binding is cleared.
 */
package com.lorlanex.android.mall.video.home.playList.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.discovershare.ArticleShareHelper
import com.lorlanex.android.mall.video.binding.VideoListFragmentBinding
import com.lorlanex.android.mall.video.discover.DiscoverEvents
import com.lorlanex.android.mall.video.home.article.callback.ArticleActionListener
import com.lorlanex.android.mall.video.home.discover.ArticleListContract
import com.lorlanex.android.mall.video.home.discover.ArticleListPresenter
import com.lorlanex.android.mall.video.home.feed.adapter.ArticleAdapter
import com.lorlanex.android.mall.video.home.playList.player.cover.PlayerCoverManager
import com.lorlanex.android.mall.video.home.playList.player.item.MallVideoPlayItem
import com.lorlanex.android.mall.video.home.player.playback.MallVideoPlayer
import com.lorlanex.android.platform.BaseFragment
import com.lorlanex.android.platform.NamedValueHolder
import com.lorlanex.android.service.RouterNavigator
import com.lorlanex.android.service.ServiceFactory
import com.lorlanex.android.service.mall.video.MallVideoExtra
import com.velrono.data.DataApiFactory
import com.velrono.data.server.discover.entity.ArticleInfo

/**
 * The mall video home's play list: the videos of the opened article's category, one a page, loaded
 * by the video list presenter from the opened article on; the page in view plays in the shared
 * MallVideoPlayer. Back closes an open comment sheet first. A page's side buttons like the video
 * (a second tap takes it back), open its comment sheet (whose posted comments its count follows),
 * share it, follow its author, and (更多) open the share panel.
 */
class MallVideoPlayListFragment : BaseFragment(), BaseFragment.Refreshable, ArticleListContract.ArticleListView,
    ArticleActionListener {

    private var binding: VideoListFragmentBinding? = null
    /**
     * The same list is handed to the presenter and the adapter, so its indexes are adapter
     * positions and match the player's play list.
     */
    private val articles = ArrayList<ArticleInfo>()
    private var adapter: ArticleAdapter? = null
    private var presenter: ArticleListPresenter<ArticleListContract.ArticleListView>? = null
    /**
     * The adapter position whose page holds the player, or NO_POSITION while none does.
     */
    private var playingPosition = RecyclerView.NO_POSITION
    private var shareHelper: ArticleShareHelper? = null
    /**
     * Kept so the pending first-play listener can be removed when a new list arrives or the view
     * goes away.
     */
    private var firstLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    companion object {
        private const val EXTRA_MALL_VIDEO = "extra_mall_video"

        @JvmStatic
        fun newInstance(extra: MallVideoExtra): MallVideoPlayListFragment {
            val fragment = MallVideoPlayListFragment()
            // The extra travels in the arguments, so it is still there when the system recreates
            // the fragment.
            fragment.arguments = Bundle().apply { putParcelable(EXTRA_MALL_VIDEO, extra) }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Throws when the fragment was not built through newInstance, because the extra is
        // required.
        val extra: MallVideoExtra = requireArguments().getParcelable(EXTRA_MALL_VIDEO)!!
        val binding = VideoListFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        adapter = ArticleAdapter(requireContext(), this as ArticleActionListener)
        val list = binding.refreshLayout.recyclerView
        list.layoutManager = LinearLayoutManager(context)
        // Each fling settles on a single page, which the idle check below relies on.
        PagerSnapHelper().attachToRecyclerView(list)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Plays once scrolling stops, choosing the first page that is fully on screen
                    // after the snap.
                    playAt((recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition())
                }
            }
        })
        // Pull and push gestures are off, so only the presenter's video callbacks fill the list.
        binding.refreshLayout.setRefreshEnabled(false)
        binding.refreshLayout.setPushEnabled(false)
        presenter = ArticleListPresenter<ArticleListContract.ArticleListView>(
            DataApiFactory.getInstance().discoverjApi, DataApiFactory.getInstance().discoverApi,
            extra.secondCategoryId, 0, 1
        ).also {
            it.onAttach(this)
            // Starts loading with the opened article's category and id, and passes along the
            // fragment's own articles list.
            it.loadVideos(extra.secondCategoryId, extra.articleId, articles)
        }
        // Lets onEvent receive NamedValueHolder posts. It is unregistered in onDestroyView.
        de.greenrobot.event.EventBus.getDefault().register(this)
        return binding.root
    }

    private fun toPlayItems(list: List<ArticleInfo>): List<MallVideoPlayItem> = list.map {
        // Takes the first non-empty URL from best to lowest quality. With hdUrl empty and mdUrl
        // set, the item uses mdUrl; with all three empty, the URL is null.
        MallVideoPlayItem(listOf(it.hdUrl, it.mdUrl, it.sdUrl).firstOrNull { url -> !url.isNullOrEmpty() }, it.id, it.title)
    }

    override fun showInitialVideos(currentVideoList: List<ArticleInfo>) {
        articles.clear()
        articles.addAll(currentVideoList)
        // The player's list is replaced together with articles, so index i names the same video in
        // both.
        MallVideoPlayer.getInstance().replacePlayList(toPlayItems(currentVideoList))
        adapter?.setData(articles)
        adapter?.notifyDataSetChanged()
        // Reset so that playAt(0) is not skipped as a repeat of the old list's first page.
        playingPosition = RecyclerView.NO_POSITION
        // the first page plays once the list has laid it out
        val list = binding?.refreshLayout?.recyclerView ?: return
        // Drops a listener left by an earlier load, so only the newest list triggers a first play.
        firstLayoutListener?.let { list.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        firstLayoutListener = null
        // With no videos, there is no page to wait for.
        if (articles.isEmpty()) return
        firstLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Global layout fires on every layout pass. This waits until row 0 is bound, then
                // removes itself, so the first page plays once.
                if (list.findViewHolderForAdapterPosition(0) != null) {
                    list.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    firstLayoutListener = null
                    playAt(0)
                }
            }
        }.also { list.viewTreeObserver.addOnGlobalLayoutListener(it) }
    }

    override fun showMoreVideos(currentVideoList: List<ArticleInfo>) {
        // Appended to both in the same order, so the new pages keep matching player indexes.
        articles.addAll(currentVideoList)
        MallVideoPlayer.getInstance().addToPlayList(toPlayItems(currentVideoList))
        adapter?.setData(articles)
        adapter?.notifyDataSetChanged()
    }

    /** Moves the shared player into the page's video container and plays that page's video. */
    private fun playAt(position: Int) {
        val list = binding?.refreshLayout?.recyclerView ?: return
        // Returns early when the row is off screen or not yet laid out.
        val holder = list.findViewHolderForAdapterPosition(position) as? ArticleAdapter.ArticleViewHolder ?: return
        val player = MallVideoPlayer.getInstance()
        // Settling back on the page already playing does not restart its video.
        if (position == playingPosition || player.getPlayList().isEmpty()) return
        playingPosition = position
        val container = player.getSuperContainer() ?: return
        (container.parent as? ViewGroup)?.removeView(container)
        holder.binding.videoContainer.addView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Gestures on the video now go to this page's bottom sheet.
        PlayerCoverManager.getInstance().gestureCover?.listener = holder.binding.bottomSheet
        holder.binding.bottomSheet.onVideoHeightChangeListener = object : com.lorlanex.android.mall.video.home.playList.widget.behavior.MallVideoBottomSheetLayout.VideoHeightChangeListener {
            override fun onVideoHeightChanged(view: View, videoContainer: ViewGroup?, isExpanded: Boolean) {
                // Sets mall_video_height_original to true while the sheet is collapsed and to
                // false once it is expanded.
                player.getReceiverGroup()?.getGroupValue()?.put("mall_video_height_original", !isExpanded)
            }
        }
        // The modulo keeps the index inside the play list: with 5 items, position 7 plays item 2.
        player.play(player.getPlayList()[position % player.getPlayList().size])
    }

    override fun onArticleComment(article: ArticleInfo) {
        val list = binding?.refreshLayout?.recyclerView ?: return
        // The sheet opens on the playing page's row, and nothing happens when that row is not
        // bound.
        val holder = list.findViewHolderForAdapterPosition(playingPosition) as? ArticleAdapter.ArticleViewHolder ?: return
        holder.binding.bottomSheet.showArticle(article)
    }

    /** A comment posted in a page's sheet counts on that video's side button. */
    fun onEvent(holder: NamedValueHolder) {
        // Only the comment key is handled, and the event's value is compared with each row's
        // article id.
        if (DiscoverEvents.COMMENT_ARTICLE == holder.key) refreshPages("refresh_reply_count") { it.id == holder.value }
    }

    /** Rebinds one part of the pages in view whose video matches. */
    private fun refreshPages(payload: String, matches: (ArticleInfo) -> Boolean) {
        val list = binding?.refreshLayout?.recyclerView ?: return
        // Walks only the rows currently attached to the list. The payload lets the adapter rebind
        // just that part of the row.
        for (i in 0 until list.childCount) {
            val position = list.getChildAdapterPosition(list.getChildAt(i))
            if (position != RecyclerView.NO_POSITION && adapter?.getItem(position)?.let(matches) == true) {
                adapter?.notifyItemChanged(position, payload)
            }
        }
    }

    private fun signedIn(): Boolean {
        // Opens the phone login when the user is signed out, then reads the state again. The
        // blocked action is not repeated after login.
        if (!ServiceFactory.getAccountService().isLoggedIn) RouterNavigator.openPhoneLoginClear(context)
        return ServiceFactory.getAccountService().isLoggedIn
    }

    override fun onArticleLike(article: ArticleInfo) {
        if (!signedIn()) return
        val token = ServiceFactory.getAccountService().sessionId
        // Chooses the request from isLikeArticle. The like state and its count change only when
        // the presenter answers.
        if (article.isLikeArticle) presenter?.unlikeArticle(token, article.id) else presenter?.likeArticle(token, article.id)
    }

    override fun onArticleShare(article: ArticleInfo) {
        val anchor = binding?.root ?: return
        (shareHelper ?: ArticleShareHelper(requireActivity()).also { shareHelper = it }).showShare(article, anchor, "视频专区", null)
    }

    /** The side bar's 关注: follows the video's author. */
    override fun onArticleCollect(article: ArticleInfo) {
        // The nested author's id is used first; authorId is used when author is null.
        if (signedIn()) presenter?.followAuthor(ServiceFactory.getAccountService().sessionId, article.author?.id ?: article.authorId)
    }

    override fun onArticleClick(article: ArticleInfo) = Unit
    override fun onArticlePlay(article: ArticleInfo) = Unit

    override fun canRefresh(): Boolean {
        val list = binding?.refreshLayout?.recyclerView ?: return false
        val holder = list.findViewHolderForAdapterPosition(playingPosition) as? ArticleAdapter.ArticleViewHolder
        // True only when the playing page's sheet used the Back key. It is false when that row is
        // not bound.
        return holder?.binding?.bottomSheet?.canRefresh() == true
    }

    override fun onPause() {
        super.onPause()
        // The player is shared, so leaving the page pauses it rather than releasing it.
        MallVideoPlayer.getInstance().pause()
    }

    override fun onDestroyView() {
        // Detaching first keeps late presenter answers and bus events from reaching a view that is
        // going away.
        presenter?.onDetach()
        de.greenrobot.event.EventBus.getDefault().unregister(this)
        shareHelper?.dismissShare()
        // Removed while the binding still reaches the recycler view, because the binding is
        // cleared just after.
        firstLayoutListener?.let { binding?.refreshLayout?.recyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        firstLayoutListener = null
        binding = null
        super.onDestroyView()
    }

    override fun showNoMore() = Unit
    override fun showLoadError(error: Throwable) = Unit
    override fun showDetailError(error: Throwable) = Unit
    override fun showLoading() = Unit
    override fun hideLoading() = Unit
    override fun showLoadingView() = Unit
    override fun hideLoadingView() = Unit
    override fun onReported(articleId: Long) = Unit
    override fun showError(error: Throwable) = Unit
    override fun showDetail(data: ArticleInfo) = Unit
    override fun onDeleted(id: Long) = Unit
    override fun onAuthorFollowed(authorId: Long) {
        // Every loaded video by that author is marked, since one author can have several pages.
        articles.filter { (it.author?.id ?: it.authorId) == authorId }.forEach { it.setAttendAuthor(true) }
        refreshPages("refresh_follow_state") { (it.author?.id ?: it.authorId) == authorId }
    }
    override fun onAuthorFollowFailed(error: Throwable) = Unit
    override fun onAuthorUnfollowed(authorId: Long) = Unit
    override fun onAuthorUnfollowFailed(error: Throwable) = Unit
    override fun onArticleLiked(articleId: Long) = likedChanged(articleId, 1)
    override fun onArticleLikeFailed(error: Throwable) = Unit
    override fun onArticleUnliked(articleId: Long) = likedChanged(articleId, 0)

    /** The like and its count change only when the state flips, so a repeated answer counts once. */
    private fun likedChanged(articleId: Long, isLike: Int) {
        // With pointsCount 10 and isLike 0, a like answer sets isLike to 1 and the count to 11. A
        // second like answer finds isLike already 1 and leaves the count at 11.
        articles.filter { it.id == articleId && it.isLike != isLike }.forEach {
            it.isLike = isLike
            it.pointsCount += if (isLike == 1) 1 else -1
        }
        refreshPages("refresh_like") { it.id == articleId }
    }
    override fun onArticleUnlikeFailed(error: Throwable) = Unit
}
