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

    /**
     * The storage that downloads go to: the one whose root is the chosen download path, else the
     * built-in one; null when no storage is there.
     */
    public StorageInfo getStorageInfo(Context context) {
        java.util.List<StorageInfo> storages = getStorages(context, true);
        String chosen = DownloadPathStore.getPath(context);
        for (StorageInfo storage : storages) {
            if (storage.getPath().equals(chosen)) {
                return storage;
            }
        }
        return storages.isEmpty() ? null : storages.get(0);
    }

    public static StorageManager create(Context context, String packageName) {
        return getInstance(context, packageName);
    }

    /**
     * The storages that the app can write its files to, the built-in one first: each root is the
     * part of the app's external files folder before "/Android/data". With onlyMounted, storages
     * that are not mounted now are left out.
     */
    public java.util.List<StorageInfo> getStorages(Context context, boolean onlyMounted) {
        java.util.List<StorageInfo> storages = new java.util.ArrayList<>();
        File[] dirs = context.getExternalFilesDirs(null);
        for (File dir : dirs) {
            if (dir == null || onlyMounted && !android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState(dir))) {
                continue;
            }
            String path = dir.getAbsolutePath();
            int cut = path.indexOf("/Android/data");
            String root = cut > 0 ? path.substring(0, cut) : path;
            String name = storages.isEmpty() ? "手机存储" : "SD卡" + storages.size();
            storages.add(new StorageInfo(root, name, dir.getUsableSpace(), dir.getTotalSpace()));
        }
        return storages;
    }
}
