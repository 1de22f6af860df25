/*
 * Callback that receives a single int index when it changes.
 */
package com.lorlanex.android.ebook.widgets.layout.listener;

public interface OnIndexChangedListener {

    void onIndexChanged(int index);
}
