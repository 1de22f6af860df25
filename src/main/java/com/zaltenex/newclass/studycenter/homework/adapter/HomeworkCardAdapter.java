/*
 * Backs a BaseAdapter grid of numbered question cells for the answer card. The caller sets the
 * questions, the mode and the current position, then refreshes the view itself, because none of
 * the setters calls notifyDataSetChanged. In answering mode a cell is coloured by whether every
 * topic has a user answer. In analysis mode only the first topic's judged answer detail decides,
 * and isRightAnswer picks right or wrong. HomeworkCardItemAdapter shares the static isAnswered
 * test.
 */
package com.zaltenex.newclass.studycenter.homework.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrono.data.server.entity.AnswerDetail;
import com.velrono.data.server.entity.Homework;
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题卡的题号格子：答题时分已答、未答，解析时分答对、答错、未答，当前题加粗。
 */
public class HomeworkCardAdapter extends BaseAdapter {
    private final Context mContext;
    private List<QuestionInfo> mData = new ArrayList<>();
    private boolean mAnalyzeMode;
    /**
     * -1 means there is no current question, so no cell is bolded.
     */
    private int mSelectedPosition = -1;

    public HomeworkCardAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<QuestionInfo> data) {
        // A null list becomes an empty one, so getCount never needs a null check.
        mData = data != null ? data : new ArrayList<QuestionInfo>();
    }

    public void setAnalyzeMode(boolean analyzeMode) {
        mAnalyzeMode = analyzeMode;
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public QuestionInfo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.window_homework_card_item, parent, false);
        }
        TextView number = convertView.findViewById(R.id.card_number);
        // Positions are zero-based, so the cell at position 0 shows "1".
        number.setText(String.valueOf(position + 1));
        // Typeface and selected state are set in both cases because convertView may come from a
        // cell that was the current one.
        number.setTypeface(null, position == mSelectedPosition ? Typeface.BOLD : Typeface.NORMAL);
        number.setSelected(position == mSelectedPosition);
        QuestionInfo info = getItem(position);
        int color;
        if (mAnalyzeMode) {
            AnswerDetail detail = firstDetail(info);
            // A missing detail and an empty answer list both count as unanswered, so only a
            // question with recorded answers is judged.
            if (detail == null || detail.answer == null || detail.answer.isEmpty()) {
                color = R.color.studyb_card_unanswered;
            } else {
                color = info.isRightAnswer() ? R.color.studyb_card_right : R.color.studyb_card_wrong;
            }
        } else {
            color = isAnswered(info) ? R.color.studyb_card_answered : R.color.studyb_card_unanswered;
        }
        number.setBackgroundColor(mContext.getResources().getColor(color));
        return convertView;
    }

    private static AnswerDetail firstDetail(QuestionInfo info) {
        // Returns null when the homework, its topic list or the first topic is missing, or when
        // the list is empty.
        if (info.homework == null || info.homework.topicList == null || info.homework.topicList.isEmpty()) {
            return null;
        }
        Homework.Topic topic = info.homework.topicList.get(0);
        return topic == null ? null : topic.answerDetail;
    }

    /**
     * A question counts as answered once every one of its topics has a chosen answer.
     */
    static boolean isAnswered(QuestionInfo info) {
        if (info.homework == null || info.homework.topicList == null || info.homework.topicList.isEmpty()) {
            return false;
        }
        for (Homework.Topic topic : info.homework.topicList) {
            // One topic with a null or empty answer makes the whole question unanswered. For
            // example, two topics answered ["A"] and [] give false.
            if (topic == null || topic.userAnswer == null || topic.userAnswer.answer == null
                    || topic.userAnswer.answer.isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
