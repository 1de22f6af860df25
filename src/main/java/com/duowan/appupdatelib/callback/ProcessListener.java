/*
 * Steps of an update process: ready, complete, and a result with its download listener.
 */
package com.duowan.appupdatelib.callback;

import com.duowan.appupdatelib.model.UpdateEntity;

public interface ProcessListener {
    void onReady();

    void onComplete();

    void onResult(UpdateEntity updateEntity, FileDownloadListener listener);
}
