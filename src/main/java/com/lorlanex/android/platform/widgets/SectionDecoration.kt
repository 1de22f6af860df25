package com.lorlanex.android.platform.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts spaceHeight below each item; with ignoreEdge the last item gets no space.
 */
open class SectionDecoration(private val spaceHeight: Int, private val ignoreEdge: Boolean) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val last = parent.getChildAdapterPosition(view) == state.itemCount - 1
        outRect.set(0, 0, 0, if (ignoreEdge && last) 0 else spaceHeight)
    }
}
