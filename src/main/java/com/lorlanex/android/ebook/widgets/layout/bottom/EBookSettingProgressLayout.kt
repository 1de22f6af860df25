/*
 * Builds the reading-progress panel: a slider over page indices and two image buttons, all routed
 * to one ProgressActionListener. Slider changes go to onProgressChanged along with the fromUser
 * flag, and onMoveTo goes to onSeekTo. ivNext calls onStopTracking and ivPre calls
 * onStartTracking. Each time the panel becomes visible, it pulls the page count, current page and
 * both button states from the listener. With no listener set, showing the panel refreshes nothing.
 */
package com.lorlanex.android.ebook.widgets.layout.bottom

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.collection.SimpleArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorlanex.android.ebook.R
import com.lorlanex.android.ebook.binding.SettingProgressBinding
import com.lorlanex.android.ebook.util.EBookLog
import com.lorlanex.android.ebook.widgets.layout.listener.SimpleSliderListener
import com.lorlanex.android.ebook.widgets.layout.listener.progress.ProgressActionListener
import com.lorlanex.android.skin.SkinAttrApplier
import com.lorlanex.android.skin.SkinManager
import com.lorlanex.android.skin.util.SkinAttrs
import com.lorlanex.android.skin.ui.SkinSlider

class EBookSettingProgressLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SkinAttrApplier {

    var binding: SettingProgressBinding = SettingProgressBinding.inflate(LayoutInflater.from(context), this, false)

    private var progressActionListener: ProgressActionListener? = null

    init {
        addView(binding.root)
        binding.seekbarBrightness.setCallback(object : SimpleSliderListener() {
            override fun onProgressChanged(
                slider: SkinSlider,
                progress: Int,
                max: Int,
                fromUser: Boolean
            ) {
                // fromUser passes through unchanged, so the listener can tell user drags from
                // other changes.
                progressActionListener?.onProgressChanged(progress, fromUser)
            }

            override fun onMoveTo(slider: SkinSlider?, progress: Int, max: Int) {
                EBookLog.info(this, "keepon onMoveTo $progress $max ")
                super.onStopMoving(slider, progress, max)
                // The listener receives the final tick from onMoveTo as the page to seek to.
                progressActionListener?.onSeekTo(progress)
            }

        })
        binding.ivNext.setOnClickListener {
            progressActionListener?.onStopTracking()
        }
        binding.ivPre.setOnClickListener {
            progressActionListener?.onStartTracking()
        }
    }

    fun setEBookProgressActionListener(listener: ProgressActionListener) {
        this.progressActionListener = listener
    }

    /**
     * Refreshing here brings the slider and buttons in step with the listener each time the panel
     * is shown.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            progressActionListener?.run {
                // Pages become zero-based ticks, so 120 pages give a maximum of 119. Zero pages
                // clamp to 0 instead of −1.
                val max = Math.max(0, getPageCount() - 1)
                // The slider is reset only when its page or its range differs from the listener's.
                // The tick count is set first so that the current page fits the new range.
                if (getCurrentPage() != binding.seekbarBrightness.getCurrentProgress()
                    || max != binding.seekbarBrightness.getTickCount()) {
                    binding.seekbarBrightness.setTickCount(max)
                    binding.seekbarBrightness.setCurrentProgress(getCurrentPage())
                }
                // ivNext shows only while isDragging() is true, and ivPre only while isSeekable()
                // is true. INVISIBLE keeps their space in the layout.
                binding.ivNext.visibility = if (!isDragging()) INVISIBLE else VISIBLE
                binding.ivPre.visibility = if (!isSeekable()) INVISIBLE else VISIBLE
            }
        }
    }

    override fun applySkinAttrs(
        skinManager: SkinManager,
        SkinResId: Int,
        theme: Resources.Theme,
        attrs: SimpleArrayMap<String, Int>?
    ) {
        binding.layoutTop.setSkinBackgroundColor(
            SkinAttrs.getColor(
                theme,
                R.attr.ebook_skin_bottom_item_layout_bg
            )
        )
    }
}
