/*
 * Holds a list of questions and binds each one to a title-and-content row. The list changes only
 * through setData, addData and clearData, and none of them notifies the RecyclerView, so callers
 * must call notifyDataSetChanged afterwards. One click listener is shared by all rows and finds
 * the clicked question from the row's tag.
 */
package com.zaltenex.newclass.faq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.studycenter.binding.LayoutFaqItemQuestionBinding;
import com.velrono.data.server.faq.entity.FAQQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * The questions of a FAQ list, one row each with its title and content; each row carries its question as its
 * tag for the item click listener.
 */
public class FAQDataListAdapter extends RecyclerView.Adapter<FAQDataListAdapter.ViewHolder> {
    private final Context context;
    private final List<FAQQuestion> datas = new ArrayList<>();
    private View.OnClickListener onItemClickListener;

    public FAQDataListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.onItemClickListener = listener;
    }

    public boolean isEmpty() {
        return datas.isEmpty();
    }

    public void clearData() {
        datas.clear();
    }

    /**
     * Replaces the rows, and a null list leaves the adapter empty.
     */
    public void setData(List<FAQQuestion> list) {
        datas.clear();
        addData(list);
    }

    public void addData(List<FAQQuestion> list) {
        if (list != null) {
            datas.addAll(list);
        }
    }

    /**
     * Returns the adapter's own list, so changes made through it alter the rows.
     */
    public List<FAQQuestion> getDatas() {
        return datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutFaqItemQuestionBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FAQQuestion question = datas.get(position);
        holder.binding.questionTitleView.setText(question.title);
        holder.binding.questionContentView.setText(question.content);
        // The tag is set on every bind, because a recycled row view would otherwise keep the
        // question it showed before.
        holder.itemView.setTag(question);
        // The listener is read at bind time, so a listener set later reaches rows only as they are
        // bound again.
        holder.itemView.setOnClickListener(onItemClickListener);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final LayoutFaqItemQuestionBinding binding;

        ViewHolder(LayoutFaqItemQuestionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
