/*
 * Wraps one NoteModel as a leaf node with no children, so it can sit under a chapter title in the
 * expandable list; sorting is left to the note's own comparison.
 */
package com.lorlanex.android.ebook.note.node

import com.lorlanex.android.ebook.chapter.ExpandableNode
import com.lorlanex.android.ebook.chapter.OnNodeClickListener
import com.lorlanex.android.ebook.model.note.NoteModel

class NoteItemNode(
    val eBookNote: NoteModel,
    val position : Int = 0,
    clickListener: OnNodeClickListener? = null
) : ExpandableNode(null, clickListener), Comparable<NoteItemNode> {

    /**
     * The order of the NoteModel objects decides the row order, and neither position nor listener
     * takes part.
     */
    override fun compareTo(other: NoteItemNode): Int {
        return eBookNote.compareTo(other.eBookNote)
    }

}
