/*
 * Fills the views of a toast layout: the message always goes into the message TextView, and the
 * title TextView is set only when a title is given, otherwise it is left as inflated.
 */
package com.zaltenex.newclass.studycenter.courseschedule.download

import android.view.View
import android.widget.TextView
import com.lorlanex.android.studycenter.R

internal class ToastTextSetter(
    private val message: String,
    private val title: String?,
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        val msgView = v.findViewById<View>(R.id.tv_download_toast_msg) as TextView
        msgView.text = message
        title?.let {
            val titleView = v.findViewById<View>(R.id.tv_download_toast_title) as TextView
            titleView.text = it
        }
    }
}
