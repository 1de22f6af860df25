/*
 * An item decoration whose constructor decides the fill: a solid Paint of a given colour and
 * height, or the platform list divider drawable at its intrinsic height. getItemOffsets reserves
 * the gap and onDraw paints it for each attached child, and both skip view type -1, so the painted
 * band lines up with the reserved space.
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

import com.lorlanex.android.discover.common.R;

/**
 * Reserves dividerHeight pixels below every item whose view type is not -1, and paints that gap
 * with the given colour or divider drawable.
 */
public class DiscoverRecommendItemDecoration extends RecyclerView.ItemDecoration {
    private int dividerHeight;
    /**
     * Only one of paint and divider is set, depending on the constructor. onDraw checks divider
     * first and falls back to paint.
     */
    private Paint paint;
    private Drawable divider;

    public DiscoverRecommendItemDecoration(Context context, int dividerColor, int dividerHeight) {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(dividerColor);
        this.dividerHeight = dividerHeight;
    }

    public DiscoverRecommendItemDecoration(Context context) {
        this.divider = context.getResources().getDrawable(R.drawable.platform_shape_list_divider);
        this.dividerHeight = divider.getIntrinsicHeight();
    }

    /**
     * Uses the child's layout-params adapter position and the state's item count. A child whose
     * position is at or past that count gets no divider, as does any item of view type -1.
     */
    private boolean shouldDrawDivider(View child, RecyclerView parent, RecyclerView.State state) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int itemCount = state.getItemCount();
        final int position = params.getViewAdapterPosition();

        if (position >= itemCount ||
                parent.getAdapter().getItemViewType(position) == -1) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        // For example, with a dividerHeight of 2, a normal item's rect becomes (0, 0, 0, 2), which
        // pushes the next item down 2 px; a type -1 item gets no space.
        int pos = parent.getChildAdapterPosition(view);
        if (parent.getAdapter().getItemViewType(pos) != -1) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            if (shouldDrawDivider(child, parent, state)) {
                int l = child.getLeft();
                // The band spans the child's width and starts at its bottom edge, so it fills
                // exactly the offset reserved below it.
                int t = child.getBottom();
                int r = child.getRight();
                int b = t + dividerHeight;

                if (divider != null) {
                    divider.setBounds(l, t, r, b);
                    divider.draw(c);
                } else {
                    c.drawRect(l, t, r, b, paint);
                }
            }
        }
    }
}
