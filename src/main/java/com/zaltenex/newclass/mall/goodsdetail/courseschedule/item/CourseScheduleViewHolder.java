/*
 * Renders one CourseScheduleModel as stacked text lines inside the row's root LinearLayout. The
 * schedule name comes first in dark grey, then one lighter line per stage group with its stage
 * count. Each bind rebuilds every line through addLine, so a reused row never keeps lines from its
 * previous item.
 */
package com.zaltenex.newclass.mall.goodsdetail.courseschedule.item;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.data.courseschedule.entity.CourseScheduleInfo;
import com.velrono.data.courseschedule.entity.StageGroupInfo;
import com.zaltenex.newclass.mall.goodsdetail.courseschedule.CourseScheduleModel;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;

/**
 * The course schedule row of a goods detail: the schedule's name and one line a stage group.
 */
public class CourseScheduleViewHolder extends BaseRecycleViewHolder<CourseScheduleModel> {

    private final LinearLayout container;

    public CourseScheduleViewHolder(Context context, View itemView) {
        super(itemView);
        // The cast requires the item layout's root view to be a LinearLayout; any other root
        // throws ClassCastException here.
        container = (LinearLayout) itemView;
    }

    @Override
    public void onBindViewHolder(Context context, CourseScheduleModel data, int position) {
        // Clearing must come first because holders are reused; a model without schedule info ends
        // up as an empty row.
        container.removeAllViews();
        CourseScheduleInfo info = data.getCourseScheduleInfo();
        if (info == null) {
            return;
        }
        addLine(context, info.getName(), "#333333");
        if (info.getStageGroups() != null) {
            for (StageGroupInfo group : info.getStageGroups()) {
                // A group whose stage list is null counts as 0. For example, a group named A with
                // three stages is shown as A（3）, and with a null list as A（0）.
                int stages = group.getStages() == null ? 0 : group.getStages().size();
                addLine(context, group.getName() + "（" + stages + "）", "#666666");
            }
        }
    }

    private void addLine(Context context, String text, String color) {
        TextView line = new TextView(context);
        line.setText(text);
        line.setTextColor(Color.parseColor(color));
        container.addView(line);
    }
}
