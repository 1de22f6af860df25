package com.zaltenex.newclass.storage.storage;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its files: the app's external files folder when storage is mounted, else
 * its internal files folder.
 */
public class StorageManager {

    private static StorageManager instance;

    private File rootDir;

    public static synchronized StorageManager getInstance(Context context, String packageName) {
        if (instance == null) {
            instance = new StorageManager();
            instance.init(context);
        }
        return instance;
    }

    /**
     * Picks the root again, for example after a media mount change.
     */
    public void init(Context context) {
        File external = context.getExternalFilesDir(null);
        rootDir = external != null ? external : context.getFilesDir();
    }

    public File getRootDir(Context context) {
        if (rootDir == null) {
            init(context);
        }
        return rootDir;
    }

    public String getRootPath(Context context) {
        return getRootDir(context).getPath();
    }
}
