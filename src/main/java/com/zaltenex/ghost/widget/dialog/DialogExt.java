package com.zaltenex.ghost.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A Dialog with the window set-ups the classroom's dialogs share: no title, transparent or
 * fullscreen window, a default width, and whether back or an outside tap closes it.
 */
public class DialogExt extends Dialog {

    public DialogExt(Context context) {
        super(context);
    }

    public DialogExt(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void applyNoTitle() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void applyTransparentWindow() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** No title and a transparent window: the content view draws the whole dialog. */
    public void applyDefaultStyle() {
        applyNoTitle();
        applyTransparentWindow();
    }

    /** Four fifths of the screen's width, the height wrapping the content. */
    public void applyDefaultSize() {
        int width = getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;
        setSize(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void applyFullscreen() {
        applyNoTitle();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** The width wraps the content; the height stays. */
    public void fitWidth() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    /** The height wraps the content; the width stays. */
    public void fitHeight() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    public void setSize(int width, int height) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = width;
        lp.height = height;
        getWindow().setAttributes(lp);
    }

    /** Caps the window's width; a narrower width stays. */
    public void setMaxWidth(int maxWidth) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (lp.width < 0 || lp.width > maxWidth) {
            lp.width = maxWidth;
            getWindow().setAttributes(lp);
        }
    }

    public void setDimEnabled(boolean enabled) {
        if (enabled) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public void setCancelOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }

    public void setCancelOnBack(boolean cancel) {
        setCancelable(cancel);
    }

    /** Moves the window down from where its gravity places it. */
    public void setOffsetY(int offsetY) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.y = offsetY;
        getWindow().setAttributes(lp);
    }

    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    public void setOutsideCancel(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }

    public void setBackCancel(boolean cancel) {
        setCancelable(cancel);
    }
}
