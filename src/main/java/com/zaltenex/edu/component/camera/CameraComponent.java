/*
 * Tracks whether the local camera is open and runs a call-request dialog, driven by events
 * received from EventBus. A CameraEvent either goes through the teacher path (setWantCamera) or
 * the non-master path, and both end in showDialog. In the dialog, accepting asks for audio and
 * camera permission, which leads to onPermissionGranted or onPermissionDenied. updateCameraState
 * derives cameraState from the component status and wantCamera, and a CameraStateChangedEvent is
 * posted on each change. Orientation, presenter and control events decide dialog visibility
 * through callActive, landscapeVisible and hiddenByControl. onInit must run before any camera or
 * permission path, because that is where suiteService and mediaService are set.
 */
package com.zaltenex.edu.component.camera;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zaltenex.edu.R;
import com.zaltenex.edu.app.AppType;
import com.zaltenex.edu.app.camera.view.CameraAskDialog;
import com.zaltenex.edu.app.control.event.ControlEvent;
import com.zaltenex.edu.app.messages.PlayEvent;
import com.zaltenex.edu.app.events.ShareStartEvent;
import com.zaltenex.edu.app.events.ShareToggleEvent;
import com.zaltenex.edu.core.component.BaseComponent;
import com.zaltenex.edu.base.component.model.ComponentStatus;
import com.zaltenex.edu.components.viewstate.message.ScreenOrientationChangedEvent;
import com.zaltenex.edu.common.group.GroupSession;
import com.zaltenex.edu.component.camera.event.CameraEvent;
import com.zaltenex.edu.component.camera.model.CameraFacing;
import com.zaltenex.edu.component.camera.model.CameraState;
import com.zaltenex.edu.framework.component.ComponentType;
import com.zaltenex.edu.core.service.ServiceType;
import com.zaltenex.edu.module.camera.event.CameraOpenEvent;
import com.zaltenex.edu.feature.camera.event.CameraStateChangedEvent;
import com.zaltenex.edu.feature.camera.event.CameraToggleEvent;
import com.zaltenex.edu.feature.camera.event.CameraTypeEvent;
import com.zaltenex.edu.feature.mic.event.DialogUpdateEvent;
import com.zaltenex.edu.module.mic.event.MicToggleEvent;
import com.zaltenex.edu.feature.presenter.event.PresenterEvent;
import com.zaltenex.edu.service.media.MediaService;
import com.zaltenex.ghost.utils.ToastUtils;
import com.zaltenex.ghost.widget.dialog.CommonDialogView;
import com.zaltenex.ghost.widget.dialog.DialogExt;
import com.zaltenex.liveclass.SuiteService;
import com.zaltenex.metrics.DevSettingInfo;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.SettingService;

import java.util.List;

import lib.live.base.model.Orientation;
import de.greenrobot.event.EventBus;

public class CameraComponent extends BaseComponent {

    private static final String TAG = "LC:CameraComponent";
    private Context context;
    private SuiteService suiteService;
    private GroupSession group;
    private MediaService mediaService;
    /**
     * Created on the first showDialog, reused for later requests, and destroyed in onRelease.
     */
    private CameraAskDialog dialog;
    /**
     * 老师是否想要我开摄像头
     */
    private boolean wantCamera = false;
    /**
     * 是否允许开摄像头({@link ComponentStatus#On} 且 {@link #wantCamera} = true)
     */
    private boolean cameraAllowed = false;
    /**
     * Stays None until openCamera, closeCamera or updateCameraState assigns it; while it is None,
     * onStatusChanged does not recompute it.
     */
    private CameraState cameraState = CameraState.None;
    /**
     * Compared in setFacing, so a repeated event with the same facing never reaches mediaService.
     */
    private CameraFacing facing = CameraFacing.Front;
    private boolean isTeacher;
    /**
     * Flipped only by the dialog's switch button, separately from facing.
     */
    private boolean frontCamera = true;
    /**
     * 当前是否开启通话
     */
    private boolean callActive = false;
    /**
     * Null until the first ScreenOrientationChangedEvent; until then updateDialogVisibility
     * changes nothing.
     */
    private Orientation orientation;
    /**
     * 是否展示在横屏
     */
    private boolean landscapeVisible = false;
    /**
     * 是否因为control事件隐藏
     */
    private boolean hiddenByControl = false;

    public CameraComponent(Context context) {
        this.context = context;
    }

    @Override
    public ComponentType getType() {
        return ComponentType.Camera;
    }

    public CameraFacing getFacing() {
        return facing;
    }

    public boolean isCameraOpen() {
        return cameraState == CameraState.Open;
    }

    public boolean startCamera() {
        return openCamera(true);
    }

    public void onEventMainThread(CameraTypeEvent e) {
        setFacing(e.getFacing());
    }

    /**
     * Forwards to mediaService only while the camera is open, and returns true in both cases.
     */
    public boolean setFrontCamera(boolean front) {
        if (isCameraOpen()) mediaService.setFrontFacing(front);
        return true;
    }

    public boolean stopCamera() {
        return closeCamera(true);
    }

    @Override
    protected void onInit() {
        super.onInit();
        suiteService = (SuiteService) getService(ServiceType.Suite);
        mediaService = (MediaService) getService(ServiceType.Media);
    }

    /**
     * dismissDialog runs before destroy so that a showing dialog still posts its closing
     * PlayEvent.
     */
    @Override
    protected void onRelease() {
        super.onRelease();
        if (dialog != null) {
            dismissDialog();
            dialog.destroy();
            dialog = null;
        }
    }

    public boolean isCameraAllowed() {
        return cameraAllowed;
    }

    /**
     * In landscape with an active call the dialog is hidden; updateDialogVisibility can show it
     * again when a PresenterEvent arrives.
     */
    public void onEventMainThread(ScreenOrientationChangedEvent e) {
        orientation = e.getOrientation();
        if (dialog != null) dialog.setScreenOrientation(e.getOrientation());
        if (orientation == Orientation.Landscape && dialog != null && callActive) dialog.dismiss();
    }

    /**
     * Returns false if the camera is already closed. ShareStartEvent(false) is posted even when
     * notify is false, but the status sync and the state broadcast are skipped.
     */
    private boolean closeCamera(boolean notify) {
        if (!isCameraOpen()) return false;
        EventBus.getDefault().post(new ShareStartEvent(false));
        cameraState = CameraState.Close;
        if (notify) {
            syncCameraStatus(false);
            EventBus.getDefault().post(new CameraStateChangedEvent(cameraState));
        }
        return true;
    }

    public void setGroup(GroupSession group) {
        this.group = group;
    }

    /**
     * Any status other than On ends a call whose dialog is showing.
     */
    @Override
    protected void onStatusChanged(ComponentStatus status) {
        if (cameraState != CameraState.None) updateCameraState();
        if (status != ComponentStatus.On) endCall();
    }

    /**
     * Reports the open flag both to the suite service and to the DevSettingInfo singleton.
     */
    private void syncCameraStatus(boolean open) {
        suiteService.addTlight(13, open);
        DevSettingInfo.getInstance().setCameraStatus(open);
    }

    public void onEventMainThread(DialogUpdateEvent e) {
        if (dialog != null && dialog.isShowing()) dialog.onMicStateChanged(e.getState());
    }

    public void onEventMainThread(CameraToggleEvent e) {
        if (e.isOpen()) startCamera();
        else stopCamera();
    }

    /**
     * Mirrors closeCamera and does not check cameraAllowed, so startCamera opens the camera even
     * while the state is Disable.
     */
    public boolean openCamera(boolean notify) {
        if (isCameraOpen()) return false;
        EventBus.getDefault().post(new ShareStartEvent(true));
        cameraState = CameraState.Open;
        if (notify) {
            syncCameraStatus(true);
            EventBus.getDefault().post(new CameraStateChangedEvent(cameraState));
        }
        return true;
    }

    /**
     * Master events always go through setWantCamera, and a master stop with isOpen false also ends
     * the call. Non-master events are acted on only when isStop is set: isOpen true shows the
     * dialog in share mode, otherwise the call ends.
     */
    public void onEventMainThread(CameraEvent e) {
        if (e.isMaster) {
            isTeacher = true;
            setWantCamera(e.isOpen, e.teacherName, e.title);
            if (e.isStop && !e.isOpen) onCallEnded();
        }
        else if (e.isStop) {
            isTeacher = false;
            if (e.isOpen) showDialog(e.teacherName, e.title);
            else onCallEnded();
        }
    }

    /**
     * Acts only when the wish changes, so a repeated open request neither reshows nor rebinds the
     * dialog.
     */
    private void setWantCamera(boolean open, String teacherName, String title) {
        if (wantCamera != open) {
            wantCamera = open;
            if (open) showDialog(teacherName, title);
            else {
                dismissDialog();
                updateCameraState();
            }
        }
    }

    /**
     * cameraAllowed is true only when the status is On and wantCamera is set. When allowed, an
     * open camera stays Open and any other state becomes Close. When not allowed, the state
     * becomes Disable and the status is synced as off on every call. Example: status On,
     * wantCamera true and state Disable give Close plus one CameraStateChangedEvent.
     */
    private void updateCameraState() {
        if (getStatus() != ComponentStatus.On) cameraAllowed = false;
        else cameraAllowed = wantCamera;

        CameraState oldState = cameraState;
        if (cameraAllowed) {
            if (isCameraOpen()) cameraState = CameraState.Open;
            else cameraState = CameraState.Close;
        } else {
            if (isCameraOpen()) {
                EventBus.getDefault().post(new ShareStartEvent(false));
            }
            cameraState = CameraState.Disable;
            syncCameraStatus(false);
        }

        if (oldState != cameraState) {
            EventBus.getDefault().post(new CameraStateChangedEvent(cameraState));
        }
    }

    /**
     * Back turns front-facing off; any other facing turns it on. The change reaches mediaService
     * only while the camera is open.
     */
    public void setFacing(CameraFacing facing) {
        if (this.facing != facing) {
            this.facing = facing;
            if (isCameraOpen()) {
                if (facing == CameraFacing.Back) mediaService.setFrontFacing(false);
                else mediaService.setFrontFacing(true);
            }
        }
    }

    /**
     * Does nothing unless the dialog is showing. The teacher path clears wantCamera and recomputes
     * the state, which gives Disable. The other path stops sharing instead.
     */
    private void endCall() {
        if (dialog != null && dialog.isShowing()) {
            ToastUtils.show(context, "通话已结束", Toast.LENGTH_SHORT);
            if (isTeacher) {
                wantCamera = false;
                dismissDialog();
                updateCameraState();
            } else {
                EventBus.getDefault().post(new ShareToggleEvent(false));
                dismissDialog();
            }
        }
    }

    /**
     * callActive is set first so that the landscape visibility check at the end sees the call as
     * active. On the teacher path wantCamera is already true, so updateCameraState gives Close or
     * Open.
     */
    private void onPermissionGranted() {
        callActive = true;
        if (isTeacher) {
            suiteService.accept(5);
            updateCameraState();
            EventBus.getDefault().post(new CameraOpenEvent(1));
        } else {
            suiteService.accept(6);
            EventBus.getDefault().post(new ShareToggleEvent(true));
        }
        if (dialog != null) dialog.showAcceptLayout();
        if (orientation == Orientation.Landscape) updateDialogVisibility();
    }

    /**
     * Posts ShareToggleEvent(false) whether or not a dialog is showing; the toast appears only
     * over a visible dialog.
     */
    private void onCallEnded() {
        EventBus.getDefault().post(new ShareToggleEvent(false));
        if (dialog != null && dialog.isShowing()) {
            ToastUtils.show(context, "通话已结束", Toast.LENGTH_SHORT);
        }
        dismissDialog();
    }

    /**
     * Clears the flags even with no dialog, so a later ControlEvent cannot reshow it.
     * PlayEvent(MODE_REMOTE, false) pairs with PlayEvent(MODE_REMOTE, true) in showDialog and is
     * sent only on an actual dismiss.
     */
    private void dismissDialog() {
        callActive = false;
        hiddenByControl = false;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            EventBus.getDefault().post(new PlayEvent(PlayEvent.MODE_REMOTE, false));
        }
    }

    /**
     * The teacher path clears wantCamera without recomputing cameraState. This lets the next
     * teacher open request pass the change check in setWantCamera.
     */
    private void onPermissionDenied() {
        dismissDialog();
        if (isTeacher) {
            suiteService.refuse(5);
            wantCamera = false;
        } else {
            suiteService.refuse(6);
        }
    }

    /**
     * Events whose appType is Control are ignored. Hiding here calls dialog.dismiss directly, so
     * callActive stays set and no PlayEvent is posted. The next qualifying event then shows the
     * dialog again.
     */
    public void onEventMainThread(ControlEvent e) {
        if (dialog != null && e.appType != AppType.Control) {
            if (!e.hidden && dialog.isShowing()) {
                dialog.dismiss();
                hiddenByControl = true;
            } else if (hiddenByControl) {
                dialog.show();
                hiddenByControl = false;
            }
        }
    }

    /**
     * Used when a permission is permanently denied. It lists the readable permission names one per
     * line and offers the system settings page, or shows tips2 if that page cannot be opened. The
     * dialog cannot be cancelled.
     */
    private void showSettingsDialog(final List<String> permissions) {
        final List<String> showPermissions = Permission.transformText(context, permissions);
        final String tips = context.getString(R.string.lc_message_permission_always_failed,
                TextUtils.join("\n", showPermissions));
        final String tips2 = context.getString(R.string.lc_message_permission_always_failed2,
                TextUtils.join("\n", showPermissions));
        final SettingService setting = AndPermission.permissionSetting(context);
        new CommonDialogView.Builder(new DialogExt(context, R.style.lc_dialog_fullscreen_dim))
                .setLayout(R.layout.lc_dlg_common_2)
                .setTitle("提示")
                .setMessage(tips)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            setting.execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast(tips2);
                        }
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            setting.cancel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Both RECORD_AUDIO and CAMERA must be granted. Every denial ends in onPermissionDenied, after
     * either the settings dialog or a short toast.
     */
    private void requestPermissions() {
        String[] VIDEO_PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
        AndPermission.with(context)
                .permission(VIDEO_PERMISSIONS)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> data) {
                        Log.i(TAG, "checkPermissions VIDEO");
                        onPermissionGranted();
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        Log.i(TAG, "checkPermissions VIDEO Denied");
                        if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                            showSettingsDialog(permissions);
                        } else {
                            List<String> permissionNames = Permission.transformText(context, permissions);
                            showToast("允许" + TextUtils.join(",", permissionNames) + "权限才可以进行视频通话");
                        }
                        onPermissionDenied();
                    }
                })
                .start();
    }

    private void showToast(String tips2) {
        ToastUtils.show(context, tips2, Toast.LENGTH_SHORT);
    }

    /**
     * A dialog that is being reused is switched back to its ask layout and gets the new request's
     * info bound to it.
     */
    private void showDialog(String teacherName, String title) {
        final String teacherInfo = teacherName + "老师";
        if (dialog == null) {
            dialog = new CameraAskDialog(context, isTeacher, teacherInfo, title);
            dialog.setListener(new CameraAskDialog.Listener() {
                @Override
                public void onRefuse() {
                    onPermissionDenied();
                }

                @Override
                public void onAccept() {
                    requestPermissions();
                }

                @Override
                public void onHangup() {
                    endCall();
                }

                @Override
                public void onSwitchCamera() {
                    // The flag flips even while the camera is closed; setFrontCamera then ignores
                    // it.
                    frontCamera = !frontCamera;
                    setFrontCamera(frontCamera);
                }

                @Override
                public void onMicToggle(boolean on) {
                    // Posts the negation of the dialog's mic state.
                    EventBus.getDefault().post(new MicToggleEvent(!on));
                }
            });
        } else {
            dialog.showAskLayout();
            dialog.bindAskInfo(isTeacher, teacherInfo, title);
        }

        // PlayEvent(MODE_REMOTE, true) is sent only when the dialog goes from hidden to showing.
        if (!dialog.isShowing()) {
            EventBus.getDefault().post(new PlayEvent(PlayEvent.MODE_REMOTE, true));
            dialog.show();
        }
    }

    public void onEventMainThread(PresenterEvent e) {
        landscapeVisible = e.visible;
        updateDialogVisibility();
    }

    /**
     * Acts only in landscape during an active call, and posts no PlayEvent; in every other case
     * the dialog keeps its current visibility.
     */
    private void updateDialogVisibility() {
        if (this.dialog != null) {
            if (orientation != null && orientation == Orientation.Landscape && callActive) {
                if (this.landscapeVisible) this.dialog.show();
                else this.dialog.dismiss();
            }
        }
    }
}
