package com.lorlanex.android.platform.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Base of the app's popup windows: a full-width, focusable window that closes on an outside touch
 * and can dim the activity behind it while it shows.
 */
public class HqPopupWindow extends PopupWindow {

    protected Context mContext;

    public HqPopupWindow(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Sets the content view and the window's common settings; subclasses call it once their view is
     * inflated.
     */
    protected void configWindow(View contentView) {
        setContentView(contentView);
        setWidth(getWindowWidth());
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int animationStyle = onSetupAnimationStyle();
        if (animationStyle != 0) {
            setAnimationStyle(animationStyle);
        }
    }

    /** The window's width; the screen's unless a window says otherwise. */
    protected int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /** The window's animation style; 0 keeps the default. */
    protected int onSetupAnimationStyle() {
        return 0;
    }

    /** Dims the activity behind the window; 1 is no dimming. */
    public void setBackgroundAlpha(float alpha) {
        if (mContext instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) mContext).getWindow().setAttributes(params);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setBackgroundAlpha(1f);
    }
}
