/*
 * Shows one public material group row: its name, its file count followed by a fixed suffix, and
 * the public icon. bind takes the click listener from the item and stores the group bean as the
 * row's tag.
 */
package com.zaltenex.newclass.material.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.data.server.material.entity.MaterialGroupBean;
import com.zaltenex.newclass.material.model.MaterialPublicItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.studycenter.R;

public class MaterialGroupBeanCountViewHolder extends BaseRecycleViewHolder<MaterialPublicItem> {

    private ImageView iconType;
    private TextView nameText;
    private TextView countText;

    /**
     * Child views are looked up once here, so each bind only writes values into them.
     */
    public MaterialGroupBeanCountViewHolder(View itemView) {
        super(itemView);
        this.iconType = (ImageView) itemView.findViewById(R.id.icon_type);
        this.nameText = (TextView) itemView.findViewById(R.id.text_name);
        this.countText = (TextView) itemView.findViewById(R.id.text_count);
    }

    @Override
    public void bind(Context context, MaterialPublicItem data, int position) {
        MaterialGroupBean materialGroupBean = data.getGroupBean();
        itemView.setOnClickListener(data.getClickListener());
        // The tag lets the click listener read the bean back from the clicked view with getTag.
        itemView.setTag(materialGroupBean);
        nameText.setText(materialGroupBean.name);
        // Every bind sets the text, icon, listener and tag, so a recycled row keeps nothing from
        // the item it showed before.
        countText.setText(materialGroupBean.fileCount + "个文件");
        iconType.setImageResource(R.mipmap.material_icon_public);
    }
}
