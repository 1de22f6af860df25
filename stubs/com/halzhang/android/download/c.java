// Stand-in for the com.halzhang download library's manager under its shrunk name (no registry
// serves the library). Tasks are rows of a SQLite store; worker threads take a queued or resumed
// task up half a second later (pending until then) and fetch its URL over HTTP into the given
// folder, resume with a Range request after a pause, and keep status and bytes in the row. No
// notification is shown.
package com.halzhang.android.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class c {
    public static final int STATUS_PENDING = 190;
    public static final int STATUS_RUNNING = 192;
    public static final int STATUS_PAUSED = 193;
    public static final int STATUS_SUCCESS = 200;
    public static final int STATUS_FILE_ERROR = 492;
    public static final int STATUS_HTTP_ERROR = 494;
    public static final int STATUS_DATA_ERROR = 495;

    private static final String TABLE = "downloads";
    private static c instance;
    /** the highest task id given in this process: a new store (each app's own) goes on from it, as the library's ids never repeat */
    private static final AtomicLong lastId = new AtomicLong();

    private final Context context;
    final SQLiteOpenHelper store;
    /** how long a queued or resumed task waits until a worker takes it up, as the library's service takes a moment */
    private static final long PICK_UP_MILLIS = 500;
    private final ScheduledExecutorService workers = Executors.newScheduledThreadPool(2);
    /** the tasks a worker is to run, each with the turn of its latest scheduling (a pause ends the turn) */
    private final ConcurrentHashMap<Integer, Object> running = new ConcurrentHashMap<>();
    private volatile boolean mobileAllowed;

    c(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.store = new SQLiteOpenHelper(this.context, "halzhang_downloads.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, uri TEXT,"
                        + " mimetype TEXT, path TEXT, title TEXT, notify_class TEXT, control INTEGER DEFAULT 0,"
                        + " status INTEGER, total_bytes INTEGER DEFAULT 0, current_bytes INTEGER DEFAULT 0,"
                        + " error_code INTEGER DEFAULT 0)");
                db.execSQL("INSERT INTO sqlite_sequence (name, seq) VALUES (?, ?)", new Object[]{TABLE, lastId.get()});
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** the manager of the running application (a new application gets its own) */
    public static synchronized c a(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    /** queues a download of url into savePath/fileName and returns the task id */
    public long a(String url, String mimeType, String fileName, String savePath, String title, String notifyClass) {
        return a(url, mimeType, fileName, savePath, title, notifyClass, 0);
    }

    public long a(String url, String mimeType, String fileName, String savePath, String title, String notifyClass,
                  int flags) {
        File folder = savePath != null ? new File(savePath) : new File(context.getFilesDir(), "download");
        ContentValues values = new ContentValues();
        values.put("uri", url);
        values.put("mimetype", mimeType);
        values.put("path", new File(folder, fileName).getAbsolutePath());
        values.put("title", title);
        values.put("notify_class", notifyClass);
        values.put("status", STATUS_PENDING);
        long id = store.getWritableDatabase().insert(TABLE, null, values);
        lastId.accumulateAndGet(id, Math::max);
        schedule((int) id);
        return id;
    }

    /** the newest task of a URL, or null */
    public MyDownloadInfo a(String url) {
        List<MyDownloadInfo> infos = query("uri = ?", new String[]{String.valueOf(url)});
        return infos.isEmpty() ? null : infos.get(infos.size() - 1);
    }

    /** unfinished tasks of the given mime types */
    public List<MyDownloadInfo> a(String... mimeTypes) {
        List<MyDownloadInfo> infos = new ArrayList<>();
        for (MyDownloadInfo info : b(mimeTypes)) {
            if (!h.f(info.j)) {
                infos.add(info);
            }
        }
        return infos;
    }

    /** deletes a task and its file; returns the number of tasks removed */
    public int a(long id) {
        running.remove((int) id);
        MyDownloadInfo info = c(id);
        if (info != null && info.e != null) {
            new File(info.e).delete();
        }
        return store.getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(id)});
    }

    /** whether downloads may run on a mobile network */
    public void a(boolean allowMobile) {
        mobileAllowed = allowMobile;
    }

    /** all tasks of the given mime types (all tasks when none is given) */
    public List<MyDownloadInfo> b(String... mimeTypes) {
        if (mimeTypes == null || mimeTypes.length == 0) {
            return query(null, null);
        }
        StringBuilder where = new StringBuilder("mimetype IN (");
        for (int k = 0; k < mimeTypes.length; k++) {
            where.append(k == 0 ? "?" : ", ?");
        }
        return query(where.append(")").toString(), mimeTypes);
    }

    public MyDownloadInfo c(long id) {
        List<MyDownloadInfo> infos = query("_id = ?", new String[]{String.valueOf(id)});
        return infos.isEmpty() ? null : infos.get(0);
    }

    public MyDownloadInfo d(long id) {
        return c(id);
    }

    /** resumes the unfinished tasks of the given mime types */
    public void d(String... mimeTypes) {
        for (MyDownloadInfo info : a(mimeTypes)) {
            e(info.a);
        }
    }

    /** finished tasks of the given mime types (of all types when none is given) */
    public List<MyDownloadInfo> e(String... mimeTypes) {
        List<MyDownloadInfo> infos = new ArrayList<>();
        for (MyDownloadInfo info : b(mimeTypes)) {
            if (h.f(info.j)) {
                infos.add(info);
            }
        }
        return infos;
    }

    /** resumes a paused or failed task */
    public void e(long id) {
        MyDownloadInfo info = c(id);
        if (info == null || h.f(info.j)) {
            return;
        }
        update((int) id, "control", 0, "status", STATUS_PENDING);
        schedule((int) id);
    }

    /** pauses a task */
    public void f(long id) {
        MyDownloadInfo info = c(id);
        if (info == null || h.f(info.j)) {
            return;
        }
        running.remove((int) id);
        update((int) id, "control", 1, "status", STATUS_PAUSED);
    }

    /** pauses the unfinished tasks of the given mime types */
    public void f(String... mimeTypes) {
        for (MyDownloadInfo info : a(mimeTypes)) {
            f(info.a);
        }
    }

    /** the full-name calls of the library (the same store as the shrunk ones) */
    public MyDownloadInfo getDownloadInfo(long id) {
        return c(id);
    }

    public int deleteDownload(long id) {
        return a(id);
    }

    public long enqueue(String url, String mimeType, String fileName, String savePath, String title,
                        String notifyClass, int flags) {
        return a(url, mimeType, fileName, savePath, title, notifyClass, flags);
    }

    public List<MyDownloadInfo> getDownloadedInfos(String... mimeTypes) {
        return e(mimeTypes);
    }

    /** resumes every unfinished task */
    public void m() {
        d();
    }

    /** pauses every unfinished task */
    public void n() {
        f();
    }

    private void schedule(final int id) {
        final Object turn = new Object();
        if (running.putIfAbsent(id, turn) != null) {
            return;
        }
        workers.schedule(() -> {
            try {
                fetch(id, turn);
            } finally {
                // a task paused and resumed meanwhile has a new turn, which stays
                running.remove(id, turn);
            }
        }, PICK_UP_MILLIS, TimeUnit.MILLISECONDS);
    }

    private void fetch(int id, Object turn) {
        MyDownloadInfo info = c(id);
        if (info == null || running.get(id) != turn) {
            return;
        }
        File file = new File(info.e);
        File folder = file.getParentFile();
        // two tasks into one new folder may both make it: only a folder that is still missing fails
        if (folder != null && !folder.mkdirs() && !folder.isDirectory()) {
            update(id, "status", STATUS_FILE_ERROR);
            return;
        }
        long done = file.exists() ? file.length() : 0;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(info.b).openConnection();
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = connection.getResponseCode();
            if (code != 200 && code != 206) {
                update(id, "status", STATUS_HTTP_ERROR, "error_code", code);
                return;
            }
            if (code == 200) {
                done = 0;
            }
            long length = connection.getContentLengthLong();
            update(id, "status", STATUS_RUNNING, "total_bytes", length < 0 ? 0 : done + length,
                    "current_bytes", done);
            long started = System.currentTimeMillis();
            long startedAt = done;
            try (InputStream in = connection.getInputStream();
                 FileOutputStream out = new FileOutputStream(file, code == 206)) {
                byte[] buffer = new byte[16384];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (running.get(id) != turn) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    long seconds = Math.max(1, (System.currentTimeMillis() - started) / 1000);
                    update(id, "current_bytes", done, "speed", (done - startedAt) / seconds);
                }
            }
            if (running.get(id) == turn) {
                update(id, "status", STATUS_SUCCESS, "total_bytes", done, "current_bytes", done);
            }
        } catch (IOException e) {
            update(id, "status", STATUS_DATA_ERROR);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private final ConcurrentHashMap<Integer, Long> speeds = new ConcurrentHashMap<>();

    private void update(int id, Object... pairs) {
        ContentValues values = new ContentValues();
        for (int k = 0; k < pairs.length; k += 2) {
            String column = (String) pairs[k];
            Object value = pairs[k + 1];
            if ("speed".equals(column)) {
                speeds.put(id, (Long) value);
            } else if (value instanceof Integer) {
                values.put(column, (Integer) value);
            } else {
                values.put(column, (Long) value);
            }
        }
        if (values.size() > 0) {
            store.getWritableDatabase().update(TABLE, values, "_id = ?", new String[]{String.valueOf(id)});
        }
    }

    private List<MyDownloadInfo> query(String where, String[] args) {
        List<MyDownloadInfo> infos = new ArrayList<>();
        try (Cursor cursor = store.getReadableDatabase().query(TABLE, null, where, args, null, null, "_id")) {
            while (cursor.moveToNext()) {
                MyDownloadInfo info = new MyDownloadInfo();
                info.a = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                info.id = info.a;
                info.b = cursor.getString(cursor.getColumnIndexOrThrow("uri"));
                info.e = cursor.getString(cursor.getColumnIndexOrThrow("path"));
                info.filePath = info.e;
                info.f = cursor.getString(cursor.getColumnIndexOrThrow("mimetype"));
                info.mimeType = info.f;
                info.i = cursor.getInt(cursor.getColumnIndexOrThrow("control"));
                info.i_3 = info.i;
                info.control = info.i;
                info.j = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                info.status = info.j;
                info.u = cursor.getLong(cursor.getColumnIndexOrThrow("total_bytes"));
                info.totalBytes = info.u;
                info.v = cursor.getInt(cursor.getColumnIndexOrThrow("current_bytes"));
                info.currentBytes = info.v;
                info.z = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                info.title = info.z;
                info.B = cursor.getInt(cursor.getColumnIndexOrThrow("error_code"));
                Long speed = speeds.get(info.a);
                info.C = speed == null ? 0 : speed;
                info.speed = info.C;
                infos.add(info);
            }
        }
        return infos;
    }
}
