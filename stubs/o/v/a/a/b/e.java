// Stand-in for a shrunk notification utility of an outside library: a(context) takes down every
// notification the app shows (the download ones included), as log-out does after it stops the
// downloads.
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
