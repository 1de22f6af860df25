package com.zaltenex.newclass.utils;

import android.content.Context;

import java.io.File;

/**
 * The folder of the app's caches that "clear cache" empties: the external cache folder when
 * storage is mounted, else the internal one.
 */
public class CacheDirUtils {

    public static File getCacheDir(Context context) {
        File external = context.getExternalCacheDir();
        return external != null ? external : context.getCacheDir();
    }
}
