/*
 * Follow-up question screen: it reuses the question form but hides the title, takes the title from
 * params.searchText and requires only body text. When the picked photo list has non-empty paths
 * they are uploaded first; otherwise the question is sent with no images.
 */
package com.zaltenex.newclass.faq;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zaltenex.newclass.faq.c.FaqRequestParams;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.ToastUtil;

import java.util.List;

public class FAQCommitAppendQuestionActivity extends FAQCommitQuestionActivity {
    /**
     * Launches this screen with params stored under the "params" key that the base onCreate reads.
     */
    public static void start(Context context, FaqRequestParams params) {
        Intent intent = new Intent(context, FAQCommitAppendQuestionActivity.class);
        intent.putExtra("params", params);
        context.startActivity(intent);
    }

    @Override
    protected boolean hasAnyInput() {
        // With the title hidden, body text alone decides whether the submit button is enabled.
        return hasContentText();
    }

    @Override
    protected void initViews() {
        super.initViews();
        answerBinding.questionTitleLayout.setVisibility(View.GONE);
    }

    @Override
    protected void submit() {
        StatAgent2.onEvent(this, "QuestionDetail_QuestionClosely_clickSubmit");

        // The title comes from the launch parameters rather than from a text field.
        String title = params.searchText;
        String content = getContent();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showSimpleMessage(FAQCommitAppendQuestionActivity.this, "");
            answerBinding.questionContentEdit.requestFocus();
            return;
        }

        StatAgent2.onEvent(getApplicationContext(), "LessonsAsk_clicksubmit");

        // Blank paths are removed first, so a grid holding only empty entries still takes the
        // no-image path.
        List<String> localImgPaths = filterNonEmpty(photoGridView.getPickedPhoto());
        if (localImgPaths.size() == 0) {
            submitQuestion(title, content, null, true);
        } else {
            uploadPhotosAndSubmit(title, content, localImgPaths);
        }
    }

    @Override
    protected String getSourceId() {
        return "";
    }
}
