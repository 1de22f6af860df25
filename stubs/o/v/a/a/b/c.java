// Stand-in for a shrunk network-utility class of an outside library (package o.v.a.a.b, class c):
// e(context) tells whether a network is connected, read from the ConnectivityManager.
package o.v.a.a.b;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class c {

    public static boolean e(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
