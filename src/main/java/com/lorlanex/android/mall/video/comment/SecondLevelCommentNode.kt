/*
 * Wraps one reply's CommentBean as a tree node with no children, keyed by the comment id, with the
 * parent comment's id and an optional listener.
 */
package com.lorlanex.android.mall.video.comment

import com.velrono.data.server.discover.entity.CommentBean

/**
 * 二级评论
 */
class SecondLevelCommentNode(
        val secondLevelComment: CommentBean,
        val parentId: Long,
        onNodeClickListener: SecondLevelCommentListener? = null
) : BaseCommentNode(secondLevelComment.id, arrayListOf(), onNodeClickListener){

    /**
     * The like change goes into the wrapped bean, which the provider reads when it rebinds the
     * row.
     */
    override fun refreshLikeState(like: Boolean) {
        secondLevelComment.refreshLikeState(like)
    }
}
