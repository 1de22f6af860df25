package com.lorlanex.android.platform.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Text helpers: URL-encoded text back to plain text.
 */
public class StringUtils {

    /** The UTF-8 URL-decoded text; text that is not validly encoded comes back as it was. */
    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
