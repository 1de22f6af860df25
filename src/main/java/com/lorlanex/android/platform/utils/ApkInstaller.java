package com.lorlanex.android.platform.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.duowan.appupdatelib.api.InstallUtils;

import java.io.File;

/**
 * Installing a downloaded apk through the system installer, and fetching or opening links that
 * lead outside the app.
 */
public class ApkInstaller {

    /** Hands the apk at path to the system installer; false when no installer takes it. */
    public static boolean install(Context context, String path) {
        return InstallUtils.INSTANCE.startInstall(context, new File(path));
    }

    /** Lets the system download manager fetch the apk at url into the public downloads folder. */
    public static void downloadApk(Context context, String url) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }

    /** Opens url in the user's browser. */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the dialer and calls the number at once (the caller holds CALL_PHONE). */
    public static void dial(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
