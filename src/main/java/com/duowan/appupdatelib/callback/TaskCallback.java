/*
 * Reports whether a task succeeded, with no result or failure detail.
 */
package com.duowan.appupdatelib.callback;

public interface TaskCallback {
    void onSuccess();

    void onFailure();
}
