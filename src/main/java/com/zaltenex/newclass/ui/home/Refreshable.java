/*
 * Top-level twin of HomeActivity.TabRefreshable with the same three methods.
 */
package com.zaltenex.newclass.ui.home;

public interface Refreshable {
    void reset();

    void refresh();

    void setInteractive(boolean isInteractive);
}
