/*
 * Holds the paging state for the replies under one first-level comment and answers the footer
 * row's questions about them. Each call to setSecondLevelCommentList appends one page of
 * SecondLevelCommentNode and moves childPos onto it. expandNextPage steps forward through pages
 * already stored, and collapse resets childPos to -1 without discarding any page. The shown count
 * is the sum of page sizes up to childPos, and comparing it with totalSecondCommentCount gives the
 * remaining count. getSecondCommentBeans returns the replies embedded in the parent comment only
 * on its first call.
 */
package com.lorlanex.android.mall.video.comment

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velrono.data.server.discover.entity.ArticleComment
import com.velrono.data.server.discover.entity.CommentBean

/**
 * 展开收起评论节点
 */
data class MallVideoExpandCollapseCommentNode(
        /**
         * 一级评论的二级评论总数
         */
        val totalSecondCommentCount: Int,
        /**
         * 评论的父级节点 - 一级评论
         */
        val parentNode: ArticleCommentNode,
        /**
         * 点击事件处理
         */
        private val onNodeClick: ExpandCollapseListener,
        /**
         * 二级评论要展示的节点
         */
        override val childNode: MutableList<BaseNode>? = null

) : BaseExpandNode() {
    /**
     * 是否已加载过一级评论自带的二级评论
     */
    private var isFirstLoad = false
    /**
     * 要展示的子布局数据 - 全部数据
     */
    private val secondLevelCommentNodes = arrayListOf<List<SecondLevelCommentNode>>()

    /**
     * 子节点索引
     */
    private var childPos = -1

    /**
     * 是否加载完了所有二级评论
     */
    fun isAllChildrenShown(): Boolean {
        // True only when the shown pages add up to exactly the total; e.g. pages of 3 and 5 with
        // childPos 1 match a total of 8.
        return totalSecondCommentCount == getDisplayedChildrenCount()
    }

    /**
     * 获取已展示的子Item数量
     */
    private fun getDisplayedChildrenCount(): Int {
        var count = 0
        // 如果数据加载完了，有展示项目
        if(childPos > -1){
            // Pages past childPos are not counted, and at childPos -1 the loop never runs, so
            // stored pages count only while shown.
            for ((index,comments) in secondLevelCommentNodes.withIndex()){
                if(index <= childPos){
                    count += comments.size
                }
            }
        }
        return count
    }

    /**
     * 收起
     */
    fun collapse() {
        // Pages remain in secondLevelCommentNodes, so a later expandNextPage starts again from the
        // first stored page.
        childPos = -1
    }

    fun getSecondCommentBeans(): List<CommentBean>?{
        // Any later call returns null, so the embedded replies are converted only once per node.
        if (isFirstLoad) {
            return null
        }
        isFirstLoad = true
        // Stays null when the parent has no embedded replies, so callers get null rather than an
        // empty list.
        var commentBeans: ArrayList<CommentBean>? = null
        parentNode.articleComment.secondCommentList.forEach { articleComment ->
            if (commentBeans == null) {
                commentBeans = arrayListOf()
            }
            commentBeans!!.add(articleComment.toCommentBean())
        }
        return commentBeans
    }

    /**
     * 展开下一页
     */
    fun expandNextPage(): List<SecondLevelCommentNode>? {
        val childrenSize = secondLevelCommentNodes.size

        // Returns null when no page is stored or the last stored page is already shown; e.g. two
        // pages at childPos 1 give null, while childPos -1 after collapse returns page 0.
        if (childrenSize <= 0 || childPos + 1 >= childrenSize) {
            return null
        }

        ++childPos

        return secondLevelCommentNodes[childPos]

    }

    /**
     * 点击监听
     */
    fun getClickListener(): ExpandCollapseListener {
        return onNodeClick
    }


    /**
     * Stored pages minus one when the parent has embedded replies, plus one; e.g. three pages give
     * 3 - 1 + 1 = 3 with embedded replies and 3 - 0 + 1 = 4 without.
     */
    fun getChildNodeCount(): Int {
        // 二级评论为空 count 按零算 防止无效的加载更多条目
        val secondCommentCount = if(parentNode.articleComment.secondCommentList.isEmpty()) 0 else 1
        return secondLevelCommentNodes.size - secondCommentCount + 1
    }

    /**
     * 是否处于展开的状态
     */
    fun isExpaned(): Boolean {
        return childPos > -1
    }

    /**
     * 二级评论剩余数量
     */
    fun getSecondCommentRemainingCount(): Int {
        // While the parent comment is collapsed every reply counts as remaining, whatever childPos
        // holds.
        if (!parentNode.isExpanded){
            return totalSecondCommentCount
        }
        val remainingCount = totalSecondCommentCount - getDisplayedChildrenCount()
        // Clamped at zero, so a shown count above the total still reads as nothing remaining.
        return if (remainingCount <= 0) 0 else remainingCount
    }

    /**
     * 是否加载完所有的二级评论了
     */
    fun isFullySecondCommentRemaining(): Boolean {
        return getSecondCommentRemainingCount() == 0
    }

    /**
     * 是否有待展示的二级评论
     */
    fun hasSecondCommentRemaining(): Boolean {
        return getSecondCommentRemainingCount() > 0
    }

    fun setSecondLevelCommentList(childList: List<SecondLevelCommentNode>) {
        this.secondLevelCommentNodes.add(childList)
        // A newly added page counts as shown right away, so the remaining count drops by its size.
        this.childPos = secondLevelCommentNodes.size - 1
    }

    /**
     *  收缩展开监听
     */
    interface ExpandCollapseListener {
        /**
         * Both callbacks get this node and the adapter position, so the handler can add or remove
         * replies next to this footer.
         */
        fun onExpandClick(
                viewHolder: BaseViewHolder,
                view: View,
                node: MallVideoExpandCollapseCommentNode,
                parentPosition: Int
        )

        fun onCollapseClick(
                viewHolder: BaseViewHolder,
                view: View,
                node: MallVideoExpandCollapseCommentNode,
                parentPosition: Int
        )
    }


    /**
     * Copies the embedded reply onto a new CommentBean, mapping createDate to createTime, isLiked
     * through setIsPoint and likeNumber to pointsNum.
     */
    private fun ArticleComment.toCommentBean() : CommentBean{
        return CommentBean().also {
            it.id = id
            it.uid = uid
            it.content = content
            it.createTime = createDate
            it.avatar = avatar
            it.setIsPoint(isLiked)
            it.userName = userName
            it.pointsNum = likeNumber
        }
    }
}
