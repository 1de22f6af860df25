/*
 * Holds the views of one homework row and fills them from a schedule lesson. The homework group
 * shows only when the lesson has homework, and the status text depends on the lesson's homework
 * record and completion flags. CourseScheduleHomeworkProvider creates one holder per row view and
 * stores it in that view's tag.
 */
package com.zaltenex.newclass.studycenter.courseschedule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.db.entity.DBScheduleLesson;
import com.lorlanex.android.studycenter.R;

import java.text.SimpleDateFormat;

import org.jetbrains.annotations.NotNull;

public class CourseScheduleHomeworkHolder extends RecyclerView.ViewHolder {

    public View homeworkContainer;
    public Group homeworkGroup;
    public View clickView;
    public TextView statusView;

    private SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM月dd日 HH:mm");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat dottedDateFormat = new SimpleDateFormat("MM.dd HH:mm");

    public CourseScheduleHomeworkHolder(@NonNull @NotNull View itemView) {
        super(itemView);
        homeworkContainer = itemView.findViewById(R.id.sc_homework_container);
        homeworkGroup = itemView.findViewById(R.id.group_course_homework);
        statusView = itemView.findViewById(R.id.tv_right_homework_status);
        clickView = itemView.findViewById(R.id.v_course_homework_click);
    }

    /**
     * Writes into the holder argument rather than this instance. The status follows a fixed
     * precedence: an existing homework record gives "继续做" even if the homework is also done, and a
     * completed one gives "已完成". Otherwise the text is set to empty, so a recycled row never keeps
     * the previous lesson's status.
     */
    public void bindHomework(Context context, CourseScheduleHomeworkHolder holder,
                             DBScheduleLesson lesson, int position) {
        String position2 = padTwoDigits(position);

        if (lesson.isHasHomework()) {
            holder.homeworkGroup.setVisibility(View.VISIBLE);
        } else {
            holder.homeworkGroup.setVisibility(View.GONE);
        }

        if (lesson.isHasHomeworkRecord()) {
            holder.statusView.setText("继续做");
        } else {
            if (lesson.hasDoHomework()) {
                holder.statusView.setText("已完成");
            } else {
                holder.statusView.setText("");
            }
        }
    }

    /**
     * Pads values below 10 with one leading zero, so 7 becomes "07" while 12 stays "12".
     */
    private String padTwoDigits(int value) {
        return value < 10 ? "0" + value : value + "";
    }
}
