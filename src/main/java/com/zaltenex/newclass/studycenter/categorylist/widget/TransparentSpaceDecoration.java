/*
 * Adds a SPACE_DP gap below each RecyclerView row. getItemOffsets reserves the gap under every
 * row, and onDraw fills it with a transparent paint for every attached child except the last one.
 */
package com.zaltenex.newclass.studycenter.categorylist.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.utils.DensityUtils;

public class TransparentSpaceDecoration extends RecyclerView.ItemDecoration {

    private static final int SPACE_DP = 12;

    private Paint paint;

    public TransparentSpaceDecoration() {
        paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
    }

    private void drawBottomSpace(Canvas canvas, View view) {
        int left = view.getLeft();
        int right = view.getRight();
        int top = view.getBottom();
        int bottom = top + DensityUtils.dpToPx(SPACE_DP);

        canvas.drawRect(left, top, right, bottom, paint);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Only the bottom is offset, and for every row, so the last row also gets the gap.
        outRect.set(0, 0, 0, DensityUtils.dpToPx(SPACE_DP));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent,
                       @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = parent.getChildAt(i);
            // Unlike LineItemDecoration, this skips by child index, so the last attached child is
            // skipped even when it is not the adapter's last item.
            if (i < childCount - 1) {
                drawBottomSpace(c, childAt);
            }
        }
    }
}
