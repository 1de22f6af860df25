/*
 * Holds a chapter title and its child nodes as an expandable tree node, and sorts titles by their
 * order value.
 */
package com.lorlanex.android.ebook.note.node

import com.chad.library.adapter.base.entity.node.BaseNode
import com.lorlanex.android.ebook.chapter.ExpandableNode
import com.lorlanex.android.ebook.chapter.OnNodeClickListener

class ChapterTitleNode(
    val order: Int,
    val chapterTitle: String,
    childNode: List<BaseNode>,
    clickListener: OnNodeClickListener? = null
) : ExpandableNode(childNode,clickListener), Comparable<ChapterTitleNode> {

    /**
     * Sorts by ascending order, and equal orders compare as equal. For example, order 2 against
     * order 5 gives -1, and 5 against 2 gives 1.
     */
    override fun compareTo(other: ChapterTitleNode): Int {
        return when {
            order == other.order -> {
                0
            }
            order > other.order -> {
                1
            }
            else -> {
                -1
            }
        }
    }

}
