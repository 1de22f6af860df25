/*
 * Draws one reply row, view type 3, inside the video comment tree and routes its taps. Each holder
 * gets one binding, kept in the view tag. A full bind fills in the avatar, name, time, text, reply
 * target and like state, while a bind with the payload string refresh_comment_like redraws only
 * the like state. Taps on the avatar, like and reply views, and taps on the row itself, go to the
 * SecondLevelCommentListener held by the SecondLevelCommentNode.
 */
package com.lorlanex.android.mall.video.comment

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velrono.data.server.discover.entity.CommentBean
import com.lorlanex.android.mall.video.R
import com.lorlanex.android.mall.video.binding.SecondLevelCommentBinding
import com.lorlanex.android.mall.video.binding.VideoCommentItemBinding
import com.lorlanex.android.mall.video.comment3.CommentTextUtils
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.DateUtils2 as DateRangeUtil

class SecondLevelCommentProvider : BaseNodeProvider() {
    companion object{
        const val ITEM_VIEW_TYPE = 3
    }
    /**
     * 返回该节点 Item 对应该类型
     */
    override val itemViewType: Int = ITEM_VIEW_TYPE

    /**
     * 返回该节点 Item Layout ID
     */
    override val layoutId: Int = R.layout.mall_video_layout_item_second_level_comment

    // The library wires child clicks as it creates each holder, before onViewHolderCreated runs.
    init {
        addChildClickViewIds(R.id.iv_avatar, R.id.tv_to_comment, R.id.tv_like)
    }

    /**
     * 首次创建ViewHolder的初始化操作，只会调用一次
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder,  viewType)
        SecondLevelCommentBinding.bind(viewHolder.itemView).also {
            viewHolder.itemView.setTag(R.id.binding_id, it)
        }
    }

    /**
     * 绑定数据
     */
    override fun convert(baseViewHolder: BaseViewHolder, baseNode: BaseNode) {
        // Nodes that are not replies are skipped, and the row is left as it was.
        val item = baseNode as? SecondLevelCommentNode ?: return
        (baseViewHolder.itemView.getTag(R.id.binding_id) as? SecondLevelCommentBinding)?.also {
            bindComment(it.itemComment, item.secondLevelComment)
        }
    }

    override fun convert(baseViewHolder: BaseViewHolder, baseNode: BaseNode, payloads: List<Any>) {
        if(payloads.isEmpty()){
            convert(baseViewHolder, baseNode)
        }else{
            // Only the first payload is read; if it is not a String the row stays untouched.
            val payload = payloads[0] as? String ?: return
            val item = baseNode as? SecondLevelCommentNode
            // Any other payload string, or a node of another type, changes nothing.
            if (payload == "refresh_comment_like" && item != null){
                (baseViewHolder.itemView.getTag(R.id.binding_id) as? SecondLevelCommentBinding)?.also {
                    bindLikeState(it.itemComment,item.secondLevelComment)
                }
            }
        }
    }

    private fun bindLikeState(binding: VideoCommentItemBinding, comment: CommentBean) {
        with(binding) {
            like.isSelected = comment.isLikeComment
            // A count of zero or below shows no number; e.g. 12 shows 12 and 0 leaves the label
            // empty.
            like.text = if(comment.pointsNum > 0) comment.pointsNum.toString() else ""
        }
    }

    fun bindComment(binding: VideoCommentItemBinding, commentBean: CommentBean) {
        binding.apply {
            // The shared comment item layout is given a 24dp avatar for replies; if the view has
            // no layout params yet, its size is left as it is.
            avatar.layoutParams?.let {
                it.width = DensityUtils.dp2px(avatar.context, 24f)
                it.height = DensityUtils.dp2px(avatar.context, 24f)
            }
            // The reply prefix is cut from the body here and shown on its own in replyUser.
            comment.text = CommentTextUtils.stripReplyPrefix(commentBean.content)
            // The default avatar shows while the image loads, and dontAnimate turns off the
            // transition when it arrives.
            Glide.with(root.context)
                    .load(commentBean.avatar)
                    .placeholder(R.mipmap.default_ic_avatar)
                    .centerCrop()
                    .dontAnimate()
                    .into(avatar)
            name.text = commentBean.userName
            commentTime.text =  DateRangeUtil.formatTime(commentBean.createTime)
            // 是否显示回复对象，@xxx
            replyUser.text = CommentTextUtils.extractReplyPrefix(commentBean.content)
            verifiedIcon.visibility = if (commentBean.isV) View.VISIBLE else View.GONE
            // The full bind and the payload bind draw likes through this same method, so both show
            // the same state.
            bindLikeState(binding, commentBean)
        }
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)
        val item = data as? SecondLevelCommentNode ?: return
            item.listener?.let {
                when(view.id){
                    R.id.iv_avatar -> it.onAvatarClick(item.secondLevelComment.uid)
                    // Passes the opposite of the current like state, that is, the state the tap
                    // asks for; the bean itself is not changed here.
                    R.id.tv_like -> it.onLikeClick(item.secondLevelComment.id,!item.secondLevelComment.isLikeComment)
                    // Passes true for isReply and this reply's author name to the listener.
                    R.id.tv_to_comment -> it.onCommentClick(item.secondLevelComment.id,true, item.secondLevelComment.userName)
                }
            }
    }

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        baseNode: BaseNode,
        position: Int
    ) {
        val item = baseNode as? SecondLevelCommentNode
        // A tap anywhere on the row makes the same call as the tv_to_comment button.
        item?.listener?.onCommentClick(item.secondLevelComment.id,true,item.secondLevelComment.userName)
    }
}
