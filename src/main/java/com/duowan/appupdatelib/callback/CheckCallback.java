/*
 * Gets a version check as URL and app info, or as a result string.
 */
package com.duowan.appupdatelib.callback;

import com.duowan.appupdatelib.model.AppInfo;

public interface CheckCallback {
    void requestUpdate(String url, AppInfo params, DownloadController updateHelper);

    void requestUpdateInfo(String result, DownloadController updateProxy);
}
