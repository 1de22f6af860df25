/*
 * Lists product categories for a DragRecyclerView, marks the one whose category id equals
 * selectedId, and lets rows be reordered by drag. canDragAt and canDropAt read each category's
 * isDragEnable flag. onItemMove reorders the same list object passed to setCategories, so the
 * caller sees the new order and can check moved. When the constructor flag turns dragging off,
 * every row is drawn with a flat, muted style.
 */
package com.zaltenex.newclass.studycenter.category.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.sc.entity.SCGoodsProductCategorySort;
import com.zaltenex.newclass.studycenter.category.dragrecyclerview.DragAdapter;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;
import com.lorlanex.android.studycenter.R;

import java.util.Collections;
import java.util.List;

public class GoodsCategoryAdapter extends RecyclerView.Adapter<GoodsCategoryAdapter.GoodsCategoryViewHolder> implements DragAdapter {
    private List<SCGoodsProductCategorySort> categories;
    /**
     * Compared against each category's category field in bind; setSelectedId does not refresh
     * rows, so set it before setCategories or before a rebind.
     */
    private long selectedId;
    /**
     * Becomes true after any move and is never cleared here.
     */
    public boolean moved;
    private boolean dragEnabled = true;

    public GoodsCategoryAdapter(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    @Override
    public GoodsCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflateItemView(parent, R.layout.study_goods_category_item);
        return new GoodsCategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GoodsCategoryViewHolder holder, int position) {
        holder.bind(categories.get(position), selectedId);
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    private View inflateItemView(ViewGroup viewGroup, int itemLayoutId) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(itemLayoutId, viewGroup, false);
    }

    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
    }

    public void setCategories(List<SCGoodsProductCategorySort> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    public long getSelectedId() {
        return selectedId;
    }

    @Override
    public boolean canDragAt(int position) {
        // Returns false while no list has been set.
        return categories != null ? categories.get(position).isDragEnable() : false;
    }

    @Override
    public boolean canDropAt(int position) {
        return categories != null ? categories.get(position).isDragEnable() : false;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (categories == null || categories.size() <= 0) {
            return;
        }

        // Shifts the item one slot at a time so the other items keep their order. Example: moving
        // from 1 to 3 swaps (1,2) and then (2,3), so the item ends at 3 and the former items at 2
        // and 3 move to 1 and 2.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(categories, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(categories, i, i - 1);
            }
        }
        moved = true;
        // Reports one move so RecyclerView animates it instead of rebinding all rows.
        notifyItemMoved(fromPosition, toPosition);
    }

    public class GoodsCategoryViewHolder extends RecyclerView.ViewHolder {
        private CanvasClipTextView nameView;
        private SCGoodsProductCategorySort category;

        public GoodsCategoryViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.name_view);
        }

        public SCGoodsProductCategorySort getCategory() {
            return category;
        }

        public void bind(SCGoodsProductCategorySort category, long selectedId) {
            this.category = category;
            this.nameView.setText(category.getName());

            if (category.category == selectedId) {
                this.nameView.setSelected(true);
            } else {
                this.nameView.setSelected(false);
            }
            // Applied only when dragging is off; because the flag is fixed per adapter, recycled
            // rows never mix the two styles.
            if (!dragEnabled) {// 没有开启拖拽时的样式
                nameView.setBackgroundColor(Color.TRANSPARENT);// 透明
                nameView.setTextColor(Color.parseColor("#4a010B16"));
                nameView.setStrokeWidth(0).setSolidColor(Color.parseColor("#FFF5F5F5")).apply();
            }
        }
    }

    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }
}
