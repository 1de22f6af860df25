/*
 * Row with a title and an image resource id; the shared type mapper gives it the image-title
 * layout as its view type.
 */
package com.zaltenex.newclass.cspro.studyplan;

import com.zaltenex.newclass.cspro.studyplan.type.StudyPlanTypeMapper;
import com.lorlanex.android.platform.model.ListItem;

/**
 * 图片+标题布局 item
 */
public class ImageTitleItem implements ListItem {

    public String title;
    public int imageResId;

    @Override
    public int type() {
        return StudyPlanTypeMapper.getInstance().typeOf(this);
    }
}
