/*
 * Builds the app's storage paths and creates most directories on demand. Some paths sit under
 * shared external storage (upload images, images), some under the app's external files directory
 * (log, xlog, ylog, root), and some under internal storage (material, splash). getBaseDir picks a
 * per-user root from the saved SD-card path or the StorageManager root, falling back to a per-user
 * download directory. The ebook, material and video paths append subfolders to it. The mkdir and
 * mkdirs results are ignored throughout, so a returned path may not exist.
 */
package com.zaltenex.newclass.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.storage.storage.StorageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import o.v.a.a.b.b;

public class StoragePaths {

    /**
     * 保存文件的顶级根目录
     */
    public static final String ROOT_DIR = "/zaltenex";

    /**
     * 日志保存目录
     */
    public static final String LOG_DIR = ROOT_DIR + "/log";

    public static final String XLOG_DIR = ROOT_DIR + "/xlog";

    public static final String CRASH_LOG_FILE_NAME = "edu24crash.txt";

    /**
     * 下载目录
     */
    private static final String DOWNLOAD_DIR = ROOT_DIR + "/download";

    /**
     * 图片目录
     */
    private static final String IMAGE_DIR = ROOT_DIR + "/image";

    /**
     * 上传图片目录
     */
    private static final String UPLOAD_IMAGE_DIR = ROOT_DIR + "/uploadimage";

    /**
     * 上传图片保存目录
     */
    public static String getUploadImageDir() {
        // mkdirs also creates ROOT_DIR when it is missing. Its result is ignored, and
        // the path is returned even if creation failed.
        File file = new File(Environment.getExternalStorageDirectory(),
                UPLOAD_IMAGE_DIR);
        if (!file.exists()) {
            // 不存在则先创建
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * 下载目录，按 userId 区分子目录
     */
    @NonNull
    private static String getDownloadDir(Context context) {
        // Produces, for example, ".../Download/42" for user 42, with no trailing separator because
        // getAbsolutePath drops it. The directory is not created here.
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                File.separator + AccountHelper.getUserId() + File.separator).getAbsolutePath();
    }

    /**
     * 获取外置存储
     */
    @Nullable
    public static String getExternalRootDir(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, and so does this
        // method then.
        File file = context.getExternalFilesDir(null);
        if (file == null) {
            return null;
        }
        if (!file.exists()) {
            //不存在则先创建
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public static String getXlogDir(Context context) {
        File file = new File(context.getExternalFilesDir(null), "log/xlog");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * 保存EBOOK的路径
     */
    public static String getEbookDir(Context context) {
        // Relies on getBaseDir ending with a separator, so for example ".../42/" becomes
        // ".../42/ebook/".
        return getBaseDir(context) + "ebook/";
    }

    /**
     * 保存图片的路径
     */
    public static String getImageDir(Context context) {
        // mkdir creates only the image folder itself, so it depends on the public Download folder
        // already existing.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), Environment.DIRECTORY_DOWNLOADS);
        File imageFile = new File(file, "image");
        if (!imageFile.exists()) {
            //不存在则先创建
            imageFile.mkdir();
        }
        return imageFile.getAbsolutePath();
    }

    public static String getInternalMaterialDir(Context context) {
        // Plain string concatenation on the internal files directory. Nothing is created.
        return context.getFilesDir() + "/material/";
    }

    /**
     * 保存资料的路径
     */
    public static String getMaterialDir(Context context) {
        return getBaseDir(context) + "material/";
    }

    public static String getSplashImagePath(Context context) {
        // Only the path is built; the splash file itself is not created.
        return (new File(context.getFilesDir(), "hqwx_splash.jpg")).getAbsolutePath();
    }

    /**
     * 基础根路径，不可用时退回下载目录
     */
    public static String getBaseDir(Context context) {
        // The saved path is used when it is non-empty and b.d returns true for it; otherwise the
        // StorageManager root is tried. For example, root "/storage/x" with user 42 gives
        // "/storage/x/42/". b.d is then checked again on the path with the user id appended, and
        // if it returns false the download directory is used. The result is not created.
        String sdCardPath;
        sdCardPath = PrefStore.getInstance().getSdCardPath();
        if (TextUtils.isEmpty(sdCardPath) || !b.d(sdCardPath)) {
            StorageManager storageManager = StorageManager.getInstance(context, context.getPackageName());
            File pathFile = storageManager.getRootDir(context);
            if (pathFile != null) {
                sdCardPath = pathFile.getPath();
            }
        }
        if (!TextUtils.isEmpty(sdCardPath) && b.d(sdCardPath)) {
            String userId = String.valueOf(AccountHelper.getUserId());
            sdCardPath += (File.separator + userId + File.separator);
        } else {
            sdCardPath = null;
        }
        boolean exists = !TextUtils.isEmpty(sdCardPath) && b.d(sdCardPath);
        if (!exists) {
            sdCardPath = getDownloadDir(context) + File.separator;
        }
        // The first branch ends with a separator. The download fallback comes from
        // getAbsolutePath, which drops a trailing separator, so one is appended above.
        return sdCardPath;
    }

    /**
     * 保存视频的路径
     */
    public static String getVideoDir(Context context) {
        // Like getEbookDir, this depends on the trailing separator from getBaseDir.
        return getBaseDir(context) + "B2C/VIDEO/";
    }

    /**
     * 保存ylog目录
     */
    public static String getYlogDir(Context context) {
        File file = new File(context.getExternalFilesDir(null), "log/ylog");
        if (!file.exists()) {
            //不存在则先创建
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * 加载assets目录下的纯文本文件，比如json字符串
     */
    public static String readAssetText(Context context, String textfileName) {
        // Lines are appended without their line breaks, so an asset containing "a\nb" returns
        // "ab". On an IOException, including a missing asset, the text read so far is returned,
        // which is empty if open failed. Decoding uses the default charset, which is UTF-8 on
        // Android.
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager mngr = context.getAssets();
            try (InputStream is = mngr.open(textfileName);
                 BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
                String line = reader.readLine();
                while (line != null) {
                    sb.append(line);
                    line = reader.readLine();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    public static String getLogDir(Context context) {
        // Unlike getXlogDir and getYlogDir, this goes through getDir for the create-if-missing
        // step.
        return getDir(new File(context.getExternalFilesDir(null), "log"));
    }

    public static String getCustomLogDir(Context context) {
        // Same directory as getYlogDir, created on demand.
        return getYlogDir(context);
    }

    public static String getVideoDownloadDir(Context context) {
        // Same path as getVideoDir, with no directory created.
        return getVideoDir(context);
    }

    /**
     * Creates any missing parent directories. The path is returned even if creation fails.
     */
    private static String getDir(File file) {
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }
}
