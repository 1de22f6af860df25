/*
 * Non-instantiable final holder with a private constructor and, so far, no members.
 */
package com.lorlanex.android.platform.checker;

public final class CheckUtils {

    private CheckUtils() {
    }

}
