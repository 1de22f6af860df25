package com.zaltenex.newclass.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.velrono.data.server.upgrade.entity.UpgradeRes;
import com.lorlanex.android.platform.widgets.CommonDialog;

/**
 * Offers the version that the server's upgrade answer names: a dialog with its change log whose
 * confirm button downloads and installs it. A forced update leaves the app when refused.
 */
public class UpgradeChecker {

    private final Context context;
    private final boolean autoCheck;

    /** autoCheck: the check runs by itself at the app's start, not at the user's request. */
    public UpgradeChecker(Context context, boolean autoCheck) {
        this.context = context;
        this.autoCheck = autoCheck;
    }

    /** The dialog to show, or null when the answer names no newer version than this one. */
    public Dialog showUpdateDialog(Activity activity, UpgradeRes res) {
        if (res == null || res.data == null || res.data.versionCode <= currentVersionCode()) {
            return null;
        }
        UpgradeRes.Data data = res.data;
        CommonDialog.Builder builder = new CommonDialog.Builder(activity)
                .setTitle("发现新版本 " + data.versionName)
                .setMessage(data.logs)
                .setCancelable(!data.forceUpdate)
                .setRightButton("立即更新", (dialog, which) -> {
                    ApkUpdater updater = new ApkUpdater(activity, data.forceUpdate);
                    updater.configure(data.fileUrl, activity.getExternalCacheDir() + "", "newclass-" + data.versionCode + ".apk",
                            data.fileMd5, data.versionCode);
                    updater.startUpdate();
                });
        builder.setLeftButton(data.forceUpdate ? "退出" : (autoCheck ? "以后再说" : "取消"), (dialog, which) -> {
            if (data.forceUpdate) {
                activity.finish();
            }
        });
        return builder.create();
    }

    private int currentVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
