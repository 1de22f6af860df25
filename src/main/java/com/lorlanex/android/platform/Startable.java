/*
 * Something its owner can start and later stop; implementers supply both.
 */
package com.lorlanex.android.platform;

public interface Startable {

    void start();

    void stop();
}
