// Stand-in for Android-PickerView's time picker (shrunk name view.b); the library is not served
// by Maven. A bottom dialog of the custom layout with a DatePicker (or a 24-hour TimePicker when
// only hours and minutes are shown) in its "timepicker" slot; n() hands the picked date to the
// listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.bigkoo.pickerview.e.a_2;
import com.bigkoo.pickerview.e.g;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;

import java.util.Calendar;

public class b {
    private final g listener;
    private final Dialog dialog;
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private final View content;

    public b(Context context, g listener, Calendar date, Calendar start, Calendar end, int layoutRes, a_2 customListener,
             boolean timeOnly, OnTimeSelectChangeListener changeListener) {
        this.listener = listener;
        Calendar shown = date != null ? date : Calendar.getInstance();
        // This stub has only two shapes, a 24-hour TimePicker or a DatePicker, while the library
        // builds one wheel for each field that is shown.
        if (timeOnly) {
            datePicker = null;
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(shown.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(shown.get(Calendar.MINUTE));
            if (changeListener != null) {
                timePicker.setOnTimeChangedListener((view, hour, minute) -> changeListener.onTimeSelectChanged(picked().getTime()));
            }
        } else {
            // The DatePicker gets no change listener, so changeListener hears only hour and minute
            // moves; the library calls it on any wheel change.
            timePicker = null;
            datePicker = new DatePicker(context);
            if (start != null && end != null) {
                datePicker.setMinDate(Math.min(start.getTimeInMillis(), end.getTimeInMillis()));
                datePicker.setMaxDate(Math.max(start.getTimeInMillis(), end.getTimeInMillis()));
            }
            datePicker.updateDate(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        }
        content = LayoutInflater.from(context).inflate(layoutRes, null);
        int slot = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
        ViewGroup holder = slot != 0 ? (ViewGroup) content.findViewById(slot) : null;
        (holder != null ? holder : (ViewGroup) content).addView(timeOnly ? timePicker : datePicker);
        if (customListener != null) {
            customListener.a(content);
        }
        // A plain Dialog pinned to the bottom, while the library by default shows its picker
        // inside the activity's decor view.
        dialog = new Dialog(context);
        dialog.setContentView(content);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /** show */
    public void l() {
        dialog.show();
    }

    /** dismiss */
    public void b() {
        dialog.dismiss();
    }

    /** returnData: the picked date (or today at the picked time) goes to the listener. */
    public void n() {
        listener.a(picked().getTime(), content);
    }

    private Calendar picked() {
        Calendar picked = Calendar.getInstance();
        if (timePicker != null) {
            picked.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            picked.set(Calendar.MINUTE, timePicker.getMinute());
            picked.set(Calendar.SECOND, 0);
        } else {
            picked.clear();
            picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
        return picked;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
