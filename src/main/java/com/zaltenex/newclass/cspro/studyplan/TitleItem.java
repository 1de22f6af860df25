/*
 * Title row whose BaseModel data is the title string itself, with a highlight flag and an icon
 * resource that defaults to the question icon; its view type comes from the shared type mapper.
 */
package com.zaltenex.newclass.cspro.studyplan;

import com.zaltenex.newclass.cspro.studyplan.type.StudyPlanTypeMapper;
import com.zaltenex.newclass.discover.model.BaseModel;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.studycenter.R;

/**
 * 标题 item
 */
public class TitleItem extends BaseModel<String> implements ListItem {

    public String title;
    public boolean highlighted;
    public int iconResId = R.mipmap.cspro_icon_question;

    /**
     * Passes null to BaseModel and leaves title null, so the caller must fill in the public fields
     * afterwards.
     */
    public TitleItem() {
        super(null);
    }

    public TitleItem(String title) {
        super(title);
        this.title = title;
    }

    public TitleItem(String title, boolean highlighted, int iconResId) {
        super(title);
        this.title = title;
        this.highlighted = highlighted;
        this.iconResId = iconResId;
    }

    @Override
    public int type() {
        return StudyPlanTypeMapper.getInstance().typeOf(this);
    }
}
