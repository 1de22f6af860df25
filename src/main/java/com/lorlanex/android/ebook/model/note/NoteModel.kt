/*
 * Holds one note of a book with its type, text and position, and orders notes by ascending
 * position in the book.
 */
package com.lorlanex.android.ebook.model.note

data class NoteModel(
        val id: Long,
        val uuid: String,
        val type: Int,
        val text: String,
        val positionOfBook: Long) : Comparable<NoteModel> {

    // type 5 marks a bookmark
    val isMarked: Boolean
        get() = type == 5

    /**
     * Only positionOfBook decides the order, so two different notes at the same position compare
     * as 0; for example, positions 120 and 80 give 1.
     */
    override fun compareTo(other: NoteModel): Int {
        return if (this == other) {
            0
        } else if (this.positionOfBook == other.positionOfBook) {
            0
        } else {
            if (this.positionOfBook > other.positionOfBook) 1 else -1
        }
    }

    override fun toString(): String {
        return "EBookNoteModel(id=$id, uuid=$uuid, type=$type, text=$text, positionOfBook=$positionOfBook)"
    }
}
