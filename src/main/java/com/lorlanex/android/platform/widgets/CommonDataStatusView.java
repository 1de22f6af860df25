/*
 * Shows a status line, an icon above a tip text, inside the inherited status view, and toggles the
 * whole view's visibility through show and hide. Every setter goes through statusView(), which
 * creates and adds the text view on its first call, so any setter may come first.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class CommonDataStatusView extends LoadingDataStatusView {

    public CommonDataStatusView(Context context) {
        this(context, null);
    }

    public CommonDataStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private TextView statusView;

    /** The status line (icon above its tips), made on first use. */
    private TextView statusView() {
        if (statusView == null) {
            statusView = new TextView(getContext());
            statusView.setGravity(Gravity.CENTER);
            addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        }
        return statusView;
    }

    public void setMarginTop(int marginTop) {
        ((LayoutParams) statusView().getLayoutParams()).topMargin = marginTop;
        statusView().requestLayout();
    }

    public void setStatusIcon(int iconRes) {
        statusView().setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
    }

    public void setStatusTips(String tips) {
        statusView().setText(tips);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
