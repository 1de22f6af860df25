/*
 * Returns true when another attempt was started, and false when none remain.
 */
package com.lorlanex.android.dlna;

public interface Retryable {
    boolean retry();
}
