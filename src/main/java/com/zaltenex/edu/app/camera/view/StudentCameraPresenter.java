/*
 * Specialises the camera presenter for a student, who watches a remote stream that is neither the
 * local user's nor the preset user's. Candidates come from user-info updates (onUserInfoLoaded),
 * engine start and video-state callbacks, ShareStartEvent and StreamStateEvent, and each is
 * switched to through onStreamRemoved or selectStreamById. manualSelect is set by
 * selectStreamById. It is cleared once playCurrentStream actually plays, or when onStreamRemoved
 * receives a non-positive id, and changes how refresh, stop and reset behave. screenSharing blocks
 * new streams. pendingStart holds a stream start until the stream component reports On. A nested
 * weak handler keeps an elapsed-time label ticking.
 */
package com.zaltenex.edu.app.camera.view;

import android.text.TextUtils;

import com.yy.android.educommon.log.Logger;
import com.zaltenex.edu.app.AppSlot;
import com.zaltenex.edu.app.AppType;
import com.zaltenex.edu.app.control.event.ControlEvent;
import com.zaltenex.edu.app.messages.AppTypeEvent;
import com.zaltenex.edu.app.events.ShareStartEvent;
import com.zaltenex.edu.feature.stream.event.StreamStateEvent;
import com.zaltenex.edu.base.component.model.ComponentStatus;
import com.zaltenex.edu.service.media.MediaService;
import com.zaltenex.edu.service.course.CourseService;
import com.zaltenex.ghost.utils.TimeUtils;
import com.zaltenex.liveclass.SuiteService;

import java.util.List;

public class StudentCameraPresenter extends CameraPresenter {
    private static final String TAG = "StudentCameraPresenter";

    /**
     * Supplies the local uid, the preset uid and whether the stream component is on. A uid of 0
     * means the local user is not known yet.
     */
    private CourseService userInfo;

    // 组件未开启时等待,开启后再选择视频流
    private boolean pendingStart = false;
    /**
     * While true, onStreamStarted ignores every new stream.
     */
    private boolean screenSharing = false;

    public StudentCameraPresenter(MediaService rtcEngine, CourseService userInfoHolder, SuiteService suiteService) {
        super(rtcEngine, suiteService);
        this.userInfo = userInfoHolder;
    }

    /**
     * A manual selection shows an error but keeps its id. Otherwise the current stream is cleared.
     */
    private void resetStream() {
        if (manualSelect && view != null) {
            view.showError();
            view.setStreamState(streamId, true);
        } else {
            onStreamRemoved(0);
        }
    }

    /**
     * Keeps the last candidate in the map's iteration order. For example, keys "10","20","30" with
     * local 10 and preset 20 select 30. Every key must parse as a long, or NumberFormatException
     * propagates.
     */
    @Override
    protected void onUserInfoLoaded() {
        super.onUserInfoLoaded();
        // 选择一个不是自己也不是预设用户的视频流
        if (userInfoMap != null) {
            long localUserId = userInfo.getUid();
            if (localUserId == 0) {
                return;
            }
            long selectId = 0;
            long presetId = userInfo.getPresetUid();
            for (String uidStr : userInfoMap.keySet()) {
                long uid = Long.parseLong(uidStr);
                if (uid != localUserId && uid != presetId && uid > 0) {
                    selectId = uid;
                }
            }
            if (selectId > 0) {
                selectStreamById(selectId);
            } else if (streamId > 0) {
                onStreamRemoved(0);
            }
        }
    }

    /**
     * Does nothing when the id is already current. Requires a non-null view and userInfoMap, which
     * onUserInfoLoaded guarantees. Unlike onStreamRemoved, it only shows loading and does not call
     * playStream.
     */
    private void selectStreamById(long streamId) {
        if (this.streamId != streamId) {
            this.streamId = streamId;
            manualSelect = true;
            view.setStreamState(streamId, true);

            // When blocked in landscape, the player is shown and playback waits for portrait
            // through pendingShow.
            if (!canShowCamera() && orientation == lib.live.base.model.Orientation.Landscape) {
                view.showPlayer();
                pendingShow = true;
                return;
            }

            view.showLoading();
            onStreamReady();
            if (streamId > 0) {
                String strUserInfo = userInfoMap.get(String.valueOf(streamId));
                if (!TextUtils.isEmpty(strUserInfo)) {
                    final String[] userInfo = strUserInfo.split(",");
                    if (userInfo != null && userInfo.length > 0) {
                        view.setName(userInfo[0]);
                        if (userInfo.length > 1) {
                            view.setAvatar(userInfo[1]);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void playCurrentStream() {
        if (view != null) {
            if (streamId != 0 && hasStream(streamId)) {
                manualSelect = false;
                playStream(this.streamId);
                return;
            }
            if (!manualSelect) {
                view.clearView();
            }
        }
    }

    @Override
    protected void refreshPlayback() {
        if (view == null
                || orientation != lib.live.base.model.Orientation.Landscape
                || view.getAppSlot() == AppSlot.Main) {
            // 只需要在横屏非焦点模式下刷新播放,其它情况不处理
            return;
        }

        if (canShowCamera()) {
            if (manualSelect) {
                view.showPlaceholder();
            } else {
                playCurrentStream();
            }
        } else {
            if (manualSelect) {
                view.showPlayer();
            } else {
                stopStream(true);
            }
        }
    }

    @Override
    protected void onStreamReady() {
    }

    @Override
    protected void onStreamReset() {
    }

    @Override
    protected void onStreamStateChanged(long streamId, boolean hasVideo) {
        if (hasVideo) {
            onStreamRemoved(0);
            if (view != null) {
                view.hideVideo();
            }
        } else {
            long selfLocalId = userInfo.getUid();
            if (selfLocalId == streamId) {
                // 自己的视频状态修改时认为状态无变化
                return;
            }

            List<Long> streamIds = rtcEngine.getStreamIds();
            int count = streamIds.size();
            // An empty stream list or an unknown local uid also resets.
            if (count > 0 && selfLocalId > 0) {
                if (count == 1
                        && (streamIds.get(0) == selfLocalId
                        || streamIds.get(0) == streamId)) {
                    resetStream();
                } else {
                    for (long streamId1 : streamIds) {
                        if (!rtcEngine.isStreamStopped(streamId1)
                                && streamId1 != selfLocalId && streamId1 != streamId) {
                            onStreamRemoved(streamId1);
                            break;
                        }
                    }
                }
            } else {
                resetStream();
            }
        }
    }

    @Override
    protected void updateStreamVisibility(long id) {
        if (view != null && id > 0 && view.getAppSlot() != AppSlot.Main && (id == streamId || id == userInfo.getPresetUid())) {
            streamVisible = true;
            if (view != null) {
                view.showVideoOverlay();
            }

            if (id == streamId) {
                if (!view.hasVideo()) {
                    playCurrentStream();
                }
            }
            if (id == userInfo.getPresetUid() && orientation == lib.live.base.model.Orientation.Portrait) {
                de.greenrobot.event.EventBus.getDefault().post(new ControlEvent(AppType.Control, AppSlot.Control, false));
            }
            de.greenrobot.event.EventBus.getDefault().post(new AppTypeEvent(view.getAppType()));
        } else if (streamVisible && id <= 0) {
            streamVisible = false;
            // 视频流不显示的时候取消置顶
            notifyAppState();
        }
    }

    @Override
    protected void onStreamStarted(long uid) {
        if (screenSharing) {
            return;
        }
        long selfLocalId = userInfo.getUid();
        if (selfLocalId == uid) {
            return;
        }
        try {
            if (uid == userInfo.getPresetUid()) {
                return;
            } else {
                if (userInfo.isStreamOn()) {
                    if (manualSelect) {
                        if (!view.hasVideo()
                                && view.getScreenOrientation() == lib.live.base.model.Orientation.Portrait) {
                            manualSelect = false;
                            view.setStreamState(uid, false);
                        } else {
                            onStreamRemoved(uid);
                        }
                    } else {
                        onStreamRemoved(uid);
                    }
                } else {
                    // The stream component is off, so the switch waits for StreamStateEvent On.
                    pendingStart = true;
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "onVideoStreamStart error" + e.getMessage());
        }
    }

    @Override
    public void onStreamRemoved(long streamId) {
        if (streamId <= 0) {
            manualSelect = false;
        }

        super.onStreamRemoved(streamId);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    public void onEventMainThread(ShareStartEvent shareStartEvent) {
        // When sharing ends, the view switches to the first stream that is neither self nor preset
        // and turns audio on. When sharing starts, the stream is cleared. If the local uid is
        // unknown, nothing happens.
        screenSharing = shareStartEvent.started;
        if (!screenSharing) {
            long selfLocalId = userInfo.getUid();
            if (selfLocalId > 0) {
                List<Long> streamIds = rtcEngine.getStreamIds();
                for (long streamId : streamIds) {
                    if (streamId != selfLocalId && streamId != userInfo.getPresetUid()) {
                        onStreamRemoved(streamId);
                        view.setAudioEnabled(true);
                        break;
                    }
                }
            }
        } else {
            onStreamRemoved(0);
        }
    }

    public void onEventMainThread(StreamStateEvent event) {
        // On releases a held start by taking the first stream that is neither self nor preset. Any
        // other status clears the current stream.
        if (event.getStatus() == ComponentStatus.On) {
            long selfLocalId = userInfo.getUid();
            if (pendingStart && selfLocalId > 0) {
                pendingStart = false;
                List<Long> streamIds = rtcEngine.getStreamIds();
                for (long streamId : streamIds) {
                    if (streamId != selfLocalId && streamId != userInfo.getPresetUid()) {
                        onStreamRemoved(streamId);
                        break;
                    }
                }
            }
        } else {
            onStreamRemoved(0);
        }
    }

    /**
     * Shows time elapsed since the first tick, refreshed every 300 ms through the weak-referenced
     * presenter. startTime -1 means the timer has not started. When the view is detached,
     * rescheduling stops while startTime is kept.
     */
    private static class TimerHandler extends lib.live.base.util.WeakHandler<StudentCameraPresenter> {

        private static final int MSG_TICK = 104;
        private long startTime = -1;

        @Override
        public void handleMessage(StudentCameraPresenter hostPresenter, int msgWhat) {
            switch (msgWhat) {
                case MSG_TICK:
                    updateTime();
                    break;
                default:
                    break;
            }
        }

        public void stopTimer() {
            startTime = -1;
            removeMessages(MSG_TICK);
        }

        public void updateTime() {
            StudentCameraPresenter presenter = getOwner();
            if (presenter == null) {
                return;
            }

            if (startTime < 0) {
                // The first tick fixes the start, so the label begins at zero.
                startTime = System.currentTimeMillis();
            }
            long nowTime = System.currentTimeMillis();
            String nowStr = TimeUtils.formatDuration(nowTime - startTime);
            if (presenter.view != null) {
                presenter.view.setTime(nowStr);
                // Removing first leaves at most one tick pending.
                removeMessages(MSG_TICK);
                sendEmptyMessageDelayed(MSG_TICK, 300);
            }
        }
    }
}
