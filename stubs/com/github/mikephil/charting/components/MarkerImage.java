// Stand-in for MPAndroidChart (the chart library is not served; a renderer): a marker drawn from a drawable at the highlighted point plus its offset.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerImage implements IMarker {
    private final Drawable mDrawable;

    public MarkerImage(Context context, int drawableResourceId) {
        mDrawable = ContextCompat.getDrawable(context, drawableResourceId);
    }

    @Override
    public MPPointF getOffset() {
        // Always a zero offset here, while the library returns the offset set through its
        // setOffset, which this stub lacks.
        return new MPPointF(0, 0);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        if (mDrawable == null) {
            return;
        }
        MPPointF offset = getOffset();
        int left = (int) (posX + offset.x);
        int top = (int) (posY + offset.y);
        mDrawable.setBounds(left, top, left + mDrawable.getIntrinsicWidth(), top + mDrawable.getIntrinsicHeight());
        mDrawable.draw(canvas);
    }
}
