/*
 * Lifecycle hooks for a player list, plus its data as a SparseIntArray.
 */
package com.zaltenex.newclass.discover.util;

import android.util.SparseIntArray;

public interface PlayerListLifecycle {
    void onResume();
    void release();
    void reset();

    SparseIntArray getData();
}
