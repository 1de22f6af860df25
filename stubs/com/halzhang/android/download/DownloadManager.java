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
