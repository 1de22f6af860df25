/*
 * Receives TRTC SDK callbacks and turns them into three kinds of output: calls on the app's
 * RtcListener, RtcEvent posts on the default EventBus, and metric entries pushed through
 * MetricsReporter. The listener and the TRTCManager are held until release() clears them. Every
 * callback that uses either one checks it for null first, so callbacks that arrive after release
 * only log and report metrics. Remote user ids arrive as strings and pass through
 * IdConverter.toLong before reaching the listener, while metric keys are built from the string id.
 * onUserVideoAvailable also calls back into TRTCManager to stop rendering a user who stopped
 * sending video.
 */
package com.zaltenex.edu.trtc;

import android.os.Bundle;
import android.text.TextUtils;

import com.yy.android.educommon.log.Logger;
import com.zaltenex.edu.media.rtc.event.RtcEvent;
import com.zaltenex.ghost.utils.IdConverter;
import com.zaltenex.metrics.DevSettingInfo;
import com.zaltenex.metrics.MetricsReporter;
import com.zaltenex.metrics.key.Rtc;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;

import java.util.ArrayList;

public class RtcEventHandler extends TRTCCloudListener {
    private static final String TAG = "LC:TRTCEventHandler";

    /**
     * Target for video and token callbacks; it is null after release(), and every use is guarded.
     */
    private RtcListener callback;
    /**
     * Used only to stop a remote view when a user's video becomes unavailable; it is null after
     * release().
     */
    private TRTCManager rtcManager;

    public RtcEventHandler(RtcListener callback, TRTCManager rtcManager) {
        this.callback = callback;
        this.rtcManager = rtcManager;
    }

    /**
     * TRTCManager.destroy calls this after detaching the handler from the SDK, so any late
     * callback finds both references empty.
     */
    public void release() {
        this.callback = null;
        this.rtcManager = null;
    }

    @Override
    public void onConnectionLost() {
        Logger.info(TAG, "onConnectionLost");

        // Connection loss reaches EventBus subscribers as an RtcEvent with code 5 and a
        // user-facing message, independent of the listener.
        de.greenrobot.event.EventBus.getDefault().post(new RtcEvent(5, "网络异常，请尝试切换网络.."));

        MetricsReporter.getInstance().put(Rtc.Event.CONNECTION_LOST.getKey(), 0).reportEvent();
    }

    @Override
    public void onEnterRoom(long result) {
        Logger.info(TAG, "onEnterRoom: " + result);
        // Only these two result codes count as an expired token: the listener gets
        // onTokenExpired(false) and a metric is reported. Every other result, success or failure,
        // is only logged.
        if (result == -3320 || result == -100018) {
            Logger.info(TAG, "onTokenPrivilegeWillExpire: " + result);
            if (callback != null) {
                callback.onTokenExpired(false);
            }
            MetricsReporter.getInstance().put(Rtc.Event.TOKEN_EXPIRED.getKey(), 0).reportEvent();
        }
    }

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        Logger.error(TAG, "sdk callback onError " + errCode + "," + errMsg);
        // SDK errors become code-7 RtcEvents whose text embeds the SDK message and code, for
        // example "trtc error <msg>[<code>]".
        de.greenrobot.event.EventBus.getDefault().post(new RtcEvent(7, "trtc error " + errMsg + "[" + errCode + "]"));
    }

    @Override
    public void onExitRoom(int reason) {
        Logger.info(TAG, "onExitRoom: " + reason);
    }

    @Override
    public void onFirstAudioFrame(String userId) {
        // The status key is per user and is built from the SDK's string id.
        MetricsReporter.getInstance().put(Rtc.Status.RemoteAudio.FIRST_FRAME.getKey(userId), 0).reportStatus();
    }

    @Override
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
        // The listener receives the numeric id, while the metric key below keeps the original
        // string.
        long uid = IdConverter.toLong(userId);
        if (callback != null) {
            callback.onFirstRemoteVideoFrame(uid);
        }
        MetricsReporter.getInstance().put(Rtc.Status.RemoteVideo.FIRST_FRAME.getKey(userId), 0).reportStatus();
    }

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQualityList) {
        // Without a listener there is nothing to report to, so this callback has no effect after
        // release().
        if (callback == null) return;

        // 取列表中第一个 userId 为空的质量项
        for (TRTCCloudDef.TRTCQuality q : remoteQualityList) {
            // Only the first remote entry with an empty user id is forwarded, paired with the
            // local quality. If no entry has an empty id, no callback is made, and the first
            // argument is always 0.
            if (TextUtils.isEmpty(q.userId)) {
                callback.onNetworkQuality(0, localQuality.quality, q.quality);
                break;
            }
        }
    }

    @Override
    public void onSendFirstLocalVideoFrame(int streamType) {
        if (callback != null) {
            // streamType is ignored; the listener always receives 0 as the local uid.
            callback.onFirstLocalVideoFrame(0);
        }
    }

    @Override
    public void onStatistics(TRTCStatistics statistics) {
        // Bitrates are summed over all local entries, and localstats ends as the last entry, which
        // alone feeds the local per-stream QoS below.
        int localAudioBitrate = 0;
        int localVideoBitrate = 0;
        TRTCStatistics.TRTCLocalStatistics localstats = null;
        for (TRTCStatistics.TRTCLocalStatistics s : statistics.localArray) {
            localAudioBitrate += s.audioBitrate;
            localVideoBitrate += s.videoBitrate;
            localstats = s;
        }
        // Example: local entries with audio/video bitrates of 40/600 and 0/300 sum to 40 audio and
        // 900 video, so the send total is 940.
        int logTxsent = localAudioBitrate + localVideoBitrate;

        TRTCStatistics.TRTCRemoteStatistics videoStats = null;
        int videoBitrate = 0;
        int audioBitrate = 0;
        int frameRate = 0;
        // Remote bitrates are summed across users, but videoStats and frameRate keep only the last
        // user's values; with an empty remoteArray, frameRate stays 0 and videoStats stays null.
        for (TRTCStatistics.TRTCRemoteStatistics s : statistics.remoteArray) {
            // bitrate
            videoBitrate += s.videoBitrate;
            audioBitrate += s.audioBitrate;
            videoStats = s;

            // framerate
            frameRate = videoStats.frameRate;
        }
        // The displayed fps is the last remote user's frame rate, or 0 when there are no remote
        // users.
        DevSettingInfo.getInstance().setDisplayFps(frameRate);

        // 网路状态质量考核指标
        MetricsReporter.getInstance().put(Rtc.Qos.Network.Total.Receive.BITRATE.getKey(), videoBitrate + audioBitrate)
                .put(Rtc.Qos.Network.Total.Receive.BYTES.getKey(), statistics.receiveBytes)
                .put(Rtc.Qos.Network.Total.Send.BITRATE.getKey(), logTxsent)
                .put(Rtc.Qos.Network.Total.Send.BYTES.getKey(), statistics.sendBytes)
                .put(Rtc.Qos.Network.Video.Receive.BITRATE.getKey(), videoBitrate)
                .put(Rtc.Qos.Network.Video.Send.BITRATE.getKey(), localVideoBitrate)
                .put(Rtc.Qos.Network.Audio.Receive.BITRATE.getKey(), audioBitrate)
                .put(Rtc.Qos.Network.Audio.Send.BITRATE.getKey(), localAudioBitrate)
                .reportQos();

        // 远端视频 qos
        if (videoStats != null) {
            // Both the remote video and the remote audio blocks read the last remote entry only.
            // The receive and render fps keys both take its frameRate, and the three audio jitter
            // keys all take jitterBufferDelay.
            MetricsReporter.getInstance().put(Rtc.Qos.RemoteVideo.JITTER_BUFFER_DELAY.getKey(), videoStats.jitterBufferDelay)
                    .put(Rtc.Qos.RemoteVideo.BITRATE.getKey(), videoStats.videoBitrate)
                    .put(Rtc.Qos.RemoteVideo.PACKET_LOSS.getKey(), videoStats.videoPacketLoss)

                    .put(Rtc.Qos.RemoteVideo.Stall.TOTAL_TIME.getKey(), videoStats.videoTotalBlockTime) // 用户观察到的画面性能累计卡顿时长
                    .put(Rtc.Qos.RemoteVideo.Stall.RATE.getKey(), videoStats.videoBlockRate) // 画面卡顿占比

                    // fps
                    .put(Rtc.Qos.RemoteVideo.FrameRate.RECEIVE.getKey(), videoStats.frameRate)
                    .put(Rtc.Qos.RemoteVideo.FrameRate.RENDER.getKey(), videoStats.frameRate)

                    .reportQos();

            // 远端音频 qos
            MetricsReporter.getInstance().put(Rtc.Qos.RemoteAudio.BITRATE.getKey(), videoStats.audioBitrate)
                    .put(Rtc.Qos.RemoteAudio.PACKET_LOSS.getKey(), videoStats.audioPacketLoss)
                    .put(Rtc.Qos.RemoteAudio.SAMPLE_RATE.getKey(), videoStats.audioSampleRate)

                    .put(Rtc.Qos.RemoteAudio.Stall.TOTAL_TIME.getKey(), videoStats.audioTotalBlockTime) // 累计卡顿时长
                    .put(Rtc.Qos.RemoteAudio.Stall.RATE.getKey(), videoStats.audioBlockRate) // 卡顿率

                    .put(Rtc.Qos.RemoteAudio.Jitter.CUMULATIVE.getKey(), videoStats.jitterBufferDelay) // Jitter 累计
                    .put(Rtc.Qos.RemoteAudio.Jitter.DELAY.getKey(), videoStats.jitterBufferDelay) // 实测延时
                    .put(Rtc.Qos.RemoteAudio.Jitter.INSTANT.getKey(), videoStats.jitterBufferDelay) // Jitter 瞬时

                    .reportQos();
        }

        // 本地视频 qos
        if (localstats != null) {
            // Local per-stream metrics come from the last local entry, and several keys share the
            // same source field: videoBitrate for the three encode keys and frameRate for the
            // three fps keys.
            MetricsReporter.getInstance().put(Rtc.Qos.LocalVideo.Encode.BITRATE.getKey(), localstats.videoBitrate)
                    .put(Rtc.Qos.LocalVideo.Encode.FRAME_JITTER.getKey(), localstats.videoBitrate) // frame Jitter
                    .put(Rtc.Qos.LocalVideo.Encode.SEND_BITRATE.getKey(), localstats.videoBitrate)

                    .put(Rtc.Qos.LocalVideo.FrameRate.ENCODE.getKey(), localstats.frameRate)
                    .put(Rtc.Qos.LocalVideo.FrameRate.SEND.getKey(), localstats.frameRate) // 传输 fps
                    .put(Rtc.Qos.LocalVideo.FrameRate.CAPTURE.getKey(), localstats.frameRate) // 采集 fps
                    .reportQos();

            // 本地音频 qos
            MetricsReporter.getInstance().put(Rtc.Qos.LocalAudio.SAMPLE_RATE.getKey(), localstats.audioSampleRate)
                    .put(Rtc.Qos.LocalAudio.Transmit.BITRATE.getKey(), localstats.audioBitrate)
                    .reportQos();
        }
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        if (available) {
            // Becoming available reports the user id along with an unmuted flag; becoming
            // unavailable only flips the muted flag.
            MetricsReporter.getInstance().put(Rtc.Status.RemoteAudio.MUTED.getKey(userId), false).reportStatus();
            MetricsReporter.getInstance().put(Rtc.Status.RemoteAudio.USER_ID.getKey(userId), userId).reportStatus();
        } else {
            MetricsReporter.getInstance().put(Rtc.Status.RemoteAudio.MUTED.getKey(userId), true).reportStatus();
        }
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        Logger.info(TAG, "onUserVideoAvailable : " + userId + "," + available);

        // The same string-to-long conversion as in onFirstVideoFrame, so listener calls always
        // carry numeric ids.
        long uid = IdConverter.toLong(userId);
        if (available) {
            // 开始观看该用户画面
            if (callback != null) {
                callback.onRemoteVideoAvailable(uid);
            }

            MetricsReporter.getInstance().put(Rtc.Status.RemoteVideo.MUTED.getKey(userId), false).reportStatus();
            // Unlike the audio path, the USER_ID status here carries the numeric uid rather than
            // the string.
            MetricsReporter.getInstance().put(Rtc.Status.RemoteVideo.USER_ID.getKey(userId), uid).reportStatus();
        } else {
            // 停止观看该用户画面
            if (callback != null) {
                // The listener is told that the video stopped, then the manager stops rendering
                // that user's view by the original string id.
                callback.onRemoteVideoStateChanged(uid, false);
            }

            if (rtcManager != null) {
                rtcManager.stopRemoteUserView(userId);
            }

            MetricsReporter.getInstance().put(Rtc.Status.RemoteVideo.MUTED.getKey(userId), true).reportStatus();
        }
    }

    @Override
    public void onUserVideoSizeChanged(String userId, int streamType, int newWidth, int newHeight) {
        Logger.info(TAG, "onVideoSizeChanged :" + newWidth + "," + newHeight);

        long uid = IdConverter.toLong(userId);
        if (callback != null) {
            // An exception thrown by the listener is caught and logged with the uid, so it does
            // not propagate back into the SDK callback.
            try {
                callback.onRemoteVideoSizeChanged(uid, newWidth, newHeight, 0);

            } catch (Exception ex) {
                Logger.info(TAG,"onVideoSizeChanged error: "+uid);
            }
        }
    }

    @Override
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        // Only the overall volume is reported; the per-user list is not read.
        MetricsReporter.getInstance().put(Rtc.Qos.VOLUME.getKey(), totalVolume).reportQos();
    }
}
