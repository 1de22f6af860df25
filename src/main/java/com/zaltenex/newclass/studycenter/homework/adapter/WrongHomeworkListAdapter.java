/*
 * Shows each lesson that has wrong homework questions as a numbered row. The right side shows the
 * number of wrong questions as "N道错题", using the same row layout as the homework list.
 */
package com.zaltenex.newclass.studycenter.homework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltenex.newclass.studycenter.homework.bean.ErrorLesson;
import com.lorlanex.android.platform.widgets.AbstractBaseAdapter;
import com.lorlanex.android.studycenter.R;

/**
 * 错题课时列表适配器: one row per lesson with wrong homework questions, numbered, with the number
 * of wrong questions on the right.
 */
public class WrongHomeworkListAdapter extends AbstractBaseAdapter<ErrorLesson> {

    public WrongHomeworkListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_homework_list, parent, false);
        }
        TextView titleView = convertView.findViewById(R.id.title_text);
        TextView arrowView = convertView.findViewById(R.id.right_arrow);
        ErrorLesson lesson = getItem(position);
        // A null error list counts as zero and shows "0道错题".
        arrowView.setText((lesson.homeworkErrors == null ? 0 : lesson.homeworkErrors.size()) + "道错题");
        // Numbering: position 3 gives "04. " and position 12 gives "13. ".
        String order = position < 9 ? "0" + (position + 1) + ". " : (position + 1) + ". ";
        // dbLesson is read without a null check, so every ErrorLesson passed in must carry one.
        titleView.setText(order + lesson.dbLesson.getTitle());
        return convertView;
    }
}
