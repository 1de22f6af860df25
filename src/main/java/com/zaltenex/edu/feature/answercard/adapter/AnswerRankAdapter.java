/*
 * Fills the answer card ranking's list. setData swaps in a new list and redraws every row, each
 * row is inflated from lc_item_answer_rank, and binding writes the place, name, total answered and
 * right count of the item at that position.
 */
package com.zaltenex.edu.feature.answercard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.edu.R;
import com.zaltenex.edu.module.answercard.model.AnswerRankItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer card ranking's rows: place, name, answers given and answers right.
 */
public class AnswerRankAdapter extends RecyclerView.Adapter<AnswerRankAdapter.Holder> {
    private List<AnswerRankItem> data = new ArrayList<>();

    /**
     * Keeps the caller's list itself rather than a copy and redraws every row. Later changes to
     * that list show only after another notify.
     */
    public void setData(List<AnswerRankItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes false for attachToRoot because RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lc_item_answer_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AnswerRankItem item = data.get(position);
        // Shows the place stored in item.index, not the row position, so the order in the list
        // does not decide the number shown.
        holder.rank.setText(String.valueOf(item.index));
        holder.name.setText(item.nickname);
        // The total is not stored but computed as right plus wrong answers. For example, 7 right
        // and 3 wrong shows 10.
        holder.total.setText(String.valueOf(item.rightCount + item.wrongCount));
        holder.right.setText(String.valueOf(item.rightCount));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's four TextViews once, when the row is created, so binding does not search
     * the view tree again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView rank;
        final TextView name;
        final TextView total;
        final TextView right;

        Holder(View itemView) {
            super(itemView);
            rank = itemView.findViewById(R.id.rankTv);
            name = itemView.findViewById(R.id.nameTv);
            total = itemView.findViewById(R.id.totalCountTv);
            right = itemView.findViewById(R.id.rightCountTv);
        }
    }
}
