/*
 * Notice dialog with a title, message, confirm button and optional close button, laid out through
 * view binding. The setters only store values and onCreate copies them into the views, so they
 * take effect when set before the dialog is first shown; setConfirmBackground instead writes to
 * the button at once. Confirm dismisses the dialog and then runs the confirm listener, if any.
 */
package com.lorlanex.android.platform.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.widget.R;
import com.lorlanex.android.platform.widget.databinding.DialogBulletinBinding;

public class BulletinDialog extends Dialog {

    private String confirmText;
    private String title;
    private String message;
    View.OnClickListener confirmListener;
    private boolean cancelVisible = true;

    public DialogBulletinBinding binding;

    public BulletinDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        // Inflated in the constructor rather than in onCreate, so setConfirmBackground and the
        // public binding field work before show.
        binding = DialogBulletinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The dialog is dismissed before the listener runs, and a null listener just
                // closes it.
                if (confirmListener != null) {
                    confirmListener.onClick(view);
                }
            }
        });
        if (cancelVisible) {
            binding.closeButton.setVisibility(View.VISIBLE);
            binding.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } else {
            binding.closeButton.setVisibility(View.GONE);
        }
        binding.titleText.setText(title);
        binding.messageText.setText(message);
        // An empty or null confirmText keeps the button text from the layout.
        if (!TextUtils.isEmpty(confirmText)) {
            binding.confirmButton.setText(confirmText);
        }
    }

    public BulletinDialog setTitleText(String title) {
        this.title = title;
        return this;
    }

    public BulletinDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public BulletinDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public BulletinDialog setConfirmBackground(int

                                                       confirmBackground) {
        binding.confirmButton.setBackgroundResource(confirmBackground);
        return this;
    }

    /**
     * Read only in onCreate, so changing it after the first show has no effect.
     */
    public void setCancelVisible(boolean cancelVisible) {
        this.cancelVisible = cancelVisible;
    }

    public View.OnClickListener getConfirmListener() {
        return confirmListener;
    }

    public BulletinDialog setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
        return this;
    }
}
