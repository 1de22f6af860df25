/*
 * Declares the view callbacks and presenter actions for posting a comment, replying to one, and
 * liking or unliking one. Each presenter action reports its result through its own success or
 * error callback on View2.
 */
package com.lorlanex.android.mall.video.comment2

import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface CommentContract {
    interface View2 : BaseView {
        /**
         * targetId and content are passed back as sent, with the id the server assigned to the new
         * comment.
         */
        fun onAddCommentSuccess(targetId: Long, commentId: Long, content: String?)

        fun onAddCommentError(e: Throwable)

        /**
         * 评论回复成功
         * @param commentId 评论id
         */
        fun onReplySuccess(content: String?, commentId: Long)

        /**
         * 评论回复失败
         */
        fun onReplyError(e: Throwable)

        /**
         * 评论点赞/取消点赞 成功
         */
        fun onToggleLikeSuccess(isLike: Boolean, id: Long)

        /**
         * 评论点赞/取消点赞 失败
         */
        fun onToggleLikeError(isLike: Boolean, id: Long, e: Throwable)
    }

    /**
     * The presenter is bound to a View2 through PresenterLifecycle.
     */
    interface Presenter<MvpView : View2?> : PresenterLifecycle<MvpView> {
        /**
         * 发表评论
         * @param content 评论内容
         */
        fun addComment(token: String?, targetId: Long, content: String?)

        /**
         * 回复评论
         */
        fun replyComment(token: String?, parentId: Long, content: String?)

        /**
         * 点赞/取消点赞
         */
        fun toggleLike(token: String?, isLike: Boolean, id: Long)
    }
}
