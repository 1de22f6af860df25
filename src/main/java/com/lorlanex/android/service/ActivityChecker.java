/*
 * Single-method contract that reports whether a given Activity counts as valid.
 */
package com.lorlanex.android.service;

import android.app.Activity;

public interface ActivityChecker {
    boolean isActivityValid(Activity activity);
}
