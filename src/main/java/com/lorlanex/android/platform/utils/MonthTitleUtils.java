package com.lorlanex.android.platform.utils;

import android.content.Context;

import java.util.Calendar;

/**
 * The current month's title ("2026-12"), as the agreement detail page's address carries it.
 */
public class MonthTitleUtils {

    /** A month as its title, "2026-03" for year 2026 and month 3 (counted from 1). */
    public static String formatYearMonth(int year, int month) {
        return year + "-" + (month < 10 ? "0" + month : String.valueOf(month));
    }

    public static String getMonthTitle(Context context) {
        Calendar calendar = Calendar.getInstance();
        return formatYearMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }
}
