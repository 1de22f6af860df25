// Stand-in for Android-PickerView's time-change listener (not served by Maven): told each time the
// wheels of the time picker (stand-in com.bigkoo.pickerview.view.b) move.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
