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

    /** Tells that downloads on mobile data are off and opens the settings where they are allowed. */
    public static void showPrompt(Activity activity) {
        if (activity == null) {
            return;
        }
        com.lorlanex.android.platform.utils.ToastUtil.showMessage(activity, "请打开允许非wifi模式下下载");
        com.zaltenex.newclass.utils.RouteNavigator.startSetup(activity);
    }

    /** Tells that playing goes on over mobile data; the confirm button runs the listener. */
    public static void show(Activity activity, CommonDialog.OnDialogButtonClickListener onConfirm) {
        new CommonDialog.Builder(activity).setTitle(com.zaltenex.newclass.R.string.tips)
                .setMessage(com.zaltenex.newclass.R.string.mobile_data_play_message)
                .setLeftButton(com.zaltenex.newclass.R.string.mobile_data_play_cancel, null)
                .setRightButton(com.zaltenex.newclass.R.string.mobile_data_play_confirm, onConfirm)
                .show();
    }
}
