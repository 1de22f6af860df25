/*
 * List row for a ShowLastUserGoodsVideoLogBean that carries two separate click listeners, a
 * general one and a detail one, so a holder can wire different targets inside the same row. Its
 * view type comes from PopupTipsRecyclerView.continueLearnLayoutType rather than from
 * StudyCenterAdapter.
 */
package com.zaltenex.newclass.studycenter.home.errorholder;

import android.view.View;

import com.velrono.data.server.entity.ShowLastUserGoodsVideoLogBean;
import com.zaltenex.newclass.studycenter.home.widget.PopupTipsRecyclerView;
import com.lorlanex.android.platform.model.ListItem;

public class LastVideoLogItem implements ListItem {

    private View.OnClickListener clickListener;
    /**
     * Kept apart from clickListener: each is set and read on its own, and either may stay null.
     */
    private View.OnClickListener detailListener;
    private ShowLastUserGoodsVideoLogBean log;

    public void setLog(ShowLastUserGoodsVideoLogBean log) {
        this.log = log;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public ShowLastUserGoodsVideoLogBean getLog() {
        return log;
    }

    @Override
    public int type() {
        return PopupTipsRecyclerView.continueLearnLayoutType;
    }

    public View.OnClickListener getDetailListener() {
        return detailListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setDetailListener(View.OnClickListener detailListener) {
        this.detailListener = detailListener;
    }
}
