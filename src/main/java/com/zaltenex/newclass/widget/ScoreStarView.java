/*
 * Measures three square cells of 24 dp by default and draws a grey star in each. It then draws the
 * same star in gold, clipped to the filled part of its cell. setScore clamps the score to 0 to 3,
 * and drawing rounds it to the nearest half, so each star is empty, half or full.
 */
package com.zaltenex.newclass.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Three stars in a row, filled in half-star steps by the score (0 to 3).
 */
public class ScoreStarView extends View {

    private static final int STARS = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float score;

    public ScoreStarView(Context context) {
        this(context, null);
    }

    public ScoreStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = Math.max(0, Math.min(score, STARS));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each cell is a third of the width but never taller than the view, so stars stay whole
        // when the view is wider than three squares.
        float cell = Math.min(getWidth() / (float) STARS, getHeight());
        for (int i = 0; i < STARS; i++) {
            buildStar(cell * i + cell / 2, getHeight() / 2f, cell * 0.45f);
            paint.setColor(Color.parseColor("#FFE0E0E0"));
            canvas.drawPath(star, paint);
            // Example: score 1.3 doubles to 2.6, rounds to 3 and halves to 1.5. Star 0 gets 1.5,
            // clamped to 1. Star 1 gets 0.5. Star 2 gets -0.5, clamped to 0.
            float fill = Math.max(0, Math.min(1, Math.round(score * 2) / 2f - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(cell * i, 0, cell * i + cell * fill, getHeight());
                paint.setColor(Color.parseColor("#FFFFB400"));
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    /**
     * Ten points, 36 degrees apart, alternate between the outer radius and 0.4 of it, starting
     * straight up at -90 degrees.
     */
    private void buildStar(float cx, float cy, float r) {
        star.reset();
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float radius = k % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
