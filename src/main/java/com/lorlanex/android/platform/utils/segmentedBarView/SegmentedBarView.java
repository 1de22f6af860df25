/*
 * Draws a horizontal bar from a list of segments. onDraw sums their ranges and gives each segment
 * a share of the inner width in proportion to its range. For each segment it paints the
 * background, then the reached part, then the value as text at the segment's centre. The setters
 * only store state and invalidate; setSegments also requests layout. The height set in onMeasure
 * and the bar's vertical inset in onDraw both come from the text size.
 */
package com.lorlanex.android.platform.utils.segmentedBarView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal bar cut into segments laid end to end, each as long as its range. In each segment
 * the reached part (its value) is drawn in the segment's value colour from the segment's start, or
 * from its end when the bar is aligned to the end, and the value is written over it.
 */
public class SegmentedBarView extends View {

    private final List<SegmentedBarItem> segments = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every rectangle drawn, so onDraw allocates no RectF.
     */
    private final RectF rect = new RectF();
    private float value;
    private boolean alignEnd;
    private boolean valueSignBackgroundStroke;
    private boolean zeroValueHidden;

    public SegmentedBarView(Context context) {
        this(context, null);
    }

    public SegmentedBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(density);
    }

    /**
     * Copies the items into the view's own list, and null clears it; the items themselves are
     * shared, so changing one's value shows on the next redraw.
     */
    public void setSegments(List<SegmentedBarItem> items) {
        segments.clear();
        if (items != null) {
            segments.addAll(items);
        }
        requestLayout();
        invalidate();
    }

    public List<SegmentedBarItem> getSegments() {
        return segments;
    }

    /** The value the bar's sign stands for. */
    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    public float getValue() {
        return value;
    }

    public void setAligEnd(boolean alignEnd) {
        this.alignEnd = alignEnd;
        invalidate();
    }

    public void setUseValueSignBackgroundStroke(boolean stroke) {
        this.valueSignBackgroundStroke = stroke;
        invalidate();
    }

    public void setValueTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    /** Whether a segment whose value is 0 writes no value. */
    public void setZeroFubiaoHide(boolean hide) {
        this.zeroValueHidden = hide;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is 2.4 times the text size plus padding: at density 2 the text is 22 px, giving
        // 52 px before padding.
        int height = (int) (textPaint.getTextSize() * 2.4f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Negative ranges count as 0, and when the total is 0 nothing is drawn.
        float total = 0;
        for (SegmentedBarItem item : segments) {
            total += Math.max(item.getMaxValue() - item.getMinValue(), 0);
        }
        if (total <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The bar is inset by 0.4 text sizes above and below, so at the measured 52 px it is about
        // 34 px thick.
        float top = getPaddingTop() + textPaint.getTextSize() * 0.4f;
        float bottom = getHeight() - getPaddingBottom() - textPaint.getTextSize() * 0.4f;
        // Half the thickness, so the ends are fully rounded.
        float radius = (bottom - top) / 2;
        for (SegmentedBarItem item : segments) {
            float span = Math.max(item.getMaxValue() - item.getMinValue(), 0);
            float segmentWidth = width * span / total;
            rect.set(left, top, left + segmentWidth, bottom);
            // Reset on each pass because the reached part may have left the paint in STROKE style.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(item.getColor());
            canvas.drawRoundRect(rect, radius, radius, paint);
            // The value is clamped to 0..span, then scaled: with a span of 50, a width of 150 and
            // a value of 20, the reached part is 60 px. A span of 0 gives 0 and so avoids dividing
            // by zero.
            float reached = span == 0 ? 0 : Math.min(Math.max(item.getValue(), 0), span) / span * segmentWidth;
            if (reached > 0) {
                if (alignEnd) {
                    rect.set(left + segmentWidth - reached, top, left + segmentWidth, bottom);
                } else {
                    rect.set(left, top, left + reached, bottom);
                }
                paint.setColor(item.getValueColor());
                paint.setStyle(valueSignBackgroundStroke ? Paint.Style.STROKE : Paint.Style.FILL);
                canvas.drawRoundRect(rect, radius, radius, paint);
            }
            // The text is skipped only for a value of exactly 0 with zero hiding on; negative
            // values are still written.
            if (item.getValue() != 0 || !zeroValueHidden) {
                // Moves the baseline so the text's glyph box is centred on the bar's midline.
                float baseline = (top + bottom) / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
                canvas.drawText(String.valueOf(item.getValue()), left + segmentWidth / 2, baseline, textPaint);
            }
            left += segmentWidth;
        }
    }
}
