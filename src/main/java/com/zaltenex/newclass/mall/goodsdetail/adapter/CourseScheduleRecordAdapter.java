/*
 * Lists recorded lessons, and only lessons that allow a preview can be tapped. onBindViewHolder
 * sets each row's title. When the lesson's is_prelisten is 1, it shows the preview marker, enables
 * the row and attaches a click handler that passes that lesson to the listener from
 * setClickListener. Otherwise it hides the marker and disables the row. The handler reads the
 * listener field at click time, so a listener set after binding still takes effect.
 */
package com.zaltenex.newclass.mall.goodsdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.response.NewLessonListRes;
import com.zaltenex.newclass.mall.R;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

/**
 * 录播课程适配器
 */

public class CourseScheduleRecordAdapter extends AbstractBaseRecycleViewAdapter<NewLessonListRes.CourseListBean.NewLessonBean> {
    /**
     * Null until setClickListener is called, and clicks made while it is null do nothing.
     */
    private OnLessonClickListener clickListener;


    public CourseScheduleRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int postion) {
        RecordViewHolder holder = (RecordViewHolder) viewHolder;
        final NewLessonListRes.CourseListBean.NewLessonBean lesson = getItem(postion);
        holder.lessonNameText.setText(lesson.title);

        //是否支持试听
        if (lesson.is_prelisten == 1) {
            // Only the literal value 1 takes this branch; any other value, for example 0 or 2,
            // goes to the else branch.
            holder.listenSupportView.setVisibility(View.VISIBLE);
            holder.lessonLayout.setEnabled(true);
            // A fresh handler is set on every bind, so a recycled row reports the lesson it shows
            // now and not the one it was first bound to.
            holder.lessonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null)
                        clickListener.onLessonClick(lesson);
                }
            });
        } else {
            // INVISIBLE keeps the marker's space in the row layout. A disabled view does not
            // perform clicks, so a handler left over from an earlier preview binding of this
            // recycled row does not fire.
            holder.listenSupportView.setVisibility(View.INVISIBLE);
            holder.lessonLayout.setEnabled(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int postion) {
        return new RecordViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mall_item_course_schedule_layout, viewGroup, false));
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
