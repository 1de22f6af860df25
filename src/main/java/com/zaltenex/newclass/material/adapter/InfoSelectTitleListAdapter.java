/*
 * Shows a list of second-level categories as checkable rows and marks the row whose id equals
 * selectedCategoryId. A tap on a row reports that row's category id and position to the registered
 * listener. The adapter does not move the check mark itself: the caller has to call
 * setSelectedCategoryId and then have the rows rebound before the new selection shows.
 */
package com.zaltenex.newclass.material.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.sc.entity.QuestionSetSecondCategory;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.studycenter.R;

public class InfoSelectTitleListAdapter extends AbstractBaseRecycleViewAdapter<QuestionSetSecondCategory> {

    /**
     * Starts at 0 until it is set, so no row is checked unless some category has id 0.
     */
    private int selectedCategoryId;
    public OnCategoryClickListener listener;

    public InfoSelectTitleListAdapter(Context context) {
        super(context);
    }

    public void setListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置被选中的二级分类id
     */
    public void setSelectedCategoryId(int selectedCategoryId) {
        // This only stores the id; rows already on screen keep their old check state until they
        // are bound again.
        this.selectedCategoryId = selectedCategoryId;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        QuestionSetSecondCategory item = getItem(position);
        viewHolder.checkedTextView.setText(item.getSecondCategoryName());
        // The text check state and the tick image are set on both branches, because a recycled
        // holder may still show a previous row's state. INVISIBLE keeps the tick's space, so row
        // widths do not change with the selection.
        if (item.getSecondCategoryId() == selectedCategoryId) {
            viewHolder.checkedTextView.setChecked(true);
            viewHolder.checkedImg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkedTextView.setChecked(false);
            viewHolder.checkedImg.setVisibility(View.INVISIBLE);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time rather than bind time, so a listener set
                // after binding is still called, and a null listener turns the tap into a no-op.
                OnCategoryClickListener listener = InfoSelectTitleListAdapter.this.listener;
                if (listener != null) {
                    // Sends the item and position captured when this row was bound.
                    listener.onCategoryClick(item.getSecondCategoryId(), position);
                }

            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.sc_title_select_info_item, parent, false);
        return new CategoryViewHolder(itemView);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        CheckedTextView checkedTextView;
        ImageView checkedImg;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            // The holder looks up both child views once, so onBindViewHolder never has to search
            // the row again.
            checkedTextView = itemView.findViewById(R.id.ctv_faq_group_second_category_title_view);
            checkedImg = itemView.findViewById(R.id.faq_group_second_category_title_checked_img);
        }
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(int categoryId, int position);
    }

}
