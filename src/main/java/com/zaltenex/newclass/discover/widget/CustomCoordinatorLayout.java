/*
 * A CoordinatorLayout whose interception of child touch events can be switched off at runtime.
 * While interceptTouch is true, which is the default, the normal CoordinatorLayout interception
 * decides; while it is false, the layout never intercepts, and whole gestures go to the children.
 */
package com.zaltenex.newclass.discover.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class CustomCoordinatorLayout extends CoordinatorLayout {

    private boolean interceptTouch = true;

    public CustomCoordinatorLayout(@NonNull Context context) {
        this(context, null);
    }

    public CustomCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptTouch) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Returning false here also skips the CoordinatorLayout behaviors' interception, so no
            // behavior can take over a gesture that starts while interception is off.
            return false;
        }
    }

    /**
     * Takes effect from the next intercept check. A gesture the layout has already intercepted
     * stays with it, because ViewGroup stops asking once it intercepts.
     */
    public void setInterceptTouchEvent(boolean intercept) {
        this.interceptTouch = intercept;
    }
}
