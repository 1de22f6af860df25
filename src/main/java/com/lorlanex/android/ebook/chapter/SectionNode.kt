/*
 * Nested catalogue entry that starts collapsed; its provider never shows an expand arrow for it.
 */
package com.lorlanex.android.ebook.chapter

import com.chad.library.adapter.base.entity.node.BaseNode

class SectionNode @JvmOverloads constructor(nodeName: String, pageIndex: Int, list: List<BaseNode>? = null, h: OnNodeClickListener? = null) :
        BaseChapterNode(nodeName, pageIndex, list, h) {
    init {
        isExpanded = false
    }
}
