/*
 * Helpers that pull tagged fragments out of a marked-up string and then style those fragments
 * inside a SpannableStringBuilder. getHighlightText finds each regex match of a tag and strips the
 * <b> and <br> markers from it. The add functions then search the plain input for each returned
 * fragment and give its first occurrence a color, bold style or absolute size span.
 */
package com.zaltenex.newclass.cspro.widget.kt

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * The match is non-greedy, so "<b>x</b> y <b>z</b>" gives two matches that strip to x and z, not
 * one match running from the first <b> to the last </b>.
 */
const val bTag = "<b>.*?</b>"
const val javaUseTag = "<br>.*?</br>"

fun String.replaceB(): String {
    return replace("<b>", "").replace("</b>", "")
}

fun String.replaceBr(): String {
    return replace("<br>", "").replace("</br>", "")
}

/**
 * Empty pieces are kept, so "<p>a<p>b" splits into "", "a" and "b".
 */
fun String.cutStringByP(): List<String> {
    return split("<p>");
}

fun getHighlightTextByTag(inputStr: String, tag: String) = getHighlightText(inputStr, tag)

/**
 * Both tag pairs are stripped from every match, whichever tag was searched. Input with no match
 * returns an empty list.
 */
fun getHighlightText(inputStr: String, tag: String = javaUseTag): List<String> {
    val textList = ArrayList<String>()
    val p = Pattern.compile(tag)
    val m: Matcher = p.matcher(inputStr)
    while (m.find()) {
        val replaceStr: String = m.group().replaceBr().replaceB()
        textList.add(replaceStr)
    }
    return textList
}

@JvmOverloads
fun addHighlightText(input: String, highlightText: List<String>, highlightColor: Int = Color.parseColor("#5A82FF")): SpannableStringBuilder {
    val spannableStringBuilder = SpannableStringBuilder(input)
    highlightText.forEach {
        // Only the first occurrence of each fragment is spanned, and a fragment that is not found
        // is skipped. The index from input also fits the builder, because the builder holds the
        // same text.
        val start = input.indexOf(it, ignoreCase = false)
        if (start >= 0) {
            spannableStringBuilder.setSpan(ForegroundColorSpan(highlightColor), start, start + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return spannableStringBuilder;
}

fun addBoldText(input: String, highlightText: List<String>): SpannableStringBuilder {
    val spannableStringBuilder = SpannableStringBuilder(input)
    highlightText.forEach {
        val start = input.indexOf(it, ignoreCase = false)
        if (start >= 0) {
            spannableStringBuilder.setSpan(StyleSpan(Typeface.BOLD), start, start + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return spannableStringBuilder
}

fun addTextSize(input: String, highlightText: List<String>, textSizeDip: Int): SpannableStringBuilder {
    val spannableStringBuilder = SpannableStringBuilder(input)
    highlightText.forEach {
        val start = input.indexOf(it, ignoreCase = false)
        if (start >= 0) {
            // Passing true makes the size dip-based rather than pixels.
            spannableStringBuilder.setSpan(AbsoluteSizeSpan(textSizeDip, true), start, start + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return spannableStringBuilder
}
