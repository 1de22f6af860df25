/*
 * Implements every ClassRoomListener callback with an empty body. Registering an instance as it is
 * does nothing, so a subclass overrides only the events it needs.
 */
package com.zaltenex.classroom;

public class ClassRoomListenerAdapter implements ClassRoomListener {
    @Override
    public void onTokenExpire() {

    }

    @Override
    public void onNetStatusChanged(int netStatus) {

    }

    @Override
    public void onUserCountChanged(int humanCount, int robotCount) {

    }

    @Override
    public void onSwitchLiveToken(int success, int reason, String token) {

    }

    @Override
    public void onClassroomId(long classroomId) {

    }

    @Override
    public void onNickName(long uid, String nickname) {

    }

  @Override
  public void onLivePlatformChanged(LivePlatform livePlatform) {

  }

  @Override
    public void onKickedOut(String content) {

    }

    @Override
    public void onOtherLogin(String content) {

    }

    @Override
    public void onLogin(boolean success, int reason, String content) {

    }

    @Override
    public void onEnterClassroom(boolean success, boolean kickedOut, String content) {

    }

    /**
     * ClassRoomService hands the same byte array to every listener, so an override that changes it
     * alters what later listeners receive.
     */
    @Override
    public void onUpdateLiveToken(byte[] liveToken) {

    }

    @Override
    public void onLeaveClassroom(int reason) {

    }
}
