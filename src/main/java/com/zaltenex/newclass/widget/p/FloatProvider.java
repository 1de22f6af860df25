/*
 * Supplies one float ratio to whatever holds an implementation.
 */
package com.zaltenex.newclass.widget.p;

public interface FloatProvider {
    float getRatio();
}
