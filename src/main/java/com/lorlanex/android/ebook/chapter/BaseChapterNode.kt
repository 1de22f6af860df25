/*
 * Shared base for catalogue nodes, holding the title and page number that each row shows.
 */
package com.lorlanex.android.ebook.chapter

import com.chad.library.adapter.base.entity.node.BaseNode

abstract class BaseChapterNode @JvmOverloads constructor(val nodeName: String, val pageIndex: Int, list: List<BaseNode>?, h: OnNodeClickListener? = null) : ExpandableNode(list, h)
