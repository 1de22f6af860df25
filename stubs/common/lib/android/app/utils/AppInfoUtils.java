// Stand-in for the common app-info helper of an outside library (not served): the app's version
// name from the package manager, and its channel from the manifest's meta-data "CHANNEL".
package common.lib.android.app.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppInfoUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? String.valueOf(info.metaData.get("CHANNEL")) : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
