// Stand-in for the maker's common Android utility library (lib.common.android.app.utils), which no
// registry serves: the app's version name, read from the package manager.
package lib.common.android.app.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
