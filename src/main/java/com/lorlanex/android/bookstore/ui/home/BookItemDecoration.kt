/*
 * Sets the spacing around each item of the book store grid. Banners get 15dp on all four sides,
 * and titles get 15dp on top and at both sides with nothing below. Book cells start from the base
 * decoration's offsets. The first row of a section then gets a 15dp top margin, and each cell gets
 * a 15dp outer edge and a 3dp inner edge, chosen by its column within the section.
 */
package com.lorlanex.android.bookstore.ui.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.BaseItemDecoration

class BookItemDecoration(myMargins: Int, isVertical: Boolean) :
    BaseItemDecoration(myMargins, isVertical) {

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {

        val bound = DensityUtils.dpToPx(15f)

        // The cast requires the RecyclerView to use a BookStoreListAdapter; any other adapter
        // throws ClassCastException here.
        val adapter = parent.adapter as BookStoreListAdapter

        val adapterPosition = parent.getChildAdapterPosition(view)
        val itemViewType = adapter.getItemViewType(adapterPosition)
        if (itemViewType == 1) {
            // Banner
            outRect[bound, bound, bound] = bound
        } else if (itemViewType == 2) {
            // Title
            outRect[bound, bound, bound] = 0
        } else {
            val startPosition = adapter.getPositionForSection(
                adapter.getSectionForPosition(
                    adapterPosition
                )
            )
            // Called before the overrides below, so only the bottom offset keeps the base value,
            // and top, left and right are replaced.
            super.getItemOffsets(outRect, view, parent, state)
            // First row of the section gets a top margin
            if (adapterPosition < startPosition + 2) {
                outRect.top = bound
            }

            // Outer edge gets the wide margin, the inner edge between the two columns a narrow one
            val internalBound = DensityUtils.dpToPx(3f)
            // Column is the parity of the offset from the section start: with startPosition 4,
            // position 5 has offset 1, so it is the right column and gets right = 15dp and left =
            // 3dp, while position 4 gets the reverse.
            if ((adapterPosition - startPosition) % 2 == 0) {
                outRect.left = bound
                outRect.right = internalBound
            } else {
                outRect.right = bound
                outRect.left = internalBound

            }
        }
    }
}
