/*
 * Settings screen that binds a click handler to each settings row, shows which storage volume
 * holds downloads, drives the push switch and handles logout and app upgrade. onCreate looks up
 * the views, wires the push switch and the rows, then calls refreshDownloadPath to fill the
 * download-location label. The same refresh runs again when SetDownloadPathDialog reports a change
 * through onDownloadPathChanged. Clicks all land in onClick, which dispatches on view id, often
 * behind a confirmation dialog. The class also serves as the upgrade view: it reports itself
 * active until finishing and shows loading and update dialogs.
 */
package com.zaltenex.newclass.ui.setup;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrono.data.server.upgrade.entity.UpgradeRes;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.address.UserAddressManListActivity;
import com.zaltenex.newclass.base.AppBasePermissionActivity;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.push.PushClientHelper;
import com.zaltenex.newclass.storage.FlowModeSettings;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.storage.storage.DownloadPathStore;
import com.zaltenex.newclass.storage.storage.StorageManager;
import com.zaltenex.newclass.storage.storage.StorageInfo;
import com.zaltenex.newclass.ui.browse.BrowseActivity;
import com.zaltenex.newclass.upgrade.UpdateDialogController;
import com.zaltenex.newclass.upgrade.UpgradeChecker;
import com.zaltenex.newclass.upgrade.UpgradeContract;
import com.zaltenex.newclass.utils.AlarmUtils;
import com.zaltenex.newclass.utils.AppNavigator;
import com.zaltenex.newclass.utils.CacheDirUtils;
import com.zaltenex.newclass.utils.KeyboardUtils;
import com.zaltenex.newclass.utils.SessionHelper;
import com.lorlanex.android.account.auth.CallAuthStore;
import com.lorlanex.android.base.module.AbsApp;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.ApkInstaller;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.PermissionUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.service.RouterNavigator;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.yy.android.educommon.log.Logger;

import java.util.Arrays;
import java.util.List;

public class SetupActivity extends AppBasePermissionActivity implements View.OnClickListener, UpgradeContract.UpgradeView {
    private View deleteCacheView;
    private View feedBackView;
    private View useHelpView;
    private View aboutUsView;
    private View servicePhoneView;
    private View servicePhoneAfterSaleView;
    private View videoAttributeView;

    private Button logoutButton;
    private View appUpgradeView;
    private TextView newVersionImage;

    private View downloadPathLayout;
    private TextView currentDownloadPathText;
    private StorageManager storageManager;
    /**
     * refreshDownloadPath fills this; onClick uses its size to decide whether the location chooser
     * is worth opening.
     */
    private List<StorageInfo> storageList;
    private SetDownloadPathDialog downloadPathDialog;
    private TitleBar titleBar;

    private View privateProtocolView;

    private View accountSecurityView;
    private View addressView;

    private Switch pushSwitch;

    @Override
    public void showError(Throwable e) {
        Logger.error(this, "onUpgradeFailure: ", e.getMessage());
    }

    @Override
    public boolean isActive() {
        // Returns false once finish has begun, so callers can tell the screen is closing.
        return !this.isFinishing();
    }

    @Override
    public void setPresenter(UpgradeContract.Presenter presenter) {

    }

    private void cancelAlarmNotice() {
        // Runs only when the school-remind type flag is off: cancels the alarm and tells the user
        // with a toast.
        if (!PrefStore.getInstance().isSchoolRemindType()) {
            AlarmUtils.cancelAlarm(this);
            ToastUtil.showSimpleMessage(this, getResources().getString(R.string.cancel_alarm_notice_text));
        }
    }

    private void bindListeners() {
        aboutUsView.setOnClickListener(this);
        useHelpView.setOnClickListener(this);
        feedBackView.setOnClickListener(this);
        deleteCacheView.setOnClickListener(this);
        servicePhoneView.setOnClickListener(this);
        servicePhoneAfterSaleView.setOnClickListener(this);
        appUpgradeView.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        downloadPathLayout.setOnClickListener(this);
        privateProtocolView.setOnClickListener(this);
        videoAttributeView.setOnClickListener(this);
        // The logout button is visible only while a user is logged in; INVISIBLE keeps its space
        // in the layout.
        if (SessionHelper.isLoggedIn()) {
            logoutButton.setVisibility(View.VISIBLE);
        } else {
            logoutButton.setVisibility(View.INVISIBLE);
        }
    }

    public void restartPush(Context context) {
        // Starts push through the helper with the application context, then also hands the given
        // context to MiPushClient.H.
        PushClientHelper.startPush(getApplicationContext());
        MiPushClient.H(context);
    }

    /**
     * Builds a fresh StorageManager and volume list on each call, then shows the name of the first
     * volume whose path equals the stored download path. Volumes with an empty path are skipped.
     * If no volume matches, the label keeps whatever text it already had.
     */
    private void refreshDownloadPath() {
        //new StorageManager and get storageList
        storageManager = StorageManager.create(this, getPackageName());
        storageList = storageManager.getStorages(this, true);
        //get current download Path and set currentDownloadPathText
        String path = DownloadPathStore.getPath(this);
        for (int i = 0 ; i < storageList.size(); ++i) {
            StorageInfo storageInfo = storageList.get(i);
            if (!TextUtils.isEmpty(storageInfo.getPath())) {
                if (storageInfo.getPath().equals(path)) {
                    currentDownloadPathText.setText(getResources().getString(R.string.setup_download_path_front, storageInfo.getName()));
                    break;
                }
            }
        }
    }

    private void setupTitleBar() {
        titleBar.setOnLeftClickListener((v, titleBar1) -> finish());
    }

    private void logout() {
        CallAuthStore.clear(this);
        // ShortcutManager exists only from API 25 (N_MR1), so older devices skip shortcut removal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            // Removes the dynamic launcher shortcut whose id is go_on_play.
            shortcutManager.removeDynamicShortcuts(Arrays.asList("go_on_play"));
        }
        FlowModeSettings.getInstance().setFlowModeEnabled(false);
        AlarmUtils.cancelAlarm(this);
        //清除用户信息
        SessionHelper.logout(this);
        //通知其他页面　用户登出
        EventData eventData = EventData.create(EventType.ON_LOGOT);
        // Other screens learn of the logout through this EventBus event with type ON_LOGOT.
        de.greenrobot.event.EventBus.getDefault().post(eventData);
        //重新设置界面
        logoutButton.setVisibility(View.INVISIBLE);
        //停止所有下载任务
        stopDownloadTasks();
        o.v.a.a.b.e.a(getApplicationContext());
        //取消小班直播提醒
        cancelAlarmNotice();
        // Push is started again after the session is cleared, then the category update time is
        // reset to 0 before leaving for the home screen.
        PushClientHelper.startPush(this);
        PrefStore.getInstance().setCategoryUpdateTime(0);
        //跳转首页
        AppNavigator.startHomeActivity(this, false);
        ToastUtil.showMessageResId(this, R.string.logout_success);
    }

    /**
     * Normalises the stored remind time to hour and two-digit minutes, so 9:5 becomes 9:05. An
     * empty value, or one that does not split into exactly two parts on the colon, falls back to
     * 8:00. A non-numeric minute part makes Integer.parseInt throw NumberFormatException.
     */
    private String getPushTimeText() {
        String timeStr = PrefStore.getInstance().getPrivateSchoolRemindTime();
        if (TextUtils.isEmpty(timeStr)) {
            timeStr = "8:00";
        } else {
            String[] timeParts = timeStr.split(":");
            if (timeParts.length == 2) {
                timeStr = timeParts[0] + ":" + String.format("%02d", Integer.parseInt(timeParts[1]));
            } else {
                timeStr = "8:00";
            }
        }
        return timeStr;
    }

    private void stopDownloadTasks(){
        com.halzhang.android.download.c.a(getApplicationContext()).n();
    }


    @Override
    public void showUpgradeLoading() {
        LoadingDialogUtils.show(this, false);
    }

    @Override
    public void hideUpgradeLoading() {
        LoadingDialogUtils.hide();
    }

    @Override
    public void showUpgradeInfo(UpgradeRes upgrade) {
        Dialog dialog = new UpgradeChecker(this, false).showUpdateDialog(this,upgrade);
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * The request code that the upgrade row's handler passes to checkUpdate.
     */
    private static final int REQUEST_CODE_PERMISSION = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1001, installs the APK at the path saved in PrefStore; an empty saved
        // path does nothing.
        if (requestCode == 1001) {
            String apkPath = PrefStore.getInstance().getApkUpgradePath();
            if (!TextUtils.isEmpty(apkPath)) {
                ApkInstaller.install(this, apkPath);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rlty_delete_cach://清除缓存
                // Caches are cleared only after the user confirms; the cancel button has no
                // handler and just closes the dialog.
                new CommonDialog.Builder(this)
                        .setTitle(R.string.tips)
                        .setMessage(R.string.message_clear_cache)
                        .setLeftButton(R.string.cancel, null)
                        .setRightButton(R.string.ok, (dialog, which) -> {
                            KeyboardUtils.CacheCleaner.clearAllCaches(this,
                                    CacheDirUtils.getCacheDir(getApplicationContext())
                                            .getAbsolutePath());
                            ToastUtil.showMessageResId(SetupActivity.this, R.string.message_clean_cache_over);
                        })
                        .show();
                break;
            case R.id.rlty_feed_back://意见反馈
                StatAgent2.track(getApplicationContext(), "My_SetUp_Feedback");
                AppNavigator.startFeedBackActivity(this,false);
                break;
            case R.id.rlty_use_help://使用帮助
                StatAgent2.track(getApplicationContext(), "My_SetUp_FAQ");
                AppNavigator.startUseHelpActivity(this, false, 1);
                break;
            case R.id.rlty_about_us://关于我们
                AppNavigator.startAboutActivity(this, false);
                break;

            case R.id.rl_notify_setting://通知设置
                NotificationSettingActivity.launch(this);
                break;
            // Both hotline rows share this branch, and the view id picks which number is dialled.
            case R.id.rlty_service_phone://客服热线
            case R.id.rlty_service_phone_shouhou://售后服务热线
                String tellphone;
                if (v.getId() == R.id.rlty_service_phone) {
                    tellphone = getResources().getString(R.string.service_number);
                } else {
                    tellphone = getResources().getString(R.string.service_number_shouhou);
                }
                final String finalTellphone = tellphone;
                // onGrant asks for confirmation and checks CALL_PHONE again before dialling, so no
                // call is placed without the permission; onDenied only returns false.
                PermissionUtils.PermissionDelegate.PermissionCallback permissionCallback =
                        new PermissionUtils.PermissionDelegate.PermissionCallback() {
                            @Override
                            public void onGrant() {
                                new CommonDialog.Builder(SetupActivity.this)
                                        .setTitle(R.string.tips)
                                        .setMessage((CharSequence) getString(R.string.message_phone_call))
                                        .setLeftButton(R.string.cancel, null)
                                        .setRightButton(R.string.ok, (dialog, which) -> {
                                            StatAgent2.track(getApplicationContext(), "My_SetUp_Contact_us");
                                            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                                                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                                return;
                                            }
                                            ApkInstaller.dial(SetupActivity.this,finalTellphone);
                                        })
                                        .show();
                            }

                            @Override
                            public boolean onDenied(Boolean isNeverAsk) {
                                return false;
                            }
                        };
                callPhoneByCheckPermission(permissionCallback, tellphone);
                break;
            case R.id.btn_mine_logout://退出
                //　退出当前帐号
                new CommonDialog.Builder(this).setTitle(R.string.tips)
                        .setMessage(R.string.logout_message).setRightButton(R.string.ok, (dialog, which) -> {
                    logout();
                }).setLeftButton(R.string.cancel, null).show();
                break;
            case R.id.rlty_app_upgrade://应用升级
                // Hands the upgrade check to the update library with a dialog controller bound to
                // this activity's fragment manager.
                com.duowan.appupdatelib.UpdateManager.UpdateConfig
                        .newBuilder(this)
                        .setDialogController(new UpdateDialogController(getSupportFragmentManager()))
                        .build()
                        .checkUpdate(REQUEST_CODE_PERMISSION);
                break;
            case R.id.download_path_layout: // 下载路径设置
                // With exactly one volume there is nothing to choose, so a notice is shown. A null
                // list or any other size opens a new chooser dialog each time.
                if (storageList != null &&storageList.size() == 1) {
                    ToastUtil.showSimpleMessage(this, getResources().getString(R.string.sd_card_one_notice));
                } else {
                    downloadPathDialog = new SetDownloadPathDialog(this);
                    downloadPathDialog.show();
                }
                break;

            case R.id.rl_privacy_setting: // 隐私设置
                PrivacySettingActivity.launch(this);
                break;
            case R.id.user_protocol://用户协议
                BrowseActivity.start(this, getString(R.string.user_protocol_url));
                break;
            case R.id.rlty_use_private_layout://隐私协议
                BrowseActivity.start(this, getString(R.string.private_protocol_url));
                break;
            case R.id.rlty_video_attribute_layout://视频属性设定
                VideoAttributeSetActivity.start(this);
                break;
            case R.id.rl_general_setting: // 通用设置
                GeneralSettingActivity.start(this);
                break;
            case R.id.rl_third_part_policy: // 第三方个人信息收集与共享清单
                BrowseActivity.startWithoutShare(this, getString(R.string.third_part_policy_url), true);
                break;
            case R.id.rl_account_security: // 账号安全
                RouterNavigator.openAccountSecurity(this);
                break;
            case R.id.rl_address: // 我的地址
                StatAgent2.track(this, "My_clickMyAddress");
                UserAddressManListActivity.startAddressManList(this);
                break;
            default:
                break;
        }
    }

    /**
     * SetDownloadPathDialog calls this after saving a new path, which re-reads the volumes and
     * updates the label.
     */
    public void onDownloadPathChanged () {
        refreshDownloadPath();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setup);
        deleteCacheView=findViewById(R.id.rlty_delete_cach);
        feedBackView=findViewById(R.id.rlty_feed_back);
        useHelpView=findViewById(R.id.rlty_use_help);
        aboutUsView=findViewById(R.id.rlty_about_us);
        servicePhoneView=findViewById(R.id.rlty_service_phone);
        servicePhoneAfterSaleView=findViewById(R.id.rlty_service_phone_shouhou);
        logoutButton = (Button) findViewById(R.id.btn_mine_logout);
        appUpgradeView=findViewById(R.id.rlty_app_upgrade);
        newVersionImage = (TextView) findViewById(R.id.new_version_image_view);

        downloadPathLayout = findViewById(R.id.download_path_layout);
        currentDownloadPathText = (TextView) findViewById(R.id.current_download_path_text);
        titleBar = findViewById(R.id.title_bar);
        privateProtocolView=findViewById(R.id.rlty_use_private_layout);
        videoAttributeView = findViewById(R.id.rlty_video_attribute_layout);
        accountSecurityView = findViewById(R.id.rl_account_security);
        addressView = findViewById(R.id.rl_address);

        pushSwitch = findViewById(R.id.switch_push);

        // bindListeners does not cover the account-security and address rows, so they are wired
        // here.
        accountSecurityView.setOnClickListener(this);
        addressView.setOnClickListener(this);

        boolean pushSwitchOn = PrefStore.getInstance().isPushSwitchOn(this);
        // The saved state is applied before the listener is attached, so restoring it does not
        // trigger push start or restart.
        pushSwitch.setChecked(pushSwitchOn);
        pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefStore.getInstance().setPushSwitch(SetupActivity.this, isChecked);
                // Turning push on calls initPush on the application, but only when it is an HqApp.
                // Turning it off goes through restartPush. In both cases the new state is saved
                // first.
                if (isChecked) {
                    Application application = AbsApp.getAppInstance();
                    if (application instanceof HqApp) {
                        HqApp mHqApplication = (HqApp) application;
                        mHqApplication.initPush();
                    }
                } else {
                    restartPush(getApplicationContext());
                }
            }
        });

        findViewById(R.id.user_protocol).setOnClickListener(this);
        findViewById(R.id.rl_notify_setting).setOnClickListener(this);
        findViewById(R.id.rl_general_setting).setOnClickListener(this);
        findViewById(R.id.rl_privacy_setting).setOnClickListener(this);
        findViewById(R.id.rl_third_part_policy).setOnClickListener(this);
        setupTitleBar();
        bindListeners();
        // Runs last, after currentDownloadPathText, which it writes to, has been found.
        refreshDownloadPath();
    }
}
