package com.lorlanex.android.mall.video.comment2

import com.velrono.data.server.discover.entity.CommentBean
import com.lorlanex.android.mall.video.comment.MallVideoExpandCollapseCommentNode
import com.lorlanex.android.platform.mvp.ListView2

/**
 * Adds reply-loading callbacks to a list view. The parent node comes back with the replies so the
 * view knows where to insert them.
 */
interface CommentListView<T> : ListView2<T> {
    fun onChildCommentsLoaded(parent: MallVideoExpandCollapseCommentNode, commentId: Long, children: List<CommentBean>)

    fun onChildCommentsError(e: Throwable)
}
