/*
 * Wraps an ArticleComment as a top-level expandable comment node keyed by the comment id, passing
 * like-state refreshes to the wrapped comment.
 */
package com.lorlanex.android.mall.video.comment

import com.chad.library.adapter.base.entity.node.BaseNode
import com.velrono.data.server.discover.entity.ArticleComment

class ArticleCommentNode(
        val articleComment: ArticleComment,
        childNode: MutableList<BaseNode>,
        listener: SecondLevelCommentListener? = null
) : BaseCommentNode(articleComment.id, childNode, listener) {

    override fun refreshLikeState(liked: Boolean) {
        articleComment.refreshLikeState(liked)
    }
}
