/*
 * Draws a row of line segments, one per page, and follows a bound ViewPager by registering itself
 * as that pager's page-change listener. Events it receives are forwarded to an optional outer
 * listener. onPageSelected stores the page and redraws. onDraw finds the vertical center and, when
 * centering, the left offset, then hands off to drawLines. Touches either step one page when the
 * left or right third is tapped, or drive the pager through fake drags once movement passes the
 * paging touch slop. The drawn line count comes from getCount, while measuring and touch handling
 * use the adapter's count.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.platform.widget.R;

/**
 * Draws a line for each page; the line at index 1 may have its own width and the current page's line uses the selected paint.
 */
public abstract class LinePageIndicator extends View implements PageIndicator {
    /**
     * Index of the line painted with selectedPaint. It is set by onPageSelected, setCurrentItem
     * and state restore.
     */
    protected int currentPage;
    protected float lineWidth;
    /**
     * Length of the line at index 1 only. Every other line uses lineWidth.
     */
    protected float secondLineWidth;
    protected boolean centered;
    /** 间距 */
    private float gapWidth;
    /**
     * Both paints always get the same stroke width through setStrokeWidth. getStrokeWidth and
     * measureHeight read it from selectedPaint.
     */
    protected final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Outer listener that receives forwarded pager events, because the indicator itself occupies
     * the pager's listener slot.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Becomes true once horizontal movement passes touchSlop. It is reset on UP or CANCEL.
     */
    private boolean isDragging;
    private ViewPager viewPager;
    /**
     * Set at the end of initAttributes, so it stays 0 in edit mode, where that method returns
     * early.
     */
    private int touchSlop;
    private static final int INVALID_POINTER_ID = -1;
    /**
     * X of the last position used for drag deltas. It is not advanced until dragging starts.
     */
    private float lastMotionX = -1;
    private int activePointerId = INVALID_POINTER_ID;

    public LinePageIndicator(Context context) {
        this(context, null);
    }

    public LinePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.vpiLinePageIndicatorStyle);
    }

    public LinePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    public boolean isCentered() {
        return centered;
    }

    public float getGapWidth() {
        return gapWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public int getSelectedColor() {
        return selectedPaint.getColor();
    }

    public float getStrokeWidth() {
        return selectedPaint.getStrokeWidth();
    }

    public int getUnselectedColor() {
        return unselectedPaint.getColor();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null) {
            return;
        }
        final int count = getCount();
        if (count < 2) {
            return;
        }
        // Distance between the starts of neighbouring lines, e.g. lineWidth 12 and gapWidth 4 give
        // 16.
        final float space = lineWidth + gapWidth;

        final float paddingTop = getPaddingTop();
        final float paddingLeft = getPaddingLeft();
        final float paddingRight = getPaddingRight();
        final int height = getHeight();
        // Vertical center of the content area, e.g. height 10 with top padding 2 and bottom
        // padding 0 gives (10-2-0)/2+2 = 6.
        final float lineY = (height - paddingTop - getPaddingBottom())/2 + paddingTop;

        float lineX = paddingLeft;
        if (centered) {
            final float clientWidth = getWidth() - paddingLeft - paddingRight;
            // Uses lineWidth for every line, index 1 included. For example, count 3, space 16 and
            // gap 4 give 44, and a client width of 100 then gives an offset of 50-22 = 28.
            final float allLineWidth = count * space - gapWidth;
            final float postPadding = clientWidth / 2f - allLineWidth / 2f;
            lineX += postPadding;
        }

        drawLines(canvas, count, space, lineY, lineX);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Updates the highlighted line before notifying the outer listener.
        currentPage = position;
        invalidate();

        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state produced by onSaveInstanceState below.
        SavedState savedState = (SavedState)state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPage = savedState.savedPage;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.savedPage = currentPage;
        return savedState;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The base View handling wins if it consumes the event.
        if (super.onTouchEvent(ev)) {
            return true;
        }
        // getAdapter is assumed non-null because setViewPager rejects a pager without an adapter
        // at bind time.
        if ((viewPager == null) || (viewPager.getAdapter().getCount() == 0)) {
            return false;
        }
        // The mask strips the pointer index bits so that pointer actions compare correctly.
        final int action = ev.getAction() & MotionEventCompat.ACTION_MASK;
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            activePointerId = MotionEventCompat.getPointerId(ev, 0);
            lastMotionX = ev.getX();
            break;
        // The newest pointer down becomes the one tracked for dragging.
        case MotionEventCompat.ACTION_POINTER_DOWN: {
            final int index = MotionEventCompat.getActionIndex(ev);
            lastMotionX = MotionEventCompat.getX(ev, index);
            activePointerId = MotionEventCompat.getPointerId(ev, index);
            break;
        }
        case MotionEvent.ACTION_MOVE: {
            final int activePointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
            final float x = MotionEventCompat.getX(ev, activePointerIndex);
            final float deltaX = x - lastMotionX;
            if (!isDragging) {
                // Before dragging, lastMotionX stays at the down position, so deltaX accumulates
                // until it exceeds touchSlop.
                if (Math.abs(deltaX) > touchSlop) {
                    isDragging = true;
                }
            }
            if (isDragging) {
                lastMotionX = x;
                // Starts a fake drag if one is not already running, then moves the pager by the
                // pixel delta.
                if (viewPager.isFakeDragging() || viewPager.beginFakeDrag()) {
                    viewPager.fakeDragBy(deltaX);
                }
            }
            break;
        }
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            // With no drag this counts as a tap, checked against the outer thirds of the view.
            if (!isDragging) {
                final int count = viewPager.getAdapter().getCount();
                final int width = getWidth();
                final float half = width / 2f;
                // Despite the name this is width/6, so half minus it is width/3. For example, with
                // width 600, x below 200 goes to the previous page and x above 400 goes to the
                // next.
                final float quarter = width / 6f;

                if ((currentPage > 0) && (ev.getX() < half - quarter)) {
                    // A cancelled tap is still consumed but does not change the page.
                    if (action != MotionEvent.ACTION_CANCEL) {
                        viewPager.setCurrentItem(currentPage - 1);
                    }
                    return true;
                } else if ((currentPage < count - 1) && (ev.getX() > half + quarter)) {
                    if (action != MotionEvent.ACTION_CANCEL) {
                        viewPager.setCurrentItem(currentPage + 1);
                    }
                    return true;
                }
            }
            // Reached after a drag or a tap in the middle third. It clears drag state and ends any
            // fake drag.
            isDragging = false;
            activePointerId = INVALID_POINTER_ID;
            if (viewPager.isFakeDragging()) {
                viewPager.endFakeDrag();
            }
            break;
        case MotionEventCompat.ACTION_POINTER_UP: {
            final int index = MotionEventCompat.getActionIndex(ev);
            final int pointerId = MotionEventCompat.getPointerId(ev, index);
            if (pointerId == activePointerId) {
                // When the tracked pointer lifts, tracking moves to the other of pointer indices 0
                // and 1.
                final int newPointerIndex = index == 0 ? 1 : 0;
                activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
            }
            final int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
            lastMotionX = MotionEventCompat.getX(ev, pointerIndex);
            break;
        }
        default:
            break;
        }
        // Every event that passes the early checks is reported as consumed.
        return true;
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    @Override
    public void setCurrentItem(int currentPage) {
        // A pager must be bound first, e.g. through bindViewPager.
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }

        viewPager.setCurrentItem(currentPage);
        // Set directly as well, so the highlight is correct even before the pager's selection
        // callback arrives.
        this.currentPage = currentPage;
        invalidate();
    }

    public void setGapWidth(float gapWidth) {
        this.gapWidth = gapWidth;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setSelectedColor(int selectedColor) {
        selectedPaint.setColor(selectedColor);
        invalidate();
    }

    /**
     * The value also sets the measured height in measureHeight, so a thicker stroke makes a taller
     * view.
     */
    public void setStrokeWidth(float lineHeight) {
        selectedPaint.setStrokeWidth(lineHeight);
        unselectedPaint.setStrokeWidth(lineHeight);
        invalidate();
    }

    public void setUnselectedColor(int unselectedColor) {
        unselectedPaint.setColor(unselectedColor);
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Rebinding the same pager is a no-op.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            // Unhooks the previous pager before checking the new one, so the previous pager is
            // already detached when this throws.
            viewPager.setOnPageChangeListener(null);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        viewPager = view;
        viewPager.setOnPageChangeListener(this);
        invalidate();
    }

    @Override
    public void onDataSetChanged() {
        invalidate();
    }

    @Override
    public void bindViewPager(ViewPager view, int initialPosition) {
        // Binding must come before setCurrentItem, which throws without a pager.
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    protected void drawLines(Canvas canvas, final int count, final float space, final float lineY,
            final float startLineX) {
        for (int i = 0; i < count; i++) {
            float lineX = startLineX + i * space;
            canvas.drawLine(lineX, lineY, lineX + (i == 1 ? secondLineWidth : lineWidth),
                    lineY, i == currentPage ? selectedPaint : unselectedPaint);
        }
    }

    protected void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // In edit mode widths, gap, colors and touch slop keep their zero or default values.
        if (isInEditMode()) {
            return;
        }

        Resources res = getResources();
        int defaultSelectedColor = res.getColor(R.color.default_line_indicator_selected_color);
        int defaultUnselectedColor = res.getColor(R.color.default_line_indicator_unselected_color);
        float defaultLineWidth = res.getDimension(R.dimen.default_line_indicator_line_width);
        float defaultGapWidth = res.getDimension(R.dimen.default_line_indicator_gap_width);
        float defaultStrokeWidth = res.getDimension(R.dimen.default_line_indicator_stroke_width);
        boolean defaultCentered = res.getBoolean(R.bool.default_line_indicator_centered);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LinePageIndicator,
                defStyle, 0);
        centered = a.getBoolean(R.styleable.LinePageIndicator_centered, defaultCentered);
        lineWidth = a.getDimension(R.styleable.LinePageIndicator_lineWidth, defaultLineWidth);
        // Falls back to the default line width resource, not to the lineWidth attribute just read.
        secondLineWidth = a.getDimension(R.styleable.LinePageIndicator_secondLineWidth, defaultLineWidth);
        gapWidth = a.getDimension(R.styleable.LinePageIndicator_gapWidth, defaultGapWidth);
        // Routed through setStrokeWidth so both paints share the value.
        setStrokeWidth(a.getDimension(R.styleable.LinePageIndicator_strokeWidth,
                defaultStrokeWidth));
        unselectedPaint.setColor(a.getColor(R.styleable.LinePageIndicator_unselectedColor,
                defaultUnselectedColor));
        selectedPaint.setColor(a.getColor(R.styleable.LinePageIndicator_selectedColor,
                defaultSelectedColor));

        Drawable background = a.getDrawable(R.styleable.LinePageIndicator_android_background);
        if (background != null) {
            setBackgroundDrawable(background);
        }

        // Recycled only after every attribute, including the background, has been read.
        a.recycle();

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
    }

    /**
     * Number of lines drawn. onDraw draws nothing when it is below 2.
     */
    public abstract int getCount();

    private int measureHeight(int measureSpec) {
        float result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // Wrap or unspecified height is stroke width plus vertical padding, e.g. stroke 3 with
        // padding 2 and 2 gives 7, capped by the spec size under AT_MOST.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = selectedPaint.getStrokeWidth() + getPaddingTop() + getPaddingBottom();
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }

        return (int)Math.ceil(result);
    }

    private int measureWidth(int measureSpec) {
        float result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // Without a bound pager the spec size is used whatever the mode.
        if ((specMode == MeasureSpec.EXACTLY) || (viewPager == null)) {
            result = specSize;
        } else {
            final int count = viewPager.getAdapter().getCount();
            // For example, count 3, lineWidth 12, gap 4 and no padding give 36+8 = 44.
            result = getPaddingLeft() + getPaddingRight() + count * lineWidth
                    + (count - 1) * gapWidth;
            if (secondLineWidth != lineWidth) {
                result = result + (secondLineWidth - lineWidth) * 1;
            }
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }

        return (int)Math.ceil(result);
    }

    /**
     * Only the current page index survives a save and restore.
     */
    static class SavedState extends BaseSavedState {
        int savedPage;

        private SavedState(Parcel in) {
            super(in);
            // Reads after the superclass fields, matching the write order in writeToParcel.
            savedPage = in.readInt();
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Used by the platform to rebuild the state from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR //
                = new Parcelable.Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(savedPage);
        }
    }
}
