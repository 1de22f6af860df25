// Stand-in for the com.halzhang download library's status helper (no registry serves the library).
package com.halzhang.android.download;

public class h {
    /** whether a status tells a finished, successful download */
    public static boolean f(int status) {
        return status >= 200 && status < 300;
    }
}
