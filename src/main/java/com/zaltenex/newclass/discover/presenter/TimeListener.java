/*
 * Single callback, onTick, receiving a count of milliseconds.
 */
package com.zaltenex.newclass.discover.presenter;

public interface TimeListener {
    void onTick(long milliseconds);
}
