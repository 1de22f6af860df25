/*
 * Draws a horizontal bar of tickCount segments and places a thumb child on the tick of
 * currentProgress. The bar spans from half a thumb width inside the left padding to half a thumb
 * width inside the right, and progressX maps progress onto that span for layout, drawing and touch
 * alike. Touches become a rounded tick that updateProgress clamps, stores and reports to the
 * Callback; subclasses supply the thumb and may restyle the bar, the zero point and the ticks.
 */
package com.lorlanex.android.skin.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Slider with a bar split into tickCount segments and a thumb view that snaps to the ticks. The
 * bar, ticks and thumb are drawn through overridable hooks; events go to a Callback.
 */
public class SkinSlider extends FrameLayout {

    /**
     * The thumb must also be a View, because the slider casts it to View to add, measure and lay
     * it out.
     */
    public interface ThumbView {
        int getLeftRightMargin();

        void setPress(boolean isPress);

        void updateProgress(int position, int max);
    }

    /**
     * onTouchDown gets the value before the touch is applied; onTouchUp and onMoveTo fire on every
     * up or cancel, and onStopMoving fires only if a move came in between.
     */
    public interface Callback {
        void onTouchDown(SkinSlider slider, int progress, int max);

        void onTouchUp(SkinSlider slider, int progress, int max);

        void onProgressChanged(SkinSlider slider, int progress, int max, boolean fromUser);

        void onMoveTo(SkinSlider slider, int progress, int max);

        void onStopMoving(SkinSlider slider, int progress, int max);
    }

    protected int barHeight;
    private int thumbTouchSize;
    private int tickCount = 100;
    private int currentProgress;
    private int barNormalColor = 0xFFDDDDDD;
    private int barProgressColor = 0xFF00A0E9;
    /**
     * Set by any move and cleared on up or cancel, so a tap without movement gets no onStopMoving.
     */
    private boolean moving;
    private Callback callback;
    private ThumbView thumbView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SkinSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        barHeight = (int) (4 * density);
        thumbTouchSize = (int) (24 * density);
        // ViewGroups skip onDraw by default; without this the bar would not be drawn.
        setWillNotDraw(false);
        thumbView = createThumbView(context, thumbTouchSize, barHeight);
        addView((View) thumbView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The constructor calls this before a subclass's own fields are set, and the base version
     * throws, so each subclass must override it and rely only on its arguments.
     */
    protected ThumbView createThumbView(Context context, int thumbTouchSize, int barHeight) {
        throw new IllegalStateException("no thumb view");
    }

    public ThumbView getThumbView() {
        return thumbView;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public int getTickCount() {
        return tickCount;
    }

    /**
     * Re-applies the progress so it is clamped to the new range: progress 80 with a new count of
     * 50 becomes 50.
     */
    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
        setCurrentProgress(currentProgress);
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int progress) {
        updateProgress(progress, false);
    }

    public int getBarNormalColor() {
        return barNormalColor;
    }

    public void setBarNormalColor(int color) {
        barNormalColor = color;
        invalidate();
    }

    public int getBarProgressColor() {
        return barProgressColor;
    }

    public void setBarProgressColor(int color) {
        barProgressColor = color;
        invalidate();
    }

    private void updateProgress(int progress, boolean fromUser) {
        // With 100 ticks, -5 becomes 0 and 130 becomes 100.
        int value = Math.max(0, Math.min(tickCount, progress));
        boolean changed = value != currentProgress;
        currentProgress = value;
        thumbView.updateProgress(value, tickCount);
        // The thumb is placed in onLayout, so moving it needs a relayout; invalidate repaints the
        // progress part of the bar.
        requestLayout();
        invalidate();
        if (changed && callback != null) {
            callback.onProgressChanged(this, value, tickCount, fromUser);
        }
    }

    private int barLeft() {
        // Inset by half the thumb width so the thumb centre can reach the bar's ends without
        // leaving the view.
        return getPaddingLeft() + ((View) thumbView).getMeasuredWidth() / 2;
    }

    private int barRight() {
        return getWidth() - getPaddingRight() - ((View) thumbView).getMeasuredWidth() / 2;
    }

    private int progressX() {
        if (tickCount <= 0) {
            return barLeft();
        }
        // Multiplies before dividing to keep integer precision: a span of 200 with progress 30 of
        // 100 gives barLeft + 60. A count of zero or less stays at the left end instead of
        // dividing by zero.
        return barLeft() + (barRight() - barLeft()) * currentProgress / tickCount;
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        onLayoutChildren(changed, left, top, right, bottom);
    }

    protected void onLayoutChildren(boolean changed, int left, int top, int right, int bottom) {
        View thumb = (View) thumbView;
        // Centres the thumb on progressX, shifts it by its own margin, and centres it vertically
        // in the slider.
        int x = progressX() - thumb.getMeasuredWidth() / 2 + thumbView.getLeftRightMargin();
        int y = (bottom - top - thumb.getMeasuredHeight()) / 2;
        thumb.layout(x, y, x + thumb.getMeasuredWidth(), y + thumb.getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = barLeft();
        int right = barRight();
        int progressRight = progressX();
        float centerY = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(barNormalColor);
        // The full track is drawn in the normal colour first, then the progress part over it up to
        // progressX.
        rect.set(left, centerY - barHeight / 2f, right, centerY + barHeight / 2f);
        drawBar(canvas, rect, barHeight, paint, true);
        paint.setColor(barProgressColor);
        rect.set(left, centerY - barHeight / 2f, progressRight, centerY + barHeight / 2f);
        // At zero the progress rect has no width, so drawBarPoint marks the start instead; the
        // base version draws nothing.
        if (currentProgress == 0) {
            drawBarPoint(canvas, rect, paint);
        } else {
            drawBar(canvas, rect, barHeight, paint, false);
        }
        drawTicks(canvas, currentProgress, tickCount, left, right, centerY, paint, left, progressRight);
    }

    protected void drawBar(Canvas canvas, RectF rect, int barHeight, Paint paint, boolean isNormal) {
        canvas.drawRect(rect, paint);
    }

    protected void drawBarPoint(Canvas canvas, RectF rect, Paint paint) {
    }

    protected void drawTicks(Canvas canvas, int progressTick, int segmentCount, int left, int right, float centerY,
                             Paint paint, int progressLeft, int progressRight) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int width = barRight() - barLeft();
        // Nearest tick for x: a bar from 20 to 220 with 100 ticks and x 121 gives round(101 * 100
        // / 200) = round(50.5) = 51; values outside the bar are clamped in updateProgress.
        int progress = width <= 0 ? 0 : Math.round((event.getX() - barLeft()) * tickCount / (float) width);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                thumbView.setPress(true);
                if (callback != null) {
                    callback.onTouchDown(this, currentProgress, tickCount);
                }
                updateProgress(progress, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                moving = true;
                updateProgress(progress, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                thumbView.setPress(false);
                if (callback != null) {
                    callback.onTouchUp(this, currentProgress, tickCount);
                    callback.onMoveTo(this, currentProgress, tickCount);
                    if (moving) {
                        callback.onStopMoving(this, currentProgress, tickCount);
                    }
                }
                moving = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
