/*
 * Shows an article's comments in a node-based RecyclerView and lets the user post top-level
 * comments, reply to comments, like them and page through second-level replies. setArticleInfo
 * creates two presenters: one for the comment list and one for adding comments. The list presenter
 * pushes pages back through showData and showMoreData, where buildCommentNodes turns each comment
 * into a top-level node, followed by an expand/collapse node when the comment has replies. Taps
 * inside the nodes reach nodeListener, which either opens the input popup or asks the add-comment
 * presenter to toggle a like. Success callbacks then patch the adapter in place and raise the
 * reply count. Both presenters are attached and detached along with the window, and isActive
 * reports that state.
 */
package com.lorlanex.android.mall.video.comment.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velrono.data.DataApiFactory
import com.velrono.data.server.discover.entity.ArticleComment
import com.velrono.data.server.discover.entity.ArticleInfo
import com.velrono.data.server.discover.entity.CommentBean
import com.lorlanex.android.mall.video.comment.ArticleCommentNode
import com.lorlanex.android.mall.video.comment.BaseCommentNode
import com.lorlanex.android.mall.video.comment.CommentAdapter
import com.lorlanex.android.mall.video.comment.MallVideoExpandCollapseCommentNode
import com.lorlanex.android.mall.video.comment.SecondLevelCommentListener
import com.lorlanex.android.mall.video.comment.SecondLevelCommentNode
import com.lorlanex.android.mall.video.comment2.ArticleCommentListPresenter
import com.lorlanex.android.mall.video.comment2.CommentContract
import com.lorlanex.android.mall.video.comment2.CommentListView
import com.lorlanex.android.mall.video.comment2.CommentPresenter
import com.lorlanex.android.mall.video.comment3.CommentTextUtils
import com.lorlanex.android.mall.video.binding.CommentDialogViewBinding
import com.lorlanex.android.platform.NamedValueHolder
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout
import com.lorlanex.android.platform.widgets.pullrefresh.listener.CombinedRefreshListener
import com.lorlanex.android.service.RouterNavigator
import com.lorlanex.android.service.ServiceFactory
import com.yy.android.educommon.log.Logger

/**
 * The layout is the view for both presenter contracts and the expand/collapse listener, so every
 * presenter and node callback below lands on this one instance.
 */
open class MallVideoCommentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    CommentListView<ArticleComment>,
    MallVideoExpandCollapseCommentNode.ExpandCollapseListener,
    CommentContract.View2 {
    var binding: CommentDialogViewBinding
    /**
     * Stays null until the first setArticleInfo, and reset sets it back to null on an article
     * change; every use goes through ?. so calls made before then do nothing.
     */
    private var commentListPresenter: ArticleCommentListPresenter<CommentListView<ArticleComment>>? =
        null
    /**
     * reset never clears this presenter, so it is created once and kept for the life of the
     * layout, across article changes.
     */
    private var addCommentPresenter: CommentContract.Presenter<CommentContract.View2>? = null
    /**
     * Holds the last flag the presenter reported; onNoMoreData clears it and onExpandClick
     * reapplies it to the refresh layout.
     */
    private var hasMore = false
    /**
     * Its id decides whether setArticleInfo resets the list, and incrementReplyCount changes its
     * replyCount in place.
     */
    private var articleInfo: ArticleInfo? = null
    /**
     * True only between onAttachedToWindow and onDetachedFromWindow; isActive returns it to the
     * presenters.
     */
    var isAttached = false
    /**
     * The adapter's flat data list mixes top-level nodes, expand/collapse rows and any expanded
     * SecondLevelCommentNode children; findCommentPosition and onChildCommentsLoaded scan it by
     * index.
     */
    private val commentAdapter = CommentAdapter()
    var onCloseClickListener: View.OnClickListener? = null
    /**
     * One listener instance is shared by every comment node built here, so taps on any row come
     * back to this layout.
     */
    private val nodeListener: SecondLevelCommentListener = object : SecondLevelCommentListener {
        override fun onAvatarClick(selfId: Long) {
            RouterNavigator.openAuthorDetail(this@MallVideoCommentLayout.context, selfId)
        }

        // A user who is not logged in is sent to login instead, and no request is made; the result
        // arrives in onToggleLikeSuccess or onToggleLikeError.
        override fun onLikeClick(nodeId: Long, isLiked: Boolean) {
            if (!ServiceFactory.getAccountService().isLoggedIn) {
                RouterNavigator.openPhoneLoginClear(context)
                return
            }
            addCommentPresenter?.toggleLike(
                ServiceFactory.getAccountService().sessionId,
                isLiked,
                nodeId
            )
        }

        // nodeId ends up as secondCommentId in sendComment, so the text goes to this comment
        // rather than to the article.
        override fun onCommentClick(nodeId: Long, isReply: Boolean, nickname: String?) {
            bindCommentInput(nickname, isReply, nodeId)
        }
    }


    init {
        binding = CommentDialogViewBinding.inflate(LayoutInflater.from(getContext()), this, true)
        binding.closeButton.setOnClickListener {
            onCloseClickListener?.onClick(it)
        }
        // The hint bar opens a top-level comment; the null id later routes sendComment to
        // submitArticleComment.
        binding.hintToCommentView.setOnClickListener {
            // 跳转到输入框
            if (!ServiceFactory.getAccountService().isLoggedIn) {
                RouterNavigator.openPhoneLoginClear(context)
                return@setOnClickListener
            }
            bindCommentInput(null, false, null)
        }
        // Pull-to-refresh is off, so the first page comes from setArticleInfo calling
        // refreshComments, while pushing at the bottom reaches loadMoreComments.
        with(binding.refreshLayout) {
            recyclerView.addItemDecoration(CommentSpacingDecoration(context))
            getmSmartRefreshLayout().isNestedScrollingEnabled = false
            setRefreshEnabled(false)
            setPushEnabled(true)
            recyclerView.adapter = commentAdapter
            setRefreshListeners(object : CombinedRefreshListener {
                override fun onRefresh(refreshLayout: HqwxRefreshLayout?) {
                    refreshComments()
                }

                override fun onLoadMore(refreshLayout: HqwxRefreshLayout?) {
                    loadMoreComments()
                }
            })
        }
    }

    override fun onReplyError(throwable: Throwable) {
        Logger.logException(this, "keepon onCommentArticleFail ", throwable)
        ToastUtil.showPlainMessage(context, "评论失败，请重试")
    }

    /**
     * Replaces the whole list with freshly built nodes, so any replies that were expanded before
     * are gone afterwards.
     */
    override fun showData(articleCommentList: List<ArticleComment>, hasMore: Boolean) {
        this.hasMore = hasMore
        val nodes = buildCommentNodes(articleCommentList)
        with(commentAdapter) {
            setList(nodes)
            notifyDataSetChanged()
        }
        binding.refreshLayout.setRefreshActive(hasMore)
    }

    /**
     * Appends the next page after the current rows, and hasMore decides whether load-more stays
     * enabled.
     */
    override fun showMoreData(articleCommentList: List<ArticleComment>, hasMore: Boolean) {
        this.hasMore = hasMore
        val nodes = buildCommentNodes(articleCommentList)
        with(commentAdapter) {
            addData(nodes)
        }
        binding.refreshLayout.setLoadMoreEnabled(hasMore)
    }

    /**
     * The status view is the real loading indicator; showLoading and hideLoading do nothing.
     */
    override fun hideLoadingView() {
        binding.loadingStatusView.hide()
    }

    override fun hideLoading() = Unit

    override fun isActive(): Boolean {
        return isAttached
    }

    /**
     * On the first attach the presenters may still be null; in that case initPresenters attaches
     * them later, when they are created.
     */
    override fun onAttachedToWindow() {
        commentListPresenter?.onAttach(this)
        addCommentPresenter?.onAttach(this)
        isAttached = true
        super.onAttachedToWindow()
    }

    /**
     * isAttached is cleared before the presenters detach, so isActive is already false by the time
     * they let go.
     */
    override fun onDetachedFromWindow() {
        isAttached = false
        super.onDetachedFromWindow()
        commentListPresenter?.onDetach()
        addCommentPresenter?.onDetach()
    }

    /**
     * An empty first page marks the footer as having no more data and shows the empty-state text.
     */
    override fun onNoData() {
        binding.refreshLayout.markNoMoreData()
        showEmptyState()
    }

    override fun onNoMoreData() {
        hasMore = false
        binding.refreshLayout.completeLoadMore()
    }

    /**
     * Only logged; the list does not change.
     */
    override fun onChildCommentsError(throwable: Throwable) {
        Logger.logException(this, "keepon onGetSecondLevelCommentListFailed ", throwable)
    }

    /**
     * 文章信息更改会刷新列表
     * @param articleInfo
     */
    fun setArticleInfo(articleInfo: ArticleInfo) {
        // Moving to a different id clears the list and drops the list presenter, so initPresenters
        // builds a new one for the new id. Example: current id 5 and new id 7 leads to reset; new
        // id 5 keeps the rows, and because the adapter is not empty, no reload happens.
        if (this.articleInfo != null && this.articleInfo!!.id != articleInfo.id) {
            reset()
        }
        this.articleInfo = articleInfo
        setReplyCount(articleInfo.replyCount)
        initPresenters(articleInfo)
        // Only an empty list triggers a load, so calling this again with the same article just
        // updates the title count.
        if (commentAdapter.data.isEmpty()) {
            refreshComments()
        }
    }

    override fun showLoading() = Unit

    /**
     * The progress view appears only while the list is empty; on later loads the rows stay
     * visible.
     */
    override fun showLoadingView() {
        if (commentAdapter.data.isEmpty()) {
            binding.loadingStatusView.showLoadingProgressBarView()
        }
    }

    /**
     * An ApiException shows its own message; any other error shows the generic retry text.
     */
    override fun onAddCommentError(e: Throwable) {
        Logger.logException(this, "keepon onAddCommentFail ", e)
        if (e is ApiException) {
            ToastUtil.showPlainMessage(context, e.message)
        } else {
            ToastUtil.showPlainMessage(context, "评论失败，请重试")
        }
    }

    /**
     * The new comment goes in at row 0 as a node with an empty child list and no expand row, so it
     * appears at the top with no replies.
     */
    override fun onReplySuccess(content: String?, id: Long) {
        hideLoadingView()
        ToastUtil.showSuccess(context, "评论成功")
        showCommentHint()
        val commentBean = CommentTextUtils.createArticleComment(content, id)
        val nodes = ArrayList<BaseNode>()
        val articleCommentNode = ArticleCommentNode(commentBean, nodes, nodeListener)
        commentAdapter.addData(0, articleCommentNode)
        incrementReplyCount()
    }

    /**
     * replyId is the comment that was answered. If it is a second-level node, the new reply is
     * attached to that node's top-level parent instead. Example: a reply to child 42 whose
     * parentId is 7 is inserted as the first child of comment 7. If either lookup finds no row,
     * nothing is added, although the hint bar has already been restored.
     */
    override fun onAddCommentSuccess(replyId: Long, id: Long, content: String?) {
        showCommentHint()

        // 找到所回复的评论
        val pair: Pair<Int, BaseCommentNode> = findCommentPosition(replyId) ?: return
        var (_, node) = pair
        var targetId = replyId
        if (node is SecondLevelCommentNode){
            val pair1: Pair<Int, BaseCommentNode> = findCommentPosition(node.parentId) ?: return
            val (_, parentNode) = pair1
            node = parentNode
            targetId = parentNode.nodeId
            // The parent must still be a row in the adapter before a child can be added under it.
            if (commentAdapter.getItemPosition(parentNode) == -1) return
            commentAdapter.getItemPosition(parentNode)
        }

        val currentBean = CommentTextUtils.createCommentBean(content, id)
        val comment = SecondLevelCommentNode(currentBean, targetId, nodeListener)
        // 更新界面
        commentAdapter.nodeAddData(node, 0, comment)
        incrementReplyCount()
    }

    /**
     * index is the row in the flat list; the payload string lets the adapter tell a like refresh
     * apart from a full bind.
     */
    override fun onToggleLikeSuccess(isLike: Boolean, nodeId: Long) {
        val pair = findCommentPosition(nodeId) ?: return
        val (index, node) = pair
        node.refreshLikeState(isLike)
        commentAdapter.notifyItemChanged(index, "refresh_comment_like")
    }

    /**
     * Like failures are only logged; the node's like state is left unchanged.
     */
    override fun onToggleLikeError(isLike: Boolean, nodeId: Long, throwable: Throwable) {
        Logger.logException(this, "keepon onHandleCommentLikeStateFailed ", throwable)
    }

    override fun onError(showError: Boolean, error: Throwable?) {
        Logger.logError(this, "keepon onError ")
    }


    /**
     * Replacing the parent's children with an empty list removes every shown reply; the node then
     * resets its own state, and its row is rebound.
     */
    override fun onCollapseClick(
        helper: BaseViewHolder,
        view: View,
        node: MallVideoExpandCollapseCommentNode,
        position: Int
    ) {
        val parentNode = node.parentNode
        commentAdapter.nodeReplaceChildData(parentNode, ArrayList())
        node.collapse()
        refreshExpandNode(node)
    }

    override fun onExpandClick(
        helper: BaseViewHolder,
        view: View,
        node: MallVideoExpandCollapseCommentNode,
        position: Int
    ) {
        val parentNode = node.parentNode
        val parentIndex: Int = commentAdapter.getItemPosition(parentNode)
        Logger.logInfo(this, "keepon onExpandCollapseClick itemPosition=$parentIndex ")

        // This must be computed before any rows are inserted. It is true when the parent and its
        // expand row are the last two rows. Example: a size of 6 with parentIndex 4 puts the
        // expand row at 5, the end of the list.
        val scrollToFinish = commentAdapter.data.size == parentIndex + 2
        // When the parent is collapsed but the node says it has already expanded, the parent's
        // existing children are expanded again and no new data is fetched.
        if (!parentNode.isExpanded && node.isExpaned()) {
            commentAdapter.expand(parentIndex, true, true)
            refreshExpandNode(node)
        } else {
            // Next cached page first, then the replies carried in the comment itself, and only
            // then the server, using offset node.getChildNodeCount() and a page size of 10.
            val nextList = node.expandNextPage()
            // The top-level comment id is both the server key for the query and the value
            // onChildCommentsLoaded matches rows against.
            val parentId = parentNode.articleComment.id
            if (nextList == null) {
                val childNodes: List<CommentBean>? = node.getSecondCommentBeans()
                if (childNodes != null) {
                    onChildCommentsLoaded(node, parentId, childNodes)
                } else {
                    commentListPresenter?.loadCommentDetail(
                        node,
                        ServiceFactory.getAccountService().sessionId,
                        parentId,
                        node.getChildNodeCount(),
                        10
                    )
                }
            } else {
                addAndExpandNode(node, parentNode, nextList)
            }
        }
        // After new children push the expand row down, scrolling keeps it on screen when it was at
        // the end of the list.
        if (scrollToFinish) {
            val position: Int = commentAdapter.getItemPosition(node)
            binding.refreshLayout.recyclerView.scrollToPosition(position)
        }
        binding.refreshLayout.setRefreshActive(hasMore)
    }

    /**
     * Finds the top-level row for articleCommentId, converts the beans into reply nodes, drops
     * those up to the last reply already shown, stores the rest on the node and appends them.
     * Example: shown replies end at id 30 and dataList is 10, 20, 30, 40, 50, so targetIndex is 2
     * and only 40 and 50 are appended. If 30 is not in the list, all five are appended.
     */
    override fun onChildCommentsLoaded(
        node: MallVideoExpandCollapseCommentNode,
        articleCommentId: Long,
        dataList: List<CommentBean>
    ) {
        try {
            val parentNode = node.parentNode
            // Only the first matching row is handled, because of the break.
            for ((index, baseNode) in commentAdapter.data.withIndex()) {
                // 找到父节点
                if (baseNode !is ArticleCommentNode) continue
                val nodeId = baseNode.articleComment.id
                if (nodeId != articleCommentId) continue

                var targetIndex = -1
                var alreadyShowList: MutableList<SecondLevelCommentNode> = ArrayList()
                var hasAlreadyShow = false
                var lastShowComment: SecondLevelCommentNode? = null
                // 如果已经是展开的, 则需要计算已显示的数量
                if (baseNode.childNode.size > 0) {
                    val lastNode = baseNode.childNode[baseNode.childNode.size - 1]

                    if (lastNode is SecondLevelCommentNode) {
                        hasAlreadyShow = true
                        lastShowComment = lastNode
                    }
                }
                for ((secondIndex, commentBean) in dataList.withIndex()) {
                    if (hasAlreadyShow && lastShowComment!!.secondLevelComment.id == commentBean.id) {
                        targetIndex = secondIndex
                    }
                    var newSecondLevelNode =
                        SecondLevelCommentNode(commentBean, articleCommentId, nodeListener)
                    alreadyShowList.add(newSecondLevelNode)
                }
                // 移出已经显示的子节点
                if (targetIndex >= 0) {
                    alreadyShowList = alreadyShowList.subList(
                        targetIndex + 1,
                        alreadyShowList.size
                    )
                }
                node.setSecondLevelCommentList(alreadyShowList)
                addAndExpandNode(node, parentNode, alreadyShowList)
                break
            }
        } catch (e: Exception) {
            Logger.logException(this, "keepon onGetSecondLevelCommentListSuccess ", e)
        }
    }

    /**
     * Example: 12 sets the title to "12条评论".
     */
    private fun setReplyCount(replyCount: Int) {
        binding.titleView.text = String.format("%s条评论", replyCount)
    }

    private fun showEmptyState() {
        binding.loadingStatusView.showEmptyView("暂无评论")
    }

    /**
     * Runs after a successful post: the edit row hides and the hint bar comes back.
     */
    private fun showCommentHint() {
        binding.bottomEditView.visibility = GONE
        binding.hintToCommentView.visibility = VISIBLE
    }

    private fun loadMoreComments() {
        commentListPresenter?.loadMore()
    }

    private fun refreshComments() {
        commentListPresenter?.refresh()
    }

    /**
     * 重置列表项
     */
    private fun reset() {
        // Re-enables load-more and footer-follow, which onNoData and earlier pages may have
        // changed, then drops the list presenter and empties the adapter so the next article
        // starts from scratch.
        binding.refreshLayout.setPushEnabled(true)
        binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        binding.refreshLayout.getmSmartRefreshLayout().d()
        commentListPresenter?.onDetach()
        commentListPresenter = null
        commentAdapter.data.clear()
        commentAdapter.notifyDataSetChanged()
    }

    /**
     * A null articleInfo skips everything. Otherwise the count is raised in place, the title is
     * updated, and an EventBus event keyed "discover_comment_article" is posted with the article
     * id and the updated info as its extra.
     */
    private fun incrementReplyCount() {
        // 评论数量加一并通知文章信息改变
        articleInfo?.let {
            it.replyCount = it.replyCount + 1
            setReplyCount(it.replyCount)
            de.greenrobot.event.EventBus.getDefault().post(
                NamedValueHolder.of("discover_comment_article", articleInfo!!.id)
                    .setExtra(it)
            )
        }
    }

    /**
     * Each presenter is built only when null and attached at once. The list presenter is bound to
     * this article's id and sourceType, so a new article needs reset to run first.
     */
    private fun initPresenters(articleInfo: ArticleInfo) {
        if (commentListPresenter == null) {
            commentListPresenter = ArticleCommentListPresenter(
                DataApiFactory.getInstance().discoverjApi,
                articleInfo.id,
                articleInfo.sourceType
            )
            commentListPresenter!!.onAttach(this)
        }
        if (addCommentPresenter == null) {
            addCommentPresenter = CommentPresenter(DataApiFactory.getInstance().discoverApi)
            addCommentPresenter!!.onAttach(this)
        }
    }

    /**
     * Example: comment A with secondCommentCount 0 and comment B with 3 give [A, B, expand(3, B)].
     * Child lists start empty, and replies arrive only through expanding.
     */
    private fun buildCommentNodes(articleCommentList: List<ArticleComment>): List<BaseNode> {
        val articleNodeList: MutableList<BaseNode> = ArrayList()
        for (articleComment in articleCommentList) {
            val childNodes = ArrayList<BaseNode>()
            val articleCommentNode = ArticleCommentNode(articleComment, childNodes, nodeListener)
            articleNodeList.add(articleCommentNode)
            val count = articleComment.secondCommentCount

            if (count > 0) {
                val expandCollapseNode: MallVideoExpandCollapseCommentNode =
                    MallVideoExpandCollapseCommentNode(count, articleCommentNode, this)
                articleNodeList.add(expandCollapseNode)
            }
        }
        return articleNodeList
    }

    /**
     * Linear scan that returns the first BaseCommentNode with a matching nodeId and its flat
     * index, or null when no row in the list matches.
     */
    private fun findCommentPosition(nodeId: Long): Pair<Int, BaseCommentNode>? {
        for ((index, node) in commentAdapter.data.withIndex()) {
            if (node !is BaseCommentNode) continue

            if (nodeId == node.nodeId) {
                return Pair(index, node)
            }
        }
        return null
    }

    /**
     * Rebinds the expand/collapse row so it reflects the node's new state; if the row is no longer
     * in the list, nothing happens.
     */
    private fun refreshExpandNode(node: MallVideoExpandCollapseCommentNode) {
        val position = commentAdapter.getItemPosition(node)
        if (position == -1) {
            return
        }
        commentAdapter.notifyItemChanged(position)
    }

    private fun addAndExpandNode(
        node: MallVideoExpandCollapseCommentNode,
        parentNode: ArticleCommentNode,
        childList: List<SecondLevelCommentNode>
    ) {
        try {
            // Inserting at childNode.size appends after the replies already present, which keeps
            // the order of pages.
            commentAdapter.nodeAddData(
                parentNode,
                parentNode.childNode.size,
                childList
            )
            refreshExpandNode(node)
        } catch (e: Exception) {
            Logger.logException(this, "keepon addAndExpandNode ", e)
        }
    }


    /**
     * 绑定输入框
     * @param replyNickname 评论人昵称（可能为空）
     * @param isReply 是否回复二级评论
     * @param secondCommentId 二级评论ID（可能为空）
     */
    private fun bindCommentInput(
        replyNickname: String?,
        isReply: Boolean,
        secondCommentId: Long?
    ) {
        // 绑定点击事件
        binding.commentEdit.setOnClickListener {
            // Tapping the edit row reopens the popup with the target captured here, so a reply
            // target lasts until another bind replaces this listener.
            showInputPopup(replyNickname, isReply, secondCommentId)
        }
        // 完成初始化以后展示输入框
        binding.hintToCommentView.visibility = GONE
        // The hint bar is hidden before the popup opens; the dismiss listener decides which bar
        // comes back.
        showInputPopup(replyNickname, isReply, secondCommentId)
    }


    private fun showInputPopup(
        replyNickname: String?,
        isReply: Boolean,
        secondCommentId: Long?
    ) {
        // A non-empty nickname gives a "回复@ nickname " hint; otherwise the generic prompt is
        // shown.
        val editHint: String = if (!TextUtils.isEmpty(replyNickname)) {
            "回复@ $replyNickname "
        } else {
            "说点什么吧~"
        }
        // The send button sends whatever is in commentEdit, with the same target as the popup.
        binding.sendButton.setOnClickListener {
            // articleInfo is read when the button is clicked, so the article current at send time
            // is used.
            sendComment(
                binding.commentEdit.text?.toString(),
                articleInfo,
                secondCommentId,
                isReply,
                replyNickname
            )
        }
        val inputPopupWindow: MallVideoInputPopupWindow = MallVideoInputPopupWindow(
            context,
            binding.commentEdit,
            object : MallVideoInputPopupWindow.OnInputSubmitListener {
                // Submitting from the popup and tapping the send button both end in sendComment
                // with the same target and nickname.
                override fun onSubmit(text: CharSequence) {
                    sendComment(
                        text.toString(),
                        articleInfo,
                        secondCommentId,
                        isReply,
                        replyNickname
                    )
                }
            },
            editHint
        )
        inputPopupWindow.setOnDismissListener {
            // After the keyboard closes, empty text brings back the hint bar, while drafted text
            // keeps the edit row visible so the draft can be sent or reopened.
            inputPopupWindow.setBackgroundAlpha(1.0f)
            // 收起输入法了
            if (TextUtils.isEmpty(binding.commentEdit.text)) {
                binding.hintToCommentView.visibility = VISIBLE
                binding.bottomEditView.visibility = GONE
            } else {
                binding.hintToCommentView.visibility = GONE
                binding.bottomEditView.visibility = VISIBLE
            }
        }
        inputPopupWindow.setBackgroundDrawable(BitmapDrawable())
        inputPopupWindow.show()
        // Each popup installs a new key listener on this layout, replacing the one for the
        // previous popup.
        setOnKeyListener(BackKeyDismissListener(inputPopupWindow))
    }

    // 按下返回键时关闭输入弹窗
    private class BackKeyDismissListener(private val window: MallVideoInputPopupWindow) :
        View.OnKeyListener {
        /**
         * Returns false even after dismissing, so the back event still reaches other handlers.
         */
        override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (window.isShowing) {
                        window.dismiss()
                    }
                }
            }
            return false
        }
    }


    /**
     * Checks run in order: article present, non-empty text, logged in, length at most 200, then
     * the target is chosen. Example: 201 characters are rejected with a toast, while exactly 200
     * pass.
     */
    private fun sendComment(
        content: String?,
        articleInfo: ArticleInfo?,
        secondCommentId: Long?,
        isReply: Boolean,
        replyNickname: String?
    ) {
        if (articleInfo == null) {
            return
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showPlainMessage(
                context, "请填写正确的评论内容"
            )
            return
        }
        if (!ServiceFactory.getAccountService().isLoggedIn) {
            RouterNavigator.openPhoneLoginClear(context)
            return
        }

        if (content!!.length > 200) {
            ToastUtil.showPlainMessage(context, "评论内容不能超过200字")
            return
        }
        // A non-null id sends the text as a reply to that comment through submitReply; a null id
        // posts on the article. The "@nickname " prefix is added only for replies marked isReply
        // that have a nickname.
        if (secondCommentId != null) {
            if (isReply && replyNickname != null) {
                // 回复时在内容前加上@昵称
                val realContent = "@$replyNickname $content"
                submitReply(realContent, secondCommentId)
            } else {
                submitReply(content, secondCommentId)
            }
        } else {
            submitArticleComment(content, articleInfo.id)
        }
    }

    private fun submitArticleComment(content: String, id: Long) {
        // Top-level comments go through the presenter's replyComment, keyed by the article id and
        // the current session.
        addCommentPresenter?.replyComment(
            ServiceFactory.getAccountService().sessionId,
            id,
            content
        )
    }

    private fun submitReply(content: String, id: Long) {
        // Replies go through addComment, keyed by the target comment id and the current session.
        addCommentPresenter?.addComment(
            ServiceFactory.getAccountService().sessionId,
            id,
            content
        )
    }

    /**
     * Spacing depends on view type: type 1 gets 8dp above and 12dp below, type 4 gets none, and
     * every other type gets 12dp below.
     */
    private class CommentSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
        private val topSpacing: Int = DensityUtils.dp2px(context, 8f)
        private val bottomSpacing: Int = DensityUtils.dp2px(context, 12f)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // With no adapter, or a row that has no adapter position yet, the offsets stay as the
            // superclass set them.
            val adapter = parent.adapter ?: return
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) {
                return
            }
            when (adapter.getItemViewType(position)) {
                1 -> {
                    outRect.set(0, topSpacing, 0, bottomSpacing)
                }

                4 -> outRect.set(0, 0, 0, 0)

                else -> outRect.set(0, 0, 0, bottomSpacing)
            }
        }
    }
}
