/*
 * Supplies the note nodes the bottom layout loads into its notes panel.
 */
package com.lorlanex.android.ebook.widgets.layout.listener

import com.chad.library.adapter.base.entity.node.BaseNode

interface NoteActionListener {

    fun getNotes(): List<BaseNode>

}
