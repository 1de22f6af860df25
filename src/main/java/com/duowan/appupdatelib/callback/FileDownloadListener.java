/*
 * Progress of one file download as current and total, then the file with its update entity, or an
 * error.
 */
package com.duowan.appupdatelib.callback;

import com.duowan.appupdatelib.model.UpdateEntity;

import java.io.File;

public interface FileDownloadListener {
    void onProgress(long current, long total);

    void onSuccess(File file, UpdateEntity updateEntity);

    void onError(Throwable throwable);

    void onStart();
}
