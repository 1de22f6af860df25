/*
 * Non-instantiable final holder with a private constructor and no members yet.
 */
package com.lorlanex.android.platform.mvp;

public final class MvpUtils {

    private MvpUtils() {

    }


}
