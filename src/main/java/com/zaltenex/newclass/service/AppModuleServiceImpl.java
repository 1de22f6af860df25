/*
 * Backs the feature modules' event records and downloads. Event records live in the
 * "app_module_events" preferences, keyed by id and by a shared index counter. Download calls pass
 * straight to the app's download manager through c.a(context).
 */
package com.zaltenex.newclass.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.halzhang.android.download.MyDownloadInfo;
import com.halzhang.android.download.c;
import com.halzhang.android.download.h;
import com.lorlanex.android.service.statistics.StatisticsTracker;
import com.sankuai.waimai.router.annotation.RouterService;

import java.io.File;

/**
 * The app module's service ("app") that feature modules reach through
 * ServiceLocator.getAppModuleService(): file downloads through the app's download manager, and the
 * event records kept in the app's preferences.
 */
@RouterService(interfaces = StatisticsTracker.class, key = "app", singleton = true)
public class AppModuleServiceImpl implements StatisticsTracker {

    private static final String PREFS = "app_module_events";

    private SharedPreferences events(Context context) {
        // Uses the application context, so every caller reads and writes the same preferences file
        // whatever Context it passes.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public boolean isEventEnabled(Context context, String eventId) {
        // Enabled unless a "disabled_" flag for the id is stored.
        return !events(context).getBoolean("disabled_" + eventId, false);
    }

    @Override
    public boolean isEventReported(Context context, String eventId) {
        // True after the first recordEvent for the same id, because that call writes "value_" plus
        // the id.
        return events(context).contains("value_" + eventId);
    }

    @Override
    public String getEventValue(Context context, String formatted) {
        return events(context).getString("value_" + formatted, null);
    }

    @Override
    public long recordEvent(Context context, String id, String event, String value, String sourceKey,
                            String sourceId, String eventValue) {
        SharedPreferences prefs = events(context);
        // An id that was recorded before keeps its index; a new id takes next_index, which starts
        // at 1.
        long index = prefs.getLong("index_" + id, prefs.getLong("next_index", 1));
        // Example: the first new id gets index 1, next_index becomes 2 and count_1 becomes 1;
        // recording the same id again keeps index 1, next_index stays 2 and count_1 becomes 2.
        prefs.edit().putString("value_" + id, eventValue)
                .putLong("index_" + id, index)
                .putLong("next_index", Math.max(index + 1, prefs.getLong("next_index", 1)))
                .putInt("count_" + index, prefs.getInt("count_" + index, 0) + 1)
                .apply();
        return index;
    }

    @Override
    public int queryEventCount(Context context, long eventIndex) {
        return events(context).getInt("count_" + eventIndex, 0);
    }

    @Override
    public String getLocalFilePath(Context context, String url) {
        MyDownloadInfo info = c.a(context).a(url);
        // A path is returned only when h.f accepts info.j, info.e is set and a file exists there;
        // otherwise the result is null.
        if (info != null && h.f(info.j) && info.e != null && new File(info.e).exists()) {
            return info.e;
        }
        return null;
    }

    @Override
    public boolean isDownloading(Context context, String url) {
        MyDownloadInfo info = c.a(context).a(url);
        // There is no record when info is null, so that counts as not downloading.
        return info != null && info.j < c.STATUS_SUCCESS;
    }

    @Override
    public long startDownload(Context context, String url, String mimeType, String fileName, String savePath,
                              String title, String notifyClass) {
        return c.a(context).a(url, mimeType, fileName, savePath, title, notifyClass);
    }

    @Override
    public boolean isDownloadFailed(Context context, String url) {
        MyDownloadInfo info = c.a(context).a(url);
        return info != null && info.j >= 400;
    }

    @Override
    public void removeDownload(Context context, long downloadId) {
        c.a(context).a(downloadId);
    }
}
