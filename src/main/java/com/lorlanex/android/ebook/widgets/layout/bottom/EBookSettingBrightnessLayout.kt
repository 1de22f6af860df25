/*
 * Builds the reader's bottom panel for screen brightness and background theme. The brightness
 * slider starts at the value BrightnessManager reports when the panel is built. Each change the
 * slider reports goes first to actionListener and is then written back through the same manager.
 * Choosing one of three background radio buttons stores a theme id through ReaderSkin and then
 * tells themeChangeListener, while setBookThemeId checks those buttons from outside.
 * applySkinAttrs recolours the panel for the current skin, and applyLayoutParams hands window
 * attributes to the manager.
 */
package com.lorlanex.android.ebook.widgets.layout.bottom

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.collection.SimpleArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorlanex.android.ebook.R
import com.lorlanex.android.ebook.binding.LayoutSettingBrightnessBinding
import com.lorlanex.android.ebook.settings.ReaderSkin
import com.lorlanex.android.ebook.util.BrightnessManager
import com.lorlanex.android.ebook.util.EBookLog
import com.lorlanex.android.ebook.widgets.layout.listener.OnIndexChangedListener
import com.lorlanex.android.ebook.widgets.layout.listener.SimpleSliderListener
import com.lorlanex.android.ebook.widgets.layout.listener.ThemeChangeListener
import com.lorlanex.android.skin.SkinAttrApplier
import com.lorlanex.android.skin.SkinManager
import com.lorlanex.android.skin.util.SkinAttrs
import com.lorlanex.android.skin.ui.SkinSlider

class EBookSettingBrightnessLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SkinAttrApplier {

    /**
     * Inflated without attaching to this layout, so the init block must add the root itself.
     * Property initialisers run before init, so the binding is ready there.
     */
    private val binding =
        LayoutSettingBrightnessBinding.inflate(LayoutInflater.from(context), this, false)
    private val brightnessManager = BrightnessManager(context)
    var themeChangeListener: ThemeChangeListener? = null
    var actionListener: OnIndexChangedListener? = null

    init {
        addView(binding.root)
        binding.seekbarBrightness.setLeftImageView(R.drawable.ebook_ic_brightness_weaker)
        binding.seekbarBrightness.setRightImageView(R.drawable.ebook_ic_brightness_stronger)

        binding.seekbarBrightness.setTickCount(BrightnessManager.MAX_BRIGHTNESS.toInt())
        binding.seekbarBrightness.setCurrentProgress(brightnessManager.getBrightness())
        // fromUser isn't checked, so any change the slider reports reaches actionListener and sets
        // the brightness. The listener hears the value before it is applied.
        binding.seekbarBrightness.setCallback(object : SimpleSliderListener() {
            override fun onProgressChanged(
                slider: SkinSlider?,
                progress: Int,
                max: Int,
                fromUser: Boolean
            ) {
                actionListener?.onIndexChanged(progress)
                setBrightness(progress.toFloat())
            }
        })

        // Theme ids: 1 = white, 2 = yellow, 3 = black
        binding.rgBackground.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                // Each branch stores the id through ReaderSkin before notifying
                // themeChangeListener. An id that matches none of the three buttons does nothing.
                R.id.rb_white -> {
                    ReaderSkin.setSkin(group.context, 1)
                    themeChangeListener?.onThemeChanged(1)
                }
                R.id.rb_yellow -> {
                    ReaderSkin.setSkin(group.context, 2)
                    themeChangeListener?.onThemeChanged(2)
                }
                R.id.rb_black -> {
                    ReaderSkin.setSkin(group.context, 3)
                    themeChangeListener?.onThemeChanged(3)
                }
            }
        }
    }

    private fun setBrightness(brightness: Float) {
        brightnessManager.setBrightness(brightness)
    }

    /**
     * Maps 1, 2 and 3 to the white, yellow and black buttons, and any other value leaves the
     * current check alone. If rgBackground is a RadioGroup, checking a button runs the
     * checked-change handler in init, so the skin is stored and themeChangeListener is called here
     * too.
     */
    fun setBookThemeId(bookThemeId: Int) {
        when (bookThemeId) {
            1 -> binding.rbWhite.isChecked = true
            2 -> binding.rbYellow.isChecked = true
            3 -> binding.rbBlack.isChecked = true
        }
    }

    /**
     * Only the top background, the two titles and the skin choices' words are recoloured; attrs is only logged.
     */
    override fun applySkinAttrs(
        skinManager: SkinManager,
        SkinResId: Int,
        theme: Resources.Theme,
        attrs: SimpleArrayMap<String, Int>?
    ) {
        EBookLog.info(this, "keepon SettingBrightnessLayout handle  $SkinResId $attrs")
        binding.layoutTop.setSkinBackgroundColor(
            SkinAttrs.getColor(
                theme,
                R.attr.ebook_skin_bottom_item_layout_bg
            )
        )
        val setting_item_text_color = SkinAttrs.getColor(
            theme,
            R.attr.ebook_skin_common_title_text_color
        )
        binding.tvBackground.setTextColor(setting_item_text_color)
        binding.tvBrightness.setTextColor(setting_item_text_color)
        binding.rbWhite.setTextColor(setting_item_text_color)
        binding.rbYellow.setTextColor(setting_item_text_color)
        binding.rbBlack.setTextColor(setting_item_text_color)
    }

    /**
     * Passes the host window's attributes straight to brightnessManager; the panel itself does
     * nothing else with them.
     */
    fun applyLayoutParams(attributes: WindowManager.LayoutParams) {
        brightnessManager.syncWithLayoutParams(attributes)
    }
}
