/*
 * Adapts a child list and an optional click listener to the library's expandable node; a null list
 * means no children.
 */
package com.lorlanex.android.ebook.chapter

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

abstract class ExpandableNode @JvmOverloads constructor(private val children: List<BaseNode>?, var clickListener: OnNodeClickListener? = null) : BaseExpandNode() {

    override val childNode: MutableList<BaseNode>? get() = children as MutableList<BaseNode>?
}
