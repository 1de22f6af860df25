/*
 * Implements the feedback view as a full-screen form dialog that collects a problem type, a
 * description, a phone number and a carrier, then passes one formatted text to the presenter.
 * Showing the form in landscape posts a ShowControlEvent to switch to portrait. Dismissing posts
 * one to switch back, based on the orientation recorded at show time. setPresenter must run before
 * destroy or any submission, because both use presenter without a null check. onSubmitResult
 * either keeps the form for a retry or dismisses it and clears it.
 */
package com.zaltenex.edu.module.feedback.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zaltenex.edu.EduGlobals;
import com.zaltenex.edu.R;
import com.zaltenex.edu.components.viewstate.message.ShowControlEvent;
import com.zaltenex.edu.module.feedback.model.FeedbackTypeItem;
import com.zaltenex.ghost.utils.LoadingHelper;
import com.zaltenex.ghost.utils.ToastUtils;
import com.zaltenex.metrics.DevSettingInfo;

import de.greenrobot.event.EventBus;

public class FeedbackView implements FeedbackContract.View2 {
    @SuppressWarnings("unused")
    private static final String TAG = "LC:FeedbackView";

    /**
     * Cleared by destroy, after which this view must not be used again.
     */
    private Context context;
    /**
     * Created once in the constructor and reused for every show until destroy.
     */
    private FeedbackDialog dialog;
    private FeedbackContract.Presenter presenter;
    /**
     * Recorded by show and read by the dialog's dismiss to decide whether to restore landscape; it
     * is null before the first show.
     */
    private lib.live.base.model.Orientation orientation;

    public FeedbackView(Context context) {
        this.context = context;
        dialog = new FeedbackDialog(context);
    }

    @Override
    public void destroy() {
        // Detaches first so that a pending submission result is dropped instead of reaching this
        // view after its dialog is gone.
        presenter.detachView();

        if (dialog != null) {
            // dismiss also hides loading and may post the landscape event, and release then drops
            // the type dialog.
            dialog.dismiss();
            dialog.release();
            dialog = null;
        }

        context = null;
    }

    @Override
    public void onSubmitResult(boolean success) {
        // On failure the form stays open with its input, so the user can send it again.
        if (!success) {
            // Hides the loading indicator that submit showed; on success, the dialog's dismiss
            // hides it instead.
            LoadingHelper.hide();
            ToastUtils.show(context, "反馈提交失败，请重试", Toast.LENGTH_SHORT);
            return;
        }
        ToastUtils.show(context, context.getString(R.string.lc_feedback_success_tips), Toast.LENGTH_SHORT);
        dialog.dismiss();
        // Reset after dismissing so the next show starts with an empty form.
        dialog.resetForm();
    }

    @Override
    public void setPresenter(FeedbackContract.Presenter presenter) {
        this.presenter = presenter;
        // Registers this view with the presenter so that results and show requests come back here.
        this.presenter.attachView(this);
    }

    @Override
    public void reset() {
        // Do nothing
    }

    @Override
    public void show() {
        // Kept until the next show so that dismiss can undo the orientation switch.
        orientation = EduGlobals.getScreenOrientation(lib.android.core.app.AppHolder.get());
        if (orientation == lib.live.base.model.Orientation.Landscape) {
            // 横屏需要转成竖屏
            EventBus.getDefault().post(new ShowControlEvent(lib.live.base.model.Orientation.Portrait));
        }
        dialog.show();
    }

    /**
     * Non-static, so it reads the outer presenter and orientation fields.
     */
    private class FeedbackDialog extends Dialog {

        private Context context;
        private View view;

        private FeedbackTypeDialog typeDialog;
        private FeedbackDialog dialog;

        /**
         * Set by the type dialog's callback and cleared by resetForm; validate requires it.
         */
        private FeedbackTypeItem selectedType;

        public FeedbackDialog(@NonNull Context context) {
            this(context, 0);
        }

        public FeedbackDialog(@NonNull Context context, int themeResId) {
            // Always uses the lc_portrait_feedback_dialog theme, whatever themeResId is.
            super(context, R.style.lc_portrait_feedback_dialog);
            this.context = context;
            setContentView(R.layout.lc_dialog_feedback);
            // The form fills the screen.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // findViews must run before setListeners, which attaches listeners to the views it
            // finds.
            findViews();
            setListeners();
        }

        @Override
        public void dismiss() {
            // Runs on every dismiss, including the one after a successful submit, and mirrors the
            // switch made in show.
            if (orientation == lib.live.base.model.Orientation.Landscape) {
                // 竖屏需要转成横屏
                EventBus.getDefault().post(new ShowControlEvent(lib.live.base.model.Orientation.Landscape));
            }
            LoadingHelper.hide();
            super.dismiss();
        }

        @Override
        public void show() {
            super.show();
        }

        private TextView typeText;
        private TextView hintText;
        private EditText contentInput;
        private EditText phoneInput;
        private EditText operatorInput;
        private View sendButton;
        private View exitButton;

        /**
         * True when a type is chosen or the trimmed content is not empty. For example, only spaces
         * and no type give false. It drives the send button's enabled state.
         */
        private boolean hasContent() {
            String content = contentInput.getText().toString().trim();
            return selectedType != null || !TextUtils.isEmpty(content);
        }

        private void setListeners() {
            // Send
            sendButton.setClickable(true);
            // The enabled state only gates taps; validate still checks the type, and for the last
            // type also the content, before submitting.
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (validate(true)) {
                        submit(selectedType);
                    }
                }
            });

            // Show type dialog
            typeText.setClickable(true);
            typeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTypeDialog();
                }
            });

            // Content text watcher
            contentInput.addTextChangedListener(new TextWatcher() {
                // previousText is captured before each edit, and the text's length is checked
                // after the edit.
                private CharSequence previousText;
                // Set to false while an over-length edit is being trimmed, so the change events
                // caused by the trimming show the limit toast and move the cursor to the end. The
                // next afterTextChanged within the limit sets it back to true.
                private boolean lengthOk = true;
                // End index of the latest inserted text, taken as start + count from
                // onTextChanged.
                private int insertEnd;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    previousText = s;
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    insertEnd = start + count;
                    if (!lengthOk) {
                        Toast.makeText(context, "字数不能超过300", Toast.LENGTH_SHORT).show();
                        Editable editable = contentInput.getText();
                        Selection.setSelection(editable, editable.length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Above 300 characters, the excess is cut from the inserted text and the text
                    // is set again. For example, 301 characters become 300.
                    if (s.length() > 300) {
                        lengthOk = false;
                        // Removes the excess from the end of the insertion. For example, if a
                        // paste ends at index 305 in a 305-character text, delete(300, 305)
                        // removes 5 characters.
                        int end = insertEnd;
                        s.delete(end - (s.length() - 300), end);
                        // setText replaces the content and runs this watcher again, and that
                        // second pass recomputes the counter and lengthOk.
                        contentInput.setText(s);
                    } else {
                        lengthOk = true;
                    }
                    // Shows the count against the limit, for example "120/300".
                    hintText.setText(s.length() + "/" + 300);

                    sendButton.setEnabled(hasContent());
                }
            });

            exitButton.setClickable(true);
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        private void findViews() {
            typeText = findViewById(R.id.lc_dialog_feedback_type);
            hintText = findViewById(R.id.lc_dialog_feedback_content_hint);

            contentInput = findViewById(R.id.lc_dialog_feedback_send_content);
            phoneInput = findViewById(R.id.lc_dialog_feedback_telephone);
            operatorInput = findViewById(R.id.lc_dialog_feedback_telephone_operators);
            sendButton = findViewById(R.id.lc_dialog_feedback_send_btn);
            exitButton = findViewById(R.id.lc_dialog_feedback_exit);
        }

        /**
         * The type dialog is created once and reused, so its last selection carries over between
         * opens.
         */
        private void showTypeDialog() {
            if (typeDialog == null) {
                typeDialog = new FeedbackTypeDialog(context);
                typeDialog.setListener(new FeedbackTypeDialog.OnTypeSelectedListener() {
                    @Override
                    public void onTypeSelected(FeedbackTypeItem item) {
                        if (item != null) {
                            selectedType = item;
                            // Switches the label to a fixed color once a type is set; resetForm
                            // restores the resource color.
                            typeText.setTextColor(0xff010b16);
                            typeText.setText(item.name);
                        }

                        // Recomputed even when the item is null.
                        sendButton.setEnabled(hasContent());
                    }
                });
            }
            typeDialog.show();
        }

        /**
         * Called by destroy: dismisses and drops the type dialog and clears context.
         */
        public void release() {
            if (typeDialog != null) {
                typeDialog.dismiss();
                typeDialog = null;
            }

            context = null;
        }

        /**
         * Requires a type. The type whose name equals lc_feedback_type_9 also requires non-empty
         * trimmed content, while the other types pass with empty content.
         */
        private boolean validate(boolean showToast) {
            String content = contentInput.getText().toString().trim();
            if (selectedType == null) {
                if (showToast) {
                    ToastUtils.show(context, R.string.lc_require_feedback_type, Toast.LENGTH_SHORT);
                }
                return false;
            }
            // Compares against the resolved string, the same one the type dialog used to build the
            // item's name.
            String otherStr = context.getResources().getString(R.string.lc_feedback_type_9);
            if (otherStr.equals(selectedType.name) && TextUtils.isEmpty(content)) {
                if (showToast) {
                    ToastUtils.show(context, R.string.lc_require_feedback_content, Toast.LENGTH_SHORT);
                }
                return false;
            }
            return true;
        }

        /**
         * Builds one text with <br> separators in this order: type, content, phone, carrier. For
         * example, type X with content "crash" starts "反馈类型: X<br>反馈内容: crash<br>". A null item is
         * shown as 其他, and score and type are both sent as 0.
         */
        private void submit(FeedbackTypeItem itemNew) {
            String c = "";

            c += "反馈类型: " + ((itemNew == null? "其他" : itemNew.name)) + "<br>";
            c += "反馈内容: " + contentInput.getText().toString().trim() + "<br>";
            c += "反馈人联系方式: " + phoneInput.getText().toString().trim() + "<br>";
            String providerName = operatorInput.getText().toString().trim();
            c += "反馈人手机运营商: " + providerName;

            // Loading stays up until onSubmitResult hides it or the dialog is dismissed.
            LoadingHelper.show(context, true);
            presenter.submitFeedback(context, c, 0, 0);
        }

        /**
         * Clears the type and the content but leaves the phone and carrier inputs filled.
         */
        public void resetForm() {
            typeText.setTextColor(context.getResources().getColor(R.color.lc_text_color2));
            typeText.setText("请选择问题类型");
            contentInput.setText("");

            selectedType = null;
            // Recomputed after selectedType is cleared, because setText("") already ran the
            // watcher while the type was still set; the result here is false, so send is disabled.
            sendButton.setEnabled(hasContent());
        }
    }

}
