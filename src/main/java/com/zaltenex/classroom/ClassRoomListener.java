/*
 * Events that ClassRoomService forwards to each registered listener: login, entering and leaving
 * the classroom, kick-out, login elsewhere, network status, user counts, nicknames, live tokens
 * and live platform changes. Text payloads arrive as Strings, except onUpdateLiveToken, which gets
 * the raw bytes.
 */
package com.zaltenex.classroom;

public interface ClassRoomListener {
  void onTokenExpire();
  void onNetStatusChanged(int netStatus);
  void onUserCountChanged(int humanCount, int robotCount);
  void onSwitchLiveToken(int success, int reason, String token);
  void onClassroomId(long classroomId);
  void onNickName(long uid, String nickname);
  void onLivePlatformChanged(LivePlatform livePlatform);
  void onKickedOut(String content);
  void onOtherLogin(String content);
  void onLogin(boolean success, int reason, String content);
  void onEnterClassroom(boolean success, boolean kickedOut, String content);
  void onLeaveClassroom(int reason);
  void onUpdateLiveToken(byte[] liveToken);
}
