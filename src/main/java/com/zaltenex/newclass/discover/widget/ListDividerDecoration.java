/*
 * Draws solid-colour dividers between RecyclerView rows. getItemOffsets makes room between
 * adjacent rows, and onDraw paints a bar dividerHeight tall into each gap with a fill Paint of the
 * given colour.
 */
package com.zaltenex.newclass.discover.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    private int dividerHeight;
    private int dividerOffset;
    private Drawable drawable;
    private Paint paint;

    public ListDividerDecoration(Context context, int color, int height, int offset) {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        this.dividerHeight = height;
        this.dividerOffset = offset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view with no adapter position gets -1 here, which matches neither the first nor the
        // last item, so it receives the middle-row offsets.
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        // A list of zero or one item gets no offsets. The gap between two rows is the upper row's
        // bottom (height + offset) plus the lower row's top (offset). Example: height 2 and offset
        // 8 give an 18 px gap, with the bar drawn 8 to 10 px below the upper row.
        if (itemCount > 1) {
            //第一条item只设置底部偏移
            if (position == 0) {
                outRect.set(0, 0, 0, dividerHeight + dividerOffset);
            } else if (position == itemCount - 1) {
                outRect.set(0, dividerOffset, 0, 0);
            } else {
                //中间的item上下都设置偏移
                outRect.set(0, dividerOffset, 0, dividerHeight + dividerOffset);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        if (childCount > 1) {
            for (int position = 0; position < childCount; position++) {
                View view = parent.getChildAt(position);
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    continue;
                }
                // Drawn dividerOffset below each attached child except the last item, which puts
                // it in the middle of that gap. It follows child order, skipping only the last
                // adapter item, and nothing is drawn when only one child is attached.
                c.drawRect(view.getLeft(), view.getBottom() + dividerOffset,
                        view.getRight(), view.getBottom() + dividerOffset + dividerHeight, paint);
            }
        }
    }
}
