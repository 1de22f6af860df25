// Stand-in for the video player SDK's shrunk settings store (package o.f.e, class c): the soft
// codec and sound-touch choices and the two network switches, kept in the app's SharedPreferences.
package o.f.e;

import android.content.Context;
import android.content.SharedPreferences;

import o.f.e.d.a_2;

public class c {

    private static final String PREFS = "player_settings";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static a_2 read(Context context, String key) {
        return a_2.valueOf(prefs(context).getString(key, a_2.NONE.name()));
    }

    /** Stores the soft codec choice. */
    public static void a(Context context, a_2 value) {
        prefs(context).edit().putString("soft_codec", value.name()).apply();
    }

    /** The soft codec choice; NONE until one is stored. */
    public static a_2 a(Context context) {
        return read(context, "soft_codec");
    }

    /** Stores the sound-touch choice. */
    public static void b(Context context, a_2 value) {
        prefs(context).edit().putString("sound_touch", value.name()).apply();
    }

    /** The sound-touch choice; NONE until one is stored. */
    public static a_2 b(Context context) {
        return read(context, "sound_touch");
    }

    /** Stores the network switch. */
    public static void b(Context context, boolean on) {
        prefs(context).edit().putBoolean("net", on).apply();
    }

    /** Stores the network DNS switch. */
    public static void a(Context context, boolean on) {
        prefs(context).edit().putBoolean("net_dns", on).apply();
    }

    /** The network DNS switch, off by default. */
    public static boolean c(Context context) {
        return prefs(context).getBoolean("net_dns", false);
    }

    /** The network switch, off by default. */
    public static boolean d(Context context) {
        return prefs(context).getBoolean("net", false);
    }
}
