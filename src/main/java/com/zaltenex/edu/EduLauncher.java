/*
 * Built by chained setters that store one value each and return the launcher; the getters hand the
 * values back on the classroom side. launch serializes the whole object into the intent, so the
 * classroom sees the values as they were at that call, and later setter calls reach only a later
 * launch. setContext must come before launch, since launch builds and starts the intent through
 * that context, which is not carried over.
 */
package com.zaltenex.edu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a live class is entered with: the app fills it in (LiveEntrance) and launch() opens
 * EduActivity with it under KEY_LAUNCHER; the classroom reads it back through EduManager.
 */
public class EduLauncher implements Serializable {

    /**
     * EduManager.init reads the launcher back from this extra and returns false, building nothing,
     * when it is absent.
     */
    public static final String KEY_LAUNCHER = "KEY_LAUNCHER";

    /**
     * Transient, so it is left out of the serialized extra and the copy the classroom reads has
     * none; EduManager.restart sets it again before launching.
     */
    private transient Context context;
    /**
     * EduManager creates this class with newInstance, so it needs an accessible no-argument
     * constructor; when it is null or cannot be created, the class runs without a plugin.
     */
    private Class<? extends Plugin> pluginClass;
    private int orgId;
    private String appId;
    private String signKey;
    private String appVer;
    private String appName;
    private String appIMKey;
    private String wechatAppId;
    private String wechatPayAppId;
    /**
     * sid, subSid and lessonId are what EduManager.restart replaces: restart(activity, 7, 0, 12)
     * sets these three and the context, keeps every other field and launches again.
     */
    private long sid;
    private long subSid;
    private long roomid;
    private long lessonId;
    private String courseName;
    private long appUid;
    private String appToken;
    private String appUsername;
    private String faceUrl;
    private boolean useHttpDns;
    private boolean debugEnable;
    private int schId;
    private int pschId;
    private long liveId;
    private long examId;
    private String examName;
    private String lessonName;
    /**
     * Starts empty, and setExtendData always puts in a new map, so getExtendData does not return
     * null.
     */
    private LinkedHashMap<String, String> extendData = new LinkedHashMap<>();
    /**
     * These three start true; backgroundMuteEnable starts false.
     */
    private boolean logoEnable = true;
    private boolean shareEnable = true;
    private boolean teacherTabEnable = true;
    private boolean backgroundMuteEnable;

    /** Opens the classroom; from a context that is no activity it starts a new task. */
    public void launch() {
        Intent intent = new Intent(context, EduActivity.class);
        // Every field but the context travels in the extra, and the started screen gets a
        // serialized copy, not this object.
        intent.putExtra(KEY_LAUNCHER, this);
        // Android refuses to start an activity from a non-activity context, such as the
        // application, unless this flag is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The setters do no checks, e.g. new
     * EduLauncher().setContext(activity).setRoomid(roomid).launch().
     */
    public EduLauncher setContext(Context context) { this.context = context; return this; }
    public EduLauncher setPluginClass(Class<? extends Plugin> pluginClass) { this.pluginClass = pluginClass; return this; }
    public EduLauncher setOrgId(int orgId) { this.orgId = orgId; return this; }
    public EduLauncher setAppId(String appId) { this.appId = appId; return this; }
    public EduLauncher setSignKey(String signKey) { this.signKey = signKey; return this; }
    public EduLauncher setAppVer(String appVer) { this.appVer = appVer; return this; }
    public EduLauncher setAppName(String appName) { this.appName = appName; return this; }
    public EduLauncher setAppIMKey(String appIMKey) { this.appIMKey = appIMKey; return this; }
    public EduLauncher setWechatAppId(String wechatAppId) { this.wechatAppId = wechatAppId; return this; }
    public EduLauncher setWechatPayAppId(String wechatPayAppId) { this.wechatPayAppId = wechatPayAppId; return this; }
    public EduLauncher setSid(long sid) { this.sid = sid; return this; }
    public EduLauncher setSubSid(long subSid) { this.subSid = subSid; return this; }
    public EduLauncher setRoomid(long roomid) { this.roomid = roomid; return this; }
    public EduLauncher setLessonId(long lessonId) { this.lessonId = lessonId; return this; }
    public EduLauncher setCourseName(String courseName) { this.courseName = courseName; return this; }
    public EduLauncher setAppUid(long appUid) { this.appUid = appUid; return this; }
    public EduLauncher setAppToken(String appToken) { this.appToken = appToken; return this; }
    public EduLauncher setAppUsername(String appUsername) { this.appUsername = appUsername; return this; }
    public EduLauncher setFaceUrl(String faceUrl) { this.faceUrl = faceUrl; return this; }
    public EduLauncher setUseHttpDns(boolean useHttpDns) { this.useHttpDns = useHttpDns; return this; }
    public EduLauncher setDebugEnable(boolean debugEnable) { this.debugEnable = debugEnable; return this; }
    public EduLauncher setSchId(int schId) { this.schId = schId; return this; }
    public EduLauncher setPschId(int pschId) { this.pschId = pschId; return this; }
    public EduLauncher setLiveId(long liveId) { this.liveId = liveId; return this; }
    public EduLauncher setExamId(long examId) { this.examId = examId; return this; }
    public EduLauncher setExamName(String examName) { this.examName = examName; return this; }
    public EduLauncher setLessonName(String lessonName) { this.lessonName = lessonName; return this; }

    public EduLauncher setExtendData(Map<String, String> extendData) {
        // Copies in the given map's iteration order, so later changes to the caller's map do not
        // reach the launcher; a null map throws NullPointerException.
        this.extendData = new LinkedHashMap<>(extendData);
        return this;
    }

    /**
     * Fields never set come back as Java defaults: 0, false or null.
     */
    public Class<? extends Plugin> getPluginClass() { return pluginClass; }
    public int getOrgId() { return orgId; }
    public String getAppId() { return appId; }
    public String getSignKey() { return signKey; }
    public String getAppVer() { return appVer; }
    public String getAppName() { return appName; }
    public String getAppIMKey() { return appIMKey; }
    public String getWechatAppId() { return wechatAppId; }
    public String getWechatPayAppId() { return wechatPayAppId; }
    public long getSid() { return sid; }
    public long getSubSid() { return subSid; }
    public long getRoomid() { return roomid; }
    public long getLessonId() { return lessonId; }
    public String getCourseName() { return courseName; }
    public long getAppUid() { return appUid; }
    public String getAppToken() { return appToken; }
    public String getAppUsername() { return appUsername; }
    public String getFaceUrl() { return faceUrl; }
    public boolean getUseHttpDns() { return useHttpDns; }
    public boolean getDebugEnable() { return debugEnable; }
    public int getSchId() { return schId; }
    public int getPschId() { return pschId; }
    public long getLiveId() { return liveId; }
    public long getExamId() { return examId; }
    public String getExamName() { return examName; }
    public String getLessonName() { return lessonName; }
    /**
     * Returns the launcher's own map, so changes made through it alter what a later launch
     * carries.
     */
    public Map<String, String> getExtendData() { return extendData; }
    public boolean getLogoEnable() { return logoEnable; }
    public boolean isShareEnable() { return shareEnable; }
    public boolean getTeacherTabEnable() { return teacherTabEnable; }
    public boolean getBackgroundMuteEnable() { return backgroundMuteEnable; }
}
