/*
 * Draws one dot per adapter page of a ViewPager, spaced three radii apart and centred in the view,
 * with the current page's dot filled and the others outlined. setViewPager registers this view as
 * the pager's page-change listener. onPageSelected moves the filled dot and redraws. All three
 * page events are then forwarded to the optional listener.
 */
package com.zaltenex.newclass.widget.viewpager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * One dot per page of a ViewPager, the current page's dot filled. Page changes are passed on to
 * the listener set with setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The radius is 4 dp converted to pixels, and both the dot spacing and the outline width
     * derive from it.
     */
    private final float radius;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 4 * getResources().getDisplayMetrics().density;
        fillPaint.setColor(0xFF366DE8);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The outline stroke is a third of the radius, for example about 2.7 px when the radius is
        // 8 px.
        strokePaint.setStrokeWidth(radius / 3);
        strokePaint.setColor(0xFF9AA0AB);
    }

    public void setViewPager(ViewPager pager) {
        // Detaching from the previous pager first keeps this view from receiving events from two
        // pagers; the new pager must not be null.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(this);
        // The filled dot starts on the pager's current item, without waiting for a selection
        // event.
        currentPage = pager.getCurrentItem();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a pager with an adapter is set; an adapter with zero pages skips
        // the loop.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        float gap = radius * 3;
        // The row is centred: with density 2 the radius is 8 px and the gap 24 px, so 3 pages in a
        // 200 px view give left = (200 - 48) / 2 = 76 and centres at 76, 100 and 124.
        float left = (getWidth() - gap * (count - 1)) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * gap, cy, radius, i == currentPage ? fillPaint : strokePaint);
        }
    }

    /**
     * Scrolling does not move the dot; only a selection does.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
