package com.lorlanex.android.platform.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces items by myMargins: below each item of a vertical list, and below and to the right of
 * each cell of a grid.
 */
open class BaseItemDecoration(private val myMargins: Int, private val isVertical: Boolean) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (isVertical) {
            outRect.set(0, 0, 0, myMargins)
        } else {
            outRect.set(0, 0, myMargins, myMargins)
        }
    }
}
