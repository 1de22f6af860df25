/*
 * Binds material group entries to rows that show an optional second-level category name, the group
 * name and its description, and reports row taps to a GroupClickListener. On each bind the
 * category is looked up by the group's secondCategory through the DAO provider. The name's top
 * margin then moves according to whether a category label is shown.
 */
package com.zaltenex.newclass.ui.material;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.Category;
import com.velrono.data.server.material.entity.MaterialGroupBean;
import com.zaltenex.newclass.storage.DaoProvider;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.studycenter.R;

/**
 * @Description: 资料套餐列表Adapter
 */
public class MaterialGroupListAdapter extends AbstractBaseRecycleViewAdapter<MaterialGroupBean> {
    /**
     * Public, and also settable through setOnGroupClickListener; while it is null, taps do
     * nothing.
     */
    public GroupClickListener listener;

    public interface GroupClickListener {
        void onGroupClick(MaterialGroupBean groupBean);
    }

    public MaterialGroupListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(inflateItemView(parent, R.layout.item_material_group_type));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GroupViewHolder) {
            GroupViewHolder viewHolder = (GroupViewHolder) holder;
            MaterialGroupBean groupBean = getItem(position);
            // The existing params object is edited in place and set back below, which requires the
            // name view's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.nameView.getLayoutParams();
            // A database lookup runs on every bind; a null result hides the category label.
            Category category = DaoProvider.getInstance().getQaCategoryDao().getCategory(groupBean.secondCategory);
            if (category != null) {
                viewHolder.categoryView.setVisibility(View.VISIBLE);
                viewHolder.categoryView.setText(category.name);
                // With a category label above it, the name sits 8dp from the top; without one it
                // moves down to 18dp. Both cases keep a 15dp left margin, converted to pixels for
                // the screen density.
                params.setMargins(DensityUtils.dip2px(mContext, 15f), DensityUtils.dip2px(mContext, 8f), 0, 0);
            } else {
                viewHolder.categoryView.setVisibility(View.GONE);
                params.setMargins(DensityUtils.dip2px(mContext, 15f), DensityUtils.dip2px(mContext, 18f), 0, 0);
            }
            viewHolder.nameView.setText(groupBean.name);
            // Setting the params back applies the changed margins to the view.
            viewHolder.nameView.setLayoutParams(params);
            viewHolder.descView.setText(groupBean.description);

            // A new listener is made on every bind and captures this row's bean, so a recycled row
            // reports the item bound to it now.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onGroupClick(groupBean);
                    }
                }
            });
        }
    }

    public void setOnGroupClickListener(GroupClickListener listener) {
        this.listener = listener;
    }

    /**
     * attachToRoot is false, so the parent supplies the layout params while RecyclerView adds the
     * row itself.
     */
    private View inflateItemView(ViewGroup parentView, int id) {
        return LayoutInflater.from(parentView.getContext()).inflate(id, parentView, false);
    }

    /**
     * Holds the three text views that onBindViewHolder fills, looked up once when the holder is
     * created.
     */
    class GroupViewHolder extends RecyclerView.ViewHolder {
        public TextView categoryView;
        public TextView nameView;
        public TextView descView;

        public GroupViewHolder(View itemView) {
            super(itemView);

            categoryView = (TextView) itemView.findViewById(R.id.item_material_second_category_view);
            nameView = (TextView) itemView.findViewById(R.id.item_material_group_name_view);
            descView = (TextView) itemView.findViewById(R.id.item_material_group_desc_view);
        }
    }
}
