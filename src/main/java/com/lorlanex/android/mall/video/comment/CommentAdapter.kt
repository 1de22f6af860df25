/*
 * Node-tree adapter for comment lists that registers three comment providers and maps each node
 * class to a view type: top-level comments to 1, second-level to 3, expand/collapse nodes to 4,
 * anything else to -1.
 */
package com.lorlanex.android.mall.video.comment

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

class CommentAdapter : BaseNodeAdapter(null) {

    init {
        addNodeProvider(CommentItemProvider())
        addNodeProvider(SecondLevelCommentProvider())
        addNodeProvider(CommentExpandCollapseProvider())
    }

    override fun getItemType(list: List<BaseNode>, position: Int): Int {
        return when (list[position]) {
            is ArticleCommentNode -> {
                CommentItemProvider.ITEM_TYPE
            }
            is SecondLevelCommentNode -> {
                3
            }
            is MallVideoExpandCollapseCommentNode -> {
                4
            }
            else -> -1
        }
    }
}
