/*
 * Builds the font settings panel, with three sliders for text size, padding and line height. Each
 * slider maps between a value stored in ReaderSettings and a tick index. When the panel is built,
 * every slider is seeded from ReaderSettings through the conversion helpers. When onMoveTo fires,
 * the tick is converted back, saved to ReaderSettings and reported to actionListener. The
 * companion constants fix each range and tick count, and the avaTick getters derive the step sizes
 * from them.
 */
package com.lorlanex.android.ebook.widgets.layout.bottom

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.collection.SimpleArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorlanex.android.ebook.R
import com.lorlanex.android.ebook.binding.SettingFontBinding
import com.lorlanex.android.ebook.settings.ReaderSettings
import com.lorlanex.android.ebook.util.EBookLog
import com.lorlanex.android.ebook.widgets.layout.listener.FontActionListener
import com.lorlanex.android.ebook.widgets.layout.listener.SimpleSliderListener
import com.lorlanex.android.skin.SkinAttrApplier
import com.lorlanex.android.skin.SkinManager
import com.lorlanex.android.skin.util.SkinAttrs
import com.lorlanex.android.skin.ui.SkinSlider

class EBookSettingFontLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SkinAttrApplier {

    val binding = SettingFontBinding.inflate(LayoutInflater.from(context), this, false)
    private var actionListener: FontActionListener? = null
    /**
     * These three fields are read from ReaderSettings in init. The slider callbacks declare locals
     * with the same names, so the fields keep the values from construction, and
     * setEBookFontActionListener replays those values.
     */
    private var fontSize = FONT_SIZE_DEFAULT
    private var fontPadding = FONT_PADDING_DEFAULT
    private var lineHeight = LINE_HEIGHT_DEFAULT

    init {
        addView(binding.root)

        binding.seekbarFontSize.setLeftText("A-")
        binding.seekbarFontSize.setRightText("A+")
        // 40 − 16 gives 24 ticks for sizes 16 to 40. The tick index is size − 16, so the default
        // size 18 sits on tick 2.
        binding.seekbarFontSize.setTickCount(FONT_SIZE_MAX - FONT_SIZE_MIN)
        fontSize = ReaderSettings.getInstance(binding.seekbarFontSize.context).fontSize
        binding.seekbarFontSize.setCurrentProgress(fontSize - FONT_SIZE_MIN)
        EBookLog.info(this, "keepon  SettingFontLayout fontSize=$fontSize")
        binding.seekbarFontSize.setCurrentText("$fontSize")
        binding.seekbarFontSize.setCallback(object : SimpleSliderListener() {
            override fun onProgressChanged(
                slider: SkinSlider,
                progress: Int,
                max: Int,
                fromUser: Boolean
            ) {
                // Only user drags update the label, adding FONT_SIZE_MIN back to the tick, so tick
                // 4 shows 20.
                if (fromUser) {
                    binding.seekbarFontSize.setCurrentText("${progress + FONT_SIZE_MIN}")
                }
            }

            // The size is reported and saved only in onMoveTo, not on every progress change. It
            // goes out through onFontFamilyChanged before ReaderSettings is written.
            override fun onMoveTo(slider: SkinSlider?, progress: Int, max: Int) {
                super.onMoveTo(slider, progress, max)
                val fontSize = progress + FONT_SIZE_MIN
                actionListener?.onFontFamilyChanged(fontSize)
                ReaderSettings.getInstance(binding.seekbarFontSize.context).fontSize = fontSize
            }
        })

        binding.seekbarFontPadding.setLeftText("小")
        binding.seekbarFontPadding.setRightText("大")
        // Six ticks span padding 15 to 35. A stored padding of 25 lands on tick 3 through
        // getFontPaddingProgress.
        binding.seekbarFontPadding.setTickCount(FONT_PADDING_STEPS)
        fontPadding = ReaderSettings.getInstance(binding.seekbarFontPadding.context).fontPadding
        binding.seekbarFontPadding.setCurrentProgress(getFontPaddingProgress(fontPadding))

        binding.seekbarFontPadding.setCallback(object : SimpleSliderListener() {
            override fun onProgressChanged(
                slider: SkinSlider,
                progress: Int,
                max: Int,
                fromUser: Boolean
            ) {

            }

            override fun onMoveTo(slider: SkinSlider?, progress: Int, max: Int) {
                super.onMoveTo(slider, progress, max)
                // The listener receives the float padding, while ReaderSettings stores it
                // truncated. Tick 1 gives about 18.33, which is stored as 18 and maps back to tick
                // 1.
                val fontPadding = getFontPaddingFromProgress(progress)
                ReaderSettings.getInstance(binding.seekbarFontPadding.context).fontPadding =
                    fontPadding.toInt()
                actionListener?.onFontSizeChanged(fontPadding)
            }
        })

        binding.seekbarFontLineHeight.setLeftText("紧")
        binding.seekbarFontLineHeight.setRightText("松")
        // Four ticks of one unit each span line heights 4 to 8, so the default 6 lands on tick 2.
        binding.seekbarFontLineHeight.setTickCount(LINE_HEIGHT_STEPS)
        lineHeight = ReaderSettings.getInstance(binding.seekbarFontLineHeight.context).fontLineHeight
        binding.seekbarFontLineHeight.setCurrentProgress(lineHeightToProgress(lineHeight))
        binding.seekbarFontLineHeight.setCallback(object : SimpleSliderListener() {
            override fun onProgressChanged(
                slider: SkinSlider?,
                progress: Int,
                max: Int,
                fromUser: Boolean
            ) {

            }

            override fun onMoveTo(slider: SkinSlider?, progress: Int, max: Int) {
                super.onMoveTo(slider, progress, max)
                // The tick is converted to a line height, saved as fontLineHeight, and then
                // reported through onFontWeightChanged.
                val lineHeight = getCurrentFontHeight(progress)
                EBookLog.info(
                    this,
                    "keepon onTouchUp progress=$progress lineHeight $lineHeight "
                )
                ReaderSettings.getInstance(binding.seekbarFontPadding.context).fontLineHeight =
                    lineHeight
                actionListener?.onFontWeightChanged(lineHeight)
            }
        })
    }

    fun setEBookFontActionListener(listener: FontActionListener) {
        this.actionListener = listener
        // The new listener immediately gets the size, padding and line height from construction
        // through onFontColorChanged. This lets it match the panel before any slider moves.
        listener.onFontColorChanged(fontSize, fontPadding, lineHeight)
    }

    override fun applySkinAttrs(
        skinManager: SkinManager,
        SkinResId: Int,
        theme: Resources.Theme,
        attrs: SimpleArrayMap<String, Int>?
    ) {
        // Only the top background and the three slider titles take skin colours.
        binding.layoutTop.setSkinBackgroundColor(
            SkinAttrs.getColor(
                theme,
                R.attr.ebook_skin_bottom_item_layout_bg
            )
        )
        val setting_item_text_color =
            SkinAttrs.getColor(
                theme,
                R.attr.ebook_skin_common_title_text_color
            )
        binding.tvFontLineHeight.setTextColor(setting_item_text_color)
        binding.tvFontPadding.setTextColor(setting_item_text_color)
        binding.tvFontSize.setTextColor(setting_item_text_color)
    }

    companion object {
        const val FONT_SIZE_MIN = 16
        const val FONT_SIZE_DEFAULT = 18
        const val FONT_SIZE_MAX = 40

        const val FONT_PADDING_STEPS = 6
        const val FONT_PADDING_MIN = 15
        const val FONT_PADDING_DEFAULT = 25
        const val FONT_PADDING_MAX = 35

        const val LINE_HEIGHT_MIN = 4
        const val LINE_HEIGHT_STEPS = 4
        const val LINE_HEIGHT_DEFAULT = 6
        const val LINE_HEIGHT_MAX = 8
    }

    /**
     * Converts a line height to a tick, the inverse of getCurrentFontHeight. It subtracts the
     * minimum, floors the result at 0 and divides by the step, so height 7 gives (7 − 4) / 1 = 3
     * and height 2 gives 0.
     */
    private fun lineHeightToProgress(lineHeight: Int): Int {
        var progress = Math.max(0, lineHeight - LINE_HEIGHT_MIN)
        if (progress > lineHeight) {
            progress = LINE_HEIGHT_STEPS * 2
        }
        return progress / avaTickFontHeight
    }

    /**
     * Converts a padding to a tick, with values below 15 clamping to tick 0. Padding 25 gives (25
     * − 15) / 3 = 3. Values written by getFontPaddingFromProgress map back to their own tick, so
     * 21 gives 2 and 28 gives 4.
     */
    private fun getFontPaddingProgress(padding: Int): Int {
        var currentProgress = padding - FONT_PADDING_MIN
        if (currentProgress < 0) {
            currentProgress = 0
        } else if (currentProgress > padding) {
            currentProgress = FONT_PADDING_MAX
        }
        EBookLog.info(
            this,
            "keepon getFontPaddingProgress padding=$padding avaTickFontPadding=$avaTickFontPadding"
        )
        // Integer division by the truncated step size
        return currentProgress / avaTickFontPadding.toInt()
    }

    /**
     * Caps the tick at LINE_HEIGHT_STEPS, then adds whole steps to the minimum. Tick 2 gives 4 +
     * 1·2 = 6, and any tick above 4 gives 8.
     */
    private fun getCurrentFontHeight(progress: Int): Int {

        var safeProgress = progress

        if (safeProgress > LINE_HEIGHT_STEPS) {
            safeProgress = LINE_HEIGHT_STEPS
        }

        EBookLog.info(
            this,
            "keepon getCurrentFontHeight safeProgress=$safeProgress getAvaTickFontHeight() $avaTickFontHeight"
        )
        return LINE_HEIGHT_MIN + (avaTickFontHeight) * safeProgress
    }

    /**
     * Caps the tick at FONT_PADDING_STEPS and returns a float. Tick 6 gives 15 + 20 = 35, and tick
     * 2 gives about 21.67.
     */
    private fun getFontPaddingFromProgress(progress: Int): Float {

        var safeProgress = progress

        if (safeProgress > FONT_PADDING_STEPS) {
            safeProgress = FONT_PADDING_STEPS
        }

        return FONT_PADDING_MIN + avaTickFontPadding * safeProgress
    }

    /**
     * (8 − 4) / 4 = 1 by integer division, so each line-height tick is one unit.
     */
    private val avaTickFontHeight: Int
        get() = (LINE_HEIGHT_MAX - LINE_HEIGHT_MIN) / LINE_HEIGHT_STEPS
    /**
     * Computed in float so the step keeps its fraction: (35 − 15) / 6 ≈ 3.33.
     */
    private val avaTickFontPadding: Float
        get() = (FONT_PADDING_MAX.toFloat() - FONT_PADDING_MIN) / FONT_PADDING_STEPS
}
