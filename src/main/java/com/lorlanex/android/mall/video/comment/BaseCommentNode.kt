/*
 * Abstract expandable tree node for comments, holding an id, mutable children and a replaceable
 * listener; subclasses must implement refreshLikeState from IRefreshLikeState.
 */
package com.lorlanex.android.mall.video.comment

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.velrono.data.server.discover.entity.IRefreshLikeState

abstract class BaseCommentNode @JvmOverloads constructor(
        val nodeId: Long,
        override val childNode: MutableList<BaseNode> = ArrayList(),
        var listener: SecondLevelCommentListener? = null
) : BaseExpandNode(), IRefreshLikeState
