/*
 * Fills a list of DBScheduleLesson homework rows, each with a numbered title and a status on the
 * right. The host sets questionRecord, and getView compares each row's lesson id with it to mark
 * the row that can be continued.
 */
package com.zaltenex.newclass.studycenter.coursedetail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrono.data.db.entity.DBQuestionRecord;
import com.velrono.data.db.entity.DBScheduleLesson;
import com.lorlanex.android.platform.widgets.AbstractBaseAdapter;
import com.lorlanex.android.studycenter.R;

/**
 * 学习中心课程详情-作业列表适配器
 */
public class CourseScheduleHomeworkListAdapter extends AbstractBaseAdapter<DBScheduleLesson> {

    /**
     * May be null, in which case no row shows "继续".
     */
    DBQuestionRecord questionRecord;

    private class HomeworkViewHolder {
        RelativeLayout parentLayout;
        TextView titleView;
        TextView arrowView;
    }

    public CourseScheduleHomeworkListAdapter(Context context) {
        super(context);
    }

    public void setQuestionRecord(DBQuestionRecord record) {
        questionRecord = record;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeworkViewHolder holder;
        // The view is inflated and the holder cached in the view's tag only on first use; recycled
        // views reuse the tagged holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_homework_list, null);
            holder = new HomeworkViewHolder();
            holder.parentLayout = (RelativeLayout) convertView.findViewById(R.id.view_parent);
            holder.titleView = (TextView) convertView.findViewById(R.id.title_text);
            holder.arrowView = (TextView) convertView.findViewById(R.id.right_arrow);
            convertView.setTag(holder);
        } else {
            holder = (HomeworkViewHolder) convertView.getTag();
        }
        DBScheduleLesson homework = getItem(position);
        // 设置右侧作业状态
        if (questionRecord != null && homework.getHqLessonId() == questionRecord.getSafeLessonId()) {
            holder.arrowView.setText("继续");
            holder.arrowView.setTextColor(mContext.getResources().getColor(R.color.primary_blue));
        } else if (homework.getLessonWorkStatus() == 1) {
            holder.arrowView.setText("已完成");
            holder.arrowView.setTextColor(Color.parseColor("#9598a2"));
        } else {
            holder.arrowView.setText("");
        }
        String order = "";
        // Same zero padding as the recorded list, with a ". " suffix: position 0 gives "01. " and
        // 9 gives "10. ".
        if (position < 9) {
            order = "0" + (position + 1) + ". ";
        } else {
            order = String.valueOf(position + 1) + ". ";
        }
        // 设置标题
        holder.titleView.setText(order + homework.getName());
        return convertView;
    }
}
