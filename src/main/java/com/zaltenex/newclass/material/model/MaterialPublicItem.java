/*
 * List row model holding a MaterialGroupBean and a click listener, both null until set. It has the
 * same fields as the goods item and differs only in reporting the public-material layout resource
 * as its type, which is what tells the two apart.
 */
package com.zaltenex.newclass.material.model;

import android.view.View;

import com.velrono.data.server.material.entity.MaterialGroupBean;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.studycenter.R;

public class MaterialPublicItem implements ListItem {

    private MaterialGroupBean groupBean;
    private View.OnClickListener clickListener;

    public void setGroupBean(MaterialGroupBean groupBean) {
        this.groupBean = groupBean;
    }

    public MaterialGroupBean getGroupBean() {
        return groupBean;
    }

    @Override
    public int type() {
        return R.layout.material_public_material_item;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
