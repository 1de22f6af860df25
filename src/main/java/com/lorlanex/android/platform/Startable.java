package com.lorlanex.android.platform;

<<<<<<< HEAD
/**
 * A presenter that its view starts once the view is ready.
 */
public interface Startable {
    void start();
=======
public interface Startable {

    void start();

    void stop();
>>>>>>> main
}
