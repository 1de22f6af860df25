/*
 * Item decoration that leaves room after each list item and draws a divider in that room. In a
 * vertical list, getItemOffsets reserves the divider's intrinsic height below each item; in a
 * horizontal list it reserves the intrinsic width to the right. onDraw paints the drawable into
 * that gap for every child on screen, the last one included. With no drawable, neither method
 * reserves or draws anything.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider drawable after every item of a vertical or horizontal list; the list theme's
 * divider unless one is given.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Compared with RecyclerView.VERTICAL; any other value is treated as horizontal.
     */
    private final int orientation;
    private final Drawable divider;

    public ListDividerDecoration(Context context, int orientation) {
        // Reads the theme's listDivider; the TypedArray is recycled right after, so the drawable
        // must be taken out first.
        TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = array.getDrawable(0);
        array.recycle();
        this.orientation = orientation;
    }

    public ListDividerDecoration(Context context, int orientation, int drawableRes) {
        divider = ContextCompat.getDrawable(context, drawableRes);
        this.orientation = orientation;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == RecyclerView.VERTICAL) {
                int top = child.getBottom();
                // The divider spans the list between its left and right padding; for example, a
                // 2px drawable below a child ending at 300 fills 300 to 302.
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight();
                divider.setBounds(left, parent.getPaddingTop(), left + divider.getIntrinsicWidth(),
                        parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
