// Stand-in for the calendar widget library com.haibin:calendarview (not served): a plain LinearLayout so layouts
// inflate; it keeps whether the month (expanded) or the week (shrunk) is shown.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean expanded = true;

    public boolean expand() {
        expanded = true;
        return true;
    }

    public boolean shrink() {
        expanded = false;
        return true;
    }

    public boolean isExpand() {
        return expanded;
    }
}
