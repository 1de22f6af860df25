/*
 * Builds one flat map of teacher, QR-code and course or goods fields and sends it as a single
 * clickAddTeacher event through BaseStat. trackAddTeacher is the goods-page shortcut that fills
 * the course fields with defaults before delegating to trackClick.
 */
package com.lorlanex.android.wechatsale.util;

import android.content.Context;

import com.lorlanex.android.platform.stat.BaseStat;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a click on an add-teacher (WeChat sale) entry with the teacher and the course or goods it
 * belongs to.
 */
public class WechatSaleLauncher {

    /** A click on the add-teacher button of a goods page's sale dialog. */
    public static void trackAddTeacher(Context context, String belongPage, String teacherName, long teacherId,
                                       int qrCodeType, String addTeacherPath, String examinationName,
                                       String courseName, String goodsTitle) {
        // Course id 0 and empty strings fill the course id, course category, goods id and goods
        // category, so the event still carries every key when there is no course.
        trackClick(context, belongPage, teacherName, teacherId, qrCodeType, addTeacherPath, examinationName,
                0, "", courseName, "", "", goodsTitle);
    }

    public static void trackClick(Context context, String belongPage, String teacherName, long teacherId,
                                  int qrCodeType, String addTeacherPath, String examinationName,
                                  long courseId, String courseCategory, String courseName,
                                  String goodsId, String goodsCategory, String goodsTitle) {
        Map<String, Object> map = new HashMap<>();
        map.put("belongPage", belongPage);
        map.put("teacherName", teacherName);
        // The ids are put in the map as strings while qrCodeType stays an int; a course id of 0
        // arrives as the text "0".
        map.put("teacherID", String.valueOf(teacherId));
        map.put("qrCodeType", qrCodeType);
        map.put("addTeacherPath", addTeacherPath);
        map.put("examinationName", examinationName);
        map.put("courseID", String.valueOf(courseId));
        map.put("courseCategory", courseCategory);
        map.put("courseName", courseName);
        map.put("goodsID", goodsId);
        map.put("goodsCategory", goodsCategory);
        map.put("goodsTitle", goodsTitle);
        BaseStat.track(context, "clickAddTeacher", map);
    }
}
