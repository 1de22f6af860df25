package com.lorlanex.android.ebook.note.node

import com.lorlanex.android.ebook.widgets.swipe.PageTurnHandler

/**
 * Implemented by adapters whose items can be swiped open.
 */
interface ItemSwipeProvider {

    /**
     * Null means rows cannot be swiped, and NoteMarkProvider skips all swipe handling.
     */
    val swipeHelper: PageTurnHandler?
}
