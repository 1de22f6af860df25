/*
 * Builds one answering control per topic in code and tracks its answer. setOptions must come
 * first. It clears the views and the selection, restores a saved answer, then creates tappable
 * lettered rows for choice types or EditTexts for text types. Taps update the letter selection and
 * report it as one joined string, while edits report the changed text. setAnalyzed locks the rows
 * and recolours them against the topic's answerOption. getAnswers reads the current answer back as
 * a list.
 */
package com.zaltenex.newclass.studycenter.homework.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.data.server.entity.Homework;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 试题选项：单选(0)、判断(3)选一项；多选(1)、不定项(2)可选多项；填空(4)每空一个输入框；简答(5)一个输入框。
 * 选择题的答案是选项字母，填空、简答的答案是填写的文字。
 */
public class QuestionOptionView extends LinearLayout {
    private Homework.Topic mTopic;
    private int mQType;
    /**
     * Holds the rows in display order. Choice rows carry their letter as a tag, and input boxes
     * carry no tag.
     */
    private final List<View> mOptionViews = new ArrayList<>();
    /**
     * Selected letters, kept sorted for the multi-choice types 1 and 2.
     */
    private final List<String> mSelected = new ArrayList<>();
    private OnOptionSelectedListener mOnOptionSelectedListener;
    private OptionErrorListener mOptionErrorListener;
    /**
     * While this is true, taps are ignored and the colours show right and wrong.
     */
    private boolean mAnalyzed;

    public QuestionOptionView(Context context) {
        this(context, null);
    }

    public QuestionOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        mOnOptionSelectedListener = listener;
    }

    public void setOptionErrorListener(OptionErrorListener listener) {
        mOptionErrorListener = listener;
    }

    public void setOptions(Homework.Topic topic, int qType) {
        mTopic = topic;
        mQType = qType;
        mAnalyzed = false;
        removeAllViews();
        mOptionViews.clear();
        mSelected.clear();
        // Saved letters are restored only for choice types 0 to 3. Text types refill their boxes
        // in addInput instead.
        if (topic.userAnswer != null && topic.userAnswer.answer != null && qType <= 3) {
            mSelected.addAll(topic.userAnswer.answer);
        }
        // A short answer needs no options, so it returns before the option check.
        if (qType == 5) {
            addInput(0, "请输入答案");
            return;
        }
        // Blanks and choices both need options. Without them the error listener is told and the
        // view stays empty.
        if (topic.optionList == null || topic.optionList.isEmpty()) {
            if (mOptionErrorListener != null) {
                mOptionErrorListener.onOptionInfoError();
            }
            return;
        }
        for (int i = 0; i < topic.optionList.size(); i++) {
            if (qType == 4) {
                addInput(i, "第" + (i + 1) + "空");
                continue;
            }
            // Letters follow list order: index 0 is "A" and index 2 is "C".
            final String letter = String.valueOf((char) ('A' + i));
            TextView optionView = new TextView(getContext());
            optionView.setText(letter + ". " + plainText(topic.optionList.get(i).content));
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            optionView.setPadding(padding, padding, padding, padding);
            // The tag is the only link between a row and its letter in refreshOptionState.
            optionView.setTag(letter);
            optionView.setOnClickListener(v -> onOptionClick(letter));
            addView(optionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mOptionViews.add(optionView);
        }
        refreshOptionState();
    }

    private void addInput(int index, String hint) {
        EditText editText = new EditText(getContext());
        editText.setHint(hint);
        // Box i is refilled from the saved answer at index i, so a saved ["x", "", "y"] fills
        // blanks one to three.
        if (mTopic.userAnswer != null && mTopic.userAnswer.answer != null && mTopic.userAnswer.answer.size() > index) {
            editText.setText(mTopic.userAnswer.answer.get(index));
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mOnOptionSelectedListener != null) {
                    // Only the changed box's text is reported, not its index or the other boxes.
                    // Callers read the full answer with getAnswers.
                    mOnOptionSelectedListener.onOptionBlankContentChange(s.toString());
                }
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mOptionViews.add(editText);
    }

    private void onOptionClick(String letter) {
        if (mAnalyzed) {
            return;
        }
        if (mQType == 1 || mQType == 2) {
            // remove returns false when the letter was not selected, so the letter is added
            // instead. For example, [C] followed by a tap on A gives [A, C], reported as "AC", and
            // a second tap on A gives [C].
            if (!mSelected.remove(letter)) {
                mSelected.add(letter);
                Collections.sort(mSelected);
            }
        } else {
            // Single choice and true/false keep one letter, so a new tap replaces the old one.
            mSelected.clear();
            mSelected.add(letter);
        }
        refreshOptionState();
        if (mOnOptionSelectedListener != null) {
            mOnOptionSelectedListener.onOptionSelectedChange(TextUtils.join("", mSelected), mQType);
        }
    }

    private void refreshOptionState() {
        List<String> right = rightLetters();
        for (View view : mOptionViews) {
            // Skips input boxes, which have no letter tag.
            if (!(view.getTag() instanceof String)) {
                continue;
            }
            String letter = (String) view.getTag();
            boolean selected = mSelected.contains(letter);
            view.setSelected(selected);
            int color = selected ? R.color.studyb_option_selected : R.color.studyb_option_normal;
            // In analysis, a right letter is marked right whether or not it was chosen, and a
            // chosen wrong letter is marked wrong. With answer "A,C" and B chosen, A and C are
            // coloured right and B wrong.
            if (mAnalyzed) {
                if (right.contains(letter)) {
                    color = R.color.studyb_card_right;
                } else if (selected) {
                    color = R.color.studyb_card_wrong;
                }
            }
            view.setBackgroundColor(getResources().getColor(color));
        }
    }

    private List<String> rightLetters() {
        List<String> right = new ArrayList<>();
        if (mTopic != null && mTopic.answerOption != null) {
            // answerOption is comma-separated, so "A, C" gives ["A", "C"] after trimming.
            for (String s : mTopic.answerOption.split(",")) {
                right.add(s.trim());
            }
        }
        return right;
    }

    /**
     * Chosen letters in alphabetical order; for blanks and short answers the filled-in texts.
     */
    public List<String> getAnswers() {
        List<String> answers = new ArrayList<>();
        if (mQType == 4 || mQType == 5) {
            for (View view : mOptionViews) {
                String text = ((EditText) view).getText().toString().trim();
                // Blanks keep empty entries so each text stays at its blank's index. A short
                // answer keeps only non-empty text.
                if (mQType == 4 || !TextUtils.isEmpty(text)) {
                    answers.add(text);
                }
            }
            // Trailing empty blanks are dropped, so ["x", "", "y", ""] becomes ["x", "", "y"].
            while (!answers.isEmpty() && TextUtils.isEmpty(answers.get(answers.size() - 1))) {
                answers.remove(answers.size() - 1);
            }
        } else {
            answers.addAll(mSelected);
        }
        return answers;
    }

    /**
     * Once the question is answered and its analysis shown, the options lock and mark the right
     * answer and a wrong choice.
     */
    public void setAnalyzed(boolean answered, boolean show) {
        // Locks only when both flags are true. An answered question with its analysis hidden stays
        // editable.
        mAnalyzed = answered && show;
        for (View view : mOptionViews) {
            view.setEnabled(!mAnalyzed);
        }
        refreshOptionState();
    }

    private static String plainText(String html) {
        return html == null ? "" : Html.fromHtml(html).toString().trim();
    }

    public interface OnOptionSelectedListener {
        void onOptionSelectedChange(String selectString, int qType);

        void onOptionBlankContentChange(String blank);
    }

    public interface OptionErrorListener {
        void onOptionInfoError();
    }
}
