package com.lorlanex.android.platform.image;

import android.graphics.Bitmap;

/**
 * Hears when a picture to share is ready (its images loaded and drawn) or could not be made.
 */
public interface ShareBitmapCallback {

    void onSuccess(Bitmap bitmap);

    void onFailed();
}
