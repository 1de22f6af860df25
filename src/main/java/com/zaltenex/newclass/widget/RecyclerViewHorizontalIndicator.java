/*
 * On each draw, reads the list's scroll range, extent and offset and scales them to the bar's
 * width. setupWithRecyclerView stores the list and adds a scroll listener that redraws the bar on
 * every scroll.
 */
package com.zaltenex.newclass.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A bar under a horizontal list: a light track and, on it, a thumb as wide and as far along as
 * the part of the list on screen. Nothing is drawn while the whole list fits.
 */
public class RecyclerViewHorizontalIndicator extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerView recyclerView;

    public RecyclerViewHorizontalIndicator(Context context) {
        this(context, null);
    }

    public RecyclerViewHorizontalIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#E6E6E6"));
        thumbPaint.setColor(Color.parseColor("#3D7EFF"));
    }

    public void setupWithRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (recyclerView == null) {
            return;
        }
        int range = recyclerView.computeHorizontalScrollRange();
        int extent = recyclerView.computeHorizontalScrollExtent();
        // The range <= 0 check guards the divisions below, and the range <= extent check keeps
        // range - extent from being zero.
        if (range <= extent || range <= 0) {
            return;
        }
        float width = getWidth();
        // A corner radius of half the height rounds both ends into semicircles.
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, width, getHeight(), radius, radius, trackPaint);
        // Example: bar 300 px, range 1000, extent 250. The thumb is 75 px. At offset 375 of the
        // 750 that can scroll, left is 225 * 0.5 = 112.5 px.
        float thumbWidth = width * extent / range;
        float left = (width - thumbWidth) * recyclerView.computeHorizontalScrollOffset() / (range - extent);
        canvas.drawRoundRect(left, 0, left + thumbWidth, getHeight(), radius, radius, thumbPaint);
    }
}
