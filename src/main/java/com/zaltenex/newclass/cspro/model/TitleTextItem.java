/*
 * List item holding a title and a highlight flag for the cspro_layout_item_title_text layout,
 * whose id type() returns as the view type.
 */
package com.zaltenex.newclass.cspro.model;

import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.studycenter.R;

public class TitleTextItem implements ListItem {

    /**
     * 标题
     */
    private String title;

    /**
     * 是否高亮
     */
    private boolean highlighted;

    public String getTitle() {
        return title;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public static final int LAYOUT_ID = R.layout.cspro_layout_item_title_text;

    @Override
    public int type() {
        return LAYOUT_ID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The flag starts false and only this setter changes it.
     */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
}
