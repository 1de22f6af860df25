// Stand-in for a shrunk app-utility class of an outside library (package o.v.a.a.b, class a):
// f(context) tells whether the app is running with a task of its own (an activity open).
package o.v.a.a.b;

import android.app.ActivityManager;
import android.content.Context;

public class a_2 {

    public static boolean f(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && !manager.getAppTasks().isEmpty();
    }
}
