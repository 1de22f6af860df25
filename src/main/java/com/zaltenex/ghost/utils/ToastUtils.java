package com.zaltenex.ghost.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * The live classroom's toasts: a text or a string resource, shown for the given duration.
 */
public class ToastUtils {

    public static void show(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void show(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }
}
