/*
 * Shows each lesson as a numbered row with a status word on the right. A lesson with a saved
 * answering record shows "继续" in blue, and this takes precedence over the finished flag. A
 * finished lesson shows "已完成" in grey, and any other lesson shows nothing. Records arrive through
 * setQuestionRecords and are matched to lessons by lesson id.
 */
package com.zaltenex.newclass.studycenter.homework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBQuestionRecord;
import com.lorlanex.android.platform.widgets.AbstractBaseAdapter;
import com.lorlanex.android.studycenter.R;

import java.util.List;

/**
 * 课后作业列表适配器: one row per lesson with homework, numbered, with its state on the right.
 */
public class HomeworkListAdapter extends AbstractBaseAdapter<DBLesson> {

    /** Saved, unfinished answering of a lesson's homework: that lesson shows "继续". */
    private List<DBQuestionRecord> questionRecords;

    public HomeworkListAdapter(Context context) {
        super(context);
    }

    public void setQuestionRecords(List<DBQuestionRecord> records) {
        // This does not refresh the list, so the caller notifies after setting records.
        questionRecords = records;
    }

    private boolean hasRecord(DBLesson lesson) {
        // Null records means no lesson has a record. Each row scans the whole record list.
        if (questionRecords != null) {
            for (DBQuestionRecord record : questionRecords) {
                if (record != null && record.getSafeLessonId() == lesson.getLesson_id()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_homework_list, parent, false);
        }
        TextView titleView = convertView.findViewById(R.id.title_text);
        TextView arrowView = convertView.findViewById(R.id.right_arrow);
        DBLesson lesson = getItem(position);
        if (hasRecord(lesson)) {
            arrowView.setText("继续");
            arrowView.setTextColor(mContext.getResources().getColor(R.color.primary_blue));
        } else if (lesson.getSafeHasDoHomework()) {
            arrowView.setText("已完成");
            arrowView.setTextColor(Color.parseColor("#9598a2"));
        } else {
            // The text is cleared explicitly so a recycled row does not keep another lesson's
            // status. The text colour is left alone here and is set again whenever text is shown.
            arrowView.setText("");
        }
        // Pads one-digit numbers: position 0 gives "01. " and position 9 gives "10. ".
        String order = position < 9 ? "0" + (position + 1) + ". " : (position + 1) + ". ";
        titleView.setText(order + lesson.getTitle());
        return convertView;
    }
}
