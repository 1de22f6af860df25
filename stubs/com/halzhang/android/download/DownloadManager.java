// Stand-in for the com.halzhang download library's manager under its full name (no registry serves
// the library): the same store and workers as c, with the full-name calls.
package com.halzhang.android.download;

import android.content.Context;
import android.database.Cursor;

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

    /** the rows of the tasks in a status (such as 200, finished); the caller closes the cursor */
    public Cursor queryDownloads(int status) {
        return store.getReadableDatabase().query("downloads", null, "status = ?",
                new String[]{String.valueOf(status)}, null, null, "_id");
    }

    /** the number of tasks in a status */
    public int getDownloadCount(int status) {
        try (Cursor cursor = queryDownloads(status)) {
            return cursor.getCount();
        }
    }

    public void stopAll() {
        n();
    }
}
