/*
 * Selects and plays the teacher's stream, which is the stream whose id equals the course's teacher
 * uid. When that stream starts, it is made current through onStreamRemoved and a ShareActiveEvent
 * is posted. A state change, a ShareStopEvent or a non-On StreamStateEvent resets the current id
 * to 0. If the live stream is not on when the teacher stream starts, pendingCamera defers the work
 * until an On StreamStateEvent. onStreamRemoved is the single path that stores the current id and
 * then either defers playback or plays it and fills in the name and avatar.
 */
package com.zaltenex.edu.app.camera.view;

import android.text.TextUtils;

import com.zaltenex.edu.RoleType;
import com.zaltenex.edu.app.AppSlot;
import com.zaltenex.edu.app.events.ShareActiveEvent;
import com.zaltenex.edu.app.events.ShareResultEvent;
import com.zaltenex.edu.app.events.ShareStopEvent;
import com.zaltenex.edu.feature.stream.event.StreamStateEvent;
import com.zaltenex.edu.base.component.model.ComponentStatus;
import com.zaltenex.edu.service.media.MediaService;
import com.zaltenex.edu.service.course.CourseService;
import com.zaltenex.liveclass.SuiteService;

import de.greenrobot.event.EventBus;
import lib.live.base.model.Orientation;

public class TeacherCameraPresenter extends CameraPresenter {
    private static final String TAG3 = "TeacherCameraPresenter";
    private CourseService roomData;

    private boolean cameraOn = false;
    /**
     * Set when the teacher stream starts before the live stream is on. It is cleared only when an
     * On StreamStateEvent arrives while the teacher uid is positive.
     */
    private boolean pendingCamera = false;

    public TeacherCameraPresenter(MediaService rtcEngine, CourseService roomData, SuiteService suiteService) {
        super(rtcEngine, suiteService);
        this.roomData = roomData;
    }

    @Override
    protected void onStreamStateChanged(long streamId, boolean end) {
        // Other stream ids are ignored. Passing 0 to onStreamRemoved clears the current stream
        // before ShareResultEvent(true) is posted.
        if (roomData.getTeacherUid() == streamId) {
            onStreamRemoved(0);
            EventBus.getDefault().post(new ShareResultEvent(true));

            if (cameraOn) {
                rtcEngine.enableVideo(streamId, false);
                cameraOn = false;
            }

            if (view != null) {
                // A 0 by 0 size collapses the view on every state change, and the video is also
                // hidden only when the stream has ended.
                view.setSize(0, 0);

                if (end) {
                    view.hideVideo();
                }
            }
        }
    }

    @Override
    protected void onStreamStarted(long streamId) {
        // 直播流尚未开启时先挂起，等待开启事件后再显示
        if (!roomData.isStreamOn()) {
            pendingCamera = true;
            return;
        }

        long shareStreamId = roomData.getTeacherUid();
        // A teacher uid of 0 or less means there is no teacher yet, so even a matching streamId
        // selects nothing.
        if (shareStreamId > 0 && shareStreamId == streamId) {
            onStreamRemoved(streamId);
            EventBus.getDefault().post(new ShareActiveEvent(true));
            if (cameraOn) {
                rtcEngine.enableVideo(streamId, true);
            }
        }
    }

    public void onEventMainThread(StreamStateEvent event) {
        if (event.getStatus() == ComponentStatus.On) {
            long myStreamId = roomData.getTeacherUid();
            // The teacher id is looked up among the engine's current stream ids. If it is no
            // longer there, nothing plays, but the pending flag is still cleared.
            if (pendingCamera && myStreamId > 0) {
                pendingCamera = false;
                for (Long streamId : rtcEngine.getStreamIds()) {
                    if (streamId == myStreamId) {
                        onStreamRemoved(streamId);
                        EventBus.getDefault().post(new ShareActiveEvent(true));
                        break;
                    }
                }
            }
        } else {
            // Every status other than On clears the current stream.
            onStreamRemoved(0);
        }
    }

    @Override
    public void onStreamRemoved(long streamId) {
        this.streamId = streamId;
        // 横屏且不在主位置时先停止播放，稍后再显示
        if (!canShowCamera() && orientation == Orientation.Landscape
                && view != null && view.getAppSlot() != AppSlot.Main && !whiteboardOpen
                && roleType == RoleType.NORMAL) {
            // In landscape, outside the main slot, with the whiteboard closed and a NORMAL role,
            // playback stops and pendingShow is set. The method returns before the name lookup,
            // but the id stored above is kept.
            stopStream(true);
            pendingShow = true;
            return;
        }

        playCurrentStream();
        if (this.streamId > 0 && userInfoMap != null && view != null) {
            // Values are keyed by the decimal id and hold "name,avatar". For example, "Ann,a.png"
            // sets name Ann and avatar a.png, while a value with no comma sets only the name. A
            // value of just "," splits into an empty array, which the length check skips.
            String name = userInfoMap.get(String.valueOf(this.streamId));
            if (!TextUtils.isEmpty(name)) {
                final String[] items = name.split(",");
                if (items != null && items.length > 0) {
                    view.setName(items[0]);
                    if (items.length > 1) {
                        view.setAvatar(items[1]);
                    }
                }
            }
        }
    }

    /**
     * Treated the same as a non-On stream state: the current stream is reset to 0.
     */
    public void onEventMainThread(ShareStopEvent event) {
        onStreamRemoved(0);
    }

}
