/*
 * Lays a child out as the parent normally would, then moves it vertically so it sits bottomOffset
 * pixels above the bottom edge.
 */
package com.zaltenex.newclass.widget.categorybehavior;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Keeps a view at the bottom of its CoordinatorLayout, bottomOffset pixels above the edge.
 */
public class FooterBehavior extends CoordinatorLayout.Behavior<View> {

    private int bottomOffset;

    public void setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        // Moves the bottom edge to parent height minus offset: with height 1000, offset 50 and
        // child bottom 300 it shifts down by 650.
        child.offsetTopAndBottom(parent.getHeight() - bottomOffset - child.getBottom());
        return true;
    }
}
