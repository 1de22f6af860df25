package com.lorlanex.android.platform.utils;

import java.util.regex.Pattern;

/**
 * Password rules of the account screens.
 */
public class StringCheckUtil {

    /** CJK characters and the full-width punctuation of Chinese text. */
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5\\u3000-\\u303f\\uff00-\\uffef]");

    public static boolean containsSpace(String text) {
        return text != null && Pattern.compile("\\s").matcher(text).find();
    }

    public static boolean containsChinese(String text) {
        return text != null && CHINESE.matcher(text).find();
    }

    /** Upper-case and lower-case letters and digits, all three present. */
    public static boolean isValidPassword(String text) {
        return text != null && text.matches(".*[A-Z].*") && text.matches(".*[a-z].*")
                && text.matches(".*\\d.*");
    }
}
