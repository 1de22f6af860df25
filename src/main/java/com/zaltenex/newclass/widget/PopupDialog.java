package com.zaltenex.newclass.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;

/**
 * A dialog that slides in from an edge of the screen: it keeps its window and the screen width
 * for subclasses, and tells them when it is shown and dismissed.
 */
public abstract class PopupDialog extends Dialog {
    protected Window mWindow;
    protected int mScreenWidth;

    public PopupDialog(Context context) {
        this(context, 0);
    }

    public PopupDialog(Context context, int themeResId) {
        super(context, themeResId);
        mWindow = getWindow();
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public void setAnimation(int styleResId) {
        if (mWindow != null) {
            mWindow.setWindowAnimations(styleResId);
        }
    }

    /**
     * Shows the dialog docked at the given gravity, such as {@link Gravity#BOTTOM}.
     */
    public void show(int gravity) {
        if (mWindow != null) {
            mWindow.setGravity(gravity);
        }
        show();
    }

    @Override
    public void show() {
        super.show();
        onShow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        onDismiss();
    }

    protected abstract void onShow();

    protected abstract void onDismiss();
}
