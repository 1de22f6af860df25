/*
 * Creates row holders for one lesson's task list, which has a lesson header row followed by task
 * rows. It switches on the item's type() value: 2 for LessonTitleTimeItem and 3 for TaskItem. The
 * header reuses LessonInfoViewHolder with a layout specific to this screen.
 */
package com.zaltenex.newclass.interactivelesson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.interactivelesson.adapter.holder.LessonInfoViewHolder;
import com.zaltenex.newclass.interactivelesson.adapter.holder.TaskViewHolder;
import com.zaltenex.newclass.interactivelesson.adapter.item.LessonTitleTimeItem;
import com.zaltenex.newclass.interactivelesson.adapter.item.TaskItem;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.widgets.AbstractMultiRecycleViewAdapter;

public class LessonTaskListAdapter extends AbstractMultiRecycleViewAdapter<ListItem> {

    public LessonTaskListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            // LessonTitleTimeItem's type value 2 is the same as LessonInfoItem.LESSON_INFO_TYPE,
            // so both kinds of item reach this case and get a LessonInfoViewHolder, which binds a
            // LessonInfoItem.
            case LessonTitleTimeItem.LESSON_TITLE_TIME_TYPE:
                return new LessonInfoViewHolder(
                        LayoutInflater.from(mContext).inflate(R.layout.interactive_lesson_task_item_lesson_info, parent, false));
            case TaskItem.TASK_TYPE:
                return new TaskViewHolder(
                        LayoutInflater.from(mContext).inflate(R.layout.interactive_lesson_item_task, parent, false));
        }
        // View types other than 2 and 3 fall through to here.
        return null;
    }
}
