/*
 * Renders CourseScheduleHomeworkItem nodes with the course_item_homework layout inside the
 * schedule node adapter. When a row view is created, it builds a CourseScheduleHomeworkHolder once
 * and caches it in the view's binding_id tag. Each later bind reads the holder back, fills the
 * homework status, attaches the item's click listener and picks the background from the item's
 * last-in-group flag.
 */
package com.zaltenex.newclass.studycenter.courseschedule.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrono.data.db.entity.DBScheduleLesson;
import com.lorlanex.android.studycenter.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CourseScheduleHomeworkProvider extends BaseNodeProvider {

    /**
     * CourseScheduleNodeAdapter.getItemType returns this same constant for homework items, which
     * is how those items are routed to this provider.
     */
    public static final int ITEM_TYPE = 4;

    @Override
    public int getLayoutId() {
        return R.layout.course_item_homework;
    }

    @Override
    public void onViewHolderCreated(@NotNull BaseViewHolder baseViewHolder, int i) {
        super.onViewHolderCreated(baseViewHolder, i);
        CourseScheduleHomeworkHolder holder = new CourseScheduleHomeworkHolder(baseViewHolder.itemView);
        // convert casts this tag back to the holder, so the tag must be set here before any bind.
        // Caching it also avoids repeated findViewById calls on every bind.
        baseViewHolder.itemView.setTag(R.id.binding_id, holder);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
        CourseScheduleHomeworkItem item = (CourseScheduleHomeworkItem) baseNode;
        DBScheduleLesson lesson = item.getLesson();
        CourseScheduleHomeworkHolder holder = (CourseScheduleHomeworkHolder) baseViewHolder.itemView.getTag(R.id.binding_id);
        holder.bindHomework(getContext(), holder, lesson, item.getPosition());
        // The lesson goes into the row's default tag, so the shared listener can get it from the
        // clicked view. When the item has no listener, the tag and listener already on a recycled
        // view are left as they are.
        if (item.getClickListener() != null) {
            holder.itemView.setTag(lesson);
            holder.itemView.setOnClickListener(item.getClickListener());
        }
        // Both branches set a background, so a recycled row never keeps the end-of-group drawable
        // from an earlier item.
        if (item.isLastInGroup()) {
            holder.homeworkContainer.setBackgroundResource(R.drawable.cspro_bg_study_log_group_end);
        } else {
            holder.homeworkContainer.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, BaseNode baseNode, @NotNull List<?> list) {
        for (Object o : list) {
            if (o instanceof Integer) {
            }
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, BaseNode baseNode, int i) {
    }

    @Override
    public int getItemViewType() {
        return ITEM_TYPE;
    }

}
