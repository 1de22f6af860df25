/*
 * Adapts the inherited dialog to the names its callers use: the many set*Text and set*Listener
 * methods are aliases that forward to the base setters, with positive mapped to the right button
 * and negative to the left. Builder collects texts, listeners and flags, and create copies them
 * onto a new dialog in one pass. The one behaviour added on top is an optional left button that
 * keeps the dialog open. create stores the left listener and the flag on the dialog, and
 * setupView, after the base's own setup, then replaces the left button's click handler.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorlanex.android.platform.widget.R;

/**
 * The app's confirm dialog: a title, a message and up to three buttons, built with
 * {@link Builder}. Button listeners hear the dialog and which button (WHICH_BUTTON_*).
 */
public class CommonDialog extends CommonDialogV1 {

    public interface OnDialogButtonClickListener extends ButtonClickListener {
        void onClick(CommonDialog dialog, int which);

        /**
         * Bridges to the base listener type by casting the dialog back to CommonDialog before
         * calling the two-argument onClick above.
         */
        @Override
        default void onClick(CommonDialogV1 dialog, int which) {
            onClick((CommonDialog) dialog, which);
        }
    }

    public CommonDialog(Context context) {
        super(context);
    }

    /**
     * The dialog's views (the question pages set the message's gravity before show()): the
     * layout is created on first use.
     */
    public Views getCommonBinding() {
        // create() makes the dialog build its content first, so the message view can be found
        // before show(); a new wrapper is returned on each call.
        create();
        return new Views((TextView) findViewById(R.id.common_dialog_tv_message));
    }

    /** The window's background colour (0 leaves only the content view's own background). */
    public void setBackgroundColor(int color) {
        if (getWindow() != null) {
            // Replaces the window background with a flat ColorDrawable; with no window the call
            // does nothing.
            getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(color));
        }
    }

    public static class Views {
        public final TextView tvMessage;

        Views(TextView tvMessage) {
            this.tvMessage = tvMessage;
        }
    }

    /**
     * setLeftButtonText, setNegativeButtonText and setNegativeText all write the same left button
     * text, so the last of them called wins.
     */
    public void setLeftButtonText(CharSequence text) {
        setLeftBtnText(text);
    }

    public void setRightButtonText(CharSequence text) {
        setRightBtnText(text);
    }

    /** The text of a dialog's only button, the middle one. */
    public void setButtonText(CharSequence text) {
        setMiddleText(text);
    }

    public void setContentText(CharSequence text) {
        setMessage(text);
    }

    /** The confirming button, drawn on the right. */
    public void setPositiveButtonText(CharSequence text) {
        setRightBtnText(text);
    }

    public void setNegativeButtonText(CharSequence text) {
        setLeftBtnText(text);
    }

    public void setContent(CharSequence text) {
        setMessage(text);
    }

    public void setPositiveText(CharSequence text) {
        setRightBtnText(text);
    }

    public void setNegativeText(CharSequence text) {
        setLeftBtnText(text);
    }

    /**
     * setPositiveListener, setPositiveButtonClickListener and setOnRightButtonClickListener all
     * register on the right button.
     */
    public void setPositiveListener(OnDialogButtonClickListener listener) {
        setRightButtonClickListener(listener);
    }

    public void setNegativeListener(OnDialogButtonClickListener listener) {
        setLeftButtonClickListener(listener);
    }

    public void setPositiveButtonClickListener(OnDialogButtonClickListener listener) {
        setRightButtonClickListener(listener);
    }

    public void setOnLeftButtonClickListener(OnDialogButtonClickListener listener) {
        setLeftButtonClickListener(listener);
    }

    public void setOnRightButtonClickListener(OnDialogButtonClickListener listener) {
        setRightButtonClickListener(listener);
    }

    /** When false, the left button leaves the dialog open and its listener closes it. */
    private boolean leftClickDismiss = true;
    /**
     * Set only by Builder.create; read by the replacement left click handler in setupView.
     */
    private OnDialogButtonClickListener leftListener;

    /** A view shown under the message; set before the dialog is first shown. */
    public void setCustomView(View view) {
        setView(view);
    }

    @Override
    protected void setupView() {
        super.setupView();
        // Runs only when the builder asked the left button not to dismiss; the replacement handler
        // only calls leftListener, so closing the dialog is left to that listener.
        if (!leftClickDismiss && mLeftBtn != null) {
            mLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (leftListener != null) {
                        leftListener.onClick(CommonDialog.this, WHICH_BUTTON_LEFT);
                    }
                }
            });
        }
    }

    /** Padding of the dialog's window at its left and right edges, in pixels. */
    public void setWindowPadding(int left, int right) {
        if (getWindow() != null) {
            View decorView = getWindow().getDecorView();
            // Only the horizontal padding changes; the decor view's current top and bottom padding
            // are passed back unchanged.
            decorView.setPadding(left, decorView.getPaddingTop(), right, decorView.getPaddingBottom());
        }
    }

    /**
     * Holds every value until create; each setter returns the builder for chaining, and the int
     * overloads resolve text through Context.getText.
     */
    public static class Builder {

        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence leftText;
        private CharSequence middleText;
        private CharSequence rightText;
        private OnDialogButtonClickListener leftListener;
        private OnDialogButtonClickListener middleListener;
        private OnDialogButtonClickListener rightListener;
        private View view;
        private boolean cancelable = true;
        /**
         * Boxed so that unset (null) can be told apart from false; create then falls back to
         * cancelable.
         */
        private Boolean canceledOnTouchOutside;
        private boolean leftDismiss = true;

        public Builder(Context context) {
            this.context = context;
        }

        private CharSequence text(int resId) {
            return context.getText(resId);
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int titleId) {
            return setTitle(text(titleId));
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessageText(CharSequence message) {
            return setMessage(message);
        }

        public Builder setMessage(int messageId) {
            return setMessage(text(messageId));
        }

        public Builder setLeftButton(CharSequence text, OnDialogButtonClickListener l) {
            leftText = text;
            leftListener = l;
            return this;
        }

        /** With dismissOnClick false the dialog stays open after the left click. */
        public Builder setLeftButton(CharSequence text, OnDialogButtonClickListener l, boolean dismissOnClick) {
            // The flag stays on the builder, so a later two-argument setLeftButton call keeps it.
            leftDismiss = dismissOnClick;
            return setLeftButton(text, l);
        }

        public Builder setLeftButton(int textId, OnDialogButtonClickListener l) {
            return setLeftButton(text(textId), l);
        }

        public Builder setRightButton(CharSequence text, OnDialogButtonClickListener l) {
            rightText = text;
            rightListener = l;
            return this;
        }

        public Builder setRightButton(int textId, OnDialogButtonClickListener l) {
            return setRightButton(text(textId), l);
        }

        public Builder setCenterButton(CharSequence text, OnDialogButtonClickListener l) {
            middleText = text;
            middleListener = l;
            return this;
        }

        public Builder setCenterButton(int textId, OnDialogButtonClickListener l) {
            return setCenterButton(text(textId), l);
        }

        /** The confirming button, drawn on the right. */
        public Builder setPositiveButton(CharSequence text, OnDialogButtonClickListener l) {
            return setRightButton(text, l);
        }

        public Builder setPositiveButton(int textId, OnDialogButtonClickListener l) {
            return setRightButton(textId, l);
        }

        /** The declining button, drawn on the left. */
        public Builder setNegativeButton(CharSequence text, OnDialogButtonClickListener l) {
            return setLeftButton(text, l);
        }

        public Builder setNegativeButton(int textId, OnDialogButtonClickListener l) {
            return setLeftButton(textId, l);
        }

        public Builder setContentView(View view) {
            this.view = view;
            return this;
        }

        public Builder setView(View view) {
            return setContentView(view);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(context);
            // Every field is copied, including nulls, so an unset text or listener reaches the
            // base setter as null.
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setLeftBtnText(leftText);
            dialog.setMiddleText(middleText);
            dialog.setRightBtnText(rightText);
            dialog.setLeftButtonClickListener(leftListener);
            // The listener is kept on the dialog as well, because setupView's replacement left
            // handler reads it from there.
            dialog.leftListener = leftListener;
            // Copied before the dialog shows, so setupView can tell whether the left click should
            // dismiss.
            dialog.leftClickDismiss = leftDismiss;
            dialog.setMiddleButtonClickListener(middleListener);
            dialog.setRightButtonClickListener(rightListener);
            dialog.setView(view);
            dialog.setCancelable(cancelable);
            // E.g. setCancelable(false) alone also stops touches outside from cancelling, while
            // setCanceledOnTouchOutside(true) given as well overrides that default.
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside != null ? canceledOnTouchOutside : cancelable);
            return dialog;
        }

        public CommonDialog build() {
            return create();
        }

        /**
         * Same result as create and build.
         */
        public CommonDialog a() {
            return create();
        }

        public CommonDialog show() {
            // Builds a fresh dialog on every call, so calling show twice shows two dialogs.
            CommonDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
