/*
 * Rejects an entire insertion when the pattern matches anywhere in it.
 */
package com.zaltenex.newclass.widget.barrage

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

internal class EmojiInputFilter(private val pattern: Pattern) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val matcher = pattern.matcher(source)
        // Searches all of source, not just start to end. Returning null keeps the edit.
        if (matcher.find()) {
            return ""
        }
        return null
    }

}
