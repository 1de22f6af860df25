/*
 * Draws the normal image content through a circular clip and, when a border colour is set, strokes
 * a ring over its edge; setBorderColor stores the colour and invalidates so onDraw repaints.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view clipped to the largest circle that fits it (avatars).
 */
public class CircleImageView extends AppCompatImageView {

    private final Path mClipPath = new Path();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBorderColor;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        mClipPath.reset();
        mClipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        // The save/restore pair limits the clip to the image content, so the border stroke below
        // is drawn unclipped.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (mBorderColor != 0) {
            float width = getResources().getDisplayMetrics().density * 2f;
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(width);
            mBorderPaint.setColor(mBorderColor);
            // The radius is shrunk by half the stroke width so the ring's outer edge meets the
            // circle; e.g. a 100 px view at density 2 gives a 4 px stroke centred at radius 48,
            // spanning 46 to 50.
            canvas.drawCircle(w / 2f, h / 2f, (Math.min(w, h) - width) / 2f, mBorderPaint);
        }
    }

    /** The colour of a ring drawn around the circle; 0 draws none. */
    public int getBorderColor() {
        return mBorderColor;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
        invalidate();
    }
}
