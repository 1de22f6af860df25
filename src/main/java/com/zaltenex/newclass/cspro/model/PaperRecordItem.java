/*
 * List item for one paper record, bound to the cspro_item_paper_pecord layout whose id type()
 * returns. It only stores the record and a click listener; both are null until their setters run,
 * and nothing here checks them before they are read.
 */
package com.zaltenex.newclass.cspro.model;

import android.view.View;

import com.velrono.data.server.cspro.entity.CSProPaperRecordListBean;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.studycenter.R;

public class PaperRecordItem implements ListItem {

    public static final int LAYOUT_ID = R.layout.cspro_item_paper_pecord;

    private CSProPaperRecordListBean paperRecord;
    private View.OnClickListener clickListener;

    public void setPaperRecord(CSProPaperRecordListBean paperRecord) {
        this.paperRecord = paperRecord;
    }

    public CSProPaperRecordListBean getPaperRecord() {
        return paperRecord;
    }

    @Override
    public int type() {
        return LAYOUT_ID;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
