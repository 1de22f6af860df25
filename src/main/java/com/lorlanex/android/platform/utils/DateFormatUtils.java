package com.lorlanex.android.platform.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shared date formats.
 */
public class DateFormatUtils {

    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
}
