/*
 * Shows live lessons for the study center as a list of titles. onCreateViewHolder inflates the
 * study-center schedule row, LessonViewHolder finds its name view once, and onBindViewHolder fills
 * in the title of the item at that position. Rows get no click handler.
 */
package com.zaltenex.newclass.mall.goodsdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.TabScheduleLiveDetailBean;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.studycenter.R;

public class SCCourseScheduleLiveAdapter extends AbstractBaseRecycleViewAdapter<TabScheduleLiveDetailBean> {


    public SCCourseScheduleLiveAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int postion) {
        // Safe to cast because LessonViewHolder is the only holder type this adapter creates.
        LessonViewHolder holder = (LessonViewHolder) viewHolder;
        final TabScheduleLiveDetailBean lesson = getItem(postion);
        holder.lessonName.setText(lesson.title);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int postion) {
        // attachToRoot is false: the parent supplies the layout params for the row root, and
        // RecyclerView adds the view itself.
        return new LessonViewHolder(LayoutInflater.from(mContext).inflate(R.layout.sc_item_course_schedule_layout, viewGroup, false));
    }

    public class LessonViewHolder extends RecyclerView.ViewHolder {
        public TextView lessonName;//   直播课名称

        public LessonViewHolder(View itemView) {
            super(itemView);
            lessonName = itemView.findViewById(R.id.course_schedule_lesson_name);
        }
    }

}
