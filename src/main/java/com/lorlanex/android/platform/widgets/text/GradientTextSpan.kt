/*
 * Character span that paints its text with a vertical linear gradient, from startColor at y 0 to
 * endColor at y height, with CLAMP holding the end colors outside that range.
 */
package com.lorlanex.android.platform.widgets.text

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class GradientTextSpan(
    private val startColor: Int,
    private val endColor: Int,
    private val height: Float
) :
    CharacterStyle(), UpdateAppearance {

    /**
     * Builds a new shader every time the paint state is updated.
     */
    override fun updateDrawState(tp: TextPaint?) {
        val shader = LinearGradient(
            0f, 0f, 0f, height,
            startColor, endColor,
            Shader.TileMode.CLAMP
        )
        tp!!.shader = shader
    }
}
