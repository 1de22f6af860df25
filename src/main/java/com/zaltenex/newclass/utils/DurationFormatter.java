package com.zaltenex.newclass.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Texts for the week days of a study schedule ("周一" ... "周日").
 */
public class DurationFormatter {

    private static final List<String> WEEK = Arrays.asList("周一", "周二", "周三", "周四", "周五", "周六", "周日");

    /**
     * "每天" for all seven days, otherwise the chosen days in week order, joined with "、".
     */
    public static String format(List<String> days) {
        List<String> sorted = sort(days);
        if (sorted.size() == WEEK.size()) {
            return "每天";
        }
        return TextUtils.join("、", sorted);
    }

    /**
     * The chosen days in week order, joined with ",".
     */
    public static String joinDays(List<String> days) {
        return TextUtils.join(",", sort(days));
    }

    /**
     * The schedule sentence that follows the start date: "每天学习" or "每周一、周三学习".
     */
    public static String formatDays(List<String> days) {
        List<String> sorted = sort(days);
        if (sorted.isEmpty()) {
            return "未选择学习日";
        }
        if (sorted.size() == WEEK.size()) {
            return "每天学习";
        }
        return "每" + TextUtils.join("、", sorted) + "学习";
    }

    private static List<String> sort(List<String> days) {
        List<String> sorted = new ArrayList<>();
        for (String day : WEEK) {
            if (days != null && days.contains(day)) {
                sorted.add(day);
            }
        }
        return sorted;
    }

    /**
     * Input is seconds. From 60 up only whole minutes show: 125 gives "2分钟" and 45 gives "45秒".
     */
    public static String formatDuration(int duration) {
        int minutes = duration / 60;
        int seconds = minutes > 0 ? duration % 60 : duration;
        return minutes > 0 ? minutes + "分钟" : seconds + "秒";
    }

    /**
     * Option text as it is compared with a typed answer: white space (also non-breaking) dropped.
     */
    public static String normalizeText(String text) {
        return text == null ? "" : text.replaceAll("[\\s\u00a0]+", "");
    }

    /** Only Chinese characters, at least one. */
    public static boolean isPureChinese(String text) {
        return !TextUtils.isEmpty(text) && text.matches("[\\u4e00-\\u9fa5]+");
    }

    /** An 18-character resident ID: 17 digits and a digit or X. */
    public static boolean isIdCardNumber(String text) {
        return !TextUtils.isEmpty(text) && text.matches("\\d{17}[\\dXx]");
    }

    /** An 11-digit mobile number starting with 1. */
    public static boolean isPhoneNumber(String text) {
        return !TextUtils.isEmpty(text) && text.matches("1\\d{10}");
    }

    public static boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && text.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }
}
