/*
 * List row holding one NewBannerBean and a click listener, reported to the adapter as
 * TYPE_SINGLE_BANNER. Both fields start null and are filled only through their setters, so a row
 * that is built but never set returns null from both getters.
 */
package com.zaltenex.newclass.studycenter.home.errorholder;

import android.view.View;

import com.velrono.data.server.study.entity.NewBannerBean;
import com.zaltenex.newclass.studycenter.home.adapter.StudyCenterAdapter;
import com.lorlanex.android.platform.model.ListItem;

public class BannerItem implements ListItem {

    /**
     * Stored as given and returned by the same reference, so changes made to the bean elsewhere
     * show through this row.
     */
    private NewBannerBean banner;

    private View.OnClickListener clickListener;


    public BannerItem() {
    }

    public NewBannerBean getBanner() {
        return banner;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public int type() {
        return StudyCenterAdapter.TYPE_SINGLE_BANNER;
    }

    public void setBanner(NewBannerBean banner) {
        this.banner = banner;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
