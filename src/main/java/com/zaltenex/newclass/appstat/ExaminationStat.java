/*
 * Builds analytics payloads for exam selection, channel exposure, gift-course sharing,
 * official-account follows and time spent in the app, and hands each one to BaseStat.track under a
 * fixed event name. Every method is static and keeps no state: it fills a fresh map with caller
 * values, sometimes converted to strings or resolved to category names through CategoryUtils, then
 * sends it. Only the exam-selection method catches failures; the others let any exception from
 * track reach the caller.
 */
package com.zaltenex.newclass.appstat;

import android.content.Context;
import android.text.TextUtils;

import com.zaltenex.newclass.utils.CategoryUtils;
import com.lorlanex.android.platform.stat.BaseStat;
import com.yy.android.educommon.log.Logger;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import org.json.JSONArray;

public class ExaminationStat extends BaseStat {

    public static void trackExaminationSelection(Context context, String belongPage,
                                                 String examID, LinkedHashSet<Integer> sortIds) {
        try {
            Map<String, Object> variables = new HashMap<>(6);
            variables.put("belongPage", belongPage);
            variables.put("examinationID", examID);
            // examinationName is looked up from examID parsed as an int, so "12" becomes
            // getCategoryName(12), while an empty or null examID gives "". A non-numeric examID
            // makes parseInt throw, which lands in the catch below, so no event is sent for that
            // call.
            variables.put("examinationName", !TextUtils.isEmpty(examID) ?
                    CategoryUtils.getCategoryName(Integer.parseInt(examID)) : "");
            // When sortIds is null the two interested keys are left out of the event entirely
            // rather than sent as empty arrays.
            if (sortIds != null) {
                JSONArray interestSortIds = new JSONArray();
                JSONArray interestSortNames = new JSONArray();
                // LinkedHashSet iterates in insertion order, and each id and its name are appended
                // in the same pass, so index i of the id array matches index i of the name array;
                // a null entry is skipped in both, keeping them aligned. Ids go in as strings, so
                // 305 becomes "305".
                for (Integer sortId : sortIds) {
                    if (sortId == null) {
                        continue;
                    }
                    interestSortIds.put(String.valueOf(sortId));
                    interestSortNames.put(CategoryUtils.getCategoryName(sortId));
                }
                variables.put("interestedSortId", interestSortIds);
                variables.put("interestedSortName", interestSortNames);
            }
            // isNull is true only when there is neither an exam nor an interest list: examID ""
            // with sortIds null or empty gives true, while examID "12" or a non-empty set gives
            // false.
            variables.put("isNull", TextUtils.isEmpty(examID)
                    && (sortIds == null || sortIds.size() == 0));
            BaseStat.track(context, "examinationSelection", variables);
        } catch (Exception e) {
            Logger.error(context, " AppStat onExaminationSelection ", e);
        }
    }

    public static void trackAppChannelExposure(String belongSeat,
                                               String controlType, String controlTitle,
                                               long controlBelongId, int strategId,
                                               String strategName,
                                               String strategBelongExam, int strategSortNum) {
        // No Context is passed in, so null goes to track. The numeric values are stored as boxed
        // Long and Integer rather than strings, and the whole map is logged at info level before
        // sending.
        Map<String, Object> map = new HashMap<>(8);
        map.put("belongSeat", belongSeat);
        map.put("controlType", controlType);
        map.put("controlTitle", controlTitle);
        map.put("controlBelongId", controlBelongId);
        map.put("strategId", strategId);
        map.put("strategName", strategName);
        map.put("strategBelongExam", strategBelongExam);
        map.put("strategSortNum", strategSortNum);
        Logger.info("ExposureStat", "onAppChannelExposure: " + map);
        BaseStat.track(null, "AppChannelExposure", map);
    }

    public static void trackShareGiftCourse(Context context, String belongPage,
                                            String examinationID, String examinationName,
                                            String goodsID, String goodsTitle,
                                            String GiftCourseCategory) {
        // Six caller values pass through unchanged, then three fixed literals are added to every
        // shareGiftCourse event, so a caller cannot change appName, role or newRegister.
        Map<String, Object> map = new HashMap<>();
        map.put("belongPage", belongPage);
        map.put("examinationID", examinationID);
        map.put("examinationName", examinationName);
        map.put("goodsID", goodsID);
        map.put("goodsTitle", goodsTitle);
        map.put("GiftCourseCategory", GiftCourseCategory);
        map.put("appName", "示例app");
        map.put("role", "分享赠课");
        map.put("newRegister", "否");
        BaseStat.track(context, "shareGiftCourse", map);
    }

    public static void trackFollowOfficialAccount(Context context, String belongPage,
                                                  String examinationName, long teacherID,
                                                  String teacherName) {
        Map<String, Object> map = new HashMap<>();
        map.put("belongPage", belongPage);
        map.put("examinationName", examinationName);
        // teacherID is sent as its decimal string, so 42L becomes "42".
        map.put("teacherID", String.valueOf(teacherID));
        map.put("teacherName", teacherName);
        BaseStat.track(context, "clickFollowOfficialAccount", map);
    }

    /**
     * app停留时间：
     * 埋点维度：belongPage（所属页面）、
     * belongSeat（所属选座）、eventDuration（事件时长）、contentType（内容类型）、
     * contentName（内容名称）、examinationName（考试名称）
     */
    public static void trackAppStay(Context context, String belongPage, String belongSeat, long eventDuration, String contentType, String contentName, String examinationName) {
        // eventDuration is stored as a boxed Long exactly as given; no unit conversion happens
        // here, so the caller decides the unit.
        Map<String, Object> params = new HashMap<>();
        params.put("belongPage", belongPage);
        params.put("belongSeat", belongSeat);
        params.put("eventDuration", eventDuration);
        params.put("contentType", contentType);
        params.put("contentName", contentName);
        params.put("examinationName", examinationName);
        BaseStat.track(context, "appStay", params);
    }
}
