/*
 * Bottom-sheet dialog that picks a date from a month calendar. onCreate opens the calendar at the
 * date passed to setDate, or today, and keeps the year-month title in step as months change. The
 * arrow buttons page months, cancel closes the dialog, and OK reports the calendar's selected
 * year, month and day before closing.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.haibin.calendarview.CalendarView;
import com.lorlanex.android.platform.utils.MonthTitleUtils;
import com.lorlanex.android.platform.widgets.BaseBottomDialog;
import com.lorlanex.android.studycenter.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 选择日期的底部日历弹窗
 */
public class CSProCalendarDialog extends BaseBottomDialog implements View.OnClickListener {

    private Date mDate;
    private ImageView ivPreMonth;
    private TextView tvYearMonth;
    private ImageView ivNextMonth;
    private CalendarView calendarView;
    private TextView tvCancel;
    private TextView tvOk;
    private OnDateSelectListener mOnDateSelectListener;

    public CSProCalendarDialog(@NonNull Context context) {
        super(context);
    }

    private void bindView() {
        ivPreMonth = findViewById(R.id.iv_pre_month);
        tvYearMonth = findViewById(R.id.tv_year_month);
        ivNextMonth = findViewById(R.id.iv_next_month);
        calendarView = findViewById(R.id.calendarView);
        tvCancel = findViewById(R.id.tv_cancel);
        tvOk = findViewById(R.id.tv_ok);
    }


    /**
     * Read only in onCreate, so it must be called before the dialog is first shown to take effect.
     */
    public void setDate(Date date) {
        mDate = date;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel){
            dismiss();
        }else if (v.getId() == R.id.tv_ok){
            if (mOnDateSelectListener != null) {
                // The selected date is read at the moment OK is tapped, and the dialog closes
                // whether or not a listener is set.
                mOnDateSelectListener.onDateSelected(calendarView.getSelectedCalendar().getYear(), calendarView.getSelectedCalendar().getMonth(), calendarView.getSelectedCalendar().getDay());
            }

            dismiss();
        }else if (v.getId() == R.id.iv_pre_month){
            // Passing true makes the calendar animate the month change; the month listener then
            // updates the title.
            calendarView.scrollToPre(true);
        }else if (v.getId() == R.id.iv_next_month){
            calendarView.scrollToNext(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cspro_layout_calender_dialog);
        bindView();
        // With no date given, the calendar opens at the current date.
        if (mDate == null) {
            mDate = new Date();
        }

        // Uses the default locale, so a March 2024 date shows "2024-03".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");

        tvYearMonth.setText(sdf.format(mDate));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mDate);
        // Calendar.MONTH counts from 0, so March is 2 and the +1 passes 3 to the calendar view.
        calendarView.scrollToCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));

        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                tvYearMonth.setText(MonthTitleUtils.formatYearMonth(year, month));
            }
        });

        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        ivNextMonth.setOnClickListener(this);
        ivPreMonth.setOnClickListener(this);
        // Set after setContentView so the sheet spans the full screen width and wraps its height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnDateSelectListener(OnDateSelectListener onDateSelectListener) {
        this.mOnDateSelectListener = onDateSelectListener;
    }

    public interface OnDateSelectListener {
        void onDateSelected(int year, int month, int day);
    }
}
