/*
 * Two callbacks, onStart and onStop, each receiving a long duration.
 */
package com.zaltenex.newclass.discover.presenter;

public interface DurationListener {
    void onStart(long duration);

    void onStop(long duration);
}
