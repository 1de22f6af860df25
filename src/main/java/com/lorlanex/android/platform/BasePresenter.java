package com.lorlanex.android.platform;

/**
 * A presenter that its view starts once the view is ready.
 */
public interface BasePresenter {
    void start();

    default void stop() {
    }
}
