/*
 * Binds each category's name to a row and gives every row the same click listener, set through
 * setOnItemClickListener, so that listener can tell rows apart only through the clicked view's
 * tag.
 */
package com.zaltenex.newclass.faq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.faq.entity.FAQCategory;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.studycenter.R;

/**
 * The categories to ask under, one row each; a row's view carries its FAQCategory as its tag.
 */
public class FAQSelectCategoryListAdapter extends AbstractBaseRecycleViewAdapter<FAQCategory> {

    private View.OnClickListener onItemClickListener;

    public FAQSelectCategoryListAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_faq_select_category, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FAQCategory category = mDatas.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_faq_select_category)).setText(category.getName());
        holder.itemView.setTag(category);
        // Rows bound before setOnItemClickListener is called keep the listener they got (possibly
        // null) until they are bound again.
        holder.itemView.setOnClickListener(onItemClickListener);
    }
}
