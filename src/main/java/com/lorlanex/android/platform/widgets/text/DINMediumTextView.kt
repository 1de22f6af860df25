/*
 * Text view that loads the DIN-Medium font from the app assets each time one is constructed and
 * applies it. If loading throws, the stack trace is printed and the inherited typeface stays.
 */
package com.lorlanex.android.platform.widgets.text

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * des: 业务上的DINMedium
 */
class DINMediumTextView : AppCompatTextView {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    ) {
        try {
            val typeface = Typeface.createFromAsset(context.assets, "fonts/DIN-Medium.otf")
            setTypeface(typeface)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
