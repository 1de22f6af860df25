// Stand-in for the com.halzhang download library's provider contract (no registry serves the
// library): the address of its download rows.
package com.halzhang.android.download;

import android.net.Uri;

public final class DownloadStatus {
    public static final Uri CONTENT_URI = Uri.parse("content://com.halzhang.android.download/my_downloads");

    /** whether a status tells a finished, successful download */
    public static boolean isCompleted(int status) {
        return h.f(status);
    }

    private DownloadStatus() {
    }
}
