/*
 * Renders top-level ArticleCommentNode items, binding content, avatar, name, time, verified badge
 * and like state, and routes taps to the node's SecondLevelCommentListener. A view binding is
 * created once per holder and stored in the item view's tag, and both convert methods read it back
 * from there. A partial update with the "refresh_comment_like" payload redraws only the like
 * button. Other non-empty payloads are ignored.
 */
package com.lorlanex.android.mall.video.comment

import android.view.View
import com.lorlanex.android.platform.utils.DateUtils2 as DateRangeUtil
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velrono.data.server.discover.entity.ArticleComment
import com.lorlanex.android.mall.video.R
import com.lorlanex.android.mall.video.binding.VideoCommentItemBinding

class CommentItemProvider: BaseNodeProvider() {

    companion object {
        const val ITEM_TYPE = 1
    }

    override val itemViewType: Int
        get() = ITEM_TYPE

    override val layoutId: Int
        get() = R.layout.mall_video_layout_item_comment

    /**
     * A tap on the row starts a reply to this comment, just like the comment button; nothing
     * happens when the listener is null or the node is another type.
     */
    override fun onClick(helper: BaseViewHolder, view: View, baseNode: BaseNode, position: Int) {
        (baseNode as? ArticleCommentNode)?.let {
            it.listener?.onCommentClick(it.articleComment.id, false, it.articleComment.userName)
        }
    }

    override fun convert(baseViewHolder: BaseViewHolder, baseNode: BaseNode) {
        if (baseNode is ArticleCommentNode) {
            (baseViewHolder.itemView.getTag(R.id.binding_id) as? VideoCommentItemBinding)?.let {
                bindComment(
                    binding = it,
                    comment = baseNode.articleComment
                )
            }
        }
    }

    /**
     * Only the first payload is checked; an empty list means a full rebind.
     */
    override fun convert(baseViewHolder: BaseViewHolder, baseNode: BaseNode, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            convert(baseViewHolder, baseNode)
        } else if (payloads[0] == "refresh_comment_like" && baseNode is ArticleCommentNode) {
            val binding = baseViewHolder.itemView.getTag(R.id.binding_id) as? VideoCommentItemBinding
            if (binding != null) {
                bindLikeState(binding, baseNode.articleComment)
            }
        }
    }

    // The library wires child clicks as it creates each holder, before onViewHolderCreated runs.
    init {
        addChildClickViewIds(R.id.iv_avatar,
                R.id.tv_to_comment,
                R.id.tv_like)
    }

    /**
     * Storing the binding in the tag avoids a bind() call on every convert; if the tag is missing
     * or of another type, convert draws nothing.
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        val binding = VideoCommentItemBinding.bind(viewHolder.itemView)
        viewHolder.itemView.setTag(R.id.binding_id, binding)
    }

    private fun bindComment(binding: VideoCommentItemBinding, comment: ArticleComment) {
        binding.comment.text = comment.content
        // 头像
        Glide.with(binding.root.context)
            .load(comment.avatar)
            .placeholder(R.mipmap.default_ic_avatar)
            .centerCrop()
            .dontAnimate()
            .into(binding.avatar)
        // 名字
        binding.name.text = comment.userName
        // 时间
        binding.commentTime.text = DateRangeUtil.formatTime(comment.createDate)
        // v标
        binding.verifiedIcon.visibility = if (comment.isV()) View.VISIBLE else View.GONE
        // 点赞按钮
        bindLikeState(binding, comment)
    }

    /**
     * A count of zero or less shows empty text rather than "0".
     */
    private fun bindLikeState(binding: VideoCommentItemBinding, comment: ArticleComment) {
        binding.like.isSelected = comment.isLiked
        binding.like.text = if (comment.likeNumber > 0) comment.likeNumber.toString() else ""
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onChildClick(helper, view, data, position)
        (data as? ArticleCommentNode)?.let {
            it.listener?.let { listener ->
                when (view.id) {
                    R.id.iv_avatar -> {
                        listener.onAvatarClick(it.articleComment.uid)
                    }
                    R.id.tv_like -> {
                        // Sends the opposite of the current state, so a liked comment sends false;
                        // the comment's own like flag is not changed here.
                        listener.onLikeClick(it.articleComment.id, it.articleComment.isLiked.not())
                    }
                    R.id.tv_to_comment -> {
                        listener.onCommentClick(it.articleComment.id, false, it.articleComment.userName)
                    }
                }
            }
        }
    }
}
