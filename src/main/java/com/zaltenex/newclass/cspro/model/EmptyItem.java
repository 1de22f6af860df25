/*
 * List item shown when there is no data, reporting the cspro_item_no_data layout id as its type.
 * Image, title and hint start with built-in defaults, and each setter replaces one of them.
 */
package com.zaltenex.newclass.cspro.model;

import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.studycenter.R;

public class EmptyItem implements ListItem {

    /**
     * type() returns this, so the layout id also serves as the view type.
     */
    public static final int LAYOUT_ID = R.layout.cspro_item_no_data;

    private int imageRes = R.mipmap.ic_empty_content;
    private String hint = "快去练习吧";
    private String title = "暂无试卷内容";


    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int type() {
        return LAYOUT_ID;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getHint() {
        return hint;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }
}
