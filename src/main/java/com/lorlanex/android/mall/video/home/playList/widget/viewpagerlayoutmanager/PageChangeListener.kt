/*
 * Declares pager callbacks for page selection with a bottom flag, drag direction, and settling.
 */
package com.lorlanex.android.mall.video.home.playList.widget.viewpagerlayoutmanager

interface PageChangeListener {

    fun onPageSelected(position: Int, isBottom: Boolean)

    fun onPageDragged(draggingUp: Boolean, position: Int)

    fun onPageSettled()
}
