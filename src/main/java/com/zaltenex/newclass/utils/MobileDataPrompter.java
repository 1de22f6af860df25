package com.zaltenex.newclass.utils;

import android.app.Activity;

import com.lorlanex.android.platform.widgets.CommonDialog;

/**
 * Asks the user before something runs on mobile data.
 */
public class MobileDataPrompter {

    /** A dialog with a cancel (left) and a confirm (right) button; each runs its action. */
    public static void showConfirmDialog(Activity activity, String title, String message, String confirmText,
                                         String cancelText, Runnable onConfirm, Runnable onCancel) {
        new CommonDialog.Builder(activity).setTitle(title).setMessage(message)
                .setLeftButton(cancelText, (dialog, which) -> onCancel.run())
                .setRightButton(confirmText, (dialog, which) -> onConfirm.run())
                .setCancelable(false)
                .show();
    }
}
