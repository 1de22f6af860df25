// Stand-in for the calendar widget library com.haibin:calendarview (not served): a FrameLayout
// that shows the shown month's days as plain tappable cells under a row of week names (marked days
// tinted, the selected day filled), keeps the selected day and the marked days, moves between
// months and tells its listeners as the library does.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {
    private Calendar selected;
    private int shownYear;
    private int shownMonth;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnCalendarInterceptListener interceptListener;
    private OnMonthChangeListener monthChangeListener;
    private OnYearChangeListener yearChangeListener;
    private OnWeekChangeListener weekChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * The attrs reach only FrameLayout in this stub, whereas the library reads its own calendar
     * attributes from them, such as its month view class and its colours.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selected = today();
        shownYear = selected.getYear();
        shownMonth = selected.getMonth();
        grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        drawMonth();
    }

    private final LinearLayout grid;

    /** Rebuilds the cells: week names from Sunday, then the shown month's days in their weeks. */
    private void drawMonth() {
        grid.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = newRow(density, 24);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            row.addView(cell(name, Color.parseColor("#FF999999"), 0), cellParams());
        }
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        int blanks = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < blanks + days; i++) {
            if (i % 7 == 0) {
                row = newRow(density, 40);
            }
            row.addView(i < blanks ? new TextView(getContext()) : dayCell(i - blanks + 1), cellParams());
        }
        for (int i = (blanks + days) % 7; i > 0 && i < 7; i++) {
            row.addView(new TextView(getContext()), cellParams());
        }
    }

    private LinearLayout newRow(float density, int heightDp) {
        LinearLayout row = new LinearLayout(getContext());
        grid.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (heightDp * density)));
        return row;
    }

    private static LinearLayout.LayoutParams cellParams() {
        return new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
    }

    private TextView cell(String text, int textColor, int background) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(textColor);
        cell.setBackgroundColor(background);
        return cell;
    }

    /** A day of the shown month: filled when selected, tinted when marked, grey outside the range; a tap picks it. */
    private TextView dayCell(int dayOfMonth) {
        Calendar day = dayAt(shownYear, shownMonth, dayOfMonth);
        boolean isSelected = day.toString().equals(selected.toString());
        boolean marked = schemes.containsKey(day.toString());
        TextView cell = cell(String.valueOf(dayOfMonth),
                isSelected ? Color.WHITE : outOfRange(day) ? Color.parseColor("#FFCCCCCC")
                        : marked ? Color.parseColor("#FF2F6BFF") : Color.parseColor("#FF333333"),
                isSelected ? Color.parseColor("#FF2F6BFF") : marked ? Color.parseColor("#FFE3EBFF") : Color.TRANSPARENT);
        if (day.isCurrentDay()) {
            cell.setTypeface(Typeface.DEFAULT_BOLD);
        }
        cell.setOnClickListener(v -> select(day, true));
        return cell;
    }

    /** The day as marked (with its schemes) when it is, else a plain day. */
    private Calendar dayAt(int year, int month, int dayOfMonth) {
        Calendar target = schemes.get(day(year, month, dayOfMonth).toString());
        return target == null ? day(year, month, dayOfMonth) : target;
    }

    private boolean outOfRange(Calendar target) {
        return minDay != null && (target.getTimeInMillis() < minDay.getTimeInMillis()
                || target.getTimeInMillis() > maxDay.getTimeInMillis());
    }

    private static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    public int getCurYear() {
        return today().getYear();
    }

    public int getCurMonth() {
        return today().getMonth();
    }

    public int getCurDay() {
        return today().getDay();
    }

    private Calendar minDay;
    private Calendar maxDay;

    /** Days outside the range are not selected: the select listener hears onCalendarOutOfRange. */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        this.minDay = day(minYear, minMonth, minDay);
        this.maxDay = day(maxYear, maxMonth, maxDay);
        drawMonth();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** Marks days; the key of each is the day's toString(). */
    public void setSchemeDate(Map<String, Calendar> schemeDate) {
        schemes = schemeDate == null ? new HashMap<String, Calendar>() : schemeDate;
        Calendar marked = schemes.get(selected.toString());
        if (marked != null) {
            selected = marked;
        }
        drawMonth();
    }

    /** Selects the day and shows its month, unless the intercept listener refuses the day. */
    public void scrollToCalendar(int year, int month, int dayOfMonth) {
        select(dayAt(year, month, dayOfMonth), false);
    }

    /** Selects the day (isClick when a tap picked it) and shows its month, unless it is out of range or intercepted. */
    private void select(Calendar target, boolean isClick) {
        if (outOfRange(target)) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(target);
            }
            return;
        }
        if (interceptListener != null && interceptListener.onCalendarIntercept(target)) {
            interceptListener.onCalendarInterceptClick(target, isClick);
            return;
        }
        selected = target;
        showMonth(target.getYear(), target.getMonth());
        if (selectListener != null) {
            selectListener.onCalendarSelect(target, isClick);
        }
    }

    public void scrollToCurrent() {
        scrollToCurrent(false);
    }

    /**
     * The smoothScroll flag is ignored in this stub, whereas the library animates the move to
     * today's month when it is true.
     */
    public void scrollToCurrent(boolean smoothScroll) {
        Calendar now = today();
        scrollToCalendar(now.getYear(), now.getMonth(), now.getDay());
    }

    /**
     * The smoothScroll flag is ignored here, whereas the library animates the page change when it
     * is true. The shown month can also move past a range set by setRange, while the library's
     * month pager stops at the range's last month.
     */
    public void scrollToNext(boolean smoothScroll) {
        showMonth(shownMonth == 12 ? shownYear + 1 : shownYear, shownMonth == 12 ? 1 : shownMonth + 1);
    }

    /**
     * As in scrollToNext, smoothScroll has no effect, and the month can move before a set range's
     * first month.
     */
    public void scrollToPre(boolean smoothScroll) {
        showMonth(shownMonth == 1 ? shownYear - 1 : shownYear, shownMonth == 1 ? 12 : shownMonth - 1);
    }

    private void showMonth(int year, int month) {
        boolean yearChanged = year != shownYear;
        boolean monthChanged = yearChanged || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        drawMonth();
        if (yearChanged && yearChangeListener != null) {
            yearChangeListener.onYearChange(year);
        }
        if (monthChanged && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    /**
     * In this stub the listener is kept but never called, since there is no week view; the library
     * calls onWeekChange when its week view shows another week.
     */
    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        weekChangeListener = listener;
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }
}
