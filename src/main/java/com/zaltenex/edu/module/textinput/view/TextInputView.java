/*
 * Drives a full-screen dialog for typing chat or answer text, shown on request from a presenter
 * through the TextInputContract view interface. The dialog is created once and reused; each
 * showInput call sets its height limit, keyboard state, chat mode, starting text and a time
 * provider backed by the presenter. Tapping the area above the input or pressing back cancels, and
 * the send button confirms non-empty text. Both paths dismiss the dialog and post a
 * DiscussMessageEvent with the mode, action and text. The dialog also attaches an
 * ExpressionPresenterImpl to an ExpressionView fragment, when the activity has one, so the picker
 * follows orientation.
 */
package com.zaltenex.edu.module.textinput.view;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zaltenex.edu.EduActivity;
import com.zaltenex.edu.EduGlobals;
import com.zaltenex.edu.R;
import com.zaltenex.edu.feature.discussion.message.DiscussMessageEvent;
import com.zaltenex.edu.component.input.keyboard.KeyboardHelper;
import com.zaltenex.edu.module.textinput.expression.emoji.EmojiIcon;
import com.zaltenex.edu.module.textinput.expression.emoji.EmojiUtils;
import com.zaltenex.edu.module.textinput.expression.view.ExpressionPresenterImpl;
import com.zaltenex.edu.module.textinput.expression.view.ExpressionView;
import com.zaltenex.edu.service.chat.model.ChatMode;
import com.zaltenex.ghost.utils.StringUtils2;
import com.zaltenex.ghost.utils.ToastUtils;
import com.zaltenex.ghost.widget.BackKeyEditText;
import com.zaltenex.whiteboard.DisplayUtils;

import lib.android.core.app.AppHolder;
import lib.live.base.model.Orientation;

import java.util.regex.Pattern;

public class TextInputView implements TextInputContract.View2 {
    private TextInputContract.Presenter presenter;
    private Context context;
    /**
     * Created on the first showInput and kept until destroy. Calls that arrive while it is null
     * are ignored.
     */
    private TextInputDialog dialog;

    public TextInputView(Context context) {
        this.context = context;
    }

    @Override
    public void onStickerSent() {
        if (null != dialog) {
            dialog.hideFunctionView();
        }
    }

    @Override
    public void showKeyboard() {
        if (null != dialog) {
            dialog.setKeyboardVisible(true);
        }
    }

    @Override
    public void destroy() {
        // presenter must have been set through setPresenter before destroy, because it is used
        // without a null check.
        presenter.detachView();
        if (null != dialog) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // The dialog is dropped after dismissal, so a later showInput after destroy would
            // build a new dialog with a null context.
            dialog.unregisterLayoutListener();
            dialog = null;
        }
        context = null;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setPresenter(TextInputContract.Presenter presenter) {
        this.presenter = presenter;
        presenter.attachView(this);
    }

    @Override
    public void clearInput() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    @Override
    public void setOrientation(Orientation orientation) {
    }

    @Override
    public void insertEmoji(EmojiIcon icon) {
        if (null != dialog && icon != null) {
            dialog.insertEmoji(icon);
        }
    }

    @Override
    public void showInput(ChatMode chatMode, String text, boolean keyboardVisible) {
        if (dialog == null) {
            dialog = new TextInputDialog(context);
        }
        // The orientation is read from the global setting each time the dialog is shown, so the
        // height limit follows rotations between shows.
        dialog.updateMaxHeight(EduGlobals.getOrientation(AppHolder.get()));
        dialog.show();
        // This order matters: show creates the keyboard helper, so calling setKeyboardVisible
        // before show would find it null and do nothing on the first display.
        dialog.setKeyboardVisible(keyboardVisible);
        dialog.setChatType(chatMode);
        dialog.setInputText(text);
        // A new provider is installed on every show. It returns -1 when no presenter is attached,
        // and the dialog treats -1 as its no-provider value as well.
        dialog.setTimeProvider(new TextInputDialog.TimeProvider() {
            @Override
            public long getTime() {
                if (presenter != null) {
                    return presenter.getTime();
                }
                return -1;
            }
        });
    }

    /**
     * Fills the window and resizes it with the soft keyboard. Its window starts with the keyboard
     * hidden, so only setKeyboardVisible through the KeyboardHelper built in show brings the
     * keyboard up.
     */
    private static class TextInputDialog extends Dialog implements View.OnClickListener, View.OnLayoutChangeListener {
        private TextView sendButton;
        /**
         * Holds the send label from the layout, so setChatType can restore it after AnswerCard
         * mode has replaced it.
         */
        private CharSequence defaultSendText;
        private TextView titleView;
        private BackKeyEditText inputEdit;
        private LinearLayout rootLayout;
        KeyboardHelper keyboardHelper;
        private View functionView;
        private View topView;
        private ChatMode chatType;
        private Context context;
        private TimeProvider timeProvider;
        /**
         * A presenter of its own, not shared with the rest of the screen. It is attached only when
         * an added ExpressionView is found in the constructor.
         */
        private ExpressionPresenterImpl expressionView;
        InputMethodManager inputMethodManager;

        public TextInputDialog(Context context) {
            super(context, R.style.lc_portrait_text_input_dialog);
            this.context = context;
            this.setContentView(R.layout.lc_p_fragment_text_input);
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            topView = findViewById(R.id.lc_p_text_input_top);
            topView.setClickable(true);
            // Taps outside the input area count as a cancel: the text is still posted, with the
            // Cancel action.
            topView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAndSend(true);
                }
            });
            sendButton = (TextView) findViewById(R.id.lc_p_text_input_send);
            defaultSendText = sendButton.getText();
            sendButton.setClickable(true);
            sendButton.setOnClickListener(this);
            inputEdit = (BackKeyEditText) findViewById(R.id.lc_p_text_input_edit);
            inputEdit.setClickable(true);
            // Back inside the edit field takes the same cancel path as a tap on the top area.
            inputEdit.setCallback(new BackKeyEditText.OnBackKeyListener() {
                @Override
                public void onBackKey() {
                    dismissAndSend(true);
                }
            });
            // 横屏禁止占满全屏
            inputEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            rootLayout = (LinearLayout) findViewById(R.id.lc_p_text_input_root);
            ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rootLayout.setLayoutParams(params);
            functionView = findViewById(R.id.lc_p_bottom_function_content_view);
            titleView = (TextView) findViewById(R.id.lc_p_iv_toolbar_input);
            expressionView = new ExpressionPresenterImpl();
            // textWatcher is a field initializer, so it already exists when the constructor body
            // runs here.
            inputEdit.addTextChangedListener(textWatcher);
            // The over-limit callback only shows a toast. The maximum count comes from the time
            // provider cast to int, so it is -1 until setTimeProvider has been called.
            inputEdit.addTextChangedListener(new MaxCountTextWatcher(inputEdit, new MaxCountTextWatcher.OverMaxListener() {
                @Override
                public void onOverMaxCount(int maxCount) {
                    ToastUtils.show(context, "老师限制每次发言最多 [" + maxCount + "] 字", Toast.LENGTH_SHORT);
                }
            }, new MaxCountTextWatcher.CountProvider() {
                @Override
                public int getMaxCount() {
                    return (int) getTimeFromProvider();
                }
            }) {
                @Override
                protected void applyLimit(@NonNull Editable s, int limit) {
                    // Ignore
                }
            });
            // Only an EduActivity context provides the input method manager and the expression
            // fragment. For other contexts both stay unset.
            if (context instanceof EduActivity) {
                EduActivity activity = (EduActivity) context;
                inputMethodManager = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
                // A finishing activity returns early, after the input method manager is set but
                // before any fragment lookup.
                if (activity.isFinishing()) {
                    return;
                }
                Fragment fragment = activity.getFragmentManager().findFragmentById(R.id.emotionFragment);
                // isAdded avoids attaching to a fragment that was found but is not attached to the
                // activity.
                if (fragment instanceof ExpressionView && fragment.isAdded()) {
                    expressionView.attachView((ExpressionView) fragment);
                }
            }
        }

        /**
         * Does nothing without an input method manager. showSoftInput is posted to the edit view's
         * queue, so it runs after the focus request has been handled.
         */
        private void focusAndShowKeyboard() {
            if (inputMethodManager == null) {
                return;
            }
            inputEdit.requestFocus();
            inputEdit.post(new Runnable() {
                @Override
                public void run() {
                    inputMethodManager.showSoftInput(inputEdit, 0);
                }
            });
        }

        @Override
        public void onClick(View v) {
            // Empty text makes the send button do nothing. Confirm is posted only for non-empty
            // input.
            if (!TextUtils.isEmpty(inputEdit.getText().toString())) {
                 dismissAndSend(false);
            }
        }

        /**
         * The KeyboardHelper is rebuilt on every show, and only for an EduActivity context.
         * Without one, keyboardHelper stays null and setKeyboardVisible has no effect.
         */
        @Override
        public void show() {
            super.show();
            if (context instanceof EduActivity) {
                keyboardHelper = KeyboardHelper.with(((EduActivity) context), rootLayout)
                        .bindFunctionView(functionView, DisplayUtils.dp2px(context, 210))
                        .bind(topView)
                        .bind(titleView)
                        .bind(inputEdit)
                        .build();
            }
        }

        /**
         * Swaps the send button background between its empty and non-empty drawables after every
         * edit, including text set by setInputText.
         */
        private TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(inputEdit.getText().toString())) {
                    sendButton.setBackgroundResource(R.drawable.lc_bg_chat_send_empty);
                } else {
                    sendButton.setBackgroundResource(R.drawable.lc_bg_chat_send_not_empty);
                }
            }
        };

        private long getTimeFromProvider() {
            if (null != timeProvider) {
                return timeProvider.getTime();
            }
            return -1;
        }

        boolean containsEmoji(String source) {
            Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\uD83E\uDC00-\uD83E\uDFFF]|[\u2100-\u32FF]|[0-\u007F][\u20D0-\u20FF]|[\u0080-\u00FF]");
            return pattern.matcher(source).find();
        }
        public void hideFunctionView() {
            functionView.setVisibility(View.GONE);
        }

        public void setTimeProvider(TimeProvider timeProvider) {
            this.timeProvider = timeProvider;
        }

        /**
         * The text goes through EmojiUtils.parseEmoji before display. For non-empty text the
         * cursor is placed at the end, so typing continues after the existing content.
         */
        public void setInputText(String text) {
            inputEdit.setText(EmojiUtils.parseEmoji(text));
            if (!StringUtils2.isEmpty(text)) {
                Editable etext = inputEdit.getText();
                Selection.setSelection(etext, etext.length());
            }
        }
        /**
         * Returns true if the text contains any char that is not valid.
         */
        public boolean hasOnlyValidChars(String s) {
            int len = s.length();
            for (int i = 0; i < len; i++) {
                char c = s.charAt(i);

                if (!isValidChar(c)) {
                    return true;
                }
            }
            return false;
        }
        public void unregisterLayoutListener() {
            rootLayout.removeOnLayoutChangeListener(this);
        }

        private boolean isValidChar(char c) {
            return (c == 0x0 ||
                    c == 0x9 ||
                    c == 0xA ||
                    c == 0xD ||
                    ((c >= 0x20) && (c <= 0xD7FF)) ||
                    ((c >= 0xE000) && (c <= 0xFFFD)) ||
                    ((c >= 0x10000) && (c <= 0x10FFFF)));
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        }

        interface TimeProvider {
            long getTime();
        }

        public void setTitleVisible(boolean visible) {
            if (null != titleView) {
                titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * Returns true only in the two discussion modes, and only when the provider's time is
         * positive and the given time is later than it. Every other mode returns false.
         */
        private boolean canSend(long time) {
            if (chatType == ChatMode.Discuss || chatType == ChatMode.LandscapeDiscuss) {
                return timeProvider != null && timeProvider.getTime() > 0 && time > timeProvider.getTime();
            } else {
                return false;
            }
        }

        /**
         * The dialog is dismissed before the event is posted. The text is read afterwards, so it
         * is the text as it was when the dialog closed.
         */
        private void dismissAndSend(boolean isCancel) {
            dismiss();
            functionView.setVisibility(View.GONE);
            if (isCancel) {
                de.greenrobot.event.EventBus.getDefault().post(new DiscussMessageEvent(chatType, DiscussMessageEvent.DiscussAction.Cancel, inputEdit.getText().toString()));
            } else {
                de.greenrobot.event.EventBus.getDefault().post(new DiscussMessageEvent(chatType, DiscussMessageEvent.DiscussAction.Confirm, inputEdit.getText().toString()));
            }
        }

        /**
         * Inserts the parsed emoji at the selection start. The existing text, including any
         * selected range, is kept.
         */
        public void insertEmoji(EmojiIcon emojiIcon) {
            inputEdit.getEditableText().insert(inputEdit.getSelectionStart(), EmojiUtils.parseEmoji(emojiIcon.getEmoji()));
        }

        /**
         * Removes one character before the cursor through the edit field's input connection and
         * none after it.
         */
        public void deleteChar() {
            inputEdit.getInputConnection().deleteSurroundingText(1, 0);
        }

        /**
         * AnswerCard mode shows "确定" on the send button. The mode is also stored, and
         * dismissAndSend puts it into the posted event.
         */
        public void setChatType(ChatMode chatType) {
            this.chatType = chatType;
            // Only AnswerCard changes the label. Other modes restore the original label.
            if (chatType == ChatMode.AnswerCard) {
                sendButton.setText("确定");
            } else {
                sendButton.setText(defaultSendText);
            }
        }

        /**
         * Does nothing while keyboardHelper is null, that is, before show or for a context that is
         * not an EduActivity.
         */
        public void setKeyboardVisible(boolean visible) {
            if (visible) {
                if (null != keyboardHelper) {
                    keyboardHelper.showKeyboard();
                }
            } else {
                if (null != keyboardHelper) {
                    keyboardHelper.hideKeyboard();
                }
            }
        }

        /**
         * Portrait caps the input at 80dp. Landscape, or a null orientation, caps it at 40dp.
         */
        public void updateMaxHeight(Orientation orientation) {
            if (null != inputEdit) {
                if (orientation == Orientation.Portrait) {
                    inputEdit.setMaxHeight(DisplayUtils.dp2px(context, 80));
                } else {
                    inputEdit.setMaxHeight(DisplayUtils.dp2px(context, 40));
                }
            }
        }
    }
}
