/*
 * Keeps a seek bar in step with playback. Progress callbacks through a(position, duration,
 * bufferPercent) and -201 events both end in updateSeekBar, which sets the progress, the max and a
 * buffered secondary progress. Player events either reset the bar or re-enable updates. A Boolean
 * under the mall_video_height_original key passes VISIBLE or GONE to a(Int). Nothing is drawn
 * unless the shared showSeekBar flag is on, and binding exists only after a(context) has inflated
 * it.
 */
package com.lorlanex.android.mall.video.home.playList.player.cover

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.lorlanex.android.mall.video.binding.SeekBarViewBinding
import playerbase.player.h
import playerbase.receiver.BaseCover

class MallVideoSeekBarCover(context: Context?) : BaseCover(context), h {

    /**
     * While false, calls to a(position, duration, bufferPercent) are dropped; events -99015 and
     * -99014 set it back to true.
     */
    private var canUpdate = true
    private var bufferPercent = 0
    private lateinit var binding: SeekBarViewBinding

    private val eventListener = object : playerbase.receiver.h.a_2 {

        override fun a(): Array<String> {
            return arrayOf(
                "mall_video_height_original",
            )
        }

        override fun a(key: String, value: Any) {
            when (key) {
                "mall_video_height_original" -> {
                    if (value is Boolean) {
                        (this@MallVideoSeekBarCover).setSeekBarVisible(value)
                    }
                }
            }
        }
    }

    override fun a(context: Context): View {
        binding = SeekBarViewBinding.inflate(LayoutInflater.from(context))
        // The flag is read only once here, so later changes to showSeekBar leave this visibility
        // as it is, although updateSeekBar checks the flag again on every call.
        binding.seekBar.visibility = if (showSeekBar) View.VISIBLE else View.GONE
        return binding.root
    }

    override fun g(): Int {
        return c(7)
    }

    override fun b() {
        super.b()
        d().b(eventListener)
    }

    override fun f() {
        super.f()
        d().a(eventListener)
    }

    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {}

    /**
     * For -201, int_arg1 becomes the bar's progress and int_arg2 its max; a null bundle is
     * ignored, and null is returned in every case.
     */
    override fun b(code: Int, bundle: Bundle?): Bundle? {
        if (code == -201) {
            if (bundle != null) {
                val duration = bundle.getInt("int_arg1")
                val position = bundle.getInt("int_arg2")
                updateProgress(duration, position)
            }
        }
        return null
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            -99015, -99014 -> {
                canUpdate = true
            }
            -99001 -> {
                bufferPercent = 0;
                updateProgress(0, 0)
            }
            else -> {}
        }
    }

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {}


    override fun a(position: Int, duration: Int, bufferPercent: Int) {
        if (!canUpdate) {
            return
        }
        this.bufferPercent = bufferPercent
        updateProgress(position, duration)
    }

    private fun updateProgress(duration: Int, position: Int) {
        updateSeekBar(duration, position)
    }

    private fun updateSeekBar(duration: Int, position: Int) {
        // Returning here also keeps binding untouched when a(context) has not run yet.
        if (!showSeekBar) {
            return
        }
        binding.seekBar.max =  position
        binding.seekBar.progress = duration
        // Float math avoids integer truncation: bufferPercent 40 with a max of 1000 gives 0.4 ×
        // 1000 = 400 as the secondary progress.
        val secondPosition = (bufferPercent * 1f / 100 * position).toInt()
        updateBuffer(secondPosition)
    }

    private fun updateBuffer(percent: Int) {
        binding.seekBar.secondaryProgress = percent
    }

    private fun setSeekBarVisible(fullScreen: Boolean) {
        a(if (fullScreen) View.VISIBLE else View.GONE)
    }

    companion object {

        @JvmField
        var showSeekBar = false
    }
}
