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

    /** The kick-out form: confirming hands on the message's page, if any. */
    public interface ActionListener {

        void onConfirm(String pageUrl);

        void onCancel();
    }

    private final Activity activity;
    private OnActionListener listener;
    private ActionListener actionListener;
    private AlertDialog kickDialog;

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

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /** Builds the dialog of msgInfo with confirm and cancel buttons; it can't be closed any other way. */
    public void setMsgInfo(MsgInfo msgInfo) {
        if (activity.isFinishing()) {
            return;
        }
        kickDialog = new AlertDialog.Builder(activity)
                .setTitle(msgInfo.title)
                .setMessage(msgInfo.msg)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (actionListener != null) {
                        actionListener.onConfirm(msgInfo.url);
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (actionListener != null) {
                        actionListener.onCancel();
                    }
                })
                .create();
    }

    /** Shows the dialog that setMsgInfo built. */
    public void show() {
        if (kickDialog != null) {
            kickDialog.show();
        }
    }
}
