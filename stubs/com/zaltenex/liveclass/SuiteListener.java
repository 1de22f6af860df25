// Stand-in for the live class engine's session API (com.zaltenex.liveclass, a native engine that
// no registry serves): the session's events (connect, join, teacher, status, apps, users).
package com.zaltenex.liveclass;

public interface SuiteListener extends SuiteServiceListener {
    void onConnectResult(boolean succeed, int error, String message);

    void onJoinResult(boolean success, int error, String msg);

    void onTeacherChanged(long teacherUid);

    void onStatusChanged(int status);

    void onSuiteChanged(int suiteId);

    void onAppReset(int own);

    void onAttributesChanged(long uid, String attributesJson);

    void onUserInfoUpdate(long userId, String userInfo);

    void onCoursewareChanged(boolean active, java.util.List<com.zaltenex.liveclass.model.DownloadResourceBean> files);
}
