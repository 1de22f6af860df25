/*
 * Holds the settings of one highlight through chained setters. show then works out the hole in
 * decor-view coordinates, builds a GuideView, places the inflated component under the hole and
 * adds the layer over the whole decor view. The tap handler prefers the close listener; only
 * without one does a cancelable guide remove itself. Each call to show adds a new layer.
 */
package com.lorlanex.android.platform.widgets.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Builds a guide over the activity window: one highlighted view, the component shown below it,
 * and a close listener run when the layer is tapped.
 */
public class HiGuide {
    private final Context mContext;
    private View mTarget;
    /**
     * Horizontal and vertical padding in px added around the target on each side; addHighLight
     * replaces this array, which must hold at least two values.
     */
    private int[] mPadding = new int[]{0, 0};
    private int mRadius;
    private GuideComponents.StudyLogView mComponent;
    private int mOffset;
    private boolean mCancelable = true;
    private View.OnClickListener mOnCloseListener;

    public HiGuide(Context context) {
        mContext = context;
    }

    public HiGuide addHighLight(View target, int[] padding, int radius, GuideComponents.StudyLogView component, int offset) {
        mTarget = target;
        mPadding = padding;
        mRadius = radius;
        mComponent = component;
        mOffset = offset;
        return this;
    }

    public HiGuide setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public HiGuide setOnCloseListener(View.OnClickListener listener) {
        mOnCloseListener = listener;
        return this;
    }

    /**
     * Adds the guide to the window's decor view; returns null when the context is no activity.
     */
    public GuideView show() {
        // Without an activity there is no window to draw on, and without a target there is no
        // hole.
        if (!(mContext instanceof Activity) || mTarget == null) {
            return null;
        }
        ViewGroup decor = (ViewGroup) ((Activity) mContext).getWindow().getDecorView();
        int[] target = new int[2];
        int[] origin = new int[2];
        mTarget.getLocationInWindow(target);
        // Subtracting the decor view's own window location turns the target's window position into
        // a position inside the decor view.
        decor.getLocationInWindow(origin);
        float left = target[0] - origin[0] - mPadding[0];
        float top = target[1] - origin[1] - mPadding[1];
        // Example: a 100 x 40 target at (50, 200) with padding {8, 4} and the decor view at the
        // origin gives a hole from (42, 196) to (158, 244).
        RectF hole = new RectF(left, top, left + mTarget.getWidth() + 2 * mPadding[0],
                top + mTarget.getHeight() + 2 * mPadding[1]);
        final GuideView guideView = new GuideView(mContext, hole, mRadius);
        if (mComponent != null) {
            // Passing the GuideView as root lets the layout's root attributes be read, but its
            // params are replaced just below.
            View component = LayoutInflater.from(mContext).inflate(mComponent.layoutId, guideView, false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = (int) hole.left;
            // The component's left edge lines up with the hole and its top sits mOffset px below
            // it; anchor and fitPosition are not read here.
            params.topMargin = (int) hole.bottom + mOffset;
            guideView.addView(component, params);
        }
        // With a close listener set, dismissing is up to that listener, whatever mCancelable says.
        guideView.setOnClickListener(v -> {
            if (mOnCloseListener != null) {
                mOnCloseListener.onClick(v);
            } else if (mCancelable) {
                guideView.dismiss();
            }
        });
        decor.addView(guideView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return guideView;
    }
}
