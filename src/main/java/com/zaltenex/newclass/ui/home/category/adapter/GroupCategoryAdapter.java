/*
 * Shows category groups as a single-selection RecyclerView list. One selectedPosition decides
 * which row gets the indicator, bold text and selected background, and binding that row is what
 * reports its group name through onGroupSelected; a tap only reports the tapped position through
 * onItemClick. The owner must call setSelectedPosition to move the highlight, which rebinds every
 * row and so reports the new selection.
 */
package com.zaltenex.newclass.ui.home.category.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrono.data.server.response.CategoryGroupRes;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.ui.home.category.model.CategoryGroupSelection;

import java.util.List;

public class GroupCategoryAdapter extends RecyclerView.Adapter<GroupCategoryAdapter.GroupCategoryViewHolder> {

    /**
     * Starts at 0, so the first row is selected; it is not bounds-checked, so a value such as 5
     * with three groups leaves no row selected.
     */
    private int selectedPosition = 0;
    private Context context;
    private List<CategoryGroupSelection> categories;

    public GroupCategoryAdapter(Context context, List<CategoryGroupSelection> categories) {
        this.context = context;
        this.categories = categories;
    }

    @NonNull
    @Override
    public GroupCategoryAdapter.GroupCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_group, parent, false);
        return new GroupCategoryAdapter.GroupCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupCategoryAdapter.GroupCategoryViewHolder holder, int position) {
        CategoryGroupRes.CategoryGroupDataBean.GroupCategoryBean groupCategory = categories.get(position).groupCategory;

        if (selectedPosition == position) {
            //设置选中
            holder.mIndicator.setVisibility(View.VISIBLE);
            holder.mText.setTextColor(Color.parseColor("#010B16"));
            holder.mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            TextPaint tp = holder.mText.getPaint();
            tp.setFakeBoldText(true);
            holder.itemView.setBackgroundResource(R.drawable.bg_category_group_item_selected);

            // Fires on every bind of the selected row, including rebinds from setSelectedPosition
            // and the row scrolling back into view, so the listener can receive the same name
            // several times.
            if (listener != null) {
                listener.onGroupSelected(groupCategory.getGroupName());
            }
        } else {
            //设置不选中
            holder.mIndicator.setVisibility(View.GONE);
            // Each selected-state property is reset here because holders are recycled; a holder
            // last bound to the selected row would otherwise keep its bold text, indicator and
            // background.
            TextPaint tp = holder.mText.getPaint();
            tp.setFakeBoldText(false);
            holder.mText.setTextColor(Color.parseColor("#60677B"));
            holder.mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        holder.mText.setText(groupCategory.getGroupName());
        // The position goes into the tag because the click listener is set once per holder and
        // must read whichever row the holder shows now.
        holder.itemView.setTag(position);
    }


    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return categories != null ? categories.size() : 0;
    }

    class GroupCategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.indicator)
        View mIndicator;
        @BindView(R.id.text)
        TextView mText;

        public GroupCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int groupPosition = (int) v.getTag();

                    if (listener != null) {
                        listener.onItemClick(groupPosition);
                    }
                }
            });
        }
    }

    GroupSelectListener listener;

    public interface GroupSelectListener {
        void onGroupSelected(String groupName);

        void onItemClick(int mPosition);
    }

    public void setListener(GroupSelectListener listener) {
        this.listener = listener;
    }
}
