// Stand-in for the live class engine's session API (com.zaltenex.liveclass, a native engine that
// no registry serves): a session listener that ignores every event it does not override.
package com.zaltenex.liveclass;

public class SuiteListenerAdapter implements SuiteListener {
    @Override
    public void onTopMessage(String json) {
    }

    @Override
    public void onConnectResult(boolean succeed, int error, String message) {
    }

    @Override
    public void onJoinResult(boolean success, int error, String msg) {
    }

    @Override
    public void onTeacherChanged(long teacherUid) {
    }

    @Override
    public void onStatusChanged(int status) {
    }

    @Override
    public void onSuiteChanged(int suiteId) {
    }

    @Override
    public void onAppReset(int own) {
    }

    @Override
    public void onAttributesChanged(long uid, String attributesJson) {
    }

    @Override
    public void onUserInfoUpdate(long userId, String userInfo) {
    }

    @Override
    public void onCoursewareChanged(boolean active, java.util.List<com.zaltenex.liveclass.model.DownloadResourceBean> files) {
    }
}
