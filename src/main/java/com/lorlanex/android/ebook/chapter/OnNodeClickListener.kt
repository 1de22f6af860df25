/*
 * Callback that receives the tapped row's view, node and adapter position.
 */
package com.lorlanex.android.ebook.chapter

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode

interface OnNodeClickListener {
    fun onNodeClick(view : View, baseNode : BaseNode?, position: Int) : Boolean
}
