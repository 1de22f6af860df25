/*
 * Reveals a "next video" strip with a scrolling title once playback is within MAX_GAP of the end.
 * The strip is hidden again on reset or when far from the end. Progress arrives through the
 * three-argument `a` callback and through `b` with event -201. Both paths funnel into
 * `updateVisibilityByProgress`, then into `updateVisibility`. Separately, `eventListener` shows or
 * hides the whole cover when the Boolean key "mall_video_height_original" changes. That listener
 * is passed to `d().b` in `b()` and to `d().a` in `f()`. The global `nextVideoEnabled` flag
 * overrides everything and keeps the strip hidden.
 */
package com.lorlanex.android.mall.video.home.playList.player.cover

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.lorlanex.android.mall.video.binding.NextVideoViewBinding
import com.lorlanex.android.mall.video.home.player.playback.MallVideoPlayer
import kotlin.jvm.JvmField
import playerbase.player.h
import playerbase.receiver.BaseCover

class MallVideoNextVideoCover(context: Context?) : BaseCover(context), h {

    private lateinit var binding: NextVideoViewBinding
    /**
     * When false, the three-argument `a` callback ignores progress. Event codes -99015 and -99014
     * set it back to true.
     */
    private var active = true
    private var duration = 0

    /**
     * Reacts only to the key it declares. Values that are not Boolean are ignored.
     */
    private val eventListener: playerbase.receiver.h.a_2 =
        object : playerbase.receiver.h.a_2 {
            override fun a(key: String, value: Any) {
                when (key) {
                    "mall_video_height_original" -> {
                        if (value is Boolean) {
                            setNextVideoVisible(value)
                        }
                    }
                }
            }

            override fun a(): Array<String> {
                return arrayOf("mall_video_height_original")
            }
        }


    /**
     * Uses the player singleton's current item. If there is no item or no title, the marquee keeps
     * its previous text.
     */
    private fun updateMarquee() {
        MallVideoPlayer.getInstance().currentItem?.run {
            val title = this.title
            if (title != null) {
                val builder = StringBuilder()
                // The range 0..4 is inclusive, so the title appears five times, each followed by
                // spaces. This gives the marquee enough text to scroll.
                for (index in 0..4) {
                    builder.append(title + "           ")
                }
                binding.marqueeView.text = builder.toString()
            }
        }
    }

    override fun b() {
        super.b()
        d().b(eventListener)
    }

    override fun f() {
        super.f()
        d().a(eventListener)
    }

    override fun g(): Int {
        return c(6)
    }

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {

    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            -99015, -99014 -> {
                active = true
            }
            -99001 -> {
                // Resets on -99001 by storing zero and hiding the strip. The zero progress call
                // then takes the hide branch as well.
                duration = 0
                updateVisibility(false)
                updateVisibilityByProgress(0, 0)
            }
        }
    }
    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {}

    override fun a(position: Int, total: Int, duration: Int) {
        if (!active) return
        // The third argument is only stored. The show/hide decision compares `position` with
        // `total`.
        this.duration = duration
        updateVisibilityByProgress(position, total)
    }

    override fun b(eventCode: Int, bundle: Bundle?): Bundle? {
        if (eventCode == -201 && bundle != null) {
            // Reads progress from the bundle keys "int_arg1" and "int_arg2". This method always
            // returns null.
            updateVisibilityByProgress(bundle.getInt("int_arg1"), bundle.getInt("int_arg2"))
        }
        return null
    }

    private fun setNextVideoVisible(visible: Boolean) {
        a(if (visible) View.VISIBLE else View.GONE)
    }

    override fun a(context: Context): View {
        binding = NextVideoViewBinding.inflate(LayoutInflater.from(context))
        // The flag is read at inflation time. Changing it later affects only later
        // `updateVisibility` calls.
        binding.nextVideoLayout.visibility = if (nextVideoEnabled) View.VISIBLE else View.GONE
        return binding.root
    }

    private fun updateVisibility(show: Boolean) {
        if (!nextVideoEnabled) {
            binding.nextVideoLayout.visibility = View.GONE
            return
        }
        if (show) {
            // The early return means the marquee text is set only on the change from hidden to
            // visible, not on every progress tick.
            if (binding.nextVideoLayout.visibility == View.VISIBLE) return
            binding.nextVideoLayout.visibility = View.VISIBLE
            updateMarquee()
        } else {
            if (binding.nextVideoLayout.visibility != View.GONE) {
                binding.nextVideoLayout.visibility = View.GONE
            }
        }
    }

    private fun updateVisibilityByProgress(time: Int, duration: Int) {
        // A zero or negative time or duration hides the strip. This covers the reset call with (0,
        // 0).
        if (duration > 0 && time > 0) {
            // Example with MAX_GAP 10000: duration 60000 and time 52000 leave a gap of 8000, so
            // the strip shows. Time 45000 leaves a gap of 15000, so it hides. MAX_GAP is in the
            // same units as the progress values.
            if (duration - time < MAX_GAP) {
                updateVisibility(true)
            } else {
                updateVisibility(false)
            }
        } else {
            updateVisibility(false)
        }
    }

    companion object {
        const val MAX_GAP = 10000
        /**
         * Exposes the flag as a plain static field to Java callers. It is global, so it affects
         * every instance.
         */
        @JvmField
        var nextVideoEnabled = true
    }
}
