/*
 * Shows a full-width dialog anchored to the bottom of the screen, with a close icon and a switch.
 * The switch starts from autoRemove, and each user toggle is reported through listener. Set both
 * before the dialog is first shown.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.AutoRemoveErrorDialogBinding

class AutoRemoveErrorDialog(context: Context) : Dialog(context, R.style.common_dialog) {

    fun interface OnAutoRemoveChangedListener {
        fun onAutoRemoveChanged(autoRemove: Boolean)
    }

    /**
     * This is read only once, in onCreate, so later changes don't move the switch. Toggling the
     * switch doesn't write back to this field.
     */
    var autoRemove: Boolean = false
    var listener: OnAutoRemoveChangedListener? = null

    private val binding by lazy { AutoRemoveErrorDialogBinding.inflate(LayoutInflater.from(context)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
    }

    private fun setupViews() {
        applyWindowStyle()
        binding.ivScReDismiss.setOnClickListener { dismiss() }
        // The checked state is set before the listener is attached, so this initial value never
        // fires onAutoRemoveChanged.
        binding.switchScReRemove.isChecked = autoRemove
        binding.switchScReRemove.setOnCheckedChangeListener { _, isChecked ->
            listener?.onAutoRemoveChanged(isChecked)
        }
    }

    private fun applyWindowStyle() {
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(context.resources.getColor(R.color.transparent)))
            it.setGravity(Gravity.BOTTOM)
            val params = it.attributes.apply {
                // The window spans the full screen width, and bottom gravity places it along the
                // lower edge.
                width = DensityUtils.getScreenWidth(context)
            }
            it.attributes = params
            it.setWindowAnimations(R.style.hq_common_dialog_from_bottom_anim)
        }
    }
}
