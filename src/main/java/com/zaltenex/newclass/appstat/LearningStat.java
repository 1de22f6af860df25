/*
 * Sends learning-related analytics events through BaseStat.track: in-class button clicks, plan
 * opening and generation, learning actions, course-page and AI home-page clicks, and
 * bullet-comment toggles. Each static method copies its arguments into a new map under fixed key
 * names, turning most int and long ids into strings with String.valueOf, and tracks it under one
 * event name. trackLearningDuration builds no map itself; it converts millisecond positions to
 * seconds and delegates to trackLearningAction, so both produce the same learningAction event.
 */
package com.zaltenex.newclass.appstat;

import android.content.Context;
import android.util.Log;

import com.lorlanex.android.platform.stat.BaseStat;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LearningStat extends BaseStat {

    /**
     * 上课过程中点击弹幕按钮
     *
     * @param goodsId    商品ID
     * @param goodsName  商品名称
     * @param subjectId  课次ID
     * @param subjectName 课次名称
     */
    public static void trackBulletInClass(Context context, int goodsId, String goodsName,
                                          int examinationId, String examinationName,
                                          int subjectId, String subjectName, String clickButtonName) {
        // Ids are sent as strings, so an id of 0 becomes "0" rather than being left out. The
        // examinationId and clickButtonName arguments are sent as well. The seven keys match the
        // initial capacity of 7.
        Map<String, Object> map = new HashMap<>(7);
        map.put("goodsID", String.valueOf(goodsId));
        map.put("goodsName", goodsName);
        map.put("examinationID", String.valueOf(examinationId));
        map.put("examinationName", examinationName);
        map.put("subjectID", String.valueOf(subjectId));
        map.put("subjectName", subjectName);
        map.put("clickButtonName", clickButtonName);
        BaseStat.track(context, "bulletInClass", map);
    }

    /**
     * 做参考计划时打开不同学习计划
     */
    public static void trackReferencePlan(Context context, int goodsId, String goodsName,
                                            int examinationId, String examinationName,
                                            int subjectId, String subjectName, String plantype) {
        // Same six goods, exam and subject keys as trackBulletInClass, with the plantype argument
        // stored under the key planType in place of a clicked button name.
        Map<String, Object> map = new HashMap<>(7);
        map.put("goodsID", String.valueOf(goodsId));
        map.put("goodsName", goodsName);
        map.put("examinationID", String.valueOf(examinationId));
        map.put("examinationName", examinationName);
        map.put("subjectID", String.valueOf(subjectId));
        map.put("subjectName", subjectName);
        map.put("planType", plantype);
        BaseStat.track(context, "referencePlan", map);
    }

    /**
     * 点击复盘学习情况按钮
     *
     * @param goodsId    商品ID
     * @param goodsName  商品名称
     * @param subjectId  课次ID
     * @param subjectName 课次名称
     */
    public static void trackReviewLearningSituation(Context context, int goodsId, String goodsName,
                                                    int examinationId, String examinationName,
                                                    int subjectId, String subjectName, String clickButtonName) {
        // The payload matches trackBulletInClass key for key; only the event name differs, so
        // editing the keys of one leaves the other unchanged.
        Map<String, Object> map = new HashMap<>(7);
        map.put("goodsID", String.valueOf(goodsId));
        map.put("goodsName", goodsName);
        map.put("examinationID", String.valueOf(examinationId));
        map.put("examinationName", examinationName);
        map.put("subjectID", String.valueOf(subjectId));
        map.put("subjectName", subjectName);
        map.put("clickButtonName", clickButtonName);
        BaseStat.track(context, "reviewLearningSituationClick", map);
    }


    /**
     * 学习动作：
     * 参数、埋点维度：resourceType（参与资源）、knowledgePointName（知识点）
     * knowledgePointId（知识点id）、resourceName（参与资源名称）、resourceId（参与资源id）、learningScene（学习场景）
     * actionType（动作名称）、startPosition（开始时间，单位s）、
     * endPosition（结束时间，单位s）
     */
    public static void trackLearningAction(Context context,
            String knowledgePointName, long knowledgePointId,
            String resourceType, String resourceName, long resourceId,
            String learningScene, String actionType, String startPosition, String endPosition) {
        // Every call is logged at error level under the tag TAG before the map is built and
        // tracked.
        Log.e("TAG", "StatAgent onLearningAction " + "learningScene:" + learningScene + "  actionType=" + actionType + " resourceType=" + resourceType + " startPosition=" + startPosition + "  endPosition=" + endPosition);
        Map<String, Object> m = new HashMap<>(9);
        // startPosition and endPosition are stored as the strings given; this method converts no
        // units, which is why trackLearningDuration converts before calling in.
        m.put("knowledgePointName", knowledgePointName);
        m.put("knowledgePointID", String.valueOf(knowledgePointId));
        m.put("resourceType", resourceType);
        m.put("resourceName", resourceName);
        m.put("resourceID", String.valueOf(resourceId));
        m.put("learningScene", learningScene);
        m.put("actionType", actionType);
        m.put("startPosition", startPosition);
        m.put("endPosition", endPosition);
        BaseStat.track(context, "learningAction", m);
    }

    /**
     * Takes positions in milliseconds and converts them to whole seconds, truncating toward zero,
     * before delegating: 90500 ms becomes "90" and 999 ms becomes "0". Every other argument passes
     * through unchanged, so the event name and keys are the same as for a direct
     * trackLearningAction call.
     */
    public static void trackLearningDuration(Context context,
                                             String knowledgePointName, long knowledgePointId,
                                             String resourceType, String resourceName, long resourceId,
                                             String learningScene, String actionType,
                                             long startPosition,
                                             long endPosition) {

        trackLearningAction(context, knowledgePointName, knowledgePointId,
                resourceType, resourceName, resourceId, learningScene, actionType,
                String.valueOf(TimeUnit.MILLISECONDS.toSeconds(startPosition)),
                String.valueOf(TimeUnit.MILLISECONDS.toSeconds(endPosition)));

    }

    /**
     * Ai规划生成
     *
     * @param goodsId         商品ID
     * @param goodsName       商品名称
     * @param subjectId       课次ID
     * @param subjectName      课次名称
     * @param recommendDate   系统推荐开始学习日期
     * @param selectDate      选择开始学习的日期
     * @param recommendLength 系统推荐的每日学习时长
     * @param selectLength    选择的每日学习时长
     * @param isCalendar      是否设置日历日程提醒(true/false)
     */
    public static void trackGenerateLearningPlan(Context context,
                                                 int goodsId, String goodsName,
                                                 int examinationId, String examinationName,
                                                 int subjectId, String subjectName,
                                                 String planType,
                                                 String recommendDate,
                                                 String selectDate,
                                                 float recommendLength,
                                                 float selectLength, boolean isCalendar) {
        // Twelve keys match the capacity of 12. Dates are sent as the caller's strings, the two
        // lengths as boxed Float and isCalendar as Boolean. The key strings here are the event
        // property names, so editing one changes what the event reports.
        Map<String, Object> map = new HashMap<>(12);
        map.put("goodsID", String.valueOf(goodsId));
        map.put("goodsName", goodsName);
        map.put("examinationID", String.valueOf(examinationId));
        map.put("examinationName", examinationName);
        map.put("subjectID", String.valueOf(subjectId));
        map.put("subjectName", subjectName);
        map.put("planType", planType);
        map.put("recommendStudyDate", recommendDate);
        map.put("selectStudyDate", selectDate);
        map.put("recommendTudyLength", recommendLength);
        map.put("selectTudyLength", selectLength);
        map.put("isCalendarRemind", isCalendar);
        BaseStat.track(context, "generateLearningPlan", map);

    }

    /**
     * Only the exam id is converted to a string; isBulletProblem stays a Boolean and multiple is
     * sent as the caller's string.
     */
    public static void trackCoursePlayPageClick(Context context,
                                                int examinationId, String examinationName,
                                                String entranceLocation, boolean isBulletProblem,
                                                String multiple, String clickButtonName) {
        Map<String, Object> map = new HashMap<>(6);
        map.put("examinationID", String.valueOf(examinationId));
        map.put("examinationName", examinationName);
        map.put("entranceLocation", entranceLocation);
        map.put("isBulletProblem", isBulletProblem);
        map.put("multiple", multiple);
        map.put("clickButtonName", clickButtonName);
        BaseStat.track(context, "coursePlayPageClick", map);
    }

    public static void trackAiHomePageClick(Context context,
                                            int goodsId, String goodsName,
                                            int examinationId, String examinationName,
                                            int subjectId, String subjectName,
                                            String clickButtonName) {
        // Same seven keys and string conversions as trackBulletInClass, tracked as
        // aiHomePageClick.
        Map<String, Object> map = new HashMap<>(7);
        map.put("goodsID", String.valueOf(goodsId));
        map.put("goodsName", goodsName);
        map.put("examinationID", String.valueOf(examinationId));
        map.put("examinationName", examinationName);
        map.put("subjectID", String.valueOf(subjectId));
        map.put("subjectName", subjectName);
        map.put("clickButtonName", clickButtonName);
        BaseStat.track(context, "aiHomePageClick", map);
    }

    /**
     * 弹幕
     *
     * @param isAi         是否AI课(true/false)
     * @param goodsId      商品ID
     * @param subjectName  课次名称
     * @param subjectId    课次ID
     * @param isOpen       是否打开(true/false)
     */
    public static void trackBarrage(Context context, int goodsId, String goodsName,
                                    int leasnId, boolean isOpen, int subjectId, String subjectName,
                                    boolean isAi) {
        // Unlike goodsID and subjectID, leasnId is stored under resourceID as a boxed Integer
        // rather than a string, and isAi and isOpen are stored as Booleans. No exam fields are
        // included.
        Map<String, Object> map = new HashMap<>(7);
        map.put("isAi", isAi);
        map.put("goodsID", String.valueOf(goodsId));
        map.put("goodsName", goodsName);
        map.put("subjectID", String.valueOf(subjectId));
        map.put("subjectName", subjectName);
        map.put("resourceID", leasnId);
        map.put("isOpen", isOpen);
        BaseStat.track(context, "barrage", map);
    }
}
