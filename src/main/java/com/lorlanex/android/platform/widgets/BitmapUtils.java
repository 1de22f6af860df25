package com.lorlanex.android.platform.widgets;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.lorlanex.android.base.module.AbsApp;

/**
 * Bitmaps as the widgets show them.
 */
public class BitmapUtils {

    /** The bitmap as a drawable at the screen's density. */
    public static Drawable wrap(Bitmap bitmap) {
        return new BitmapDrawable(AbsApp.getAppInstance().getResources(), bitmap);
    }
}
