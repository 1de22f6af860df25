/*
 * Shows live-replay lessons as a plain list of titles. onCreateViewHolder inflates the mall
 * course-schedule row, LessonViewHolder finds the name view once, and onBindViewHolder writes the
 * title of the item at that position. Rows get no click handling.
 */
package com.zaltenex.newclass.mall.goodsdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.TabScheduleLiveDetailBean;
import com.zaltenex.newclass.mall.R;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

/**
 * 直播回放适配器
 */

public class CourseScheduleLiveAdapter extends AbstractBaseRecycleViewAdapter<TabScheduleLiveDetailBean> {


    public CourseScheduleLiveAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int postion) {
        // The cast holds because onCreateViewHolder only ever returns LessonViewHolder, whatever
        // the position argument is.
        LessonViewHolder holder = (LessonViewHolder) viewHolder;
        final TabScheduleLiveDetailBean lesson = getItem(postion);
        holder.lessonName.setText(lesson.title);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int postion) {
        // Inflating against viewGroup with attachToRoot false applies the row root's XML layout
        // params, while RecyclerView does the attaching.
        return new LessonViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mall_item_course_schedule_layout, viewGroup, false));
    }

    public class LessonViewHolder extends RecyclerView.ViewHolder {
        public TextView lessonName;//   直播课名称

        public LessonViewHolder(View itemView) {
            super(itemView);
            lessonName = itemView.findViewById(R.id.course_schedule_lesson_name);
        }
    }

}
