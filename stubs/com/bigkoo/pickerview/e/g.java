// Stand-in for Android-PickerView's time-select listener (shrunk name e.g); the library is not
// served by Maven.
package com.bigkoo.pickerview.e;

import android.view.View;

import java.util.Date;

public interface g {
    /** onTimeSelect */
    void a(Date date, View v);
}
