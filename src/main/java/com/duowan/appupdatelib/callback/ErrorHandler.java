/*
 * Receives a download failure with the failing URL's index, and states a retry count.
 */
package com.duowan.appupdatelib.callback;

import com.duowan.appupdatelib.download.DownloadListener;
import com.duowan.appupdatelib.model.UpdateEntity;

public interface ErrorHandler {
    void onError(DownloadListener download, int urlIndex, UpdateEntity updateEntity, Exception e);

    int getRetryCount();
}
