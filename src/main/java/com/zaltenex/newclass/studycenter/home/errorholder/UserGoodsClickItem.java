/*
 * UserGoodsItem that also carries a click listener. It keeps the parent's TYPE_COURSE view type,
 * so it binds through the same view type as a plain UserGoodsItem.
 */
package com.zaltenex.newclass.studycenter.home.errorholder;

import android.view.View;

import com.zaltenex.newclass.studycenter.home.adapter.StudyCenterAdapter;

public class UserGoodsClickItem extends UserGoodsItem {

    private View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public int type() {
        return StudyCenterAdapter.TYPE_COURSE;
    }
}
