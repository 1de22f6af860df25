/*
 * A lazily created singleton that adds lesson ids, as decimal strings, to one string set in the
 * "download_records" preferences. Both add methods read the stored set, copy it, add to the copy
 * and write it back.
 */
package com.zaltenex.newclass.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorlanex.android.base.module.AbsApp;

import java.util.HashSet;
import java.util.Set;

/**
 * The ids of the lessons whose download the user started, kept across runs.
 */
public class DownloadRecordManager {
    private static final String PREFS_NAME = "download_records";
    private static final String KEY_LESSON_IDS = "lesson_ids";
    private static DownloadRecordManager instance;

    public static synchronized DownloadRecordManager getInstance() {
        if (instance == null) {
            instance = new DownloadRecordManager();
        }
        return instance;
    }

    private SharedPreferences getPreferences() {
        return AbsApp.getAppInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void addDownloadRecords(java.util.Collection<Integer> lessonIds) {
        // The set from getStringSet must not be changed in place, so it is copied first. Ids
        // already stored collapse in the set: adding 42 twice keeps one "42". lessonIds itself
        // must not be null, since the loop walks it.
        Set<String> ids = new HashSet<>(getPreferences().getStringSet(KEY_LESSON_IDS, new HashSet<String>()));
        for (Integer lessonId : lessonIds) {
            ids.add(String.valueOf(lessonId));
        }
        getPreferences().edit().putStringSet(KEY_LESSON_IDS, ids).apply();
    }

    public void addRecord(int lessonId) {
        Set<String> ids = new HashSet<>(getPreferences().getStringSet(KEY_LESSON_IDS, new HashSet<String>()));
        ids.add(String.valueOf(lessonId));
        getPreferences().edit().putStringSet(KEY_LESSON_IDS, ids).apply();
    }
}
