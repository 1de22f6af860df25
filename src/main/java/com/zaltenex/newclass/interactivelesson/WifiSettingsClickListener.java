/*
 * Dialog button listener that opens the system Wi-Fi settings screen through the lesson task list
 * activity it holds, whatever button id it receives.
 */
package com.zaltenex.newclass.interactivelesson;

import android.content.Intent;
import android.provider.Settings;

import com.lorlanex.android.platform.widgets.CommonDialog;

class WifiSettingsClickListener implements CommonDialog.OnDialogButtonClickListener {

    final InteractiveLessonTaskListActivity activity;

    WifiSettingsClickListener(final InteractiveLessonTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(CommonDialog dialog, int id) {
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
