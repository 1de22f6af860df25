package com.zaltenex.newclass.discover.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.lorlanex.android.platform.widgets.StickIconSpan;

/** Builds the icon spans that mark a title (stick, long article) at the icon's own size. */
public class StickIconUtil {

    public static StickIconSpan createIconSpan(Context context, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return new StickIconSpan(drawable);
    }
}
