/*
 * Lists the found questions by title, colours each match of the keyword set through setKeyword,
 * and opens a question's detail on a row tap. The view binding is created once per holder and
 * stored as the root view's tag, and onBindViewHolder reads it back from there.
 */
package com.zaltenex.newclass.faq.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.faq.entity.FAQQuestion;
import com.zaltenex.newclass.utils.RouteNavigator;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.studycenter.binding.FaqSearchResultListLayoutBinding;

/**
 * Questions found while writing a new one: each title with the searched keyword coloured; a row
 * opens the question's detail.
 */
public class FAQQuestionSearchResultListAdapter extends AbstractBaseRecycleViewAdapter<FAQQuestion> {

    private String keyword;

    public FAQQuestionSearchResultListAdapter(Context context) {
        super(context);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final FaqSearchResultListLayoutBinding binding = FaqSearchResultListLayoutBinding.inflate(
                LayoutInflater.from(mContext), parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(binding.getRoot()) {
        };
        // onBindViewHolder casts this tag back to the binding, so the root view's tag must not be
        // used for anything else.
        binding.getRoot().setTag(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FAQQuestion question = mDatas.get(position);
        FaqSearchResultListLayoutBinding binding = (FaqSearchResultListLayoutBinding) holder.itemView.getTag();
        // A null title is shown as empty text.
        String title = question.title == null ? "" : question.title;
        SpannableString text = new SpannableString(title);
        // An empty keyword is skipped because indexOf of an empty string returns the start index,
        // and a step of zero length would never move past it.
        if (!TextUtils.isEmpty(keyword)) {
            // Colours every non-overlapping match. For the title "abcab" and the keyword "ab", the
            // spans cover 0 to 2 and 3 to 5, and the next search from 5 returns -1.
            for (int at = title.indexOf(keyword); at >= 0; at = title.indexOf(keyword, at + keyword.length())) {
                text.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3E7BFA")), at, at + keyword.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        binding.questionContentText.setText(text);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.startFaqDetail(v.getContext(), question.id, false, false);
            }
        });
    }
}
