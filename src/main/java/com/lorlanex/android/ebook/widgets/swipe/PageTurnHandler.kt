/*
 * A SwipeCloseListener built from a callback, adding a mutable position (default -1) and an
 * enabled flag (default false).
 */
package com.lorlanex.android.ebook.widgets.swipe

class PageTurnHandler @JvmOverloads constructor(val callback: SwipeItemCallback,
                                                var position: Int = -1,
                                                var isEnabled: Boolean = false)
    : SwipeCloseListener(callback) {
}
