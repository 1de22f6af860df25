/*
 * Catalogue chapter entry whose child entries are listed beneath it, so its rows open already
 * expanded.
 */
package com.lorlanex.android.ebook.chapter

import com.chad.library.adapter.base.entity.node.BaseNode

class ChapterNode @JvmOverloads constructor(nodeName: String, pageIndex: Int, list: List<BaseNode>? = null, h: OnNodeClickListener? = null) :
        BaseChapterNode(nodeName, pageIndex, list, h) {
    init {
        // Chapters start expanded
        isExpanded = true
    }
}
