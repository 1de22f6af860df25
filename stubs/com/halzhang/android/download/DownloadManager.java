// Stand-in for the com.halzhang download library's manager under its full name (no registry serves
// the library): the same store and workers as c, with the full-name calls.
package com.halzhang.android.download;

import android.content.Context;

public class DownloadManager extends c {

    DownloadManager(Context context) {
        super(context);
    }

    public static DownloadManager getInstance(Context context) {
        return (DownloadManager) a(context);
    }

    public MyDownloadInfo getDownloadInfo(long id) {
        return c(id);
    }

    public void stopAll() {
        n();
    }
}
