// Stand-in for Android-PickerView's time-picker builder (shrunk name c.b); the library is not
// served by Maven. Keeps the date, the range, the custom layout and its listener, and builds the
// picker (view.b): a time picker when only hours and minutes are shown, else a date picker; the
// wheel look (colours, labels, offsets) is not drawn.
package com.bigkoo.pickerview.c;

import android.content.Context;

import com.bigkoo.pickerview.e.a_2;
import com.bigkoo.pickerview.e.g;

import java.util.Calendar;

public class b {
    private final Context context;
    private final g listener;
    private Calendar date;
    private Calendar start;
    private Calendar end;
    private int layoutRes;
    private a_2 customListener;
    private boolean[] type;
    private com.bigkoo.pickerview.listener.OnTimeSelectChangeListener changeListener;

    public b(Context context, g listener) {
        this.context = context;
        this.listener = listener;
    }

    /** setDate */
    public b a(Calendar date) {
        this.date = date;
        return this;
    }

    /** setRangDate */
    public b a(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    /** setDividerColor */
    public b e(int color) {
        return this;
    }

    /** setLayoutRes */
    public b a(int layoutRes, a_2 customListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        return this;
    }

    /** setType: which of year, month, day, hour, minute, second show. */
    public b a(boolean[] type) {
        this.type = type;
        return this;
    }

    public b setTimeSelectChangeListener(com.bigkoo.pickerview.listener.OnTimeSelectChangeListener changeListener) {
        this.changeListener = changeListener;
        return this;
    }

    /** setLabel */
    public b a(String year, String month, String day, String hours, String mins, String seconds) {
        return this;
    }

    /** setTextXOffset */
    public b a(int year, int month, int day, int hours, int mins, int seconds) {
        return this;
    }

    /** isCenterLabel */
    public b a(boolean centerLabel) {
        return this;
    }

    /** build */
    public com.bigkoo.pickerview.view.b a() {
        return new com.bigkoo.pickerview.view.b(context, listener, date, start, end, layoutRes, customListener,
                type != null && type.length > 4 && !type[0] && !type[1] && !type[2] && type[3] && type[4], changeListener);
    }
}
