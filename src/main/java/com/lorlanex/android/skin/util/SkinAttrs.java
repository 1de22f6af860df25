/*
 * Each reader resolves one attr against the given theme through a one-entry TypedArray, reads
 * index 0 and recycles the array in a finally block, so the array is released even when the read
 * throws.
 */
package com.lorlanex.android.skin.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * Reads a skin theme's attributes: the colour, colour list, drawable or number that the theme's
 * style gives an attr.
 */
public final class SkinAttrs {

    private SkinAttrs() {
    }

    public static int getAttrColor(Resources.Theme theme, int attr) {
        TypedArray a = theme.obtainStyledAttributes(new int[]{attr});
        try {
            // Yields 0, a fully transparent colour, when the theme gives no value for the attr.
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    public static int getColor(Resources.Theme theme, int attr) {
        return getAttrColor(theme, attr);
    }

    @Nullable
    public static ColorStateList getColorStateList(Context context, Resources.Theme theme, int attr) {
        TypedArray a = theme.obtainStyledAttributes(new int[]{attr});
        try {
            // Null when the theme gives no value for the attr.
            return a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }

    @Nullable
    public static Drawable getAttrDrawable(Context context, Resources.Theme theme, int attr) {
        TypedArray a = theme.obtainStyledAttributes(new int[]{attr});
        try {
            // Null when the theme gives no value for the attr.
            return a.getDrawable(0);
        } finally {
            a.recycle();
        }
    }

    @Nullable
    public static Drawable getDrawable(Context context, Resources.Theme theme, int attr) {
        return getAttrDrawable(context, theme, attr);
    }

    public static float getAttrFloat(Resources.Theme theme, int attr, float defaultValue) {
        TypedArray a = theme.obtainStyledAttributes(new int[]{attr});
        try {
            // defaultValue is returned when the theme gives no value for the attr.
            return a.getFloat(0, defaultValue);
        } finally {
            a.recycle();
        }
    }
}
