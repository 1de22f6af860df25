// Stand-in for the maker's common Android utility library (lib.common.android.app.utils), which no
// registry serves: the app's version name, read from the package manager; the device's id (Android's
// own id of this device and user); the launch intent of an
// installed app; APP_PACKAGE_MAP maps the maker's question-bank app ids to package names (the
// library's own table is not known here, so it starts empty and every app is offered for download).
package lib.common.android.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;

public class AppUtils {

    public static final Map<String, String> APP_PACKAGE_MAP = new HashMap<>();

    public static Intent getLaunchIntent(Context context, String packageName) {
        if (packageName == null) {
            return null;
        }
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
