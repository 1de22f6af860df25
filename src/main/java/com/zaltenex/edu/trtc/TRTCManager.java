/*
 * Wraps the TRTCCloud shared instance behind RtcController and tracks the current role, camera and
 * mic publish flags, and room membership, so that role switches and mute calls go out only when
 * they are needed. init must run first: the first call creates the cloud, the device manager and
 * an RtcEventHandler, and each call sets the app id. joinChannel and startLocalPreview use the
 * cloud without checking it, while most other methods do nothing while it is null. destroy leaves
 * the room, detaches and releases the handler, destroys the SDK instance and clears the singleton.
 * All role changes go through setRole, which skips switchRole when the role is unchanged.
 */
package com.zaltenex.edu.trtc;

import android.content.Context;

import com.yy.android.educommon.log.Logger;
import com.zaltenex.metrics.MetricsReporter;
import com.zaltenex.metrics.key.Rtc;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

public class TRTCManager implements RtcController {
    private static final String TAG = "LC:TRTCSDK";

    /**
     * Created lazily by getInstance and set back to null by destroy, so the next getInstance
     * builds a fresh manager.
     */
    private static TRTCManager instance;

    private TRTCCloud cloud;
    private TRTCCloudDef.TRTCParams params;
    private TXDeviceManager deviceManager;

    private RtcEventHandler eventHandler;

    /**
     * The role last applied through setRole; destroy resets it to 0.
     */
    private int currentRole = 0;
    /**
     * Read by startLocalPreview and updated by switchCamera.
     */
    private boolean frontCamera = true;
    private boolean inRoom;
    /**
     * Set by openCamera and cleared by stopPublishing; muteMic changes role and audio capture only
     * while this is false.
     */
    private boolean cameraPaused;
    /**
     * True after muteMic unmutes; it decides whether closeMic, stopPublishing and muteMic touch
     * the audio path.
     */
    private boolean audioPublishing;

    public static TRTCManager getInstance() {
        if (instance == null) {
            instance = new TRTCManager();
        }
        return instance;
    }

    @Override
    public void init(Context context, String appId, String accountId, int verbose, RtcListener listener, boolean useLcCdn) {
        // Only the first init builds the SDK objects and binds the listener; later calls keep the
        // original listener and only update the app id.
        if (cloud == null) {
            params = new TRTCCloudDef.TRTCParams();
            cloud = TRTCCloud.sharedInstance(context);
            deviceManager = cloud.getDeviceManager();
            eventHandler = new RtcEventHandler(listener, this);
            cloud.setListener(eventHandler);
            Logger.info(TAG, "create trtc success " + accountId);
        }
        // accountId must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException on anything else.
        params.sdkAppId = Integer.parseInt(accountId);
        MetricsReporter.getInstance().put(Rtc.Status.ENGINE_CREATED.getKey(), true).reportStatus();
    }

    @Override
    public int joinChannel(String token, String channelName, long uid) {
        // Every join enters as audience with the uid as a decimal string. The enter result arrives
        // later in RtcEventHandler.onEnterRoom, so the 0 returned here and inRoom only mean that
        // the request was sent.
        params.userId = uid + "";
        params.strRoomId = channelName;
        params.userSig = token;
        params.role = TRTCCloudDef.TRTCRoleAudience;
        currentRole = TRTCCloudDef.TRTCRoleAudience;
        Logger.info(TAG, "appid:" + params.sdkAppId + ",uid:" + uid + ",channelName:" + channelName);
        cloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
        inRoom = true;
        return 0;
    }

    @Override
    public void renewToken(String token) {

    }

    @Override
    public void destroy() {
        if (cloud == null) return;
        // Stopping publishing and exiting the room happen while the SDK instance still exists,
        // before the listener is removed and the instance destroyed.
        leaveChannel();
        if (eventHandler != null) {
            cloud.setListener(null);
            eventHandler.release();
        }
        TRTCCloud.destroySharedInstance();

        currentRole = 0;
        inRoom = false;
        cameraPaused = false;
        audioPublishing = false;

        params = null;
        eventHandler = null;
        cloud = null;
        instance = null;
    }

    @Override
    public void startRemoteView(StreamSource view, long uid) {
        if (cloud != null) {
            // The numeric uid is turned back into the SDK's string id; view must be a
            // TXCloudVideoView, or the cast throws ClassCastException.
            cloud.startRemoteView("" + uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, (TXCloudVideoView) view);
        }
    }

    @Override
    public void startLocalPreview(StreamSource view, long uid) {
        // Local preview requires the anchor role; the camera side comes from frontCamera.
        setRole(TRTCCloudDef.TRTCRoleAnchor);
        cloud.startLocalPreview(frontCamera, (TXCloudVideoView) view);
        cloud.startLocalAudio(2);
    }

    public void stopRemoteUserView(String uid) {
        if (cloud != null) {
            cloud.stopRemoteView(uid);
        }
    }

    @Override
    public void leaveChannel() {
        if (cloud != null) {
            // An anchor first stops publishing, which mutes audio and video and switches to
            // audience before exitRoom.
            if (currentRole == TRTCCloudDef.TRTCRoleAnchor) {
                stopPublishing();
            }
            inRoom = false;
            cloud.exitRoom();
        }
    }

    @Override
    public void openCamera() {
        if (cloud != null) {
            cameraPaused = true;
            // Switches to anchor and unmutes the big video stream.
            setRole(TRTCCloudDef.TRTCRoleAnchor);
            cloud.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, false);

            MetricsReporter.getInstance().put(Rtc.Status.CAMERA_ON.getKey(), true).reportStatus();
        }
    }

    @Override
    public void closeMic() {
        if (cloud != null) {
            // Acts only while audio is being published; it then mutes and switches to audience,
            // whatever the camera state.
            if (audioPublishing) {
                audioPublishing = false;
                cloud.muteLocalAudio(true);
                setRole(TRTCCloudDef.TRTCRoleAudience);
            }
        }
    }

    @Override
    public void stopPublishing() {
        if (cloud != null) {
            cameraPaused = false;
            if (audioPublishing) {
                audioPublishing = false;
                // Audio capture is stopped only if audio was published, but video is always muted
                // and the role always set back to audience.
                cloud.stopLocalAudio(); // 关闭音频采集
                cloud.muteLocalAudio(true); // 停止推送本地音频
            }
            cloud.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, true); // 停止推送本地视频
            setRole(TRTCCloudDef.TRTCRoleAudience);
            MetricsReporter.getInstance().put(Rtc.Status.CAMERA_ON.getKey(), false).reportStatus();
        }
    }

    @Override
    public void muteRemoteVideo(long uid, boolean mute) {
        if (cloud != null) {
            cloud.muteRemoteVideoStream(uid + "", TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, mute);
        }
    }

    @Override
    public void muteRemoteUser(long uid, boolean mute) {

    }

    @Override
    public void muteAllRemoteAudio(boolean mute) {
        if (cloud != null) {
            if (inRoom) {
                cloud.muteAllRemoteAudio(mute);
            }
        }
    }

    @Override
    public void muteRemoteAudio(long uid, boolean mute) {
        if (cloud != null) {
            cloud.muteRemoteAudio(uid + "", mute);
        }
    }

    @Override
    public void removeRemoteView(long uid) {

    }

    @Override
    public void muteCapture(boolean mute) {

    }

    @Override
    public void muteMic(boolean mute) {
        if (cloud != null) {
            // While audio is already published, muteMic only changes capture volume and leaves
            // role, flags and metrics untouched; mute=true passes true to applyCaptureVolume,
            // giving volume 0.
            if (audioPublishing) {
                applyCaptureVolume(mute);
                return;
            }
            // With cameraPaused false, unmuting switches to anchor, keeps video muted and starts
            // capture, while muting switches to audience and stops capture. With cameraPaused
            // true, neither branch runs and only the audio mute state and flag change.
            if (!mute && !cameraPaused) { // 开麦克风且摄像头未打开：切换为主播，视频保持静音
                setRole(TRTCCloudDef.TRTCRoleAnchor);
                cloud.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, true);
                cloud.startLocalAudio(2);
            } else if (mute && !cameraPaused) { // 关麦克风且摄像头未打开：切换为观众
                setRole(TRTCCloudDef.TRTCRoleAudience);
                cloud.stopLocalAudio(); // 关闭音频采集
            }
            audioPublishing = !mute;
            cloud.muteLocalAudio(mute);
            MetricsReporter.getInstance().put(Rtc.Status.MIC_ON.getKey(), !mute).reportStatus();
        }
    }

    @Override
    public void switchCamera(boolean enable) {
        if (cloud != null) {
            frontCamera = enable;
            // The switch goes through the device manager; BACK_CAMERA is reported as the negation
            // of enable.
            deviceManager.switchCamera(enable);

            MetricsReporter.getInstance().put(Rtc.Status.BACK_CAMERA.getKey(), !enable).reportStatus();
        }
    }


    private void setRole(int role) {
        // Before init, or when the role is unchanged, no switchRole call is made.
        if (cloud != null && currentRole != role) {
            currentRole = role;
            cloud.switchRole(role);
        }
    }

    private void applyCaptureVolume(boolean up) {
        // true maps to volume 0 and false maps to 100.
        cloud.setAudioCaptureVolume(up ? 0 : 100);
    }

}
