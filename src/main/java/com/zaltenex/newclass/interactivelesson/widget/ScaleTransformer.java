/*
 * Shrinks each gallery item around its centre by 20% for each unit of relativePos away from zero.
 */
package com.zaltenex.newclass.interactivelesson.widget;

import android.view.View;

public class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {

    private static final String TAG = "CurveTransformer";

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float relativePos) {
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        // Example: relativePos 0 gives 1.0, ±0.5 gives 0.9, ±1 gives 0.8.
        float scale = 1 - Math.abs(relativePos) * 0.2f;

        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
