/*
 * Gives every item 15dp side insets and a 10dp top gap, and adds the same 10dp below only the last
 * adapter item.
 */
package com.zaltenex.newclass.coupon.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.utils.DensityUtils

/**
 * 列表 Item 间隔
 *
 */
class ItemSpaceDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = DensityUtils.dp2px(parent.context, 15f)
        outRect.right = DensityUtils.dp2px(parent.context, 15f)
        val top = DensityUtils.dp2px(parent.context, 10f)
        outRect.top = top
        // Requires an adapter to be set; a view without an adapter position returns -1, which
        // matches only when itemCount is 0.
        if (parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1) {
            outRect.bottom = top
        } else {
            outRect.bottom = 0
        }
    }
}
