// Stand-in for the live class SDK's base library (lib.live.base), which no registry serves: keeps
// the application the classroom runs in, taken from its first screen.
package lib.live.base.app;

import android.app.Activity;
import android.app.Application;

public class ActivityCallbacks {
    private static Application application;

    public static void init(Activity activity) {
        if (application == null) {
            application = activity.getApplication();
        }
    }
}
