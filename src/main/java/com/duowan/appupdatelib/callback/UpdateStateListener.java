package com.duowan.appupdatelib.callback;

import com.duowan.appupdatelib.model.UpdateEntity;

import java.io.File;

/**
 * What the user sees of an update run: the dialogs and toasts (DefaultUpdateRemind, or the app's own).
 */
public interface UpdateStateListener {
    /** The apk is on disk; install it, verifying its MD5 first when verify is set. */
    void onFileReady(UpdateEntity updateInfo, File file, boolean verify);

    /** An optional update was found by an automatic check. */
    void onPause(UpdateEntity updateInfo, DownloadController updateHelper);

    /** A forced update was found by an automatic check. */
    void onResume(UpdateEntity updateInfo, DownloadController updateHelper);

    /** A manual check came while an update is already running. */
    void onNoUpdate(DownloadController updateHelper);

    /** A manual check found an update. */
    void onUpdateFound(UpdateEntity updateInfo, DownloadController updateHelper);

    /** No update; hint tells whether the user asked (manual check). */
    void onFinish(DownloadController updateHelper, boolean hint);
}
