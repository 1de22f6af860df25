package com.zaltenex.ghost.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One loading indicator at a time over the screen: show replaces the one showing, hide removes it.
 */
public final class LoadingHelper {
    private static ProgressDialog dialog;

    private LoadingHelper() {
    }

    public static void show(Context context, boolean cancelable) {
        hide();
        dialog = new ProgressDialog(context);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void hide() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
