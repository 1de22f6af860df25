package com.lorlanex.android.ebook.chapter

import com.chad.library.c.a.a0.d.BaseNode

class SectionNode @JvmOverloads constructor(nodeName: String, pageIndex: Int, list: List<BaseNode>? = null, h: OnNodeClickListener? = null) :
        BaseChapterNode(nodeName, pageIndex, list, h) {
    init {
        // Passes false where ChapterNode passes true.
        a(false)
    }
}
