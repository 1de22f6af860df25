/*
 * Colours question cells like HomeworkCardAdapter but for RecyclerView, and without a mode flag. A
 * non-null answer detail on the first topic switches that cell to judged colours, so one grid can
 * mix judged and unjudged cells. No cell is highlighted as current. Taps go to an
 * AdapterView.OnItemClickListener.
 */
package com.zaltenex.newclass.studycenter.homework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.AnswerDetail;
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer card's question numbers as a RecyclerView grid: a question whose first topic has a
 * judged answer shows right, wrong or unanswered; before judging, answered or unanswered. A tap
 * hands the position to an AdapterView-style listener.
 */
public class HomeworkCardItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private List<QuestionInfo> mData = new ArrayList<>();
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public HomeworkCardItemAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<QuestionInfo> data) {
        // This does not notify, so the caller must refresh after swapping the data.
        mData = data != null ? data : new ArrayList<QuestionInfo>();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.window_homework_card_item, parent, false);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The holder
        // only carries itemView, and the number view is looked up again on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView number = holder.itemView.findViewById(R.id.card_number);
        number.setText(String.valueOf(position + 1));
        QuestionInfo info = mData.get(position);
        // This is null when the homework, its topics or the first topic is missing, or when the
        // first topic has no detail. In that case the unjudged branch below applies.
        AnswerDetail detail = info.homework == null || info.homework.topicList == null
                || info.homework.topicList.isEmpty() || info.homework.topicList.get(0) == null
                ? null : info.homework.topicList.get(0).answerDetail;
        int color;
        if (detail != null) {
            if (detail.answer == null || detail.answer.isEmpty()) {
                color = R.color.studyb_card_unanswered;
            } else {
                color = info.isRightAnswer() ? R.color.studyb_card_right : R.color.studyb_card_wrong;
            }
        } else {
            // Falls back to the shared rule: a question is answered only when every topic has a
            // user answer.
            color = HomeworkCardAdapter.isAnswered(info) ? R.color.studyb_card_answered : R.color.studyb_card_unanswered;
        }
        number.setBackgroundColor(mContext.getResources().getColor(color));
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is read at click time because the bound position goes stale when
                // items move. The listener gets null for the AdapterView and the position again as
                // the id.
                int adapterPosition = holder.getAdapterPosition();
                mOnItemClickListener.onItemClick(null, v, adapterPosition, adapterPosition);
            }
        });
    }
}
