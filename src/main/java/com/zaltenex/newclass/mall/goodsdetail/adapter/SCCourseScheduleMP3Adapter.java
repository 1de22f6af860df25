/*
 * Lists MP3 lessons and lets only previewable ones be tapped. Each bind sets the title through the
 * bean's getters. Then it compares getIs_prelisten with the static prelistenFlag: on a match it
 * shows the preview marker, enables the row and wires a click that hands the lesson to the
 * listener from setClickListener; otherwise it hides the marker and disables the row. The listener
 * field is read on each click, not at bind time.
 */
package com.zaltenex.newclass.mall.goodsdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.response.TabScheduleMP3DetailListRes;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.studycenter.R;

public class SCCourseScheduleMP3Adapter
        extends AbstractBaseRecycleViewAdapter<TabScheduleMP3DetailListRes.TabScheduleMP3DetailBean> {
    /**
     * MP3是否支持试听的标志，1：支持
     */
    public static int prelistenFlag = 1;
    /**
     * Stays null until setClickListener runs; a tap with no listener set is ignored.
     */
    private OnLessonClickListener clickListener;


    public SCCourseScheduleMP3Adapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int postion) {
        MP3ViewHolder holder = (MP3ViewHolder) viewHolder;
        final TabScheduleMP3DetailListRes.TabScheduleMP3DetailBean lesson = getItem(postion);
        // Uses getTitle and getIs_prelisten, unlike the record adapters, which read public fields.
        holder.lessonNameText.setText(lesson.getTitle());

        //是否支持试听
        if (lesson.getIs_prelisten() == prelistenFlag) {
            // prelistenFlag is static and not final, so every instance of this adapter compares
            // against the same current value. With the default 1, a lesson whose flag is 0 takes
            // the else branch.
            holder.listenSupportView.setVisibility(View.VISIBLE);
            holder.lessonLayout.setEnabled(true);
            // Re-set on each bind so a recycled row forwards the lesson it now displays.
            holder.lessonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null)
                        clickListener.onLessonClick(lesson);
                }
            });
        } else {
            // INVISIBLE keeps the marker's space in the layout, and the disabled row performs no
            // clicks, even if a handler from an earlier binding is still attached.
            holder.listenSupportView.setVisibility(View.INVISIBLE);
            holder.lessonLayout.setEnabled(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int postion) {
        // Same study-center row layout as the live and record adapters, inflated with the parent's
        // layout params and not attached.
        return new MP3ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.sc_item_course_schedule_layout, viewGroup,
                false));
    }

    public class MP3ViewHolder extends RecyclerView.ViewHolder {
        public View lessonLayout;//MP3整个布局
        public TextView lessonNameText;//MP3课程名称
        public TextView listenSupportView;//是否支持试听
        public View arrowView;// 》

        public MP3ViewHolder(View itemView) {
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
        void onLessonClick(TabScheduleMP3DetailListRes.TabScheduleMP3DetailBean lessonBean);
    }

}
