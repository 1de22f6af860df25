/*
 * Builder keeps texts and listeners in fields and touches the dialog only in setCancelable; build
 * inflates the layout and binds each view by id, and show makes that view the dialog's content and
 * shows it. A view already built ignores later setter calls, so set everything first.
 */
package com.zaltenex.ghost.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaltenex.edu.R;

/**
 * The classroom's message dialog content: a layout with a title, a message and up to two buttons
 * (lc_dlg_title, lc_dlg_message, lc_dlg_positive, lc_dlg_negative); a button runs its listener and
 * closes the dialog.
 */
public class CommonDialogView {

    public static class Builder {
        private final Dialog dialog;
        /**
         * Default layout; a layout set instead may omit any of the four ids, and the missing views
         * are skipped.
         */
        private int layout = R.layout.lc_dlg_common_5;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Dialog dialog) {
            this.dialog = dialog;
        }

        public Builder setLayout(int layout) {
            this.layout = layout;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /** A single button: the positive one. */
        public Builder setButton(String text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(text, listener);
        }

        public Builder setCancelable(boolean cancelable) {
            // Applied to the dialog at once, unlike the other setters, which only take effect in
            // build.
            dialog.setCancelable(cancelable);
            return this;
        }

        /** The content view, to be set on the dialog by the caller. */
        public View build() {
            // Inflated with a null parent, so layout attributes on the layout's root such as
            // layout_width are dropped.
            View view = LayoutInflater.from(dialog.getContext()).inflate(layout, null);
            bindText(view, R.id.lc_dlg_title, title);
            bindText(view, R.id.lc_dlg_message, message);
            // A button without text is hidden, so setButton("OK", null) alone gives a dialog
            // showing only lc_dlg_positive.
            bindButton(view, R.id.lc_dlg_positive, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(view, R.id.lc_dlg_negative, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return view;
        }

        /** Sets the content on the dialog and shows it. */
        public Dialog show() {
            dialog.setContentView(build());
            dialog.show();
            return dialog;
        }

        private void bindText(View root, int id, String text) {
            TextView view = root.findViewById(id);
            if (view != null) {
                view.setText(text);
                // A null or empty title or message hides its view, so the layout closes up around
                // it.
                view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            }
        }

        private void bindButton(View root, int id, String text, final DialogInterface.OnClickListener listener, final int which) {
            TextView button = root.findViewById(id);
            if (button == null) {
                return;
            }
            // Only null hides a button; an empty string still shows it with no text, unlike
            // bindText.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // which is BUTTON_POSITIVE or BUTTON_NEGATIVE, so one listener can serve
                        // both buttons; it runs before dismiss, while the dialog still shows, and
                        // a null listener just closes the dialog.
                        listener.onClick(dialog, which);
                    }
                    dialog.dismiss();
                }
            });
        }
    }
}
