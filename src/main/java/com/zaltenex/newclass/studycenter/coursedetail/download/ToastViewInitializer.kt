/*
 * Fills the download toast view: it sets the message text and, only when a title is given, the
 * title text, as passed by showToast.
 */
package com.zaltenex.newclass.studycenter.coursedetail.download

import android.view.View
import android.widget.TextView
import com.lorlanex.android.studycenter.R

internal class ToastViewInitializer(private val message: String, private val title: String?) : (View) -> Unit {
    override fun invoke(toastView: View) {
        val messageView = toastView.findViewById<TextView>(R.id.tv_download_toast_msg)
        messageView.text = message

        title?.let {
            toastView.findViewById<TextView>(R.id.tv_download_toast_title).text = it
        }
    }
}
