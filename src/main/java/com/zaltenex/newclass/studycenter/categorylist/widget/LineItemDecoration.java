/*
 * Draws a thin divider in a fixed color under each RecyclerView row except the last adapter item.
 * getItemOffsets reserves LINE_HEIGHT_DP of space below every row, with optional left and right
 * insets, and onDraw paints the line into that space, beneath the rows.
 */
package com.zaltenex.newclass.studycenter.categorylist.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.utils.DensityUtils;

public class LineItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Horizontal insets in pixels applied to every row; both stay 0 with the no-argument
     * constructor.
     */
    private int left = 0;
    private int right = 0;

    private static final float LINE_HEIGHT_DP = 0.5f;  //线的高度

    private Paint paint;

    public LineItemDecoration() {
        paint = new Paint();
        paint.setColor(0xFFEFEFEF);
    }

    private void drawDivider(Canvas c, View view) {
        // These locals shadow the inset fields: the line spans the child's own edges and starts at
        // its bottom, filling the gap that getItemOffsets left below it.
        int left = view.getLeft();
        int right = view.getRight();
        int top = view.getBottom();
        int bottom = top + DensityUtils.dpToPx(LINE_HEIGHT_DP);

        c.drawRect(left, top, right, bottom, paint);

    }


    public LineItemDecoration(int left, int right) {
        this.left = left;
        this.right = right;
        paint = new Paint();
        paint.setColor(0xFFEFEFEF);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Space is reserved under every row, the last included, so the last row keeps its gap even
        // though no line is drawn there.
        outRect.set(left, 0, right, DensityUtils.dpToPx(LINE_HEIGHT_DP));

    }


    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);


        // Skips the last adapter item, which is attached only when the list is
        // scrolled to the end.
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View childAt = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(childAt) != state.getItemCount() - 1) {
                drawDivider(c, childAt);
            }
        }
    }

}
