/*
 * Text view that loads the DIN-Regular font from the app assets on every construction and applies
 * it. If loading throws, the stack trace is printed and the inherited typeface stays.
 */
package com.lorlanex.android.platform.widgets.text

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class DINRegularTextView : AppCompatTextView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    ) {
        try {
            val typeface = Typeface.createFromAsset(context.assets, "fonts/DIN-Regular.otf")
            setTypeface(typeface)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
