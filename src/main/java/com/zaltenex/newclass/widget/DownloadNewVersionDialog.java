/*
 * Wraps an inflated layout binding in a themed dialog. Callers set the listener, may relabel the
 * button, show the dialog, and pass percent values to setProgress as the download advances.
 */
package com.zaltenex.newclass.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.binding.DialogDownloadUpdateNewversionBinding;

/**
 * Shows how far the new version's download has come, with a button that cancels it (event
 * EVENT_CANCEL to the listener).
 */
public class DownloadNewVersionDialog extends Dialog {

    public static final int EVENT_CANCEL = 3;

    public interface OnEventListener {
        void onEvent(int event);
    }

    private final DialogDownloadUpdateNewversionBinding binding;
    private OnEventListener listener;

    public DownloadNewVersionDialog(Context context) {
        super(context, R.style.common_dialog);
        binding = DialogDownloadUpdateNewversionBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        // Back presses and touches outside cannot close the dialog, so the cancel button is the
        // user's only way out.
        setCancelable(false);
        binding.cancelButton.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so a listener that shows another
            // dialog finds this one already gone.
            dismiss();
            if (listener != null) {
                listener.onEvent(EVENT_CANCEL);
            }
        });
    }

    public void setCancelButtonText(CharSequence text) {
        binding.cancelButton.setText(text);
    }

    public void setOnEventListener(OnEventListener listener) {
        this.listener = listener;
    }

    /** progress in percent, 0 to 100. */
    public void setProgress(int progress) {
        binding.progressBar.setProgress(progress);
    }
}
