/*
 * Makes a ConstraintLayout square by passing the width measure spec as the height spec as well, so
 * the height always follows the width the parent offers.
 */
package com.zaltenex.newclass.widget.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout as tall as it is wide, for the cells of the photo picker.
 */
public class SquareItemConstraintLayoutLayout extends ConstraintLayout {

    public SquareItemConstraintLayoutLayout(Context context) {
        super(context);
    }

    public SquareItemConstraintLayoutLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareItemConstraintLayoutLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact width of 300 px, the height spec is also exactly 300 px, and the children
        // are laid out in that square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
