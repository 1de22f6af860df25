/*
 * Builds and shows the app's two-button dialog on top of CommonDialogV1. The Builder collects
 * texts, listeners, button styles and the title's look, and create() copies them into a new
 * dialog; show() does the same and then shows it. The button styles, title background and top
 * image wait in private fields until onStart applies them. Each button listener is wrapped so that
 * callers receive this HqDialog rather than the base dialog.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import com.lorlanex.android.platform.widget.R;

/**
 * The app's two-button dialog, on the common dialog's layout: the negative button on the left, the
 * positive one on the right. A button's style 1 is the highlighted choice, any other style plain.
 */
public class HqDialog extends CommonDialogV1 {

    /**
     * Receives the dialog that was clicked and the value that the base dialog passes as which.
     */
    public interface OnClickListener {
        void onClick(HqDialog dialog, int which);
    }

    /**
     * Button styles copied from the Builder; only the value 1 changes anything, in applyStyle.
     */
    private int leftStyle;
    private int rightStyle;
    /**
     * Drawable resource ids for the title; 0, the default, leaves the title as the layout has it.
     */
    private int titleBackground;
    private int topImage;

    public HqDialog(Context context) {
        super(context);
    }

    /**
     * Runs each time the dialog starts, so the styles are applied again on every show, after the
     * base dialog's own start work.
     */
    @Override
    protected void onStart() {
        super.onStart();
        applyStyle((Button) findViewById(R.id.comment_dialog_left_button), leftStyle);
        applyStyle(getRightButton(), rightStyle);
        if (titleBackground != 0) {
            findViewById(R.id.common_dialog_tv_title).setBackgroundResource(titleBackground);
        }
        // The image goes above the title text, at its own intrinsic size.
        if (topImage != 0) {
            ((TextView) findViewById(R.id.common_dialog_tv_title))
                    .setCompoundDrawablesWithIntrinsicBounds(0, topImage, 0, 0);
        }
    }

    /**
     * A null button, or any style other than 1, leaves the button as the layout made it.
     */
    private static void applyStyle(Button button, int style) {
        if (button != null && style == 1) {
            button.setTextColor(Color.parseColor("#FF1E7CF9"));
            button.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence negativeText;
        private CharSequence positiveText;
        private OnClickListener negativeListener;
        private OnClickListener positiveListener;
        private int negativeStyle;
        private int positiveStyle;
        private int titleBackground;
        private int topImage;
        private boolean showClose;
        /**
         * Cancelable by default; setCancelable(false) stops the back key from closing the dialog.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            title = context.getString(titleId);
            return this;
        }

        public Builder setMessage(int messageId) {
            message = context.getString(messageId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setTitleBackground(int drawableId) {
            titleBackground = drawableId;
            return this;
        }

        /** A picture over the title. */
        public Builder setTopImage(int drawableId) {
            topImage = drawableId;
            return this;
        }

        /**
         * Content is another name for the message.
         */
        public Builder setContent(CharSequence content) {
            return setMessage(content);
        }

        public Builder setContent(int contentId) {
            return setMessage(contentId);
        }

        /** Whether the dialog can be closed without a button, by a tap beside it. */
        public Builder setShowClose(boolean showClose) {
            this.showClose = showClose;
            return this;
        }

        /**
         * Left is the negative button; this text is used as given, while the int overloads look
         * the text up in the context's resources.
         */
        public Builder setLeftButton(CharSequence text, OnClickListener listener, int style) {
            negativeText = text;
            negativeListener = listener;
            negativeStyle = style;
            return this;
        }

        public Builder setLeftButton(int textId, OnClickListener listener, int style) {
            return setNegativeButton(textId, listener, style);
        }

        public Builder setRightButton(int textId, OnClickListener listener, int style) {
            return setPositiveButton(textId, listener, style);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public HqDialog show() {
            HqDialog dialog = create();
            dialog.show();
            return dialog;
        }

        public Builder setNegativeButton(int textId, OnClickListener listener, int style) {
            negativeText = context.getString(textId);
            negativeListener = listener;
            negativeStyle = style;
            return this;
        }

        public Builder setPositiveButton(int textId, OnClickListener listener, int style) {
            positiveText = context.getString(textId);
            positiveListener = listener;
            positiveStyle = style;
            return this;
        }

        /**
         * Each call makes a new dialog from the current settings, so one Builder can make several
         * dialogs.
         */
        public HqDialog create() {
            final HqDialog dialog = new HqDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setLeftBtnText(negativeText);
            dialog.setRightBtnText(positiveText);
            dialog.leftStyle = negativeStyle;
            dialog.rightStyle = positiveStyle;
            dialog.titleBackground = titleBackground;
            dialog.topImage = topImage;
            dialog.setCancelable(cancelable);
            // showClose can only turn on closing by an outside tap; when it is false, the base
            // dialog's own setting is kept.
            if (showClose) {
                dialog.setCanceledOnTouchOutside(true);
            }
            // The lambdas read the Builder's listener fields at click time, not at creation, so
            // changing the Builder later changes what a click does; a null listener makes the
            // click do nothing here.
            dialog.setLeftButtonClickListener((d, which) -> {
                if (negativeListener != null) {
                    negativeListener.onClick(dialog, which);
                }
            });
            dialog.setRightButtonClickListener((d, which) -> {
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, which);
                }
            });
            return dialog;
        }
    }
}
