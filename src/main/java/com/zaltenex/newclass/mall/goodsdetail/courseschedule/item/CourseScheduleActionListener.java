package com.zaltenex.newclass.mall.goodsdetail.courseschedule.item;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;

/**
 * A tap on a row of a course schedule list. Returns whether the tap was handled.
 */
public interface CourseScheduleActionListener {

    boolean onItemClick(View view, BaseNode item, int position);
}
