package com.lorlanex.android.distribution.data.bean;

import com.lorlanex.android.platform.model.ListItem;

/**
 * One rule of a rule dialog: a title and the text under it.
 */
public class DistributionRuleItemBean implements ListItem {

    @Override
    public int type() {
        return 0;
    }

    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
