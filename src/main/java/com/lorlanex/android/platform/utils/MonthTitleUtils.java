package com.lorlanex.android.platform.utils;

import android.content.Context;

import java.util.Calendar;

/**
 * The current month's title ("2026-12"), as the agreement detail page's address carries it.
 */
public class MonthTitleUtils {

    public static String getMonthTitle(Context context) {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1);
    }
}
