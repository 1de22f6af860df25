package com.zaltenex.newclass.mall.goodsdetail.courseschedule.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.node.BaseNode;

/**
 * A leaf row of the goods detail's course schedule; getItemType picks its row kind in ScheduleAdapter.
 */
public abstract class DownloadResourceBean extends BaseNode implements MultiItemEntity {
}
