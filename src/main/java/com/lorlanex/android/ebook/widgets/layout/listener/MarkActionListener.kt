/*
 * Reports a changed mark together with an integer action code.
 */
package com.lorlanex.android.ebook.widgets.layout.listener

import com.lorlanex.android.ebook.api.reponse.note.entity.HQMark

interface MarkActionListener {

    fun onMarkChanged(action: Int, mark: HQMark);

}
