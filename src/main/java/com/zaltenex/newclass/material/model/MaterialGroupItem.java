/*
 * List row model holding a MaterialGroup and a click listener, both null until set, whose type is
 * the group layout resource. Unlike the goods and public items, it wraps MaterialGroup rather than
 * MaterialGroupBean.
 */
package com.zaltenex.newclass.material.model;

import android.view.View;

import com.velrono.data.server.material.entity.MaterialGroup;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.studycenter.R;

public class MaterialGroupItem implements ListItem {

    private View.OnClickListener clickListener;
    private MaterialGroup group;

    @Override
    public int type() {
        return R.layout.material_group_item;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public MaterialGroup getGroup() {
        return group;
    }

    public void setGroup(MaterialGroup group) {
        this.group = group;
    }
}
