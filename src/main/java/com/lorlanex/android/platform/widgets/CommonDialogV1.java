/*
 * Shows a modal dialog with an optional title, message, tips line, custom view and up to three
 * text buttons, where each part appears only if content for it was stored before the view is
 * built. Setters store text and listeners in fields, and most of them also push the text to the
 * widget once it exists. setupView runs from onCreate after setContentView and decides every
 * part's visibility from those stored fields, so values set before the first show shape the
 * layout. Builder gathers values in CommonDialogParams, whose apply copies them into a new dialog
 * before the cancel flags are set. A button click dismisses the dialog (the right button only when
 * autoClickDismiss is true) and then tells that button's listener which button it was.
 */
package com.lorlanex.android.platform.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorlanex.android.platform.widget.R;

import org.jetbrains.annotations.NotNull;

public class CommonDialogV1 extends Dialog {

    /**
     * Passed as the which argument of ButtonClickListener.onClick, so one listener shared by
     * several buttons can tell them apart: 1 is left, 2 is middle, 3 is right.
     */
    public static final int WHICH_BUTTON_LEFT = 1;
    public static final int WHICH_BUTTON_MIDDLE = 2;
    public static final int WHICH_BUTTON_RIGHT = 3;

    private TextView mTitleTv;
    private TextView mMessageTv;
    private TextView mTipsTv;
    private View mContentPanel;
    private FrameLayout mCustomPanel;
    private FrameLayout mCustomView;

    /**
     * Content stored by the setters and read by setupView when the view is built; null or empty
     * text hides the matching part at that point.
     */
    private CharSequence mTitle;
    private CharSequence mMessage;
    protected CharSequence mTipsText;
    private View mView;

    protected Button mLeftBtn;
    protected CharSequence mLeftText;

    private Button mMiddleBtn;
    private ButtonClickListener mMiddleButtonClickListener;
    protected CharSequence mMiddleText;

    protected Button mRightBtn;

    protected CharSequence mRightText;
    private ButtonClickListener mLeftButtonClickListener;
    private ButtonClickListener mRightButtonClickListener;

    protected View mLineDivider;
    private View mLeftDivider;
    private View mRightDivider;

    /**
     * Read each time the right button is clicked, not when the view is built, so changing it after
     * the dialog is shown still takes effect. When it is false the dialog stays open and the right
     * listener must dismiss it. CommonDialogParams.apply always overwrites it.
     */
    public boolean autoClickDismiss = true;

    /**
     * A subclass may return another layout, but it must contain every id that setupView
     * dereferences without a null check: title, message, content panel, custom panel and frame,
     * and all three buttons.
     */
    protected int getLayoutResId() {
        return R.layout.platform_dialog_common;
    }

    public CommonDialogV1(Context context) {
        super(context, R.style.common_dialog);
    }

    public Button getRightButton(){
        return mRightBtn;
    }

    /**
     * Hides the whole bottom panel when both the left and the right text are empty; the middle
     * text is not checked here. setupView calls this last, after the buttons have been configured.
     */
    protected void handleEmptyText() {

        if (TextUtils.isEmpty(mLeftText) && TextUtils.isEmpty(mRightText)) {
            findViewById(R.id.common_dialog_bottom_panel).setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before setupView, because setupView finds every widget by id in this layout.
        setContentView(getLayoutResId());

        setupView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // mLeftBtn is assigned in setupView, so it is not null here even when the button was
        // hidden. Android does not give focus to a view that is not visible, so in that case the
        // request has no effect.
        mLeftBtn.requestFocus();
    }

    /**
     * Does nothing before onCreate, because mCustomView is assigned in setupView. The left and
     * right padding are always reset to 0.
     */
    public void setCustomViewPadding(int top, int bottom) {
        if (mCustomView != null) {
            mCustomView.setPadding(0, top, 0, bottom);
        }
    }

    /**
     * Stores the text for setupView and updates the button if it already exists. Visibility and
     * the click handler are not touched, so a button hidden at creation stays hidden after this
     * call.
     */
    public void setLeftBtnText(CharSequence text) {
        mLeftText = text;
        if (mLeftBtn != null) {
            mLeftBtn.setText(text);
        }
    }

    public void setLeftButtonClickListener(ButtonClickListener listener) {
        mLeftButtonClickListener = listener;
    }

    public void setMessage(CharSequence text) {
        mMessage = text;
        if (mMessageTv != null) {
            mMessageTv.setText(text);
        }
    }

    public void setMiddleButtonClickListener(ButtonClickListener listener) {
        mMiddleButtonClickListener = listener;
    }

    public void setMiddleText(CharSequence text) {
        this.mMiddleText = text;
        if (mMiddleBtn != null) {
            mMiddleBtn.setText(text);
        }
    }

    public void setRightBtnText(CharSequence text) {
        mRightText = text;
        if (mRightBtn != null) {
            mRightBtn.setText(text);
        }
    }

    public void setRightButtonClickListener(ButtonClickListener listener) {
        mRightButtonClickListener = listener;
    }

    /**
     * Empty text is stored but neither clears nor hides a tips view that is already showing, so
     * the view keeps its old text. Non-empty text updates the view and makes it visible.
     */
    public void setTipsText(CharSequence text) {
        mTipsText = text;
        if (null != mTipsTv && !TextUtils.isEmpty(text)) {
            mTipsTv.setText(text);
            mTipsTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitle(CharSequence text) {
        mTitle = text;
        if (mTitleTv != null) {
            mTitleTv.setText(text);
        }
    }

    /**
     * The view is only added inside setupView, so it must be set before the dialog is first shown.
     * A later call just replaces the field.
     */
    public void setView(View view) {
        mView = view;
    }

    public interface ButtonClickListener {
        public abstract void onClick(CommonDialogV1 dialog, int which);
    }

    /**
     * Runs once per onCreate. For each part it looks up the widget and either hides it or fills it
     * from the stored field; buttons with text also get click handlers.
     */
    protected void setupView() {

        mTitleTv = findViewById(R.id.common_dialog_tv_title);
        if (TextUtils.isEmpty(mTitle)) {
            mTitleTv.setVisibility(View.GONE);
        } else {
            mTitleTv.setText(mTitle);
        }

        mMessageTv = findViewById(R.id.common_dialog_tv_message);
        mTipsTv = findViewById(R.id.common_dialog_tv_tips);

        mContentPanel = findViewById(R.id.common_dialog_content_panel);
        if (TextUtils.isEmpty(mMessage)) {
            mContentPanel.setVisibility(View.GONE);
        } else {
            mMessageTv.setText(mMessage);
        }

        mCustomPanel = findViewById(R.id.common_dialog_custom_panel);

        mCustomView = findViewById(R.id.common_dialog_custom);
        if (mView == null) {
            mCustomPanel.setVisibility(View.GONE);
        } else {
            // The custom view fills the frame in both directions. Its parent frame's padding is
            // the one set by setCustomViewPadding.
            mCustomView.addView(mView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        mLineDivider = findViewById(R.id.common_dialog_divider);

        mLeftDivider = findViewById(R.id.common_divider_left);
        mRightDivider = findViewById(R.id.common_divider_right);

        mLeftBtn = findViewById(R.id.comment_dialog_left_button);
        mRightBtn = findViewById(R.id.comment_dialog_right_button);

        mMiddleBtn = findViewById(R.id.common_dialog_middle_button);

        // All three dividers start hidden. The left divider is shown only with left text and the
        // right divider only with middle text. mLineDivider stays hidden here, and subclasses can
        // reach it because it is protected.
        if(mLineDivider != null){
            mLineDivider.setVisibility(View.GONE);
        }

        if(mLeftDivider != null){
            mLeftDivider.setVisibility(View.GONE);
        }

        if(mRightDivider != null){
            mRightDivider.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(mLeftText)) {
            mLeftBtn.setVisibility(View.GONE);

        } else {
            if(mLeftDivider != null){
                mLeftDivider.setVisibility(View.VISIBLE);
            }
            mLeftBtn.setText(mLeftText);
            // Dismisses before notifying, so the listener sees a closed dialog and receives the
            // dialog itself plus WHICH_BUTTON_LEFT.
            mLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mLeftButtonClickListener != null) {
                        mLeftButtonClickListener.onClick(CommonDialogV1.this, WHICH_BUTTON_LEFT);
                    }
                }
            });
        }

        if (TextUtils.isEmpty(mMiddleText)) {
            mMiddleBtn.setVisibility(View.GONE);

        } else {
            if(mRightDivider != null){
                mRightDivider.setVisibility(View.VISIBLE);
            }

            mMiddleBtn.setVisibility(View.VISIBLE);
            mMiddleBtn.setText(mMiddleText);
            mMiddleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mMiddleButtonClickListener != null) {
                        mMiddleButtonClickListener.onClick(CommonDialogV1.this, WHICH_BUTTON_MIDDLE);
                    }
                }
            });
        }

        if (null != mTipsTv) {
            if (TextUtils.isEmpty(mTipsText)) {
                mTipsTv.setVisibility(View.GONE);
            } else {
                mTipsTv.setVisibility(View.VISIBLE);
                mTipsTv.setText(mTipsText);
            }
        }

        if (TextUtils.isEmpty(mRightText)) {
            mRightBtn.setVisibility(View.GONE);

        } else {
            mRightBtn.setText(mRightText);
            // Unlike the left and middle buttons, dismissal here depends on autoClickDismiss. The
            // listener is called whether or not the dialog was dismissed.
            mRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (autoClickDismiss) {
                        dismiss();
                    }
                    if (mRightButtonClickListener != null) {
                        mRightButtonClickListener.onClick(CommonDialogV1.this, WHICH_BUTTON_RIGHT);
                    }
                }
            });
        }

        handleEmptyText();
    }

    /**
     * Collects settings in P; each setter returns this, so calls can be chained before create or
     * show.
     */
    public static class Builder {

        protected final CommonDialogParams P;

        public Builder(Context context) {
            P = new CommonDialogParams(context);
        }

        /**
         * Params default cancelable to false, so a built dialog cannot be cancelled unless
         * setCancelable(true) was called. The touch-outside flag is only applied when the dialog
         * is cancelable. For example, setCancelable(false) with setCanceledOnTouchOutside(true)
         * leaves Dialog's own setting unchanged.
         */
        public CommonDialogV1 create() {

            final CommonDialogV1 dialog = createDialog(P.context);
            P.apply(dialog);
            dialog.setCancelable(P.cancelable);
            if (P.cancelable) {
                dialog.setCanceledOnTouchOutside(P.canceledOnTouchOutside);
            }
            return dialog;
        }

        @NotNull
        protected CommonDialogV1 createDialog(Context context) {
            return new CommonDialogV1(context);
        }

        public Builder setCancelable(boolean cancelable) {
            P.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            P.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Overloads that take a resource id resolve the text through P.context.getText when they
         * are called, not when the dialog is created.
         */
        public Builder setLeftButton(int textId, ButtonClickListener l) {
            P.leftText = P.context.getText(textId);
            P.leftClickListener = l;
            return this;
        }

        public Builder setMessage(int messageId) {
            P.message = P.context.getText(messageId);
            return this;
        }

        public Builder setMiddleButton(int textId, ButtonClickListener l) {
            P.middleText = P.context.getText(textId);
            P.middleClickListener = l;
            return this;
        }

        public Builder setRightButton(int textId, ButtonClickListener l) {
            P.rightText = P.context.getText(textId);
            P.rightClickListener = l;
            return this;
        }

        public Builder setTipsText(CharSequence text) {
            P.tipsText = text;
            return this;
        }

        public Builder setTitle(int titleId) {
            P.title = P.context.getText(titleId);
            return this;
        }

        public Builder setView(View view) {
            P.view = view;
            return this;
        }

        /**
         * Builds the dialog, shows it, and returns it so the caller can dismiss it or change it
         * later.
         */
        public CommonDialogV1 show() {
            CommonDialogV1 mDialog = create();
            mDialog.show();
            return mDialog;
        }

        public Builder setMessage(CharSequence message) {
            P.message = message;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            P.title = title;
            return this;
        }

        public Builder setLeftButton(CharSequence text, ButtonClickListener l) {
            P.leftText = text;
            P.leftClickListener = l;
            return this;
        }

        public Builder setMessage(CharSequence message, boolean lefttext) {
            P.message = message;
            P.messageFlag = lefttext;
            return this;
        }

        public Builder setMiddleButton(CharSequence text, ButtonClickListener l) {
            P.middleText = text;
            P.middleClickListener = l;
            return this;
        }

        /**
         * Sets the text and listener through the two-argument overload, then records whether
         * clicking should dismiss the dialog.
         */
        public Builder setRightButton(int textId, ButtonClickListener l,
                boolean isAutoDismiss) {
            setRightButton(textId, l);
            P.autoClickDismiss = isAutoDismiss;
            return this;
        }

        public Builder setRightButton(CharSequence text, ButtonClickListener l) {
            P.rightText = text;
            P.rightClickListener = l;
            return this;
        }

        public Builder setRightButton(CharSequence text, ButtonClickListener l,
                boolean isAutoDismiss) {
            setRightButton(text, l);
            P.autoClickDismiss = isAutoDismiss;
            return this;
        }
    }

    /**
     * Plain holder for Builder values. Defaults: not cancelable, cancel on touch outside,
     * auto-dismiss on a right-button click.
     */
    public static class CommonDialogParams {
        public final Context context;
        public CharSequence title;
        public CharSequence message;
        public CharSequence leftText;
        public CharSequence rightText;
        public CharSequence middleText;
        public CharSequence tipsText;
        public View view;
        public ButtonClickListener leftClickListener;
        public ButtonClickListener middleClickListener;
        public ButtonClickListener rightClickListener;
        public boolean messageFlag;
        public boolean cancelable;
        public boolean canceledOnTouchOutside = true;
        public boolean autoClickDismiss = true;

        public CommonDialogParams(Context context) {
            this.context = context;
        }

        /**
         * Null fields are skipped, which leaves the dialog's own defaults in place. Empty but
         * non-null text is passed on, and setupView then hides that part. A listener is applied
         * only together with its button's text, so a listener given with null text is dropped.
         * autoClickDismiss is always copied.
         */
        public void apply(CommonDialogV1 dialog) {
            if (title != null) {
                dialog.setTitle(title);
            }
            if (message != null) {
                dialog.setMessage(message);
            }
            if (view != null) {
                dialog.setView(view);
            }
            if (tipsText != null) {
                dialog.setTipsText(tipsText);
            }
            if (leftText != null) {
                dialog.setLeftBtnText(leftText);
                dialog.setLeftButtonClickListener(leftClickListener);
            }
            if (rightText != null) {
                dialog.setRightBtnText(rightText);
                dialog.setRightButtonClickListener(rightClickListener);
            }

            if (middleText != null) {
                dialog.setMiddleText(middleText);
                dialog.setMiddleButtonClickListener(middleClickListener);
            }
            dialog.autoClickDismiss = autoClickDismiss;
        }
    }

}
