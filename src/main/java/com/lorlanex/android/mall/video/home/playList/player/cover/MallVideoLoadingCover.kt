/*
 * Shows a loading view while the player is preparing or buffering. The text is either a fixed
 * loading message or the current network speed. Player events pick one of three outcomes: hide,
 * show with the fixed message, or show with the speed. The three-argument `a` callback and `i()`
 * re-check the state getter and show the view only while the player is active and buffering. All
 * updates go through `updateLoading`, which needs `binding` from `a(context)`.
 */
package com.lorlanex.android.mall.video.home.playList.player.cover

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.lorlanex.android.mall.video.binding.LoadingViewBinding
import com.lorlanex.android.platform.utils.MoneyUtil
import playerbase.player.h
import playerbase.receiver.BaseCover
import playerbase.receiver.j

class MallVideoLoadingCover(context: Context?) : BaseCover(context), h {

    /**
     * Set to true in `i()` and back to false in `j()`.
     */
    var buffering = false

    /**
     * Filled in by `a(context)`. `updateLoading` dereferences it with `!!`, so no update may
     * happen before inflation.
     */
    var binding: LoadingViewBinding? = null


    protected override fun j() {
        buffering = false
        super.j()
    }

    protected override fun a(context: Context): View {
        binding = LoadingViewBinding.inflate(LayoutInflater.from(context))
        return binding!!.root
    }
    protected override fun i() {
        super.i()
        buffering = true
        getPlayerStateGetter()?.run {
            // `isBuffering` decides between showing and hiding, but only while the player is
            // active. For an inactive state, such as 5, the view is left unchanged.
            if (isPlayerActive(this)) updateLoading(this.isBuffering, false)
        }
    }

    private fun isPlayerActive(stateGetter: j): Boolean {
        val state = stateGetter.state
        // The five listed states count as inactive. Every other value, including any not listed
        // here, counts as active.
        return state != -2 &&
                state != -1 &&
                state != 0 &&
                state != 1 &&
                state != 5
    }

    /**
     * If `buffering` is true, `prepareStart` chooses between the fixed text and the speed text. If
     * `buffering` is false, `prepareStart` is ignored.
     */
    protected fun updateLoading(buffering: Boolean, prepareStart: Boolean) {
        if (buffering) {
            if (prepareStart) {
                binding!!.progressText.text = "正在加载中…"
            } else {
                // Requires a non-null state getter. The speed is read fresh on each call, so
                // repeated progress callbacks keep the figure current.
                binding!!.progressText.text =
                    MoneyUtil.formatNetSpeed(
                        getPlayerStateGetter()!!.getNetSpeed()
                    )
            }
            a(View.VISIBLE)
        } else {
            a(View.GONE)
        }
    }

    override fun g(): Int {
        return e(15)
    }

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {}
    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            -99052, -99014, -99011 -> updateLoading(false, false)
            -99050, -99003, -99002, -99001 -> {
                updateLoading(true, true)
            }
            -99013, -99010 -> updateLoading(true, false)
        }
    }

    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {
        // Every error code hides the view, whatever the code.
        a(View.GONE)
    }

    override fun b() {
        super.b()

    }

    override fun f() {
        super.f()
    }

    override fun a(position: Int, total: Int, percent: Int) {
        // Example: an active state with `isBuffering` true shows the speed text. An inactive
        // state, `isBuffering` false, or no state getter at all hides the view.
        getPlayerStateGetter()?.run {
            if (isPlayerActive(this) && isBuffering) {
                updateLoading(true,false)
            } else {
                updateLoading(false,false)
            }
        } ?: updateLoading(false, false)
    }


}
