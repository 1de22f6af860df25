// Stand-in for a shrunk app-utility class of an outside library (package o.v.a.a.b, class a):
// f(context) tells whether the app is running with a task of its own (an activity open); e(context)
// and c(context) give the app's version name and channel.
package o.v.a.a.b;

import android.app.ActivityManager;
import android.content.Context;

public class a_2 {

    public static String e(Context context) {
        return common.lib.android.app.utils.AppInfoUtils.getVersionName(context);
    }

    public static String c(Context context) {
        return common.lib.android.app.utils.AppInfoUtils.getChannelName(context);
    }

    public static boolean f(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && !manager.getAppTasks().isEmpty();
    }
}
