package com.lorlanex.android.ebook.chapter

import com.chad.library.c.a.a0.d.BaseExpandNode
import com.chad.library.c.a.a0.d.BaseNode

abstract class ExpandableNode @JvmOverloads constructor(private val children: List<BaseNode>?, var clickListener: OnNodeClickListener? = null) : BaseExpandNode() {

    /**
     * Returns the constructor list itself, so a null list stays null and an empty list is not
     * replaced.
     */
    override fun a() : List<BaseNode>? = children
}
