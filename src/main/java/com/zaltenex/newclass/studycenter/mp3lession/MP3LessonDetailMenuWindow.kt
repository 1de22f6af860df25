/*
 * A wrap-content popup offering share and comment entries; each tap reports to the optional
 * listener and then dismisses the popup. show passes 0.4 to setBackgroundAlpha before displaying,
 * and the dismiss override passes 1.0 back, so callers should open it through show rather than
 * calling showAtLocation directly.
 */
package com.zaltenex.newclass.studycenter.mp3lession

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.HqPopupWindow
import com.lorlanex.android.studycenter.R

class MP3LessonDetailMenuWindow(context: Context?) : HqPopupWindow(context) {

    var listener: OnMenuClickListener? = null

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        val contentView = LayoutInflater.from(mContext).inflate(R.layout.sc_mp3_lesson_detail_menu_popwindow, null)
        setContentView(contentView)

        isTouchable = true
        isOutsideTouchable = true

        contentView.findViewById<LinearLayout>(R.id.ll_mp3_detail_share).setOnClickListener {
            listener?.onShareClick()
            dismiss()
        }
        contentView.findViewById<LinearLayout>(R.id.ll_mp3_detail_comment).setOnClickListener {
            listener?.onCommentClick()
            dismiss()
        }
    }

    /**
     * Overridden so every dismissal, including one from an outside touch, restores the alpha that
     * show lowered.
     */
    override fun dismiss() {
        super.dismiss()
        setBackgroundAlpha(1.0f)
    }

    fun show(anchor: View?) {
        setBackgroundAlpha(0.4f)
        // Anchored from the top-right corner, 8dp in from the right and 55dp (48 + 7) down from
        // the top.
        showAtLocation(anchor, Gravity.TOP or Gravity.RIGHT, DensityUtils.dpToPx(8f), DensityUtils.dpToPx(48f + 7f))
    }

    interface OnMenuClickListener {
        fun onCommentClick()
        fun onShareClick()
    }
}
