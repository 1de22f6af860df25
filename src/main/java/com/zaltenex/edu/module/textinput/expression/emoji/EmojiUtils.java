package com.zaltenex.edu.module.textinput.expression.emoji;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;

/**
 * The emoji of the expression panel, in the order shown.
 */
public final class EmojiUtils {
    /** Unicode code points of the panel's emoji. */
    private static final int[] CODE_POINTS = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609,
            0x1F60A, 0x1F60B, 0x1F60D, 0x1F60E, 0x1F610, 0x1F612, 0x1F614, 0x1F618,
            0x1F61C, 0x1F621, 0x1F622, 0x1F62D, 0x1F631, 0x1F44D, 0x1F44F, 0x1F64F
    };

    private EmojiUtils() {
    }

    /** The text ready to show; the emoji are Unicode characters and need no images. */
    public static SpannableStringBuilder toSpannable(CharSequence text) {
        return new SpannableStringBuilder(text == null ? "" : text);
    }

    /** The text as it shows in the input; the emoji are Unicode characters already. */
    public static CharSequence parseEmoji(String text) {
        return text == null ? "" : text;
    }

    public static ArrayList<EmojiIcon> getEmojiList() {
        ArrayList<EmojiIcon> list = new ArrayList<>();
        for (int codePoint : CODE_POINTS) {
            list.add(new EmojiIcon(new String(Character.toChars(codePoint))));
        }
        return list;
    }
}
