/*
 * Single-method contract the home fragment uses to refresh whichever page is shown.
 */
package com.zaltenex.newclass.discover.home;

public interface Refreshable {
    void refresh();
}
