// Stand-in for the live class SDK's base library (lib.android.core.app), which no registry
// serves: hands the classroom code the application context, read from the running process.
package lib.android.core.app;

import android.app.Application;
import android.content.Context;

public class AppHolder {

    private static Context context;

    public static Context get() {
        if (context == null) {
            try {
                Application app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                context = app;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no application", e);
            }
        }
        return context;
    }
}
