// Stand-in for WMRouter's Debugger: a() tells whether debug output is on.
package com.sankuai.waimai.router.core;

public final class Debugger {

    private static boolean sEnabled;

    private Debugger() {}

    public static boolean a() {
        return sEnabled;
    }

    public static void a(boolean enabled) {
        sEnabled = enabled;
    }
}
