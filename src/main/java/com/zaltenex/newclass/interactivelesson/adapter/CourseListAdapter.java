/*
 * Creates row holders for a course list that mixes a course header row with lesson rows. The view
 * type it switches on is the value an item's type() returns: 1 for CourseTitleItem and 2 for
 * LessonInfoItem. This class only chooses the holder class and layout for each type.
 */
package com.zaltenex.newclass.interactivelesson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.interactivelesson.adapter.holder.CourseInfoViewHolder;
import com.zaltenex.newclass.interactivelesson.adapter.holder.LessonInfoViewHolder;
import com.zaltenex.newclass.interactivelesson.adapter.item.CourseTitleItem;
import com.zaltenex.newclass.interactivelesson.adapter.item.LessonInfoItem;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.widgets.AbstractMultiRecycleViewAdapter;

public class CourseListAdapter extends AbstractMultiRecycleViewAdapter<ListItem> {

    public CourseListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case CourseTitleItem.COURSE_TITLE_TYPE:
                return new CourseInfoViewHolder(
                        LayoutInflater.from(mContext).inflate(R.layout.interactive_lesson_item_course_info, parent, false));
            case LessonInfoItem.LESSON_INFO_TYPE:
                return new LessonInfoViewHolder(
                        LayoutInflater.from(mContext).inflate(R.layout.interactive_lesson_item_lesson_info, parent, false));
        }
        // Any view type other than 1 or 2 reaches this line and gets no holder.
        return null;
    }
}
