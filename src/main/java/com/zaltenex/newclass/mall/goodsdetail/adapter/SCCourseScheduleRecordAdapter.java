/*
 * Lists recorded lessons in the study center, and only those marked for preview respond to taps.
 * onBindViewHolder sets the title from the public title field. It then compares is_prelisten with
 * the static prelistenFlag: on a match it shows the preview marker, enables the row and sets a
 * click that hands the lesson to the listener from setClickListener; otherwise it hides the marker
 * and disables the row. The listener is looked up when the click happens.
 */
package com.zaltenex.newclass.mall.goodsdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.response.NewLessonListRes;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.studycenter.R;

public class SCCourseScheduleRecordAdapter extends AbstractBaseRecycleViewAdapter<NewLessonListRes.CourseListBean.NewLessonBean> {
    /**
     * 录播是否支持试听的标志，1：支持
     */
    public static int prelistenFlag = 1;
    /**
     * Null until setClickListener is called, and taps made before then are dropped by the null
     * check.
     */
    private OnLessonClickListener clickListener;


    public SCCourseScheduleRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int postion) {
        RecordViewHolder holder = (RecordViewHolder) viewHolder;
        final NewLessonListRes.CourseListBean.NewLessonBean lesson = getItem(postion);
        holder.lessonNameText.setText(lesson.title);

        //是否支持试听
        if (lesson.is_prelisten == prelistenFlag) {
            holder.listenSupportView.setVisibility(View.VISIBLE);
            holder.lessonLayout.setEnabled(true);
            // Set anew on every bind so a reused row passes on its current lesson, not a stale
            // one.
            holder.lessonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null)
                        clickListener.onLessonClick(lesson);
                }
            });
        } else {
            // INVISIBLE keeps the marker's space in the layout. Disabling the row stops it from
            // performing clicks, so a handler left from an earlier binding stays inert.
            holder.listenSupportView.setVisibility(View.INVISIBLE);
            holder.lessonLayout.setEnabled(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int postion) {
        // Inflates the study-center row with the parent's layout params, while RecyclerView
        // handles the attaching.
        return new RecordViewHolder(LayoutInflater.from(mContext).inflate(R.layout.sc_item_course_schedule_layout, viewGroup,
                false));
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {
        public View lessonLayout;//课程布局
        public TextView lessonNameText;// 课程名称
        public TextView listenSupportView;// 是否支持试听
        public View arrowView;// 》

        public RecordViewHolder(View itemView) {
            super(itemView);
            lessonLayout = itemView.findViewById(R.id.course_schedule_lesson_layout);
            lessonNameText = itemView.findViewById(R.id.course_schedule_lesson_name);
            listenSupportView = itemView.findViewById(R.id.course_schedule_lesson_is_support_listen_view);
            arrowView = itemView.findViewById(R.id.course_schedule_lesson_is_support_arrow_view);
        }
    }

    public void setClickListener(OnLessonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnLessonClickListener {
        void onLessonClick(NewLessonListRes.CourseListBean.NewLessonBean lessonBean);
    }

}
