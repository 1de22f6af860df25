/*
 * Two groups of static helpers: one shows or hides the soft keyboard for a view, and the nested
 * CacheCleaner empties app storage directories. Every clear method goes through deleteChildren,
 * which removes only the direct entries of a directory. A subdirectory that still has contents is
 * left behind. clearAllCaches runs the internal, external and files clears in that order, then any
 * extra paths.
 */
package com.zaltenex.newclass.utils;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

/**
 * 键盘操作能用的工具类
 *
 */
public class KeyboardUtils {

    /**
     * 显示和关闭键盘操作
     *
     * @param context 上下文
     * @param edtText 输入框
     * @param show    显示还是关闭
     */
    public static void showOrHideSoftInput(Context context, View edtText, boolean show) {
        // SHOW_IMPLICIT asks for the keyboard without forcing it. Hiding uses the view's window
        // token, so the view has to be attached to a window for the hide to take effect.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            imm.showSoftInput(edtText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(edtText.getWindowToken(), 0);
        }
    }

    public static class CacheCleaner {
        public static void clearExternalCache(Context context) {
            // Nothing is cleared when external storage is not mounted.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                deleteChildren(context.getExternalCacheDir());
                try {
                    File externalCacheDir = context.getExternalCacheDir();
                    if (externalCacheDir == null) {
                        return;
                    }
                    // The first pass cannot remove this folder while it holds files, because
                    // File.delete fails on a non-empty directory. This second pass empties its
                    // direct files but keeps the folder itself.
                    File materialDownload = new File(externalCacheDir, "materialdownload");
                    if (materialDownload.exists() && materialDownload.isDirectory()) {
                        deleteChildren(materialDownload);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public static void clearFilesDir(Context context) {
            deleteChildren(context.getFilesDir());
        }

        public static void clearInternalCache(Context context) {
            deleteChildren(context.getCacheDir());
        }

        public static void clearDirectory(String directory) {
            // A null directory makes new File throw NullPointerException.
            deleteChildren(new File(directory));
        }

        public static void clearAllCaches(Context context, String... directories) {
            clearInternalCache(context);
            clearExternalCache(context);
            clearFilesDir(context);
            // With no extra directories the loop does nothing.
            for (String directory : directories) {
                clearDirectory(directory);
            }
        }

        private static void deleteChildren(File file) {
            if ((file != null) && file.exists() && file.isDirectory()) {
                File[] files = file.listFiles();
                if ((files != null) && (files.length > 0)) {
                    for (File child : files) {
                        // The boolean from delete() is ignored, so entries that cannot be removed
                        // are skipped silently.
                        child.delete();
                    }
                }
            }
        }
    }
}
