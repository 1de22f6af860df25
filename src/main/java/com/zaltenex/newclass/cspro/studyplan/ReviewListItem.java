/*
 * Wraps a review list entry bean in BaseModel; the type mapper gives it the self-task second-node
 * layout, so it shares that view type with SelfTaskNodeItem rows.
 */
package com.zaltenex.newclass.cspro.studyplan;

import com.velrono.data.server.cspro.entity.CSProReviewListItemBean;
import com.zaltenex.newclass.cspro.studyplan.type.StudyPlanTypeMapper;
import com.zaltenex.newclass.discover.model.BaseModel;
import com.lorlanex.android.platform.model.ListItem;

/**
 * 复习列表项 item
 */
public class ReviewListItem extends BaseModel<CSProReviewListItemBean> implements ListItem {

    public ReviewListItem(CSProReviewListItemBean data) {
        super(data);
    }

    @Override
    public int type() {
        return StudyPlanTypeMapper.getInstance().typeOf(this);
    }
}
