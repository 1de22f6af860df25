package com.zaltenex.edu.feature.emoticon.parse;

import android.content.Context;
import android.text.SpannableStringBuilder;

/**
 * Turns a chat text into what the list shows. The room's emoji travel as Unicode characters, so
 * the text is shown as it came.
 */
public class ExpressionParser {
    private static final ExpressionParser INSTANCE = new ExpressionParser();

    public static ExpressionParser getInstance() {
        return INSTANCE;
    }

    public CharSequence parse(Context context, CharSequence text) {
        return new SpannableStringBuilder(text);
    }
}
