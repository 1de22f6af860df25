/*
 * Shows up to three FAQ questions under a question, with a total count and an ask link. A "查看全部"
 * link appears only when the total exceeds three. The list passed in is kept as is, not copied.
 * The like and collect adjusters change its question objects in place and then rebuild the rows,
 * so the shown counts follow local actions without a reload. Every tap goes to one listener.
 */
package com.zaltenex.newclass.studycenter.homework.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.data.server.faq.entity.FAQQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * 试题下的相关答疑：总数、前几条问题、查看全部和我要提问。
 */
public class QuestionFAQView extends LinearLayout {
    /**
     * This is both the number of rows drawn and the threshold for showing "查看全部".
     */
    private static final int MAX_SHOWN = 3;
    private final TextView mTitleView;
    private final LinearLayout mListView;
    private final TextView mMoreView;
    private List<FAQQuestion> mQuestions = new ArrayList<>();
    private onEventListener mOnEventListener;

    public QuestionFAQView(Context context) {
        this(context, null);
    }

    public QuestionFAQView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitleView = new TextView(context);
        mListView = new LinearLayout(context);
        mListView.setOrientation(VERTICAL);
        mMoreView = new TextView(context);
        mMoreView.setText("查看全部");
        mMoreView.setOnClickListener(v -> {
            if (mOnEventListener != null) {
                mOnEventListener.onMoreClick();
            }
        });
        TextView askView = new TextView(context);
        askView.setText("我要提问");
        askView.setOnClickListener(v -> {
            if (mOnEventListener != null) {
                mOnEventListener.onAskClick();
            }
        });
        addView(mTitleView);
        addView(mListView);
        addView(mMoreView);
        addView(askView);
    }

    public void setOnEventListener(onEventListener listener) {
        mOnEventListener = listener;
    }

    public void setFAQQuestionList(List<FAQQuestion> questions, int total) {
        mQuestions = questions != null ? questions : new ArrayList<FAQQuestion>();
        mTitleView.setText("相关答疑（" + total + "）");
        // The total comes from the caller and can exceed the list size. With a total of 5 and
        // three questions the link shows; with a total of 3 it hides.
        mMoreView.setVisibility(total > MAX_SHOWN ? VISIBLE : GONE);
        render();
    }

    private void render() {
        // Rows are rebuilt from scratch each time, so each count change redraws up to three rows.
        mListView.removeAllViews();
        for (int i = 0; i < mQuestions.size() && i < MAX_SHOWN; i++) {
            final FAQQuestion question = mQuestions.get(i);
            TextView itemView = new TextView(getContext());
            // An empty title falls back to "问题" plus the id, for example "问题42".
            String title = TextUtils.isEmpty(question.title) ? "问题" + question.id : question.title;
            // A question without an answer has nothing to like, so zero is shown.
            int likes = question.question_answer != null ? question.question_answer.like_num : 0;
            itemView.setText(title + "  赞" + likes + "  收藏" + question.collection_num);
            // The lambda captures the question object itself, so the listener receives it with any
            // local count changes applied.
            itemView.setOnClickListener(v -> {
                if (mOnEventListener != null) {
                    mOnEventListener.onItemClick(question);
                }
            });
            mListView.addView(itemView);
        }
    }

    /**
     * Returns the first question with that id, or null. The scan covers the whole list, not only
     * the rows shown.
     */
    private FAQQuestion find(long questionId) {
        for (FAQQuestion question : mQuestions) {
            if (question.id == questionId) {
                return question;
            }
        }
        return null;
    }

    public void increaseLikeNumber(long questionId, int count) {
        FAQQuestion question = find(questionId);
        // Unknown ids and questions without an answer are ignored, and no redraw happens.
        if (question != null && question.question_answer != null) {
            question.question_answer.like_num += count;
            render();
        }
    }

    public void decreaseLikeNumber(long questionId, int count) {
        // This is an increase by -count, so decreaseLikeNumber(id, 1) subtracts one.
        increaseLikeNumber(questionId, -count);
    }

    public void increseCollectNumber(long questionId, int count) {
        FAQQuestion question = find(questionId);
        // Unlike likes, collect counts only need the question to exist.
        if (question != null) {
            question.collection_num += count;
            render();
        }
    }

    public void decreaseCollectNumber(long questionId, int count) {
        increseCollectNumber(questionId, -count);
    }

    public interface onEventListener {
        void onAskClick();

        void onItemClick(FAQQuestion data);

        void onMoreClick();
    }
}
