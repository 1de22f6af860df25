/*
 * Appends text to the end of a builder and covers exactly the appended range with a dp text-size
 * span, plus bold and colour spans when asked.
 */
package com.lorlanex.android.platform.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * Appends styled text to a builder: a size in dp, optionally bold and optionally coloured.
 */
public class TextSpanUtils {

    public static void appendStyled(CharSequence text, SpannableStringBuilder builder, boolean bold,
                                    int textSizeDp, boolean colored, int color) {
        if (text == null) {
            return;
        }
        // Recorded before the append so the spans cover only the new text: a builder holding "ab"
        // plus "cd" gives the range 2 to 4.
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        // Exclusive bounds keep text appended later from taking on these styles.
        builder.setSpan(new AbsoluteSizeSpan(textSizeDp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (colored) {
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
