/*
 * Callbacks raised by a reply row for taps on its avatar, like and reply.
 */
package com.lorlanex.android.mall.video.comment

/**
 * 二级评论点击监听
 */
interface SecondLevelCommentListener {
    fun onLikeClick(id: Long, isLiked: Boolean)
    fun onAvatarClick(uid: Long)
    fun onCommentClick(id: Long, isReply: Boolean, userName: String? = null)
}
