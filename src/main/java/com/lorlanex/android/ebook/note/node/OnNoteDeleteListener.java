/*
 * Callback that receives a note's uuid when its delete action is clicked.
 */
package com.lorlanex.android.ebook.note.node;

public interface OnNoteDeleteListener {

    /**
     * note 删除
     */
    void onDeleteClick(String noteUuid);
}
