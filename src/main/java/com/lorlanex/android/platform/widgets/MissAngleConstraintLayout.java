/*
 * Draws a ConstraintLayout whose background has two round notches cut out beside an anchor child,
 * and can outline the whole layout above its children. The constructor reads the anchor id,
 * horizontal offsets and notch radius from XML. onFinishInflate then finds the anchor among the
 * inflated children, and onDraw erases two circles level with the anchor's vertical center.
 * Because onDraw runs before the children are dispatched, children still paint over any part of a
 * notch they cover, while the optional stroke from dispatchDraw lands on top of everything.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widget.R;

public class MissAngleConstraintLayout extends ConstraintLayout {
    private View anchorView;
    private final int anchorId;
    private int offsetLeft;
    private int offsetRight;
    private int offsetTop;
    private int baseOffset;
    private Paint cutoutPaint;
    private int centerY;
    private int angleRadius;

    private int reservedSpace;
    private boolean showForegroundStroke;
    private Paint strokePaint;

    private void init() {
        cutoutPaint = new Paint();
        cutoutPaint.setAntiAlias(true);
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        cutoutPaint.setXfermode(porterDuffXfermode);
        // The CLEAR mode has to erase pixels in this view's own layer so the content behind shows
        // through, and drawing into a software layer provides that layer.
        setLayerType(ConstraintLayout.LAYER_TYPE_SOFTWARE, null);
        // ViewGroups skip onDraw by default, and without this the notches would never be drawn.
        setWillNotDraw(false);
        baseOffset = DensityUtils.dip2px(0);
    }


    public MissAngleConstraintLayout(@NonNull Context context) {
        this(context, null);
    }

    public MissAngleConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MissAngleConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray tp = context.obtainStyledAttributes(attrs, R.styleable.MissAngleConstraintLayout);
        anchorId = tp.getResourceId(R.styleable.MissAngleConstraintLayout_anchor_id, -1);
        int offset = tp.getDimensionPixelOffset(R.styleable.MissAngleConstraintLayout_anchor_offset_left_and_right, 0);
        // The shared offset is the fallback for both sides, and a positive side-specific value
        // replaces it. For example, anchor_offset_left_and_right 10 with anchor_offset_left 4
        // gives left 4 and right 10, while a side value of 0 or less keeps 10.
        offsetLeft = offsetRight = offset;
        int left = tp.getDimensionPixelOffset(R.styleable.MissAngleConstraintLayout_anchor_offset_left, 0);
        if (left > 0) {
            offsetLeft = left;
        }
        int right = tp.getDimensionPixelOffset(R.styleable.MissAngleConstraintLayout_anchor_offset_right, 0);
        if (right > 0) {
            offsetRight = right;
        }
        offsetTop = tp.getDimensionPixelOffset(R.styleable.MissAngleConstraintLayout_anchor_offset_top, 0);
        angleRadius = tp.getDimensionPixelOffset(R.styleable.MissAngleConstraintLayout_angle_radius, DensityUtils.dip2px(8));
        tp.recycle();//使用后回收
        init();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The anchor is looked up once after inflation. With no anchor_id (-1) or no matching
        // child, anchorView stays null and no notches are drawn.
        if (anchorId != -1 && anchorView == null) {
            anchorView = findViewById(anchorId);
        }
    }

    /**
     * Draws a stroke around this layout over its children, as a selected coupon shows.
     */
    public void setShowForegroundStroke(boolean show) {
        if (show && strokePaint == null) {
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(DensityUtils.dip2px(1));
            strokePaint.setColor(0xFFF5021A);
        }
        showForegroundStroke = show;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (showForegroundStroke) {
            // Insetting by half the stroke width keeps the whole 1dp line inside the bounds,
            // instead of half of it being clipped at the edges.
            float half = strokePaint.getStrokeWidth() / 2;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, strokePaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 在锚点视图左右两侧挖出圆形缺口
        if (anchorView != null) {
            // Example: an anchor spanning top 40 to bottom 100 gives centerY 70. With anchor left
            // 20 and offsetLeft 20, the left circle is centered at x 0, so half of it bites into
            // the layout's left edge.
            centerY = (anchorView.getBottom() + anchorView.getTop()) / 2;
            int left = anchorView.getLeft();
            int right = anchorView.getRight();
            canvas.drawCircle(left - offsetLeft, centerY, angleRadius, cutoutPaint);
            canvas.drawCircle(right + offsetRight, centerY, angleRadius, cutoutPaint);
        }
    }
}
