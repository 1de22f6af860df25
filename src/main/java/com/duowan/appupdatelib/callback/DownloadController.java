/*
 * The run's context, check, parse, listener wiring, download and pause sit behind one interface,
 * so checkers and dialogs drive the same run.
 */
package com.duowan.appupdatelib.callback;

import android.content.Context;

import com.duowan.appupdatelib.model.UpdateEntity;

/**
 * One update run, as the checker, the listeners and the dialogs see it (UpdateHelper).
 */
public interface DownloadController {
    Context getContext();

    void onCheckStart();

    void checkUpdate(int updateMode);

    UpdateEntity resolveTask(String json);

    void attachListener(UpdateEntity updateEntity, DownloadController updateHelper);

    void setListener(DownloadController updateHelper);

    void startDownload(UpdateEntity updateEntity, boolean manual, Completion completion);

    /**
     * Both shorter overloads pass a null Completion, so every implementation must accept null
     * there; the one-argument form also counts as not manual.
     */
    default void startDownload(UpdateEntity updateEntity, boolean manual) {
        startDownload(updateEntity, manual, null);
    }

    default void startDownload(UpdateEntity updateEntity) {
        startDownload(updateEntity, false, null);
    }

    DownloadCallback getDownloadCallback();

    void pause();

    interface Completion {
        void onComplete();
    }
}
