package com.zaltenex.newclass.widget.barrage

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

internal class EmojiInputFilter(private val pattern: Pattern) : InputFilter {
    /**
     * If any match is found, the whole inserted text is dropped, e.g. a paste with one emoji. Null
     * keeps the input unchanged.
     */
    override fun filter(charSequence: CharSequence, i: Int, i1: Int, spanned: Spanned, i2: Int, i3: Int): CharSequence? {
        val matcher = pattern.matcher(charSequence)
        if (matcher.find()) {
            return ""
        }
        return null
    }

}
