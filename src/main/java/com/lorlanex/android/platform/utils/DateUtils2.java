package com.lorlanex.android.platform.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and durations as the screens show them. Times are epoch milliseconds in the device's
 * time zone; durations are seconds.
 */
public final class DateUtils2 {

    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";
    public static final String TIME_PATTERN = "HH:mm";

    private DateUtils2() {}

    private static String pattern(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    private static Calendar calendar(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c;
    }

    public static boolean isSameDay(long first, long second) {
        Calendar a = calendar(first);
        Calendar b = calendar(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(long time) {
        return isSameDay(time, System.currentTimeMillis());
    }

    public static boolean isTomorrow(long time) {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        return isSameDay(time, tomorrow.getTimeInMillis());
    }

    public static boolean isTomorrow(Calendar calendar) {
        return isTomorrow(calendar.getTimeInMillis());
    }

    /** "yyyy-MM-dd" */
    public static String formatDate(long time) {
        return pattern(time, DATE_PATTERN);
    }

    public static String formatDate(Date date, String pattern) {
        return pattern(date.getTime(), pattern);
    }

    /** "yyyy-MM-dd HH:mm" */
    public static String formatDateTime(long time) {
        return pattern(time, DATE_TIME_PATTERN);
    }

    /** "HH:mm" */
    public static String formatTime(long time) {
        return pattern(time, TIME_PATTERN);
    }

    public static String format(Date date) {
        return format(date.getTime());
    }

    public static String format(long time) {
        return formatDateTime(time);
    }

    /** An empty pattern means the date and time pattern. */
    public static String format(Date date, String pattern) {
        return pattern(date.getTime(), pattern == null || pattern.isEmpty() ? DATE_TIME_PATTERN : pattern);
    }

    public static String getCurrentDate() {
        return formatDate(System.currentTimeMillis());
    }

    public static String getCurrentDate(String pattern) {
        return pattern(System.currentTimeMillis(), pattern);
    }

    /** The time the text stands for, or 0 when it does not match the pattern. */
    public static long parseTime(String text, String pattern) {
        try {
            Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
            return date == null ? 0 : date.getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** Seconds as "X小时Y分钟", "Y分钟" or, under a minute, "Z秒". */
    public static String formatDuration(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        if (hours > 0) {
            return minutes > 0 ? hours + "小时" + minutes + "分钟" : hours + "小时";
        }
        if (minutes > 0) {
            return minutes + "分钟";
        }
        return seconds + "秒";
    }

    public static String formatDuration(Context context, long seconds) {
        return formatDuration(seconds);
    }

    /** "2026-03-09" as {2026, 3, 9}; null when the text is not such a date. */
    public static int[] parseDateToArray(String date) {
        if (date == null) {
            return null;
        }
        String[] parts = date.trim().split("-");
        if (parts.length < 3) {
            return null;
        }
        try {
            return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** 1 when the first yyyy-MM-dd date is later, -1 when earlier, 0 on the same day (unreadable text counts as 0 ms). */
    public static int compareDate(String first, String second) {
        long a = parseTime(first, DATE_PATTERN);
        long b = parseTime(second, DATE_PATTERN);
        return Long.compare(a, b);
    }

    /** The first millisecond of today. */
    public static long getTodayStartTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** The last millisecond of today. */
    public static long getTodayEndTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }

    /** Seconds as hours, e.g. 5400 as 1.5. */
    /** A count of minutes as hours with one decimal: 1500 gives "25.0". */
    public static String formatHours(long minutes) {
        return String.format(Locale.getDefault(), "%.1f", minutes / 60f);
    }

    public static float secondsToHours(long seconds) {
        return seconds / 3600f;
    }

    /** Seconds as minutes, e.g. 90 as 1.5. */
    public static float secondsToMinutes(long seconds) {
        return seconds / 60f;
    }

    /** A length in seconds written as formatDuration writes it. */
    public static String formatLength(long seconds) {
        return formatDuration(seconds);
    }

    /** Seconds as hours, rounded half up to the given number of decimals. */
    public static float toHours(long seconds, int scale) {
        return java.math.BigDecimal.valueOf(seconds)
                .divide(java.math.BigDecimal.valueOf(3600), scale, java.math.RoundingMode.HALF_UP).floatValue();
    }

    /** The Monday of this week, as yyyy-MM-dd. */
    public static String getWeekStartDate() {
        return formatDate(weekDay(Calendar.MONDAY).getTime(), DATE_PATTERN);
    }

    /** The Sunday that ends this week, as yyyy-MM-dd. */
    public static String getWeekEndDate() {
        Calendar calendar = weekDay(Calendar.MONDAY);
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return formatDate(calendar.getTime(), DATE_PATTERN);
    }

    /** This week from Monday to Sunday, as MM.dd-MM.dd. */
    public static String getWeekRangeText() {
        Calendar calendar = weekDay(Calendar.MONDAY);
        String start = formatDate(calendar.getTime(), "MM.dd");
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return start + "-" + formatDate(calendar.getTime(), "MM.dd");
    }

    private static Calendar weekDay(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, day);
        return calendar;
    }

    /** The day of a date as a word: 今天, 昨天 or 明天 near today, else its weekday (周一 to 周日). */
    public static String getDateDescription(Date date) {
        long time = date.getTime();
        if (isToday(time)) {
            return "今天";
        }
        if (isTomorrow(time)) {
            return "明天";
        }
        if (isSameDay(time, System.currentTimeMillis() - 24 * 60 * 60 * 1000L)) {
            return "昨天";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String[] weekdays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        return weekdays[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
