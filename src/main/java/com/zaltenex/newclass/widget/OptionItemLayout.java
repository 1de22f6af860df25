/*
 * Vertical layout that frames its XML children between a top divider view and a bottom divider
 * view. Both dividers are added in the constructor and styled from the OptionItemLayout
 * attributes; onFinishInflate then moves the bottom one after the inflated children. The hide
 * attribute is read as the bit flags HIDE_BOTTOM and HIDE_TOP.
 */
package com.zaltenex.newclass.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.zaltenex.newclass.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OptionItemLayout extends LinearLayout {

    private View mTopDivider;
    private View mBottomDivider;

    public OptionItemLayout(Context context) {
        this(context, null);
    }

    public OptionItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        mTopDivider = new View(context);
        mBottomDivider = new View(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Added at construction, so the two dividers sit at indices 0 and 1; onFinishInflate moves
        // the bottom divider below the children declared in XML.
        addView(mTopDivider, lp);
        addView(mBottomDivider, lp);
        // Only attributes actually present are iterated, so dividers keep their defaults for any
        // that are missing.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.OptionItemLayout);
        int count = array.getIndexCount();
        for (int i = 0; i < count; i++) {
            final int attr = array.getIndex(i);
            switch (attr) {
                case 0: //分割线颜色
                    int color = array.getColor(attr, 0);
                    mTopDivider.setBackgroundColor(color);
                    mBottomDivider.setBackgroundColor(color);
                    break;
                case 1: //分割线高度
                    // getDimension returns pixels as a float and the cast truncates, so 1.5 px
                    // becomes 1.
                    int dividerHeight = (int) array.getDimension(attr, 1.0f);
                    // Each divider's own LayoutParams are edited and set back so the new height
                    // triggers a relayout.
                    ViewGroup.LayoutParams dividerLp = mTopDivider.getLayoutParams();
                    dividerLp.height = dividerHeight;
                    mTopDivider.setLayoutParams(dividerLp);
                    dividerLp = mBottomDivider.getLayoutParams();
                    dividerLp.height = dividerHeight;
                    mBottomDivider.setLayoutParams(dividerLp);
                    break;
                case 2: //隐藏分割线
                    int pos = array.getInt(attr, 0);
                    // Bit HIDE_BOTTOM hides the bottom divider; otherwise bit HIDE_TOP hides the
                    // top one.
                    if ((pos & HIDE_BOTTOM) != 0) {
                        mBottomDivider.setVisibility(View.GONE);
                    } else if ((pos & HIDE_TOP) != 0) {
                        mTopDivider.setVisibility(View.GONE);
                    }
            }
        }
        array.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Removing and re-adding moves the divider to the last index, after the children inflated
        // from XML. A layout built in code never gets this call, so children added to it later
        // land after the divider.
        removeView(mBottomDivider);
        addView(mBottomDivider);
    }

    /**
     * Values of the hide attribute, usable as a bit mask.
     */
    public static final int HIDE_BOTTOM = 0x1;
    public static final int HIDE_TOP = 0x2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface POSITION {
    }
}
