/*
 * Keeps the slices in one list. onDraw turns each non-negative value into a sweep angle, clips the
 * sweeps to the animation progress, and then erases or fills the centre. The hole is erased with a
 * CLEAR transfer mode inside an offscreen layer unless it is painted white. The setters for text
 * size, titles, leader lines and start angle do not invalidate, so their effect shows only on the
 * next redraw.
 */
package com.zaltenex.newclass.cspro.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A ring chart: one slice per item, sized by its share of the items' total, drawn clockwise from
 * the start angle; with titles on, each slice's title and percentage stand beside it (on a short
 * leader line once handleLineType was called). startAnim sweeps the ring in; without it the chart
 * shows in its final state.
 */
public class PieChartView extends View {

    /**
     * Slices are drawn clockwise in list order, so insertion order sets each slice's position.
     */
    private final List<ItemType> items = new ArrayList<>();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * A ratio of 0 means no hole is drawn.
     */
    private float innerRadiusRatio;
    private boolean fillInnerCircle;
    private boolean drawTitle = true;
    private boolean lineLabels;
    /**
     * Canvas angles run clockwise from three o'clock, so -90 starts the first slice at twelve
     * o'clock.
     */
    private float startAngle = -90f;
    /**
     * The fraction of the full circle drawn. It starts at 1, so without startAnim the chart
     * appears complete.
     */
    private float progress = 1f;
    private AnimatorListener animatorListener;

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(24f);
    }

    public void addItemType(ItemType itemType) {
        items.add(itemType);
        invalidate();
    }

    public void removeItemTypeList() {
        items.clear();
        invalidate();
    }

    public void setItemTextSize(float textSize) {
        textPaint.setTextSize(textSize);
    }

    public void setDrawTitle(boolean drawTitle) {
        this.drawTitle = drawTitle;
    }

    /** Titles stand outside the ring, each on a short line from its slice. */
    public void handleLineType() {
        lineLabels = true;
    }

    /** ratio of the hole to the ring's radius; fillInnerCircle paints the hole white. */
    public void setInnerRadius(float ratio, boolean fillInnerCircle) {
        this.innerRadiusRatio = ratio;
        this.fillInnerCircle = fillInnerCircle;
        invalidate();
    }

    /** Degrees clockwise from three o'clock where the first slice starts. */
    public void setDefaultStartAngle(float angle) {
        this.startAngle = angle;
    }

    public void setAnimatorListener(AnimatorListener listener) {
        this.animatorListener = listener;
    }

    /**
     * Each call builds a new 800 ms animator. Labels stay hidden until progress returns to 1.
     */
    public void startAnim() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(800);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (animatorListener != null) {
                    animatorListener.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Pins progress at 1 so that the next draw shows the full ring with its labels.
                // onAnimationEnd also runs after a cancel.
                progress = 1f;
                if (animatorListener != null) {
                    animatorListener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Negative values count as 0, both in the total and in the sweeps.
        float total = 0;
        for (ItemType item : items) {
            total += Math.max(0, item.value);
        }
        // An empty list, or values that are all 0 or below, draws nothing, which also avoids
        // dividing by zero.
        if (total <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The ring shrinks to 60% when leader lines are used, leaving room for labels outside it.
        // For a 400×300 view, cx=200 and cy=150, so the radius is 90 with lines and 135 without.
        float radius = Math.min(cx, cy) * (lineLabels ? 0.6f : 0.9f);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The CLEAR draw needs its own layer, so it erases only the ring's pixels before the layer
        // is composited back.
        int layer = innerRadiusRatio > 0 && !fillInnerCircle ? canvas.saveLayer(null, null) : -1;
        float angle = startAngle;
        float maxSweep = 360f * progress;
        slicePaint.setStyle(Paint.Style.FILL);
        for (ItemType item : items) {
            float sweep = 360f * Math.max(0, item.value) / total;
            // Each slice is clipped to whatever part of maxSweep the earlier slices left. With
            // values 1 and 3 the sweeps are 90 and 270; at progress 0.5 maxSweep is 180, so the
            // first slice draws 90 and the second draws min(270, 180−90) = 90.
            float drawn = Math.min(sweep, Math.max(0, maxSweep - (angle - startAngle)));
            if (drawn > 0) {
                slicePaint.setColor(item.color);
                canvas.drawArc(oval, angle, drawn, true, slicePaint);
            }
            // Labels appear only once the ring is complete. A slice with value 0 or below has a
            // sweep of 0 and gets no label.
            if (drawTitle && item.drawTitle && progress >= 1f && sweep > 0) {
                // Each percent is rounded on its own, so the labels need not add up to 100; three
                // equal slices each show 33%.
                drawLabel(canvas, item, cx, cy, radius, angle + sweep / 2, Math.round(100 * item.value / total));
            }
            angle += sweep;
        }
        if (innerRadiusRatio > 0) {
            // In white mode the centre is painted over; otherwise the transparent CLEAR circle
            // erases it.
            slicePaint.setColor(fillInnerCircle ? Color.WHITE : Color.TRANSPARENT);
            slicePaint.setXfermode(fillInnerCircle ? null
                    : new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.CLEAR));
            canvas.drawCircle(cx, cy, radius * innerRadiusRatio, slicePaint);
            // Resets the transfer mode so the next frame's slices draw normally.
            slicePaint.setXfermode(null);
        }
        if (layer >= 0) {
            canvas.restoreToCount(layer);
        }
    }

    /**
     * angle is the slice's middle in degrees, measured the same way as the arcs.
     */
    private void drawLabel(Canvas canvas, ItemType item, float cx, float cy, float radius, float angle, int percent) {
        double rad = Math.toRadians(angle);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        // Without lines, the label sits midway between the hole and the outer edge: with radius
        // 100 and ratio 0.5 that is 75. With lines, it sits at 125% of the radius.
        float labelRadius = lineLabels ? radius * 1.25f : radius * (1 + innerRadiusRatio) / 2;
        float x = cx + labelRadius * cos;
        float y = cy + labelRadius * sin;
        if (lineLabels) {
            textPaint.setColor(item.color);
            // The leader line runs from the ring's edge to the label's anchor, in the slice's
            // colour.
            canvas.drawLine(cx + radius * cos, cy + radius * sin, x, y, textPaint);
        }
        textPaint.setColor(lineLabels ? item.color : Color.WHITE);
        // Labels on the right half are left-aligned and those on the left are right-aligned, so
        // text grows away from the ring.
        textPaint.setTextAlign(!lineLabels ? Paint.Align.CENTER : cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
        // A null or empty title leaves just the percent, for example "25%".
        String text = item.title == null || item.title.isEmpty() ? percent + "%" : item.title + " " + percent + "%";
        canvas.drawText(text, x, y, textPaint);
    }

    /** One slice: its title, its weight and its colour; drawTitle false keeps its label off. */
    public static class ItemType {
        public final String title;
        public final float value;
        public final int color;
        public final boolean drawTitle;

        public ItemType(String title, float value, int color) {
            this(title, value, color, true);
        }

        /**
         * A value of 0 or below gives the slice no arc and no label.
         */
        public ItemType(String title, float value, int color, boolean drawTitle) {
            this.title = title;
            this.value = value;
            this.color = color;
            this.drawTitle = drawTitle;
        }
    }

    /**
     * Called from startAnim's animator when the sweep begins and when it ends.
     */
    public interface AnimatorListener {
        void onAnimationStart();

        void onAnimationEnd();
    }
}
