/*
 * Builds a progress dialog in code and tracks it in one static field. Each public show variant
 * ends in the private showWithMessage, which dismisses the tracked dialog before it builds the new
 * one, so at most one is tracked. Each dismiss variant ends in dismissLoadingDialog. The layout is
 * a vertical, centred column with a spinner and, when a message is given, white text under it, on
 * a translucent black window.
 */
package com.lorlanex.android.platform.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One app-wide loading dialog: showing it again replaces the previous one, and every dismiss
 * variant closes whichever is shown.
 */
public final class LoadingDialogUtils {

    /**
     * The last dialog shown, or null after a dismiss; while set, it keeps that dialog's context
     * reachable.
     */
    private static Dialog sDialog;

    private LoadingDialogUtils() {}

    public static Dialog showLoadingDialog(Context context) {
        // Cancelable by default: the back key can close it, but a touch outside never can, because
        // setCanceledOnTouchOutside is always false.
        return showWithMessage(context, null, true);
    }

    public static Dialog showLoadingDialog(Context context, boolean cancelable) {
        return showWithMessage(context, null, cancelable);
    }

    public static Dialog showLoading(Context context) {
        return showLoadingDialog(context);
    }

    public static Dialog showLoading(Context context, boolean cancelable) {
        return showLoadingDialog(context, cancelable);
    }

    public static Dialog show(Context context) {
        return showLoadingDialog(context);
    }

    public static Dialog show(Context context, boolean cancelable) {
        return showLoadingDialog(context, cancelable);
    }

    public static Dialog showWithMessage(Context context, String message) {
        return showWithMessage(context, message, true);
    }

    private static Dialog showWithMessage(Context context, String message, boolean cancelable) {
        // Nothing is shown for a null context or an activity that is finishing, so every show
        // variant can return null and callers must allow for it.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return null;
        }
        // Done before building, so sDialog never points at a dialog that has been replaced and
        // left on screen.
        dismissLoadingDialog();
        Dialog dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 16 dp on each side, turned into pixels for this context's density.
        int pad = DensityUtils.dpToPx(context, 16);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        if (message != null) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            layout.addView(text);
        }
        dialog.setContentView(layout);
        if (dialog.getWindow() != null) {
            // ARGB colour: alpha 0x99 (153 of 255) over black. getWindow can be null, hence the
            // guard.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x99000000));
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Stored only after show returns; if show throws, the field stays null because the dismiss
        // above already cleared it.
        sDialog = dialog;
        return dialog;
    }

    public static boolean isActive() {
        // False once the user has cancelled the dialog with back, even though sDialog still holds
        // it until the next dismiss.
        return sDialog != null && sDialog.isShowing();
    }

    public static void dismissLoadingDialog() {
        Dialog dialog = sDialog;
        // Cleared before dismissing, so the field is never left stale even when dismiss throws. A
        // dialog that is no longer showing is simply dropped.
        sDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window was already gone with its activity
            }
        }
    }

    public static void dismiss() {
        dismissLoadingDialog();
    }

    public static void dismissLoading() {
        dismissLoadingDialog();
    }

    public static void hide() {
        dismissLoadingDialog();
    }

    public static void hideLoading() {
        dismissLoadingDialog();
    }

    public static void hideLoadingDialog() {
        dismissLoadingDialog();
    }
}
