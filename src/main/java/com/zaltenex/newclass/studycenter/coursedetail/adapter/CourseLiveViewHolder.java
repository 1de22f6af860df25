/*
 * Holds the homework views of a live-lesson row and fills them from a StageLive. The constructor
 * looks the views up once, and updateHomeworkStatus then sets the homework group's visibility and
 * the status text.
 */
package com.zaltenex.newclass.studycenter.coursedetail.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.StageLive;
import com.lorlanex.android.studycenter.R;

import java.text.SimpleDateFormat;

import org.jetbrains.annotations.NotNull;

public class CourseLiveViewHolder extends RecyclerView.ViewHolder {


    public ImageView homeworkIcon;
    public Group homeworkGroup;
    public TextView homeworkStatusView;
    public View homeworkClickView;
    public View homeworkContainer;
    private SimpleDateFormat fullDateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM.dd HH:mm");

    public CourseLiveViewHolder(@NonNull @NotNull View itemView) {
        super(itemView);
        // Views are resolved once per holder so that rebinding a recycled row does not search the
        // tree again. If an id is missing from the inflated layout, its field is null and later
        // calls on it fail.
        homeworkIcon = itemView.findViewById(R.id.iv_course_homework);
        homeworkGroup = itemView.findViewById(R.id.group_course_homework);
        homeworkStatusView = itemView.findViewById(R.id.tv_right_homework_status);
        homeworkClickView = itemView.findViewById(R.id.v_course_homework_click);
        homeworkContainer = itemView.findViewById(R.id.sc_homework_container);
    }


    /**
     * Writes into the views of the holder argument rather than this instance's fields; lesson must
     * be non-null. Visibility depends only on isHasQuestion, while the text is chosen separately,
     * so it is set even when the group is hidden.
     */
    public void updateHomeworkStatus(Context context, CourseLiveViewHolder holder, StageLive lesson) {
        if (lesson.isHasQuestion()) {
            holder.homeworkGroup.setVisibility(View.VISIBLE);
        } else {
            holder.homeworkGroup.setVisibility(View.GONE);
        }

        // A saved in-progress record outranks completion: with both flags true the text is "继续做",
        // not "已完成". With neither flag it is cleared, so a recycled row does not keep the previous
        // lesson's status.
        if (lesson.isHasHomeworkRecord()) {
            holder.homeworkStatusView.setText("继续做");
        } else {
            if (lesson.isHasDoHomework()) {
                holder.homeworkStatusView.setText("已完成");
            } else {
                holder.homeworkStatusView.setText("");
            }
        }

    }
}
