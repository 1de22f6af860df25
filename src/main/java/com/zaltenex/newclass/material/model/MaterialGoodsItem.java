/*
 * List row model holding a MaterialGroupBean and a click listener, each null until its setter
 * runs, with the goods-material layout resource reported as its type.
 */
package com.zaltenex.newclass.material.model;

import android.view.View;

import com.velrono.data.server.material.entity.MaterialGroupBean;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.studycenter.R;

public class MaterialGoodsItem implements ListItem {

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
        // The type value is the layout resource id itself, so items backed by different layouts
        // report different types.
        return R.layout.material_goods_material_item;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
