/*
 * Fills the content area of a delete-style dialog with a delay message, an optional tip and one or
 * two buttons. initView inflates this holder's own layout into the root dialog's content frame and
 * reads message, tipMsg and btStatus once, so those must be set before the dialog builds its view.
 * btStatus picks either the single centre button or the left/right pair on the root binding. Each
 * button runs its own callback first and then dismissDialog.
 */
package com.zaltenex.newclass.cspro.widget.delete

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.CsproDeleteDialogBinding
import com.lorlanex.android.studycenter.binding.DelayTaskHolderBinding

class DelayTaskHolder : CSProDeleteBaseDialog.ContentHolder() {
    companion object {
        /**
         * Compared with DelayTaskButtonStatus.buttonStatus; any other value leaves the root
         * layout's button visibility as it is.
         */
        const val DELAY_ONE_BUTTON_STATUS = 1
        const val DELAY_MORE_BUTTON_STATUS = 2
    }

    var message: String? = null

    var btStatus: DelayTaskButtonStatus? = null

    /**
     * Null or empty hides the tip text view entirely.
     */
    var tipMsg: String? = null

    //单个按钮点击事件
    var centerBtClick: (() -> Unit)? = null

    //左侧按钮点击事件
    var leftBtClick: (() -> Unit)? = null

    //右侧按钮点击事件
    var rightBtClick: (() -> Unit)? = null

    private var mCurrentBinding: DelayTaskHolderBinding? = null

    /**
     * When rootBinding is null the layout is still inflated and kept in mCurrentBinding, but it is
     * not attached, no text is filled in and no listeners are set.
     */
    override fun initView(context: Context, rootBinding: CsproDeleteDialogBinding?) {
        val binding = DelayTaskHolderBinding.inflate(LayoutInflater.from(context))
        mCurrentBinding = binding
        rootBinding?.apply {
            rootBinding.flDialogContent.addView(binding.root)
            binding.delayMsgText.text = message
            binding.tipText.visibility = if (TextUtils.isEmpty(tipMsg)) View.GONE else View.VISIBLE
            binding.tipText.text = tipMsg
            // A null btStatus leaves button visibility and text unchanged, but the click listeners
            // below are still attached.
            btStatus?.apply {
                if (buttonStatus == DELAY_ONE_BUTTON_STATUS) {
                    tvDeleteDialogOneBt.visibility = View.VISIBLE
                    tvDeleteDialogOneBt.setText(btStatus?.oneBtText)
                    groupDeleteTwoBt.visibility = View.GONE
                }

                if (buttonStatus == DELAY_MORE_BUTTON_STATUS) {
                    tvDeleteDialogOneBt.visibility = View.GONE
                    groupDeleteTwoBt.visibility = View.VISIBLE
                    tvDeleteDialogLeftBt.text = btStatus?.leftBtText
                    tvDeleteDialogRightBt.text = btStatus?.rightBtText
                    // In two-button mode the left button is also restyled with grey text and an
                    // outline background.
                    tvDeleteDialogLeftBt.setTextColor(Color.parseColor("#9499A7"))
                    tvDeleteDialogLeftBt.setBackgroundResource(R.drawable.shape_9499a7_storke_20dp)
                }
            }


            // The callback runs before dismissal, so it can still work with the dialog.
            tvDeleteDialogOneBt.setOnClickListener {
                centerBtClick?.invoke()
                dismissDialog?.invoke()

            }

            tvDeleteDialogLeftBt.setOnClickListener {
                leftBtClick?.invoke()
                dismissDialog?.invoke()
            }

            tvDeleteDialogRightBt.setOnClickListener {
                rightBtClick?.invoke()
                dismissDialog?.invoke()
            }


        }
    }

    /**
     * Reports this content as not cancelable to the base dialog.
     */
    override fun setCancelable(): Boolean {
        return false
    }

    data class DelayTaskButtonStatus(
        var buttonStatus: Int,
        var oneBtText: String?,
        var leftBtText: String?,
        var rightBtText: String?
    )
}
