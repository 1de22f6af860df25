/*
 * Builds, in code, a vertical stack of three TextViews: the correct answer, the user's answer and
 * a "纠错" link. setAnswer formats both answers according to the question type. The click listener
 * is used only for the rectify tap, which reports the homework id from the last setAnswer call.
 */
package com.zaltenex.newclass.studycenter.homework.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.data.server.entity.Homework;

import java.util.ArrayList;
import java.util.List;

/**
 * 试题答案：正确答案和用户的答案，以及纠错入口。
 */
public class QuestionAnswerView extends LinearLayout {
    private final TextView mRightAnswerView;
    private final TextView mUserAnswerView;
    private final TextView mRectifyView;
    private QuestionAnalyzeView.OnViewClickListener mOnViewClickListener;
    /**
     * The rectify lambda reads this at tap time, so it always reflects the latest setAnswer call.
     */
    private long mHomeworkId;

    public QuestionAnswerView(Context context) {
        this(context, null);
    }

    public QuestionAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mRightAnswerView = new TextView(context);
        mUserAnswerView = new TextView(context);
        mRectifyView = new TextView(context);
        mRectifyView.setText("纠错");
        mRectifyView.setOnClickListener(v -> {
            if (mOnViewClickListener != null) {
                mOnViewClickListener.onRectifyQuestionClick(mHomeworkId);
            }
        });
        addView(mRightAnswerView);
        addView(mUserAnswerView);
        addView(mRectifyView);
    }

    public void setOnViewClickListener(QuestionAnalyzeView.OnViewClickListener listener) {
        mOnViewClickListener = listener;
    }

    /**
     * Choice questions show the answer letters; blanks and short answers the option texts. The
     * user's answer is the one given on this page, else the one the server recorded.
     */
    public void setAnswer(Homework.Topic topic, long homeworkId) {
        mHomeworkId = homeworkId;
        String right;
        // For types 4 and 5 the option contents are the answer texts. They are stripped of HTML
        // and joined with a full-width semicolon, so two options give "北京；上海". If the option list
        // is null, answerOption is used as for choice questions.
        if ((topic.qtype == 4 || topic.qtype == 5) && topic.optionList != null) {
            List<String> texts = new ArrayList<>();
            for (Homework.Option option : topic.optionList) {
                texts.add(option.content == null ? "" : Html.fromHtml(option.content).toString().trim());
            }
            right = TextUtils.join("；", texts);
        } else {
            // Choice answers arrive comma-separated, so "A,C" is shown as "AC".
            right = topic.answerOption == null ? "" : topic.answerOption.replaceAll(",", "");
        }
        List<String> user = null;
        // An empty list counts as no answer, so the answer given on this page wins only when it
        // has entries.
        if (topic.userAnswer != null && topic.userAnswer.answer != null && !topic.userAnswer.answer.isEmpty()) {
            user = topic.userAnswer.answer;
        } else if (topic.answerDetail != null && topic.answerDetail.answer != null && !topic.answerDetail.answer.isEmpty()) {
            user = topic.answerDetail.answer;
        }
        mRightAnswerView.setText("正确答案：" + right);
        // Text answers are separated by "；" while choice letters run together. When there is no
        // answer at all, "未作答" is shown.
        mUserAnswerView.setText("你的答案：" + (user == null ? "未作答" : TextUtils.join(topic.qtype == 4 || topic.qtype == 5 ? "；" : "", user)));
    }
}
