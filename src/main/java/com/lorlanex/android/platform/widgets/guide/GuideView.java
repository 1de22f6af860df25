/*
 * Paints a translucent black over its whole area, then clears a rounded rectangle over the hole so
 * the window below shows through; children such as the guide component draw on top.
 */
package com.lorlanex.android.platform.widgets.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A dim layer over the whole window with a clear rounded hole over the highlighted view.
 */
public class GuideView extends FrameLayout {
    private final RectF mHole = new RectF();
    private final float mRadius;
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GuideView(Context context, RectF hole, float radius) {
        super(context);
        mHole.set(hole);
        mRadius = radius;
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setWillNotDraw(false);
        // A software layer gives the CLEAR mode its own buffer, so clearing cuts through the dim
        // colour only and not through the window behind it.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public RectF getHole() {
        return mHole;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Alpha 0x99 is 153 of 255, about 60% black.
        canvas.drawColor(Color.argb(0x99, 0, 0, 0));
        canvas.drawRoundRect(mHole, mRadius, mRadius, mClearPaint);
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
