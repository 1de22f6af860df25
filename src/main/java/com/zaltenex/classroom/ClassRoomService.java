/*
 * Java front for the native classroom library loaded in the static block. init creates a native
 * context handle, and every other native call takes that handle, so init must come first. uninit
 * clears the listeners and hands the handle back to native code. The private on* methods turn
 * byte[] payloads into Strings and forward each event to every registered listener.
 * onRoomInfoChanged re-queries the platform only when its name differs from the last value parsed
 * into curPlatform.
 */
package com.zaltenex.classroom;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassRoomService {
  /**
   * Native context handle; it is 0 until init runs, and uninit does not reset it.
   */
  private long mContext;
  /**
   * Iteration runs over a snapshot, so a listener may add or remove listeners inside a callback;
   * adding the same listener twice keeps one entry.
   */
  private CopyOnWriteArraySet<ClassRoomListener> mListeners;
  /**
   * Platform name from the last getCurLivePlatform parse; it starts empty, so the first
   * onRoomInfoChanged with any other name triggers a re-query.
   */
  private String curPlatform = "";

  static {
    // A load failure is only logged, so the class still initializes, but any native method then
    // throws UnsatisfiedLinkError when called.
    try {
      System.loadLibrary("hqwxclassroom");
    }
    catch (UnsatisfiedLinkError e) {
      e.printStackTrace();
      Log.e("=====", "erorr:" + e.getMessage());
    }
  }

  public interface ErrorCodes {
    int ERR_TOKEN_EXPIRED = 1011;
    int ERR_KICKED_OUT    = 1018;
  }

  public interface NetStatus {
    int DISCONNECTED = 0;
    int CONNECTING = 1;
    int CONNECTED = 2;
    int RECONNECTING = 3;
  }

  public ClassRoomService() {
    mListeners = new CopyOnWriteArraySet<>();
  }

  public void init(long service_id, long classroom_id, String server_host, String server_path, int record_uri,
                   String app_name, String stream_name, String av_addr, String server_addr, boolean use_ssl) {
      mContext = nativeInit(service_id, classroom_id, server_host, server_path, record_uri,
              app_name, stream_name, av_addr, server_addr, use_ssl);
  }

  public void uninit() {
    // Listeners are cleared before the native teardown, so these loops reach no listener once
    // teardown starts.
    mListeners.clear();
    nativeunInit(mContext);
  }

  public void addListener(ClassRoomListener listener) {
    mListeners.add(listener);
  }

  public void removeListener(ClassRoomListener listener) {
    mListeners.remove(listener);
  }

  public long getClassroomService() {
    return nativeGetClassroomService(mContext);
  }

  public long getCtx() {
    return mContext;
  }

  /**
   * Parses the native JSON. getString throws when "platform" or "appid" is missing, and the catch
   * then returns a partly filled object. For example, with "appid" absent, platform and
   * curPlatform are set but appId stays null. A null or absent doNotSupportNotice becomes "", and
   * a missing area stays 0. Null bytes leave every field at its default and curPlatform unchanged.
   */
  public LivePlatform getCurLivePlatform() {
    byte[] jsonData = nativeGetCurLivePlatform(mContext);
    LivePlatform livePlatform = new LivePlatform();
    try {
      if (jsonData != null) {
        String json = new String(jsonData);
        JSONObject object = new JSONObject(json);
        curPlatform = livePlatform.platform = object.getString("platform");
        livePlatform.appId = object.getString("appid");
        livePlatform.doNotSupportNotice = object.isNull("doNotSupportNotice") ? "" : object.getString("doNotSupportNotice");
        if (!object.isNull("area")) {
          livePlatform.area = object.getInt("area");
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    };

    return livePlatform;
  }

  /**
   * Returns "" rather than null when the native side gives no bytes.
   */
  public String getRoomName() {
    byte[] roomNameByte = nativeGetRoomName(mContext);
    String liveId = "";
    if (roomNameByte != null) {
      liveId = new String(roomNameByte);
    }
    return liveId;
  }

  /**
   * The byte[] returned by the native call is discarded here.
   */
  public void getNickName(long classSvrId) {
    nativeGetNickName(mContext, classSvrId);
  }

  public void login(String user_id, String passwd, String extern) {
      nativeLogin(mContext, user_id, passwd, extern);
  }

  public void logout() {
    nativeLogout(mContext);
  }

  public void refreshLiveToke(boolean token_expired) {
    nativeRefreshLiveToke(mContext, token_expired);
  }

  private void onTokenExpire() {
    for (ClassRoomListener listener : mListeners) {
      listener.onTokenExpire();
    }
  }

  private void onNetStatusChanged(int netStatus) {
    for (ClassRoomListener listener : mListeners) {
      listener.onNetStatusChanged(netStatus);
    }
  }

  private void onUserCountChanged(int humanCount, int robotCount) {
    for (ClassRoomListener listener : mListeners) {
      listener.onUserCountChanged(humanCount, robotCount);
    }
  }

  /**
   * new String throws NullPointerException on a null array, as do the other byte[] callbacks
   * below.
   */
  private void onSwitchLiveToken(int success, int reason, byte[] live_token) {
    String token = new String(live_token);
    for (ClassRoomListener listener : mListeners) {
      listener.onSwitchLiveToken(success, reason, token);
    }
  }

  private void onBeOther(byte[] content) {
    for (ClassRoomListener listener : mListeners) {
      listener.onOtherLogin(new String(content));
    }
  }

  private void onBekickOut(byte[] content) {
    for (ClassRoomListener listener : mListeners) {
      listener.onKickedOut(new String(content));
    }
  }

  private void onEnterClassroom(boolean success, boolean kickedOut, byte[] content) {
    for (ClassRoomListener listener : mListeners) {
      listener.onEnterClassroom(success, kickedOut, new String(content));
    }
  }

  private void onLeaveClassroom(int reason) {
    for (ClassRoomListener listener : mListeners) {
      listener.onLeaveClassroom(reason);
    }
  }

  private void onLogin(boolean success, int reason, byte[] content) {
    for (ClassRoomListener listener : mListeners) {
      listener.onLogin(success, reason, new String(content));
    }
  }

  private void onNickName(long uid, byte[] nickname) {
    for (ClassRoomListener listener : mListeners) {
      listener.onNickName(uid, new String(nickname));
    }
  }

  /**
   * The array is passed through without conversion or copying.
   */
  private void onUpdateLiveToken(byte[] liveToken) {
    for (ClassRoomListener listener : mListeners) {
      listener.onUpdateLiveToken(liveToken);
    }
  }

  /**
   * Listeners receive the platform from a fresh native query, not from these bytes. That query
   * updates curPlatform, so if the platform goes from "yylive" to "agoralive", listeners are
   * notified once, and a repeated "agoralive" notifies nobody.
   */
  private void onRoomInfoChanged(long roomId, byte[] livePlatform, byte[] area) {
    String platform = new String(livePlatform);
    if (!this.curPlatform.equals(platform)) {
      LivePlatform newPlatform = getCurLivePlatform();
      for (ClassRoomListener listener : mListeners) {
        listener.onLivePlatformChanged(newPlatform);
      }
    }
  }

  private native long nativeInit(long service_id, long classroom_id, String server_host, String server_path, int record_uri,
                                 String app_name, String stream_name, String av_addr, String server_addr, boolean use_ssl);


  private native void nativeunInit(long ctx);

  private native long nativeGetClassroomService(long ctx);

  private native void nativeLogin(long ctx, String user_id, String passwd, String extern);

  private native void nativeLogout(long ctx);

  private native byte[] nativeGetNickName(long ctx, long classSvrId);

  private native byte[] nativeGetCurLivePlatform(long ctx);

  private native byte[] nativeGetRoomName(long ctx);

  private native void nativeRefreshLiveToke(long ctx, boolean token_expired);
}
