/*
 * Reads and writes the chosen download root in a private SharedPreferences file. Until something
 * is saved, it falls back to the first mounted storage that StorageManager lists.
 */
package com.zaltenex.newclass.storage.storage;

import android.content.Context;

/**
 * The storage root that the user picked for downloads; the device's first storage until then.
 */
public class DownloadPathStore {

    private static final String PREFS = "download_path";
    private static final String KEY_PATH = "path";

    public static String getPath(Context context) {
        String path = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_PATH, null);
        // With no saved choice, the first mounted storage is used, or an empty string when none is
        // mounted; the fallback is never saved, so each call works it out again.
        if (path == null) {
            java.util.List<StorageInfo> storages = StorageManager.create(context, context.getPackageName()).getStorages(context, true);
            path = storages.isEmpty() ? "" : storages.get(0).getPath();
        }
        return path;
    }

    public static void setPath(Context context, String path) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_PATH, path).apply();
    }
}
