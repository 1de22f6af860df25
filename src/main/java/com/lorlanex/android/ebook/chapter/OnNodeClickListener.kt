package com.lorlanex.android.ebook.chapter

import android.view.View
import com.chad.library.c.a.a0.d.BaseNode

interface OnNodeClickListener {
    /**
     * The Boolean result is discarded by both providers in this package.
     */
    fun onNodeClick(view : View, baseNode : BaseNode?, position: Int) : Boolean
}
