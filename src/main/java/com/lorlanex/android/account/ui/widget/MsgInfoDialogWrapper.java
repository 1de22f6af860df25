package com.lorlanex.android.account.ui.widget;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.lorlanex.android.account.entity.MsgInfo;

/**
 * Shows a server message that came with a login answer. Confirming passes on the message's push
 * account (cid); closing it any other way is a dismiss.
 */
public class MsgInfoDialogWrapper {

    public interface OnActionListener {

        void onConfirm(String cid);

        void onDismiss();
    }

    private final Activity activity;
    private OnActionListener listener;

    public MsgInfoDialogWrapper(Activity activity) {
        this.activity = activity;
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    public void show(MsgInfo msgInfo) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(msgInfo.title)
                .setMessage(msgInfo.msg)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onConfirm(msgInfo.cid);
                    }
                })
                .setOnCancelListener(dialog -> {
                    if (listener != null) {
                        listener.onDismiss();
                    }
                })
                .show();
    }
}
