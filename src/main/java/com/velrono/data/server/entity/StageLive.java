/*
 * Serializable live lesson entry of a stage. Times, names, ids and status are public fields; the
 * other fields are private with getters, and setHasHomeworkRecord is the only setter.
 * getLocalLiveRemindKey joins a user id with this entry's id and name into one string key.
 * questionIds is a raw ArrayList, so the types of its elements are not checked.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class StageLive implements Serializable {
    public int hqLessonId;
    public int lastLessonId;
    public String name;
    public long start_time;
    public long end_time;
    public int[] lesson_id;
    public int has_comment;
    public int id;
    public long topid;
    public long sid;
    private int liveLessonId;
    private String liveLessonName;
    public int status;
    private int finish_rate;
    public String cname;
    private int deadline;
    private int liveLessonIdInt;
    private ArrayList questionIds;
    private boolean hasDoHomework;
    private boolean hasQuestion;
    public boolean isUpdateLesson;
    private boolean hasHomeworkRecord;
    private String server;

    public int getLiveLessonId() {
        return liveLessonId;
    }

    public String getLiveLessonName() {
        return liveLessonName;
    }

    public int getFinish_rate() {
        return finish_rate;
    }

    public int getDeadline() {
        return deadline;
    }

    public int getLiveLessonIdInt() {
        return liveLessonIdInt;
    }

    public ArrayList getQuestionIds() {
        return questionIds;
    }

    public boolean isHasDoHomework() {
        return hasDoHomework;
    }

    public boolean isHasQuestion() {
        return hasQuestion;
    }

    public boolean isHasHomeworkRecord() {
        return hasHomeworkRecord;
    }

    public void setHasHomeworkRecord(boolean hasHomeworkRecord) {
        this.hasHomeworkRecord = hasHomeworkRecord;
    }

    public String getServer() {
        return server;
    }

    /** The key under which this user's reminder for the live lesson (its name and class id) is kept. */
    public String getLocalLiveRemindKey(long userId) {
        // Example: userId 7, id 12 and name "Intro" give "live_remind_7_12_Intro". A null name
        // ends the key in "null", and two entries with the same id and name share one key.
        return "live_remind_" + userId + "_" + id + "_" + name;
    }
}
