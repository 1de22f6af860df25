/*
 * Dialog offering five playback speeds, whose labels and values come from the same index in
 * BaseVideoPlaySpeedView's SPEED_OPTIONS and PLAY_SPEEDS. A tap only changes currentSpeed and the
 * highlight. The listener hears the value only when the confirm button is pressed, and the dialog
 * then dismisses itself.
 */
package com.zaltenex.newclass.studycenter.mp3lession

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import com.lorlanex.android.playercontroller.BaseVideoPlaySpeedView
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.Mp3SpeedDialogBinding

/**
 * The audio page's speed list: five speeds, the current one highlighted; a tap picks one, the sure
 * button confirms it to the listener.
 */
class MP3PlaySpeedSelectDialog(context: Context) : Dialog(context, R.style.common_dialog) {

    interface OnSpeedSelectListener {
        fun onSpeedSelected(speed: Float)
    }

    /**
     * Call setCurrentSpeed before the dialog is first shown. A later call changes the value but
     * not the colours until the next tap.
     */
    private var currentSpeed = 1.0f
    private var listener: OnSpeedSelectListener? = null
    private var binding: Mp3SpeedDialogBinding? = null

    fun setCurrentSpeed(speed: Float) {
        currentSpeed = speed
    }

    fun setOnSpeedSelectListener(listener: OnSpeedSelectListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = Mp3SpeedDialogBinding.inflate(layoutInflater)
        binding = b
        setContentView(b.root)
        // Index i labels the i-th view and selects PLAY_SPEEDS[i], so both arrays need at least
        // five entries in matching order.
        speedViews().forEachIndexed { index, view ->
            view.text = BaseVideoPlaySpeedView.SPEED_OPTIONS[index]
            view.setOnClickListener {
                currentSpeed = BaseVideoPlaySpeedView.PLAY_SPEEDS[index]
                refresh()
            }
        }
        b.tvMp3Sure.setOnClickListener {
            listener?.onSpeedSelected(currentSpeed)
            dismiss()
        }
        refresh()
    }

    /**
     * Empty until onCreate inflates the binding, so a refresh before then colours nothing.
     */
    private fun speedViews(): List<TextView> = binding?.run {
        listOf(tvMp3Speed1, tvMp3Speed2, tvMp3Speed3, tvMp3Speed4, tvMp3Speed5)
    } ?: emptyList()

    private fun refresh() {
        speedViews().forEachIndexed { index, view ->
            val selected = BaseVideoPlaySpeedView.PLAY_SPEEDS[index] == currentSpeed
            view.setTextColor(if (selected) Color.parseColor("#2E7DDB") else Color.parseColor("#333333"))
        }
    }
}
