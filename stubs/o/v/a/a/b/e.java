// Stand-in for a shrunk notification-utility class of an outside library (package o.v.a.a.b,
// class e): a(context), called on logout after the downloads stop, clears the app's notifications.
package o.v.a.a.b;

import android.app.NotificationManager;
import android.content.Context;

public class e {

    public static void a(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
