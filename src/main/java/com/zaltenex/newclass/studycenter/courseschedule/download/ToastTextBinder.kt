/*
 * Fills the custom download toast layout: it always sets the message text, and sets the title text
 * only when a title is given; ToastUtil receives it as the view binder.
 */
package com.zaltenex.newclass.studycenter.courseschedule.download

import android.view.View
import android.widget.TextView
import com.lorlanex.android.studycenter.R

internal class ToastTextBinder(
    private val message: String,
    private val title: String?,
) : (View) -> Unit {
    override fun invoke(view: View) {
        view.findViewById<TextView>(R.id.tv_download_toast_msg).text = message
        title?.let { view.findViewById<TextView>(R.id.tv_download_toast_title).text = it }
    }
}
