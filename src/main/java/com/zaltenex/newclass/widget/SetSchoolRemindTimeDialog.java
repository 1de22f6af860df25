package com.zaltenex.newclass.widget;

import android.app.TimePickerDialog;

import com.zaltenex.newclass.ui.setup.NotificationSettingActivity;

/**
 * Picks the daily study reminder's time; the chosen time is saved by the notification settings.
 */
public class SetSchoolRemindTimeDialog extends TimePickerDialog {

    public SetSchoolRemindTimeDialog(NotificationSettingActivity activity) {
        super(activity, (view, hourOfDay, minute) -> activity.saveRemindTime(hourOfDay, minute), 8, 0, true);
    }
}
