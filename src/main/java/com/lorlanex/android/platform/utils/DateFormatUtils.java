package com.lorlanex.android.platform.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shared date formats.
 */
public class DateFormatUtils {

    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    /** the same format under the name the study center reads */
    public static final SimpleDateFormat DATE_TIME_FORMAT = dateTimeFormat;
    /** the start of a time range, as the study plan shows it */
    public static final SimpleDateFormat dateFormat = dateTimeFormat;
    /** a day, as the plan pages compare it and send it to the server's date fields */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /** a day, as the plan requests send it */
    public static final SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /** when a lesson was last studied */
    public static final SimpleDateFormat lastStudyTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    /** the start of a live lesson; its end is written as a time alone */
    public static final SimpleDateFormat liveStartTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
}
