/*
 * Shows one MaterialGroup row with its name and an icon chosen by whether the group is public. The
 * item supplies the click listener, and the group itself is stored as the row's tag for that
 * listener to read back.
 */
package com.zaltenex.newclass.material.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.data.server.material.entity.MaterialGroup;
import com.zaltenex.newclass.material.model.MaterialGroupItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.studycenter.R;

public class MaterialGroupViewHolder extends BaseRecycleViewHolder<MaterialGroupItem> {

    private ImageView iconType;
    private TextView nameText;

    public MaterialGroupViewHolder(View itemView) {
        super(itemView);
        this.iconType = (ImageView) itemView.findViewById(R.id.icon_type);
        this.nameText = (TextView) itemView.findViewById(R.id.text_name);
    }

    @Override
    public void bind(Context context, MaterialGroupItem data, int position) {
        MaterialGroup materialGroup = data.getGroup();
        itemView.setOnClickListener(data.getClickListener());
        itemView.setTag(materialGroup);
        nameText.setText(materialGroup.getName());
        // Only getIsPublic() equal to 1 gives the public icon; 0 or any other value gives the
        // course icon. Both branches set an image, so a recycled row never keeps the previous
        // row's icon.
        if (materialGroup.getIsPublic() == 1) {
            iconType.setImageResource(R.mipmap.material_icon_public);
        } else {
            iconType.setImageResource(R.mipmap.material_icon_course);
        }
    }
}
