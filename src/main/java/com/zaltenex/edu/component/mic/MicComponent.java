/*
 * Tracks the microphone as a MicState and keeps it in step with stream, share, camera and toggle
 * events that arrive over the EventBus. Event handlers and the public open and close calls change
 * the state and drive MediaService to start or stop capture. They also mirror the on/off flag
 * through applyStatus to SuiteService and DevSettingInfo, and post DialogUpdateEvent so listeners
 * see the new state. onStart must run before any event or open/close call, because it fetches the
 * services those paths use; onStop unregisters from events.
 */
package com.zaltenex.edu.component.mic;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.yy.android.educommon.log.Logger;
import com.zaltenex.edu.R;
import com.zaltenex.edu.app.events.ShareToggleEvent;
import com.zaltenex.edu.common.group.GroupSession;
import com.zaltenex.edu.component.camera.model.CameraState;
import com.zaltenex.edu.component.mic.model.MicState;
import com.zaltenex.edu.core.component.BaseComponent;
import com.zaltenex.edu.framework.component.ComponentType;
import com.zaltenex.edu.core.service.ServiceType;
import com.zaltenex.edu.feature.stream.event.StreamStateEvent;
import com.zaltenex.edu.base.component.model.ComponentStatus;
import com.zaltenex.edu.service.media.MediaService;
import com.zaltenex.edu.module.camera.event.CameraOpenEvent;
import com.zaltenex.edu.feature.camera.event.CameraStateChangedEvent;
import com.zaltenex.edu.feature.mic.event.DialogUpdateEvent;
import com.zaltenex.edu.module.mic.event.MicToggleEvent;
import com.zaltenex.ghost.utils.PermissionUtils;
import com.zaltenex.ghost.widget.dialog.CommonDialogView;
import com.zaltenex.ghost.widget.dialog.DialogExt;
import com.zaltenex.liveclass.SuiteService;
import com.zaltenex.metrics.DevSettingInfo;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.SettingService;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 麦克风组件
 */
public class MicComponent extends BaseComponent {
    private static final String TAG = "LC:MicComponent";

    /**
     * Becomes true through setEnabled(true) or a camera-open event, and false through
     * setEnabled(false); open and close never read it.
     */
    private boolean enabled = false; // 组件是否可用

    private MicState state = MicState.Disable; // 麦克风本地状态

    private Context context;
    private MediaService mediaControl;
    private SuiteService suiteService;
    private GroupSession group;

    public MicComponent(Context context) {
        this.context = context;
    }

    @Override
    public ComponentType getType() {
        return ComponentType.Mic;
    }

    /**
     * Enabling keeps an Open mic Open and turns any other state into Close, for example Disable
     * becomes Close, without touching MediaService or applyStatus. Disabling stops capture only
     * when the mic was Open, then moves to Disable and reports off.
     */
    private synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // 组件状态有变化时，更新麦克风状态
        MicState curState = state;
        if (enabled) {
            if (isOpen()) {
                // 之前打开，默认打开
                state = MicState.Open;
            } else {
                // 之前没打开，默认关闭
                state = MicState.Close;
            }
        } else {
            // Capture has to stop before the state leaves Open, because afterwards isOpen can no
            // longer tell that the mic was open.
            if (isOpen()) {
                // 麦克风是打开的，先关闭麦克风
                mediaControl.stopMic();
            }
            // 麦克风设置为禁用状态
            state = MicState.Disable;
            // 同步通知
            applyStatus(false);
        }

        // The event bus gets a DialogUpdateEvent only when the state really changed, so repeated calls
        // with the same flag send nothing.
        if (curState != state) {
            EventBus.getDefault().post(new DialogUpdateEvent(state));
        }
    }

    @Override
    protected void onStart() {
        // The event handlers below use mediaControl and suiteService, so both are fetched before
        // EventBus.getDefault().register(this).
        mediaControl = (MediaService) getService(ServiceType.Media);
        suiteService = (SuiteService) getService(ServiceType.Suite);

        // 注册事件监听
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        // From here on, open, close, the camera-open handler and the disable path of setEnabled
        // must not run, because they dereference mediaControl.
        mediaControl = null;
        // 取消事件监听
        EventBus.getDefault().unregister(this);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
    * @return 操作是否成功
    */
    public boolean open() {
        // Only an Open state returns false with no side effects; from Close or Disable the call
        // proceeds, so a disabled component can still be opened.
        if (isOpen()) {
            return false;
        }

        // The RECORD_AUDIO check result is only written to the log; openMic is called whatever it
        // returns.
        Logger.info(
                TAG,
                "check app mic permission: "
                        + PermissionUtils.checkPermission(context, Manifest.permission.RECORD_AUDIO));
        mediaControl.openMic();

        state = MicState.Open;
        applyStatus(true);
        EventBus.getDefault().post(new DialogUpdateEvent(state));
        return true;
    }

    /**
     * @return 操作是否成功
     */
    public boolean close() {
        // From Close or Disable this returns false and calls nothing, so closing a disabled mic
        // changes nothing.
        if (!isOpen()) {
            return false;
        }
        
        mediaControl.closeMic();
        state = MicState.Close;
        applyStatus(false);
        EventBus.getDefault().post(new DialogUpdateEvent(state));
        return true;
    }

    public boolean isOpen() {
        return state == MicState.Open;
    }

    /**
     * 同步麦克风开启状态
     */
    private void applyStatus(boolean enabled) {
        // Both sinks get the same flag: true after open and camera-open, false after close and
        // disable; setEnabled(true) does not call this.
        suiteService.addTlight(11, enabled);
        DevSettingInfo.getInstance().setMicrophoneStatus(enabled);
    }

    public void setGroup(GroupSession group) {
        this.group = group;
    }

    /**
     * 流状态不是开启时，禁用组件
     */
    public void onEventMainThread(StreamStateEvent event) {
        // Any status other than On disables the component and, through setEnabled(false), stops a
        // mic that was open.
        if (event.getStatus() != ComponentStatus.On) {
            setEnabled(false);
        }
    }

    /**
     * 共享状态变化，同步更新组件状态
     */
    public void onEventMainThread(ShareToggleEvent event) {
        // Enabling keeps the mic's previous Open or Close state rather than opening it; the
        // CameraOpenEvent posted afterwards asks the camera to follow the share.
        if (event.enabled) {
            setEnabled(true);
            EventBus.getDefault().post(new CameraOpenEvent(0));
        } else {
            setEnabled(false);
        }
    }

    /**
     * 摄像头状态变化，处理共享摄像头与麦同步
     */
    public void onEventMainThread(CameraStateChangedEvent event) {
        // Only two combinations act: camera Open while the component is disabled, and camera
        // Disable while it is enabled; for example, Open while already enabled changes nothing.
        if (event.getState() == CameraState.Open && !enabled) {
            // 摄像头打开并且组件未启用，置组件为可用状态，并置麦克风为打开状态
            enabled = true;
            state = MicState.Open;
            // 同步麦克风状态
            applyStatus(true);
            // 打开麦克风
            mediaControl.openMic();
        } else if (event.getState() == CameraState.Disable && enabled) {
            // 摄像头组件禁用，麦克风组件禁用
            setEnabled(false);
        }
    }

    /**
     * Both messages list the localized names of the given permissions, one per line. The first is
     * the dialog text, and the second is shown as a long toast only if opening the permission
     * settings throws.
     */
    private void showPermissionDialog(List<String> permissions) {
        List<String> permissionNames = Permission.transformText(context, permissions);
        final String message =
                context.getString(
                        R.string.lc_message_permission_always_failed,
                        TextUtils.join("\n", permissionNames));
        final String message2 =
                context.getString(
                        R.string.lc_message_permission_always_failed2,
                        TextUtils.join("\n", permissionNames));
        final SettingService setting = AndPermission.permissionSetting(context);
        new CommonDialogView.Builder(new DialogExt(context, R.style.lc_dialog_fullscreen_dim))
                .setLayout(R.layout.lc_dlg_common_2)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton(
                        "设置",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    setting.execute();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showToast(message2);
                                }
                            }
                        })
                .setNegativeButton(
                        "否",
                        new DialogInterface.OnClickListener() {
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

    private void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * 接收其他组建通知开关麦事件
     */
    public void onEventMainThread(MicToggleEvent event) {
        // The boolean from open or close is dropped, so toggling to the current state does nothing
        // and reports nothing.
        if (event.isOpen()) {
            // 收到打开麦克风事件
            open();
        } else {
            // 收到关闭麦克风事件
            close();
        }
    }
}
