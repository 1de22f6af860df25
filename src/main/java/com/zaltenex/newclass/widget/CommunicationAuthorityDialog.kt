/*
 * Shows a centered consent dialog whose title mixes plain text with two segments colored
 * primary_blue, and reports the user's choice through AuthorityListener. The constructor stores
 * the context and an optional listener. onCreate inflates the layout, sizes the window, builds the
 * styled title and wires both buttons. Either button calls its listener method first and then
 * dismisses, so the dialog closes whether or not a listener is set.
 */
package com.zaltenex.newclass.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.zaltenex.newclass.R
import com.lorlanex.android.platform.utils.DensityUtils

class CommunicationAuthorityDialog constructor(mContext: Context, listener: CommunicationAuthorityDialog.AuthorityListener?) : Dialog(mContext, R.style.common_dialog) {
    val mContext: Context
    /**
     * Nullable, set by the constructor and replaceable at any time through setListener, since the
     * click handlers read it only when a click happens.
     */
    var mListener: AuthorityListener?
     interface AuthorityListener {
         fun onAgree()
         fun onClose()
     }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_communication_authority)
        val titleTv = findViewById<TextView>(R.id.tv_title_tip)
        val dialogWindow = getWindow()!!
        val layoutParams = dialogWindow.attributes
        layoutParams.gravity = Gravity.CENTER
        // The width is fixed at 288 dp converted to pixels and the height wraps the content.
        // Assigning the attributes back to the window below is what applies them.
        layoutParams.width = DensityUtils.dip2px(context, 288f)
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        val w = getWindow()!!
        w.attributes = layoutParams
        // The title is built by appending plain and colored runs in order.
        // SPAN_EXCLUSIVE_EXCLUSIVE covers exactly each colored segment, so plain text appended
        // right after a segment stays uncolored.
        val builder = SpannableStringBuilder("允许我们向您提供的联系方式发送")
        val string1 = SpannableString("会员促销")
        val colorSpan1 = ForegroundColorSpan(mContext.resources.getColor(R.color.primary_blue))
        string1.setSpan(colorSpan1, 0, string1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(string1).append("及")
        val string2 = SpannableString("折扣服务")
        val colorSpan2 = ForegroundColorSpan(mContext.resources.getColor(R.color.primary_blue))
        string2.setSpan(colorSpan2, 0, string2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(string2).append("有关的咨讯")
        titleTv.text = builder
        findViewById<Button>(R.id.btn_agree).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (mListener != null) {
                    mListener!!.onAgree()
                }
                dismiss()
            }
        })
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (mListener != null) {
                    mListener!!.onClose()
                }
                dismiss()
            }
        })
    }

    fun setListener(listener: AuthorityListener) {
        this.mListener = listener
    }

    init {
        this.mContext = mContext
        this.mListener = listener
    }
}
