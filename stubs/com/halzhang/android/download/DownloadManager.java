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

    /** the finished tasks of a mime type, as rows of the store (the caller closes the cursor) */
    public Cursor queryFinished(String mimeType) {
        return rows(mimeType, " AND status >= 200 AND status < 300");
    }

    /** the unfinished tasks of a mime type */
    public Cursor queryDownloading(String mimeType) {
        return rows(mimeType, " AND NOT (status >= 200 AND status < 300)");
    }

    public Cursor queryAll(String mimeType) {
        return rows(mimeType, "");
    }

    private Cursor rows(String mimeType, String condition) {
        return store.getReadableDatabase().query("downloads", null, "mimetype = ?" + condition,
                new String[]{mimeType}, null, null, "_id");
    }

    /** the task of the cursor's current row */
    public static MyDownloadInfo cursorToInfo(Context context, Cursor cursor) {
        return getInstance(context).c(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
    }

    public int deleteTask(long id) {
        return a(id);
    }

    public MyDownloadInfo getDownloadInfo(long id) {
        return c(id);
    }

    public void stopAll() {
        n();
    }
}
