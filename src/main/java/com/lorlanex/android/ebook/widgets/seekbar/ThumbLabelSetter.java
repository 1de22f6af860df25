/*
 * Lets a slider thumb be given a text label to show.
 */
package com.lorlanex.android.ebook.widgets.seekbar;

public interface ThumbLabelSetter {

    void setLabel(String text);
}
