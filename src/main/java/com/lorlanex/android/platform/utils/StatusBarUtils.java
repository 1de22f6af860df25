package com.lorlanex.android.platform.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.TouchDelegate;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class StatusBarUtils {

    /** The status bar every screen starts with: white, with dark text and icons. */
    public static void setStatusBar(Activity activity, Application application) {
        StatusBarUtil.setStatusBarColor(activity, Color.WHITE);
        StatusBarUtil.setLightStatusBar(activity, true);
    }

    public static void setViewPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }

    /** Moves a view's content below the status bar of a screen drawn under it: its top padding grows by the bar's height. */
    public static void fitStatusBar(Context context, View view) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Widens a small view's touch area by the given pixels on each side, through its parent's TouchDelegate. */
    public static void expandTouchArea(final View view, final int left, final int top, final int right, final int bottom) {
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        parent.post(() -> {
            Rect area = new Rect();
            view.getHitRect(area);
            area.set(area.left - left, area.top - top, area.right + right, area.bottom + bottom);
            parent.setTouchDelegate(new TouchDelegate(area, view));
        });
    }

    /** Tablets: the large and extra-large screen size classes. */
    public static boolean isLargeScreen(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Width in pixels of text drawn with paint; rect receives its bounds. */
    public static int getTextWidth(String text, Paint paint, Rect rect) {
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }
}
