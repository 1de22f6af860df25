/*
 * Measures and places children in rows. Each visible child, with its margins, goes on the current
 * row until the next one would overflow the width inside the padding; a new row then starts below
 * the tallest child of the last one. onMeasure and onLayout use the same break rule, so the rows
 * laid out match the size measured. Children with GONE visibility are skipped in both passes, and
 * each row is centred in the free width unless left alignment is set. The generateLayoutParams
 * overrides give every child MarginLayoutParams, which both passes rely on.
 */
package com.lorlanex.android.platform.widgets.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows, left to right, starting a new row when the next child does not
 * fit. Rows are centred unless setShouldAlginLeft(true).
 */
public class FlowLayout extends ViewGroup {

    /**
     * False by default, so rows are centred.
     */
    private boolean alignLeft;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShouldAlginLeft(boolean alignLeft) {
        this.alignLeft = alignLeft;
        // Alignment changes only positions, and requestLayout is what brings on a new onLayout.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit every child fits on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child wider than the whole width still gets a row of its own, because a break
            // needs something already on the line (lineWidth > 0).
            if (lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // Width: an exact spec keeps its size; otherwise the widest row plus padding, capped by
        // the spec size unless that size is 0. Example: rows 180 and 240 px wide, padding 10 + 10,
        // AT_MOST 300 gives min(260, 300) = 260.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : Math.min(width, widthSize == 0 ? width : widthSize),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the width actually given rather than the measured rows, so centring works on the
        // real free space.
        int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int start = 0;
        while (start < getChildCount()) {
            int lineWidth = 0;
            int lineHeight = 0;
            int end = start;
            for (; end < getChildCount(); end++) {
                View child = getChildAt(end);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                // Same break rule as onMeasure; end stops at the first child that starts the next
                // row.
                if (lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                    break;
                }
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
            // Example: with maxWidth 300, a row 240 wide starts (300 - 240) / 2 = 30 px in from
            // the left padding; left aligned, it starts right at the padding.
            int left = getPaddingLeft() + (alignLeft ? 0 : (maxWidth - lineWidth) / 2);
            for (int i = start; i < end; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            top += lineHeight;
            // Math.max moves start forward by at least one child per pass, so the while loop
            // always ends.
            start = Math.max(end, start + 1);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Attributes from layout files are read into MarginLayoutParams, so margins written there
        // count in both passes.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params of any other type are replaced through generateLayoutParams(LayoutParams) when
        // the child is added, since both passes cast to MarginLayoutParams.
        return p instanceof MarginLayoutParams;
    }
}
