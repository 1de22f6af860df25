/*
 * Holds only FileProgressListener, which is like FileDownloadListener except that its success
 * gives just the file.
 */
package com.duowan.appupdatelib.callback;

import java.io.File;

public interface NetworkService {
    interface FileProgressListener {
        void onProgress(long current, long total);

        void onError(Throwable throwable);

        void onStart();

        void onSuccess(File file);
    }
}
