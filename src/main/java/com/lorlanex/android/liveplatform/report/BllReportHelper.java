/*
 * Sends two analytics events through StatAgent2: a room button click and a popup card click. Both
 * build their property map with common, which puts the six shared properties first. Each then adds
 * its own properties and posts the map under a fixed event name.
 */
package com.lorlanex.android.liveplatform.report;

import android.content.Context;

import com.lorlanex.android.platform.stat.StatAgent2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports the live room's click events (handed over by the classroom through LivePlugin) to the
 * app's analytics.
 */
public class BllReportHelper {

    public static void reportRoomClick(Context context, String belongPage, String belongSeat,
                                       String buttonName, String classID, String className,
                                       String courseLessonID, String courseLessonName,
                                       String examinationID, String examinationName,
                                       boolean isFullScreen) {
        // The map is new on each call, so one event's extra properties never reach another event.
        Map<String, Object> params = common(belongPage, belongSeat, classID, className,
                courseLessonID, courseLessonName);
        params.put("buttonName", buttonName);
        params.put("examinationID", examinationID);
        params.put("examinationName", examinationName);
        params.put("isFullScreen", isFullScreen);
        // The event name and the map keys are what the analytics receives, so renaming any of them
        // changes the reported data.
        StatAgent2.onEventWithParams(context, "LiveRoomClick", params);
    }

    public static void reportPopClick(Context context, String belongPage, String belongSeat,
                                      String cardType, String classID, String className,
                                      String courseLessonID, String courseLessonName) {
        Map<String, Object> params = common(belongPage, belongSeat, classID, className,
                courseLessonID, courseLessonName);
        params.put("cardType", cardType);
        StatAgent2.onEventWithParams(context, "LivePopClick", params);
    }

    private static Map<String, Object> common(String belongPage, String belongSeat, String classID,
                                              String className, String courseLessonID,
                                              String courseLessonName) {
        // LinkedHashMap keeps the properties in insertion order, with the shared ones first. Keys
        // go out exactly as spelled, including the capital C in CourselessonID and
        // CourselessonName, which differs from the parameter names.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("belongPage", belongPage);
        params.put("belongSeat", belongSeat);
        params.put("classID", classID);
        params.put("className", className);
        params.put("CourselessonID", courseLessonID);
        params.put("CourselessonName", courseLessonName);
        return params;
    }
}
