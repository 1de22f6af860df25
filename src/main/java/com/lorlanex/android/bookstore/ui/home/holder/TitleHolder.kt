/*
 * Shows a section title: bind puts the given String into the single text view, and any other data
 * type fails the cast.
 */
package com.lorlanex.android.bookstore.ui.home.holder

import android.view.View
import android.widget.TextView
import com.lorlanex.android.bookstore.R
import com.lorlanex.android.platform.widgets.BaseViewHolder2

class TitleHolder constructor(private val rootView: View) : BaseViewHolder2(rootView) {
    private val titleText = itemView.findViewById<TextView>(R.id.text)

    override fun bind(data: Any?) {
        titleText.text = data as String
    }
}
