// Stand-in for the Cling UPnP library's model utilities (shrunk name): a time as UPnP writes it.
package v.c.a.k;

import java.util.Locale;

public final class g {

    private g() {
    }

    /** Seconds as "H:MM:SS". */
    public static String a(long seconds) {
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }
}
