package com.lorlanex.android.platform;

/**
 * A presenter that its screen starts and stops with itself.
 */
public interface Startable {

    void start();

    void stop();
}
