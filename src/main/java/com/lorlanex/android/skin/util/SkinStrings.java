package com.lorlanex.android.skin.util;

/**
 * String checks of the skin framework.
 */
public final class SkinStrings {

    private SkinStrings() {
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
