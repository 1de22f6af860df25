/*
 * Builds a fixed-layout title bar entirely in code, stacking its children in one FrameLayout: a
 * left button, a centred single-line title, a right text button, a right container for a custom
 * view and a one-pixel divider along the bottom. Both right views share one click handler that
 * forwards to the right listener. The layout attributes for the title and the right text are read
 * last, after every child exists. Setters change the children directly, and the getters hand out
 * the children themselves for styling the setters do not cover.
 */
package com.lorlanex.android.platform.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorlanex.android.platform.utils.DensityUtils;

/**
 * The screens' title bar: a back button on the left, the title in the middle, a text button or a
 * custom view on the right, and a divider at the bottom. The left button finishes the activity
 * unless a left listener is set. The buttons sit in a FrameLayout, as callers that set the left
 * button's margins read its FrameLayout.LayoutParams.
 */
public class TitleBar extends FrameLayout {

    public interface OnLeftClickListener {
        void onLeftClick(View view, TitleBar titleBar);
    }

    public interface OnRightClickListener {
        void onRightClick(View view, TitleBar titleBar);
    }

    private final TextView leftTextView;
    private final TextView middleTextView;
    private final TextView rightTextView;
    private final FrameLayout rightCustomViewContainer;
    private final View bottomView;
    private OnLeftClickListener leftClickListener;
    private OnRightClickListener rightClickListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Horizontal padding of 12 dp for both text buttons, also used as the custom container's
        // right margin.
        int pad = DensityUtils.dpToPx(context, 12);
        setMinimumHeight(DensityUtils.dpToPx(context, 48));
        // A background given in XML is already set by the super constructor, so white is only a
        // default.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        leftTextView = new TextView(context);
        leftTextView.setText("\u2039 返回");
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        leftTextView.setMinWidth(DensityUtils.dpToPx(context, 48));
        leftTextView.setTextColor(Color.DKGRAY);
        leftTextView.setGravity(Gravity.CENTER_VERTICAL);
        leftTextView.setPadding(pad, 0, pad, 0);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.LEFT);
        addView(leftTextView, lp);

        middleTextView = new TextView(context);
        middleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        middleTextView.setTextColor(Color.BLACK);
        middleTextView.setSingleLine(true);
        middleTextView.setEllipsize(TextUtils.TruncateAt.END);
        middleTextView.setGravity(Gravity.CENTER);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // 64 dp on each side keeps a centred title clear of the buttons; longer titles end in an
        // ellipsis.
        lp.leftMargin = lp.rightMargin = DensityUtils.dpToPx(context, 64);
        addView(middleTextView, lp);

        rightTextView = new TextView(context);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightTextView.setTextColor(Color.DKGRAY);
        rightTextView.setGravity(Gravity.CENTER_VERTICAL);
        rightTextView.setPadding(pad, 0, pad, 0);
        // Hidden until setRightText, so a bar without right text shows nothing on that side.
        rightTextView.setVisibility(GONE);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT);
        addView(rightTextView, lp);

        // Shares the right-hand slot with the text button; setRightCustomView hides the text when
        // it adds a view.
        rightCustomViewContainer = new FrameLayout(context);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT);
        lp.rightMargin = pad;
        addView(rightCustomViewContainer, lp);

        bottomView = new View(context);
        bottomView.setBackgroundColor(0xFFE5E5E5);
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM);
        addView(bottomView, lp);

        // With no left listener and an Activity context, the tap finishes the activity. A listener
        // replaces that entirely, so it must finish the screen itself if needed.
        leftTextView.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onLeftClick(v, this);
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        // The listener is read at tap time; with none set the tap does nothing.
        OnClickListener right = v -> {
            if (rightClickListener != null) {
                rightClickListener.onRightClick(v, this);
            }
        };
        rightTextView.setOnClickListener(right);
        // A child of the custom view that handles its own clicks takes the tap before this
        // container sees it.
        rightCustomViewContainer.setOnClickListener(right);

        // a layout may give the title and the right button's word
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, com.lorlanex.android.platform.widget.R.styleable.TitleBar);
        if (a.hasValue(com.lorlanex.android.platform.widget.R.styleable.TitleBar_titleBarTitle)) {
            setTitle(a.getString(com.lorlanex.android.platform.widget.R.styleable.TitleBar_titleBarTitle));
        }
        if (a.hasValue(com.lorlanex.android.platform.widget.R.styleable.TitleBar_titleBarRightText)) {
            setRightText(a.getString(com.lorlanex.android.platform.widget.R.styleable.TitleBar_titleBarRightText));
        }
        a.recycle();
    }

    public void setOnLeftClickListener(OnLeftClickListener listener) {
        leftClickListener = listener;
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        rightClickListener = listener;
    }

    public void setTitle(CharSequence title) {
        middleTextView.setText(title);
    }

    public void setTitle(int resId) {
        middleTextView.setText(resId);
    }

    public void setTitleTextColor(int color) {
        middleTextView.setTextColor(color);
    }

    /**
     * Only a LEFT horizontal gravity moves the title: it then sits at the bar's left with a margin
     * equal to the left button's natural width. Other gravities change only the text alignment and
     * keep the current layout params.
     */
    public void setMiddleGravity(int gravity) {
        LayoutParams lp = (LayoutParams) middleTextView.getLayoutParams();
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
            // past the back button, as wide as its word
            lp.gravity = Gravity.LEFT;
            // Measured unspecified because the button may not be laid out yet; its measured width
            // includes the 12 dp padding and honours the 48 dp minimum.
            leftTextView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            lp.leftMargin = leftTextView.getMeasuredWidth();
        }
        middleTextView.setGravity(gravity);
        middleTextView.setLayoutParams(lp);
    }

    public void setLeftText(CharSequence text) {
        leftTextView.setText(text);
    }

    public void setLeftText(int resId) {
        leftTextView.setText(resId);
    }

    /** Shows the given drawable as the left button instead of its text. */
    public void setLeftTextBackground(int resId) {
        // Clearing the text lets the drawable set the look; the 48 dp minimum width and the
        // padding still hold.
        leftTextView.setText(null);
        leftTextView.setBackgroundResource(resId);
    }

    public void setLeftVisibility(int visibility) {
        leftTextView.setVisibility(visibility);
    }

    public void setRightText(CharSequence text) {
        rightTextView.setText(text);
        // Also makes the text visible again, even after setRightCustomView hid it.
        rightTextView.setVisibility(VISIBLE);
    }

    public void setRightText(int resId) {
        setRightText(getContext().getText(resId));
    }

    public void setRightTextColor(int color) {
        rightTextView.setTextColor(color);
    }

    public void setRightVisibility(int visibility) {
        rightTextView.setVisibility(visibility);
    }

    public void setRightButtonEnable(boolean enable) {
        // A disabled view receives no clicks, so the right listener is not called; 0.4 alpha shows
        // the state.
        rightTextView.setEnabled(enable);
        rightTextView.setAlpha(enable ? 1f : 0.4f);
    }

    public void setRightCustomView(View view) {
        // Old custom views are always removed; a null view only clears the container and leaves
        // the text button's visibility as it was.
        rightCustomViewContainer.removeAllViews();
        if (view != null) {
            rightCustomViewContainer.addView(view);
            rightTextView.setVisibility(GONE);
        }
    }

    public void setRightCustomVisibility(int visibility) {
        rightCustomViewContainer.setVisibility(visibility);
    }

    public void setBottomViewVisibility(int visibility) {
        bottomView.setVisibility(visibility);
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public TextView getMiddleTextView() {
        return middleTextView;
    }

    public TextView getRigTextView() {
        return rightTextView;
    }

    public FrameLayout getRightCustomViewContainer() {
        return rightCustomViewContainer;
    }

    /**
     * Wrapped, the bar takes the standard bar height instead of all the room that its full-height
     * children ask for.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST and UNSPECIFIED both become an exact 48 dp, for example 144 px at density 3; an
        // exact height from the parent is kept.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = (int) (48 * getResources().getDisplayMetrics().density);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
