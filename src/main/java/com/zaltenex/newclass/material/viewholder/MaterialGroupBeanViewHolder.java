/*
 * Shows one material group row for a goods item: name, file count with a fixed suffix, category
 * name and the public icon, all read from the item's MaterialGroupBean. The click listener comes
 * from the item, and the bean is set as the row's tag so that listener can read it back from the
 * clicked view.
 */
package com.zaltenex.newclass.material.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.data.server.material.entity.MaterialGroupBean;
import com.zaltenex.newclass.material.model.MaterialGoodsItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.studycenter.R;

public class MaterialGroupBeanViewHolder extends BaseRecycleViewHolder<MaterialGoodsItem> {

    private ImageView iconType;
    private TextView nameText;
    private TextView countText;
    private TextView categoryText;

    /**
     * The four child views are found once at construction; bind only writes to them.
     */
    public MaterialGroupBeanViewHolder(View itemView) {
        super(itemView);
        this.iconType = (ImageView) itemView.findViewById(R.id.icon_type);
        this.nameText = (TextView) itemView.findViewById(R.id.text_name);
        this.countText = (TextView) itemView.findViewById(R.id.text_count);
        this.categoryText = (TextView) itemView.findViewById(R.id.text_category_name);
    }

    @Override
    public void bind(Context context, MaterialGoodsItem data, int position) {
        MaterialGroupBean materialGroupBean = data.getGroupBean();
        itemView.setOnClickListener(data.getClickListener());
        itemView.setTag(materialGroupBean);
        nameText.setText(materialGroupBean.name);
        countText.setText(materialGroupBean.fileCount + "个文件");
        // The icon is the public one for every row here, whatever the bean holds; categoryText is
        // what this holder shows beyond the count-only holder.
        iconType.setImageResource(R.mipmap.material_icon_public);
        categoryText.setText(materialGroupBean.categoryName);
    }
}
