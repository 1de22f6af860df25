/*
 * Question form built on the base commit activity. It inflates the form layout, hands its header
 * and photo grid to the base class, and checks the title and body before sending. Text watchers on
 * both fields update the character counters and keep the submit button enabled only while either
 * field has text. submit validates in a fixed order, disables the button, then either sends
 * directly or uploads photos first; the base class re-enables the button when the request finishes
 * or fails.
 */
package com.zaltenex.newclass.faq;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zaltenex.newclass.faq.c.FaqRequestParams;
import com.zaltenex.newclass.widget.photopicker.GridPhotoView;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.text.editText.MaxLengthTextWatcher;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.FaqCommitAnswerBinding;

import java.util.List;

public class FAQCommitQuestionActivity extends FAQBaseCommitQuestionActivity {

    /**
     * Launches this screen with params stored under the "params" key that the base onCreate reads.
     */
    public static void start(Context context, FaqRequestParams params) {
        Intent intent = new Intent(context, FAQCommitQuestionActivity.class);
        intent.putExtra("params", params);
        context.startActivity(intent);
    }

    protected boolean hasTitleText() {
        // True when the title field holds at least one character; whitespace counts here, although
        // submit trims before validating.
        return answerBinding.questionTitleEdit.getText() != null && !TextUtils.isEmpty(answerBinding.questionTitleEdit.getText().toString());
    }

    protected boolean hasContentText() {
        return answerBinding.questionContentEdit.getText() != null && !TextUtils.isEmpty(answerBinding.questionContentEdit.getText().toString());
    }

    protected boolean hasAnyInput() {
        return hasTitleText() || hasContentText();
    }

    protected void updateSubmitButtonState() {
        if (getSubmitButton() != null) {
            // Enables submit only when hasAnyInput is true; subclasses change the rule by
            // overriding hasAnyInput.
            getSubmitButton().setEnabled(hasAnyInput());
        }
    }

    @Override
    protected void initListener() {
        // super wires submit and close first; the listeners added below use answerBinding, which
        // initBinding set earlier in onCreate.
        super.initListener();
        answerBinding.toolbarBinding.addPictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoGridView !=null){
                    photoGridView.showAddPictureDialog();
                }
            }
        });
        answerBinding.toolbarBinding.privacyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current selected state picks which color, icon and text to apply, choosing
                // between the private and open drawables, and the flag is then flipped.
                boolean selected = v.isSelected();
                if (selected) {
                    answerBinding.toolbarBinding.privacyView.setTextColor(Color.parseColor(""));
                    answerBinding.toolbarBinding.privacyView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.discover_ic_publish_private,0,0,0);
                    answerBinding.toolbarBinding.privacyView.setText("");
                }else {
                    answerBinding.toolbarBinding.privacyView.setTextColor(Color.parseColor(""));
                    answerBinding.toolbarBinding.privacyView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.discover_ic_publish_open,0,0,0);
                    answerBinding.toolbarBinding.privacyView.setText("");
                }
                v.setSelected(!selected);
            }
        });
        // Starts selected, so the first tap applies the private icon and clears the selection.
        answerBinding.toolbarBinding.privacyView.setSelected(true);
        // The counter shows length/limit, so 12 characters under a limit of 20 reads "12/20", and
        // it hides when the field is empty; typing past the limit shows a toast.
        answerBinding.questionTitleEdit.addTextChangedListener(new MaxLengthTextWatcher(answerBinding.questionTitleEdit.getMaxLength(), answerBinding.questionTitleEdit, new MaxLengthTextWatcher.OnOverMaxCountListener() {
            @Override
            public void onOverMaxCount(int countLimit) {
                Toast.makeText(FAQCommitQuestionActivity.this, "字数不能超过" + countLimit, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected void onHandleAfterTextChanged(@NonNull Editable editable, int countLimit) {
                if (hasTitleText()) {
                    answerBinding.titleTextCountView.setVisibility(View.VISIBLE);
                    answerBinding.titleTextCountView.setText(editable.length() + "/" + countLimit);
                } else {
                    answerBinding.titleTextCountView.setVisibility(View.GONE);
                }
                updateSubmitButtonState();
            }
        });

        // Same counter and button behaviour for the body field, using that field's own maximum
        // length.
        answerBinding.questionContentEdit.addTextChangedListener(new MaxLengthTextWatcher(answerBinding.questionContentEdit.getMaxLength(),
                answerBinding.questionContentEdit, new MaxLengthTextWatcher.OnOverMaxCountListener() {
                    @Override
                    public void onOverMaxCount(int countLimit) {
                        Toast.makeText(FAQCommitQuestionActivity.this, "字数不能超过" + countLimit, Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected void onHandleAfterTextChanged(@NonNull Editable editable, int countLimit) {
                if (hasContentText()) {
                    answerBinding.contentTextCountView.setVisibility(View.VISIBLE);
                    answerBinding.contentTextCountView.setText(editable.length() + "/" + countLimit);
                } else {
                    answerBinding.contentTextCountView.setVisibility(View.GONE);
                }
                updateSubmitButtonState();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String sourceName = ServiceLocator.getAppService().getCategoryName(params.pageSize);
        String categoryName = ServiceLocator.getAppService().getCategoryName(params.pageIndex);

        StringBuffer titleStr = new StringBuffer();
        if (!TextUtils.isEmpty(sourceName)) {
            sourceName = sourceName + " > ";
        } else {
            sourceName = "";
        }
        titleStr.append(sourceName);

        if (TextUtils.isEmpty(categoryName)) {
            categoryName = "";
        }
        titleStr.append(categoryName);
    }

    @Override
    protected TextView getSubmitButton() {
        // The header publish view is the submit button, so when the base class hides publishView
        // during a request it also hides the button.
        return binding.publishView;
    }

    @Override
    public GridPhotoView getPhotoView() {
        return answerBinding.dynamicPhotoView;
    }

    @Override
    protected String getContent() {
        // Returns the trimmed body text; a null Editable yields an empty string, so callers never
        // receive null.
        if (answerBinding.questionContentEdit.getText()==null){
            return "";
        }
        String content = answerBinding.questionContentEdit.getText().toString().trim();
        return content;
    }

    @Override
    protected void initBinding() {
        // Must set binding before the base class's initViews and initListener read it;
        // setContentView installs the inflated root.
        answerBinding = FaqCommitAnswerBinding.inflate(LayoutInflater.from(this));
        binding = answerBinding.publishHeader;
        setContentView(answerBinding.getRoot());
    }

    @Override
    protected void initViews() {
        super.initViews();
        answerBinding.toolbarBinding.extraOptionView.setVisibility(View.GONE);
    }

    @Override
    protected void submit() {
        // Checks run in order: the screen has been created, the title length is valid, the body is
        // present; each failure shows a message and stops without sending.
        StatAgent2.onEvent(this, "QA_Asking_clickSubmit");
        String title = answerBinding.questionTitleEdit.getText().toString().trim();
        String content = getContent();
        if (initialized == 0) {
            ToastUtil.showSimpleMessage(FAQCommitQuestionActivity.this, "");
            return;
        }
        // After trimming, the title must be 6 to 20 characters long, so a 5-character or
        // 21-character title is rejected and the title field gets focus.
        if (TextUtils.isEmpty(title) || title.length() <= 5 || title.length()> 20) {
            ToastUtil.showSimpleMessage(FAQCommitQuestionActivity.this, "问题标题字数需在5~20个字");
            answerBinding.questionTitleEdit.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(content)) {
            ToastUtil.showSimpleMessage(FAQCommitQuestionActivity.this, "");
            answerBinding.questionContentEdit.requestFocus();
            return;
        }

        StatAgent2.onEvent(getApplicationContext(), "LessonsAsk_clicksubmit");

        // Disabled so further taps cannot start another request; the callbacks of submitQuestion
        // or the upload error handler re-enable it.
        getSubmitButton().setEnabled(false);

        // Picked paths are passed on unfiltered, unlike on the follow-up screen.
        List<String> picPaths = photoGridView.getPickedPhoto();
        if (picPaths.size() == 0) {
            submitQuestion(title, content, null, true);
        } else {
            uploadPhotosAndSubmit(title, content, picPaths);
        }
    }

    @Override
    protected String getSourceId() {
        return "";
    }


    /**
     * Root binding of the form layout, assigned in initBinding.
     */
    protected FaqCommitAnswerBinding answerBinding;
}
