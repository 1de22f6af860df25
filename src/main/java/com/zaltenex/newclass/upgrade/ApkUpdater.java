/*
 * Downloads an APK over HTTP into a configured directory and installs it. A foreground download
 * shows a progress dialog. A silent download shows nothing and only records success in PrefStore.
 * configure must run before startUpdate or startSilentDownload, because both build the file path
 * from its fields. Download threads report through UpdateHandler, which runs on the creating
 * thread and drives the dialog, install and retry. On Android O and later, installing needs
 * unknown-sources permission; without it, the path is saved and settings open with request code
 * 1001.
 */
package com.zaltenex.newclass.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.widget.DownloadNewVersionDialog;
import com.lorlanex.android.platform.utils.ApkInstaller;
import com.lorlanex.android.platform.utils.Md5Utils;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.yy.android.educommon.log.Logger;

import lib.common.android.app.utils.AppUtils;
import lib.common.android.app.utils.FileDeleter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkUpdater {
    private static final String TAG = "ApkUpdater";
    private String downloadUrl = "";
    private String saveDir = "";
    private String fileName = "";
    private String expectedMd5;

    private static final int MSG_PROGRESS = 1;
    private static final int MSG_SUCCESS = 2;
    private static final int MSG_FAILURE = 3;
    private static final int MSG_CANCELLED = 4;

    private DownloadNewVersionDialog progressDialog;
    /**
     * Static, so it is shared by every ApkUpdater and by both download tasks. It holds a
     * percentage written by the download thread and read by the handler.
     */
    private static int progress;
    /**
     * Set by the dialog on the main thread and polled by the download loop after each chunk it
     * writes.
     */
    private boolean cancelled = false;
    private boolean exitAppWhenDone;

    /**
     * Non-null while a foreground download is running. startUpdate refuses to start a second one,
     * and the handler clears the field on success, failure or cancel.
     */
    private Thread downloadThread = null;
    private UpdateHandler handler;
    private Activity activity;
    private int versionCode;//版本号

    private UpdateResultListener listener;

    /**
     * Static so that a foreground download started by any ApkUpdater can find a running silent
     * download, ask it to stop, and wait for it. stopSilentDownload is volatile because the main
     * thread writes it while the silent thread reads it.
     */
    public static Thread silentThread;
    public static volatile boolean stopSilentDownload;

    public ApkUpdater(Activity activity, boolean exitAppWhenDone) {
        this.activity = activity;
        // The handler keeps only a weak reference to this updater, so a queued message does not
        // keep the updater or its activity alive.
        handler = new UpdateHandler(this);
        this.exitAppWhenDone = exitAppWhenDone;
    }

    private void cancel() {
        cancelled = true;
    }

    private void dismissDialog() {
        // Skips dismissing when the activity is finishing, and catches anything dismiss throws, so
        // a window that is being torn down does not propagate an exception to the caller.
        if (progressDialog != null && progressDialog.isShowing() && !activity.isFinishing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void installApk() {
        ApkInstaller.install(activity, saveDir + "/" + fileName);
    }

    private void exitApp() {
        // Exiting is only requested through a local broadcast; whatever receiver is registered for
        // that action does the actual exit.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("zaltenex.intent.action.EXIT_APP"));
    }

    private void showProgressDialog() {
        progressDialog = new DownloadNewVersionDialog(activity);
        progressDialog.setCancelButtonText("取消");
        progressDialog.setOnEventListener(new DownloadNewVersionDialog.OnEventListener() {
            @Override
            public void onEvent(int event) {
                // Event code 3 stops the download and, if exitAppWhenDone is set, requests exit.
                // Event code 1 also dismisses the dialog and calls onUpdateFinished(true) at once.
                // In both cases the loop stops after its current chunk and MSG_CANCELLED then
                // calls onUpdateFinished(true).
                if (event == 3) {
                    cancel();
                    if (exitAppWhenDone) {
                        exitApp();
                    }
                } else if (event == 1) {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    cancel();

                    if (listener != null)
                        listener.onUpdateFinished(true);

                    if (exitAppWhenDone) {
                        exitApp();
                    }
                }
            }
        });
        progressDialog.setProgress(0);
        progressDialog.show();
    }

    /**
     * Returns false if a foreground download is already running, or if the permission prompt
     * cannot be shown because the activity is finishing. Otherwise returns true, whether it
     * installed, prompted for permission or started a download.
     */
    public boolean startUpdate() {
        // Reset first so a retry after a cancel does not stop the new download right away.
        cancelled = false;
        if (downloadThread != null) {
            Log.e(TAG, "downloading");
            return false;
        }
        String filePath = saveDir + "/" + fileName;
        // A running silent download is only asked to stop here. The foreground task joins that
        // thread before opening its own connection, so the two downloads do not write the file at
        // the same time.
        if (silentThread != null && silentThread.isAlive())
            stopSilentDownload = true;

        // An existing file is reused only when PrefStore holds a value other than -1 and the
        // file's MD5 equals expectedMd5. With no expected MD5 the check fails and the APK is
        // downloaded again.
        if (PrefStore.getInstance().getNewVersionHasDownload() != -1 && isDownloadedApkValid(filePath)) {
            dismissDialog();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean canInstall = activity.getPackageManager().canRequestPackageInstalls();
                if (canInstall) {
                    installApk();
                } else {
                    // The path is saved before settings open, so the activity's onActivityResult
                    // for request code 1001 can install it later.
                    PrefStore.getInstance().setApkUpgradePath(saveDir + "/" + fileName);
                    if (activity.isFinishing()) {
                        return false;
                    }
                    new CommonDialog.Builder(activity)
                            .setTitle(R.string.tips)
                            .setMessage("当前未设置允许能内更新权限，请选择允许安装")
                            .setLeftButton(R.string.cancel, null)
                            .setRightButton("确定", new CommonDialog.OnDialogButtonClickListener() {
                                @Override
                                public void onClick(CommonDialog dialog, int which) {
                                    openInstallPermissionSettings(dialog.getContext(), 1001);
                                }
                            })
                            .setCancelable(false)
                            .create()
                            .show();
                }
            } else {
                installApk();
            }
        } else {
            // The dialog is shown before the thread starts, so the first progress message always
            // finds progressDialog set.
            showProgressDialog();
            downloadThread = new Thread(downloadTask);
            downloadThread.start();
        }
        return true;
    }

    /**
     * The context must be an Activity because it is cast to start the settings screen for a
     * result. A null context is ignored.
     */
    public static void openInstallPermissionSettings(Context context, int requestCode) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        // The package URI directs the settings screen to this app's own entry.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //此方法需要API>=26才能使用
            intent.setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        } else {
            intent.setAction(Settings.ACTION_SECURITY_SETTINGS);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * md5 may be null or empty to skip checking a fresh download. versionCode is the value
     * PrefStore records once a download is accepted.
     */
    public void configure(String url, String saveDir, String fileName, String md5, int versionCode) {
        this.downloadUrl = url;
        this.saveDir = saveDir;
        this.fileName = fileName;
        this.expectedMd5 = md5;
        this.versionCode = versionCode;
    }

    /**
     * Clears the stop flag and runs the silent task on a new thread. It reads the same fields as
     * startUpdate, so configure must be called first.
     */
    public void startSilentDownload() {
        stopSilentDownload = false;
        silentThread = new Thread(silentDownloadTask);
        silentThread.start();
    }

    /**
     * Example: if the file exists but expectedMd5 is empty, the method returns false, so a
     * download without a checksum is never reused.
     */
    private boolean isDownloadedApkValid(String filePath) {
        if (FileDeleter.fileExists(filePath)) {
            if (!TextUtils.isEmpty(expectedMd5)) {
                String md5 = Md5Utils.getFileMd5(filePath);
                Logger.info(this, "silence md5 file: %s ", md5);
                return expectedMd5.equals(md5);
            }
            return false;
        }
        return false;
    }

    /**
     * Created without a looper argument, so it runs on the looper of the thread that built the
     * ApkUpdater. All dialog and install work therefore happens there, even though the messages
     * come from download threads.
     */
    private static class UpdateHandler extends Handler {

        WeakReference<ApkUpdater> updater;

        UpdateHandler(ApkUpdater apk) {
            updater = new WeakReference<>(apk);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the updater has already been garbage-collected, the message is dropped.
            final ApkUpdater apk = updater.get();
            if (apk == null) {
                return;
            }

            switch (msg.what) {
                case MSG_PROGRESS:
                    if (apk.progressDialog != null) {
                        apk.progressDialog.setProgress(progress);
                    }
                    break;
                case MSG_SUCCESS:
                    // Clearing downloadThread lets startUpdate run again later.
                    apk.downloadThread = null;
                    // Recording versionCode lets the next startUpdate reuse this file, provided it
                    // passes the MD5 check.
                    PrefStore.getInstance().setNewVersionHasDownload(apk.versionCode);

                    apk.dismissDialog();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        boolean canInstall = apk.activity.getPackageManager().canRequestPackageInstalls();
                        if (canInstall) {
                            apk.installApk();
                        } else {
                            PrefStore.getInstance().setApkUpgradePath(apk.saveDir + "/" + apk.fileName);
                            if (apk.activity.isFinishing()) {
                                return;
                            }
                            new CommonDialog.Builder(apk.activity)
                                    .setTitle(R.string.tips)
                                    .setMessage("当前未设置允许能内更新权限，请选择允许安装")
                                    .setLeftButton(R.string.cancel, null)
                                    .setRightButton("确定", new CommonDialog.OnDialogButtonClickListener() {
                                        @Override
                                        public void onClick(CommonDialog dialog, int which) {
                                            openInstallPermissionSettings(apk.activity, 1001);
                                        }
                                    })
                                    .setCancelable(false)
                                    .create()
                                    .show();
                        }
                    } else {
                        apk.installApk();
                    }
                    break;
                case MSG_FAILURE:
                    apk.downloadThread = null;
                    apk.dismissDialog();
                    // The listener hears about the failure before the dialog is built, even when
                    // the activity is finishing and no dialog appears.
                    if (apk.listener != null)
                        apk.listener.onUpdateFinished(false);
                    if (apk.activity.isFinishing()) {
                        return;
                    }
                    // When exitAppWhenDone is set, the dialog cannot be dismissed with back, so
                    // the user must either retry or choose cancel, which finishes the activity and
                    // requests exit.
                    new CommonDialog.Builder(apk.activity)
                            .setTitle(R.string.tips)
                            .setMessage(R.string.message_update_failure)
                            .setLeftButton(R.string.cancel, new CommonDialog.OnDialogButtonClickListener() {
                                @Override
                                public void onClick(CommonDialog dialog, int which) {
                                    if (apk.exitAppWhenDone) {
                                        apk.activity.finish();
                                        apk.exitApp();
                                    }
                                }
                            })
                            .setRightButton(R.string.retry, new CommonDialog.OnDialogButtonClickListener() {
                                @Override
                                public void onClick(CommonDialog dialog, int which) {
                                    // Retry clears the running state and calls startUpdate again.
                                    // That call reuses the file only if it passes the MD5 check;
                                    // otherwise it downloads from scratch.
                                    apk.cancel();
                                    apk.downloadThread = null;
                                    apk.startUpdate();
                                }
                            })
                            .setCancelable(!apk.exitAppWhenDone)
                            .create()
                            .show();
                    break;
                case MSG_CANCELLED:
                    apk.downloadThread = null;
                    apk.dismissDialog();
                    if (apk.listener != null)
                        apk.listener.onUpdateFinished(true);
                    break;
            }
        }
    }

    /**
     * Runs on downloadThread. It waits for any silent download to end, streams the response into
     * saveDir/fileName in 1 KB chunks, then posts MSG_CANCELLED, MSG_SUCCESS or MSG_FAILURE.
     */
    private Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            try {
                // The static field is read once, so the join targets the same thread even if
                // silentThread is replaced in the meantime.
                Thread silent = silentThread;
                if (silent != null) {
                    try {
                        silent.join();
                    } catch (InterruptedException e) {
                        // The interrupt flag is restored and the download continues without
                        // waiting further.
                        Thread.currentThread().interrupt();
                    }
                }
                URL url = new URL(downloadUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Only the read timeout is set; the connect step uses the connection's default
                // timeout.
                conn.setReadTimeout(10 * 1000);
                conn.connect();
                // HttpURLConnection returns -1 here when the response has no content length.
                int length = conn.getContentLength();
                InputStream is = conn.getInputStream();
                FileOutputStream fos = null;
                String filePath = saveDir + "/" + fileName;
                try {
                    File saveDirFile = new File(saveDir);
                    // The mkdirs result is not checked. If the directory is missing,
                    // FileOutputStream throws, and that IOException becomes MSG_FAILURE.
                    if (!saveDirFile.exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        saveDirFile.mkdirs();
                    }
                    File file = new File(filePath);
                    fos = new FileOutputStream(file);
                    int count = 0;
                    byte[] buf = new byte[1024];
                    do {
                        int byteCount = is.read(buf);
                        count += byteCount;
                        // Example: 51200 bytes read of a 102400-byte body gives (51200 / 102400) *
                        // 100 = 50.
                        progress = (int) (((float) count / length) * 100);
                        // A read of -1 at end of stream ends the loop. Every chunk actually
                        // written posts a progress message.
                        if (byteCount > 0) {
                            fos.write(buf, 0, byteCount);
                            // 下载进度
                            handler.sendEmptyMessage(MSG_PROGRESS);
                        } else {
                            break;
                        }
                        // Cancel takes effect only after the current chunk is written.
                        if (cancelled) {
                            break;
                        }
                    } while (true);
                } finally {
                    // The nested finally blocks close the input stream even if closing the file
                    // stream throws.
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } finally {
                        is.close();
                    }
                }
                // A cancelled download is reported before any MD5 check. Without an expected MD5,
                // any completed download counts as success.
                if (cancelled) {
                    handler.sendEmptyMessage(MSG_CANCELLED);
                } else if (!TextUtils.isEmpty(expectedMd5)) {
                    String md5 = Md5Utils.getFileMd5(filePath);
                    Logger.info(this, "File md5: %s ", md5);
                    if (expectedMd5.equals(md5)) {
                        handler.sendEmptyMessage(MSG_SUCCESS);
                    } else {
                        Logger.warn(this, "md5 error!");
                        handler.sendEmptyMessage(MSG_FAILURE);
                    }
                } else {
                    handler.sendEmptyMessage(MSG_SUCCESS);
                }
            } catch (IOException e) {
                Logger.error(TAG, "download apk fail", e);
                handler.sendEmptyMessage(MSG_FAILURE);
            }

        }
    };

    /**
     * Runs on silentThread with no dialog and no handler messages. It does the same chunked copy
     * as the foreground task, stops when stopSilentDownload is set, then records versionCode only
     * if the file matches expectedMd5.
     */
    private Runnable silentDownloadTask = new Runnable() {
        @Override
        public void run() {
            try {
                URL url = new URL(downloadUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(10 * 1000);
                conn.connect();
                int length = conn.getContentLength();
                InputStream is = conn.getInputStream();
                FileOutputStream fos = null;
                String filePath = saveDir + "/" + fileName;
                try {
                    File saveDirFile = new File(saveDir);
                    if (!saveDirFile.exists()) {
                        saveDirFile.mkdirs();
                    }
                    File file = new File(filePath);
                    fos = new FileOutputStream(file);
                    int count = 0;
                    byte[] buf = new byte[1024];
                    do {
                        int byteCount = is.read(buf);
                        count += byteCount;
                        progress = (int) (((float) count / length) * 100);
                        if (byteCount > 0) {
                            fos.write(buf, 0, byteCount);
                        } else {
                            break;
                        }
                        if (stopSilentDownload) {
                            break;
                        }
                    } while (true);
                } finally {
                    // Unlike the foreground task, this one also disconnects the connection after
                    // both streams are closed.
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } finally {
                        try {
                            is.close();
                        } finally {
                            conn.disconnect();
                        }
                    }
                }
                String md5 = Md5Utils.getFileMd5(filePath);
                Logger.info(this, "silence md5 file: %s ", md5);
                // On a matching MD5, a file in saveDir named from a fixed prefix and the installed
                // app's version name is deleted, then versionCode is recorded.
                if (!TextUtils.isEmpty(expectedMd5) && expectedMd5.equals(md5)) {
                    String apkName = "YYEdu" + AppUtils.getVersionName(activity) + ".apk";
                    String apkPath = saveDir + "/" + apkName;
                    File apkFile = new File(apkPath);
                    if (apkFile.exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        apkFile.delete();
                    }
                    PrefStore.getInstance().setNewVersionHasDownload(versionCode);
                } else {
                    Logger.warn(this, "silence md5 file error!");
                }
            } catch (IOException e) {
                Logger.error(TAG, "silence download apk fail", e);
            }

        }
    };

    /**
     * Replaces any earlier listener. The listener is read on the main thread when a result message
     * or dialog event arrives.
     */
    public void setUpdateListener(UpdateResultListener listener) {
        this.listener = listener;
    }

    /**
     * success is true for a cancel and for dialog event 1. Only MSG_FAILURE reports false, and the
     * successful-install path never calls this method.
     */
    public interface UpdateResultListener {
        void onUpdateFinished(boolean success);
    }
}
