package com.duowan.appupdatelib.callback;

import com.duowan.appupdatelib.defaultimp.DownloadService;
import com.duowan.appupdatelib.model.AppInfo;
import com.duowan.appupdatelib.model.UpdateEntity;

/**
 * The network side of an update: the version check and the apk download.
 */
public interface DownloadCallback {
    void checkVersion(String url, AppInfo params, StringResultListener callBack);

    void onServiceReady(UpdateEntity updateEntity, DownloadService.DownloadCallback callback);

    void onCancel();

    interface StringResultListener {
        void onError(Throwable throwable);

        void onSuccess(String result);
    }
}
